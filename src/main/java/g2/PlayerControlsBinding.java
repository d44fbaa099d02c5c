/*
 * Binds a player screen layout to typed view references. A static factory takes an
 * already-inflated root view and looks up more than a hundred child views by resource id, one
 * after another in a fixed sequence. It hands the views it keeps to a constructor that stores each
 * one in a public final field. While the lookups run, one local int holds the id of the lookup in
 * progress, so a failed lookup can be reported by its resource name. Either every required view is
 * found and a complete binding is returned, or nothing is built and a NullPointerException is
 * thrown. Callers then reach views through the fields instead of searching the tree again.
 */
package g2;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.feature.player.HoldProgressImageButton;
import blbl.cat3399.feature.player.SegmentedProgressBar;
import blbl.cat3399.feature.player.SegmentedSeekBar;
import blbl.cat3399.feature.player.SponsorSubmitThumbnailStripView;
import blbl.cat3399.feature.player.SponsorSubmitTimelineView;
import blbl.cat3399.feature.player.VideoShotPreviewView;
import blbl.cat3399.feature.player.danmaku.DanmakuView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.detail.load.ViewLookup;

/**
 * Has no behaviour beyond construction. All state lives in final fields fixed when the instance is
 * made, so a binding never changes which views it points to. If the layout is inflated again, the
 * new root needs a new binding from bind, because the old fields keep pointing at the old views.
 */
public final class PlayerControlsBinding {
  public PlayerControlsBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBarLeft,
      @NonNull LinearLayout bottomBarRight,
      @NonNull LinearLayout bottomBar,
      @NonNull ConstraintLayout controlsContainer,
      @NonNull ImageButton danmakuInputButton,
      @NonNull ImageButton rotateButton,
      @NonNull ImageButton screenshotButton,
      @NonNull ImageButton danmakuToggleButton,
      @NonNull ImageButton subtitleButton,
      @NonNull ImageButton speedButton,
      @NonNull ImageButton qualityButton,
      @NonNull ImageButton playbackModeButton,
      @NonNull HoldProgressImageButton seekFabHold,
      @NonNull ImageButton nextButton,
      @NonNull ImageButton prevButton,
      @NonNull ImageButton topListButton,
      @NonNull TextView topTitle,
      @NonNull LinearLayout topStatusBadges,
      @NonNull ImageButton uiSettingsButton,
      @NonNull ImageButton backButton,
      @NonNull ImageButton fullscreenButton,
      @NonNull MaterialButton sponsorSkipButton,
      @NonNull MaterialButton chapterListButton,
      @NonNull MaterialButton commentToggleButton,
      @NonNull ImageButton aspectRatioButton,
      @NonNull ImageButton castButton,
      @NonNull TextView timeText,
      @NonNull LinearLayout seekIndicator,
      @NonNull LinearLayout gestureTextContainer,
      @NonNull LinearLayout centerSymbolContainer,
      @NonNull FrameLayout playerContainer,
      @NonNull MaterialCardView commentsPanel,
      @NonNull LinearLayout danmakuOffsetContainer,
      @NonNull DanmakuView danmakuView,
      @NonNull Guideline centerGuideline,
      @NonNull AspectRatioFrameLayout playerFrame,
      @NonNull FrameLayout videoControlsRoot,
      @NonNull ImageView playerCover,
      @NonNull ShapeableImageView danmakuSettingsButton,
      @NonNull ImageView danmakuOffsetMinus,
      @NonNull ImageView danmakuOffsetValue,
      @NonNull ImageView danmakuOffsetPlus,
      @NonNull ShapeableImageView playerPanelRoot,
      @NonNull ImageView danmakuFilterLinkButton,
      @NonNull MaterialCardView qualityPanelCard,
      @NonNull FrameLayout qualityPanelContainer,
      @NonNull LinearLayout qualityPanelRoot,
      @NonNull ViewStub qualityPanelStub,
      @NonNull LinearLayout qualityPanelHeader,
      @NonNull LinearLayout qualityPanelHint,
      @NonNull MaterialCardView pipEnterCard,
      @NonNull ViewStub pipEnterTextView,
      @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar,
      @NonNull SegmentedProgressBar danmakuToggleOverlay,
      @NonNull SegmentedProgressBar superChat,
      @NonNull ConstraintLayout danmakuList,
      @NonNull View settingsPanel,
      @NonNull RecyclerView commentsRecycler,
      @NonNull RecyclerView pagesRecycler,
      @NonNull RecyclerView recommendRecycler,
      @NonNull RecyclerView danmakuRecycler,
      @NonNull ConstraintLayout sponsorTypeList,
      @NonNull SegmentedSeekBar sponsorToastView,
      @NonNull MaterialCardView danmakuThemeGroup,
      @NonNull LinearLayout danmakuTopView,
      @NonNull MaterialCardView sponsorToastCard,
      @NonNull View live2dDockContent,
      @NonNull SponsorSubmitThumbnailStripView sponsorSubmitTop,
      @NonNull SponsorSubmitTimelineView sponsorSubmitMid,
      @NonNull TextView subtitleView,
      @NonNull TextView qualityPanelTitle,
      @NonNull TextView qualityPanelHintText,
      @NonNull TextView startTimeMark,
      @NonNull LinearLayout pipButton,
      @NonNull ConstraintLayout topHeaderContainer,
      @NonNull TextView speedText,
      @NonNull TextClock pipButtonText,
      @NonNull TextView pipEnterText,
      @NonNull TextView pipExitLabel,
      @NonNull TextView volumeLabel,
      @NonNull TextView volumeText,
      @NonNull TextView playerTitleText,
      @NonNull TextView danmakuAreaMid,
      @NonNull TextView danmakuWeightText,
      @NonNull TextView downloadAudioTabs,
      @NonNull TextView brightnessLabel,
      @NonNull TextView squareCorner,
      @NonNull TextView majorRadius,
      @NonNull TextView brightnessText,
      @NonNull TextView upHCenter,
      @NonNull TextView seekVertical,
      @NonNull TextView burstValueText,
      @NonNull TextView brightnessPercentText,
      @NonNull TextView liveInfoTitle,
      @NonNull TextView playerMetricTitle,
      @NonNull TextView emptyViewShotText,
      @NonNull TextView upTopCorner,
      @NonNull TextView infoText,
      @NonNull TextView tipText,
      @NonNull VideoShotPreviewView errorText) {
    // Each line writes a final field, so Java requires every field to be assigned exactly once in
    // this constructor. Adding a view means adding a field, a parameter, a line here and an
    // argument in bind, or the class will not compile.
    this.rootView = rootView;
    this.bottomBarLeft = bottomBarLeft;
    this.bottomBarRight = bottomBarRight;
    this.bottomBar = bottomBar;
    this.controlsContainer = controlsContainer;
    this.danmakuInputButton = danmakuInputButton;
    this.rotateButton = rotateButton;
    this.screenshotButton = screenshotButton;
    this.danmakuToggleButton = danmakuToggleButton;
    this.subtitleButton = subtitleButton;
    this.speedButton = speedButton;
    this.qualityButton = qualityButton;
    this.playbackModeButton = playbackModeButton;
    this.seekFabHold = seekFabHold;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.topListButton = topListButton;
    this.topTitle = topTitle;
    this.topStatusBadges = topStatusBadges;
    this.uiSettingsButton = uiSettingsButton;
    this.backButton = backButton;
    this.fullscreenButton = fullscreenButton;
    this.sponsorSkipButton = sponsorSkipButton;
    this.chapterListButton = chapterListButton;
    this.commentToggleButton = commentToggleButton;
    this.aspectRatioButton = aspectRatioButton;
    this.castButton = castButton;
    this.timeText = timeText;
    this.seekIndicator = seekIndicator;
    this.gestureTextContainer = gestureTextContainer;
    this.centerSymbolContainer = centerSymbolContainer;
    this.playerContainer = playerContainer;
    this.commentsPanel = commentsPanel;
    this.danmakuOffsetContainer = danmakuOffsetContainer;
    this.danmakuView = danmakuView;
    this.centerGuideline = centerGuideline;
    this.playerFrame = playerFrame;
    this.videoControlsRoot = videoControlsRoot;
    this.playerCover = playerCover;
    this.danmakuSettingsButton = danmakuSettingsButton;
    this.danmakuOffsetMinus = danmakuOffsetMinus;
    this.danmakuOffsetValue = danmakuOffsetValue;
    this.danmakuOffsetPlus = danmakuOffsetPlus;
    this.playerPanelRoot = playerPanelRoot;
    this.danmakuFilterLinkButton = danmakuFilterLinkButton;
    this.qualityPanelCard = qualityPanelCard;
    this.qualityPanelContainer = qualityPanelContainer;
    this.qualityPanelRoot = qualityPanelRoot;
    this.qualityPanelStub = qualityPanelStub;
    this.qualityPanelHeader = qualityPanelHeader;
    this.qualityPanelHint = qualityPanelHint;
    this.pipEnterCard = pipEnterCard;
    this.pipEnterTextView = pipEnterTextView;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.danmakuToggleOverlay = danmakuToggleOverlay;
    this.superChat = superChat;
    this.danmakuList = danmakuList;
    // settingsPanel is stored as a plain View. Whatever concrete view sits at its id is accepted,
    // and callers get only View methods unless they cast.
    this.settingsPanel = settingsPanel;
    this.commentsRecycler = commentsRecycler;
    this.pagesRecycler = pagesRecycler;
    this.recommendRecycler = recommendRecycler;
    this.danmakuRecycler = danmakuRecycler;
    this.sponsorTypeList = sponsorTypeList;
    this.sponsorToastView = sponsorToastView;
    this.danmakuThemeGroup = danmakuThemeGroup;
    this.danmakuTopView = danmakuTopView;
    this.sponsorToastCard = sponsorToastCard;
    this.live2dDockContent = live2dDockContent;
    this.sponsorSubmitTop = sponsorSubmitTop;
    this.sponsorSubmitMid = sponsorSubmitMid;
    this.subtitleView = subtitleView;
    this.qualityPanelTitle = qualityPanelTitle;
    this.qualityPanelHintText = qualityPanelHintText;
    this.startTimeMark = startTimeMark;
    this.pipButton = pipButton;
    this.topHeaderContainer = topHeaderContainer;
    this.speedText = speedText;
    this.pipButtonText = pipButtonText;
    this.pipEnterText = pipEnterText;
    this.pipExitLabel = pipExitLabel;
    this.volumeLabel = volumeLabel;
    this.volumeText = volumeText;
    this.playerTitleText = playerTitleText;
    this.danmakuAreaMid = danmakuAreaMid;
    this.danmakuWeightText = danmakuWeightText;
    this.downloadAudioTabs = downloadAudioTabs;
    this.brightnessLabel = brightnessLabel;
    this.squareCorner = squareCorner;
    this.majorRadius = majorRadius;
    this.brightnessText = brightnessText;
    this.upHCenter = upHCenter;
    this.seekVertical = seekVertical;
    this.burstValueText = burstValueText;
    this.brightnessPercentText = brightnessPercentText;
    this.liveInfoTitle = liveInfoTitle;
    this.playerMetricTitle = playerMetricTitle;
    this.emptyViewShotText = emptyViewShotText;
    this.upTopCorner = upTopCorner;
    this.infoText = infoText;
    this.tipText = tipText;
    this.errorText = errorText;
  }

  // Looks up every required child view; throws naming the first id that is missing.
  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it is still in scope at the throw after it. It always
    // holds the id of the lookup started most recently, which is the lookup that failed whenever
    // control leaves the block by break.
    int id;
    // The labelled block gives failure a single exit. Every null test breaks out of it and skips
    // the return at its end, so the code after the block runs exactly when some lookup came back
    // null. When every lookup succeeds, the return is the only way out.
    missingId: {
      // The id is recorded before its lookup, not after. This way a failed lookup is reported
      // under its own id rather than the previous one. For example, if the second lookup returns
      // null, id holds 2131361862 from the assignment just before it, and that value is the one
      // turned into a resource name.
      id = 2131361861;
      // Casting null is legal in Java, so a missing view passes the cast and is caught by the null
      // test. A view that exists but is not a LinearLayout fails at the cast with a
      // ClassCastException instead, and the missing-view path never sees that case.
      LinearLayout bottomBarLeft = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131361861);
      if (bottomBarLeft == null) {
        break missingId;
      }

      id = 2131361862;
      LinearLayout bottomBarRight = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131361862);
      if (bottomBarRight == null) {
        break missingId;
      }

      id = 2131361863;
      LinearLayout bottomBar = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131361863);
      if (bottomBar == null) {
        break missingId;
      }

      // Presence-only check: the Barrier must exist for binding to succeed, but no local or field
      // keeps it and it is not passed to the constructor. The next lookup follows the same
      // pattern.
      id = 2131361887;
      if ((Barrier) ViewLookup.findChildViewById(rootView, 2131361887) == null) {
        break missingId;
      }

      id = 2131361890;
      if ((Barrier) ViewLookup.findChildViewById(rootView, 2131361890) == null) {
        break missingId;
      }

      id = 2131361900;
      ConstraintLayout controlsContainer = (ConstraintLayout) ViewLookup.findChildViewById(rootView, 2131361900);
      if (controlsContainer == null) {
        break missingId;
      }

      id = 2131361911;
      ImageButton danmakuInputButton = (ImageButton) ViewLookup.findChildViewById(rootView, 2131361911);
      if (danmakuInputButton == null) {
        break missingId;
      }

      id = 2131361912;
      ImageButton rotateButton = (ImageButton) ViewLookup.findChildViewById(rootView, 2131361912);
      if (rotateButton == null) {
        break missingId;
      }

      id = 2131361916;
      ImageButton screenshotButton = (ImageButton) ViewLookup.findChildViewById(rootView, 2131361916);
      if (screenshotButton == null) {
        break missingId;
      }

      id = 2131361917;
      ImageButton danmakuToggleButton = (ImageButton) ViewLookup.findChildViewById(rootView, 2131361917);
      if (danmakuToggleButton == null) {
        break missingId;
      }

      id = 2131361918;
      ImageButton subtitleButton = (ImageButton) ViewLookup.findChildViewById(rootView, 2131361918);
      if (subtitleButton == null) {
        break missingId;
      }

      id = 2131361919;
      ImageButton speedButton = (ImageButton) ViewLookup.findChildViewById(rootView, 2131361919);
      if (speedButton == null) {
        break missingId;
      }

      id = 2131361920;
      ImageButton qualityButton = (ImageButton) ViewLookup.findChildViewById(rootView, 2131361920);
      if (qualityButton == null) {
        break missingId;
      }

      id = 2131361921;
      ImageButton playbackModeButton = (ImageButton) ViewLookup.findChildViewById(rootView, 2131361921);
      if (playbackModeButton == null) {
        break missingId;
      }

      id = 2131361925;
      // The view at this id must be an instance of HoldProgressImageButton. An ordinary
      // ImageButton there would throw ClassCastException rather than be reported as missing.
      HoldProgressImageButton seekFabHold = (HoldProgressImageButton) ViewLookup.findChildViewById(rootView, 2131361925);
      if (seekFabHold == null) {
        break missingId;
      }

      id = 2131361926;
      ImageButton nextButton = (ImageButton) ViewLookup.findChildViewById(rootView, 2131361926);
      if (nextButton == null) {
        break missingId;
      }

      id = 2131361929;
      ImageButton prevButton = (ImageButton) ViewLookup.findChildViewById(rootView, 2131361929);
      if (prevButton == null) {
        break missingId;
      }

      id = 2131361932;
      ImageButton topListButton = (ImageButton) ViewLookup.findChildViewById(rootView, 2131361932);
      if (topListButton == null) {
        break missingId;
      }

      id = 2131361933;
      TextView topTitle = (TextView) ViewLookup.findChildViewById(rootView, 2131361933);
      if (topTitle == null) {
        break missingId;
      }

      id = 2131361934;
      LinearLayout topStatusBadges = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131361934);
      if (topStatusBadges == null) {
        break missingId;
      }

      id = 2131361935;
      ImageButton uiSettingsButton = (ImageButton) ViewLookup.findChildViewById(rootView, 2131361935);
      if (uiSettingsButton == null) {
        break missingId;
      }

      id = 2131361940;
      ImageButton backButton = (ImageButton) ViewLookup.findChildViewById(rootView, 2131361940);
      if (backButton == null) {
        break missingId;
      }

      id = 2131361944;
      ImageButton fullscreenButton = (ImageButton) ViewLookup.findChildViewById(rootView, 2131361944);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = 2131361945;
      MaterialButton sponsorSkipButton = (MaterialButton) ViewLookup.findChildViewById(rootView, 2131361945);
      if (sponsorSkipButton == null) {
        break missingId;
      }

      id = 2131361946;
      MaterialButton chapterListButton = (MaterialButton) ViewLookup.findChildViewById(rootView, 2131361946);
      if (chapterListButton == null) {
        break missingId;
      }

      id = 2131361947;
      MaterialButton commentToggleButton = (MaterialButton) ViewLookup.findChildViewById(rootView, 2131361947);
      if (commentToggleButton == null) {
        break missingId;
      }

      id = 2131361948;
      ImageButton aspectRatioButton = (ImageButton) ViewLookup.findChildViewById(rootView, 2131361948);
      if (aspectRatioButton == null) {
        break missingId;
      }

      id = 2131361951;
      ImageButton castButton = (ImageButton) ViewLookup.findChildViewById(rootView, 2131361951);
      if (castButton == null) {
        break missingId;
      }

      id = 2131361952;
      TextView timeText = (TextView) ViewLookup.findChildViewById(rootView, 2131361952);
      if (timeText == null) {
        break missingId;
      }

      id = 2131361953;
      LinearLayout seekIndicator = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131361953);
      if (seekIndicator == null) {
        break missingId;
      }

      id = 2131361954;
      LinearLayout gestureTextContainer = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131361954);
      if (gestureTextContainer == null) {
        break missingId;
      }

      id = 2131361963;
      LinearLayout centerSymbolContainer = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131361963);
      if (centerSymbolContainer == null) {
        break missingId;
      }

      id = 2131361989;
      FrameLayout playerContainer = (FrameLayout) ViewLookup.findChildViewById(rootView, 2131361989);
      if (playerContainer == null) {
        break missingId;
      }

      id = 2131361991;
      MaterialCardView commentsPanel = (MaterialCardView) ViewLookup.findChildViewById(rootView, 2131361991);
      if (commentsPanel == null) {
        break missingId;
      }

      id = 2131362002;
      LinearLayout danmakuOffsetContainer = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131362002);
      if (danmakuOffsetContainer == null) {
        break missingId;
      }

      id = 2131362011;
      // The same type rule holds for the app's own DanmakuView. A layout change that swaps in a
      // different view class under this id breaks binding at the cast, not at the null test.
      DanmakuView danmakuView = (DanmakuView) ViewLookup.findChildViewById(rootView, 2131362011);
      if (danmakuView == null) {
        break missingId;
      }

      id = 2131362033;
      // No cast here, so any view type at this id satisfies the check. It only requires that a
      // view with this id be present, and the result is not kept.
      if (ViewLookup.findChildViewById(rootView, 2131362033) == null) {
        break missingId;
      }

      id = 2131362146;
      // Only this Guideline is stored in a field. The Guideline looked up next is required as well
      // but is checked for presence alone.
      Guideline centerGuideline = (Guideline) ViewLookup.findChildViewById(rootView, 2131362146);
      if (centerGuideline == null) {
        break missingId;
      }

      id = 2131362149;
      if ((Guideline) ViewLookup.findChildViewById(rootView, 2131362149) == null) {
        break missingId;
      }

      id = 2131362165;
      // The cast needs the media3 AspectRatioFrameLayout class or a subclass. A plain FrameLayout
      // under this id would throw ClassCastException here.
      AspectRatioFrameLayout playerFrame = (AspectRatioFrameLayout) ViewLookup.findChildViewById(rootView, 2131362165);
      if (playerFrame == null) {
        break missingId;
      }

      id = 2131362166;
      FrameLayout videoControlsRoot = (FrameLayout) ViewLookup.findChildViewById(rootView, 2131362166);
      if (videoControlsRoot == null) {
        break missingId;
      }

      id = 2131362196;
      ImageView playerCover = (ImageView) ViewLookup.findChildViewById(rootView, 2131362196);
      if (playerCover == null) {
        break missingId;
      }

      id = 2131362201;
      ShapeableImageView danmakuSettingsButton = (ShapeableImageView) ViewLookup.findChildViewById(rootView, 2131362201);
      if (danmakuSettingsButton == null) {
        break missingId;
      }

      id = 2131362202;
      ImageView danmakuOffsetMinus = (ImageView) ViewLookup.findChildViewById(rootView, 2131362202);
      if (danmakuOffsetMinus == null) {
        break missingId;
      }

      id = 2131362203;
      ImageView danmakuOffsetValue = (ImageView) ViewLookup.findChildViewById(rootView, 2131362203);
      if (danmakuOffsetValue == null) {
        break missingId;
      }

      id = 2131362204;
      ImageView danmakuOffsetPlus = (ImageView) ViewLookup.findChildViewById(rootView, 2131362204);
      if (danmakuOffsetPlus == null) {
        break missingId;
      }

      id = 2131362214;
      ShapeableImageView playerPanelRoot = (ShapeableImageView) ViewLookup.findChildViewById(rootView, 2131362214);
      if (playerPanelRoot == null) {
        break missingId;
      }

      id = 2131362215;
      ImageView danmakuFilterLinkButton = (ImageView) ViewLookup.findChildViewById(rootView, 2131362215);
      if (danmakuFilterLinkButton == null) {
        break missingId;
      }

      id = 2131362229;
      MaterialCardView qualityPanelCard = (MaterialCardView) ViewLookup.findChildViewById(rootView, 2131362229);
      if (qualityPanelCard == null) {
        break missingId;
      }

      id = 2131362230;
      FrameLayout qualityPanelContainer = (FrameLayout) ViewLookup.findChildViewById(rootView, 2131362230);
      if (qualityPanelContainer == null) {
        break missingId;
      }

      id = 2131362231;
      LinearLayout qualityPanelRoot = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131362231);
      if (qualityPanelRoot == null) {
        break missingId;
      }

      id = 2131362234;
      // bind must run before this stub is inflated. ViewStub.inflate() removes the stub from the
      // hierarchy, so a later lookup of its id returns null unless the inflated view takes that
      // same id, and in that case the ViewStub cast would fail instead.
      ViewStub qualityPanelStub = (ViewStub) ViewLookup.findChildViewById(rootView, 2131362234);
      if (qualityPanelStub == null) {
        break missingId;
      }

      id = 2131362238;
      LinearLayout qualityPanelHeader = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131362238);
      if (qualityPanelHeader == null) {
        break missingId;
      }

      id = 2131362239;
      LinearLayout qualityPanelHint = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131362239);
      if (qualityPanelHint == null) {
        break missingId;
      }

      id = 2131362361;
      MaterialCardView pipEnterCard = (MaterialCardView) ViewLookup.findChildViewById(rootView, 2131362361);
      if (pipEnterCard == null) {
        break missingId;
      }

      id = 2131362363;
      // The same stub rule applies here: this lookup succeeds only while the ViewStub is still in
      // the tree and has not been replaced by its content.
      ViewStub pipEnterTextView = (ViewStub) ViewLookup.findChildViewById(rootView, 2131362363);
      if (pipEnterTextView == null) {
        break missingId;
      }

      id = 2131362364;
      // The cast needs the media3 PlayerView class. bind only finds and stores it and attaches
      // nothing to it.
      PlayerView playerView = (PlayerView) ViewLookup.findChildViewById(rootView, 2131362364);
      if (playerView == null) {
        break missingId;
      }

      id = 2131362372;
      ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(rootView, 2131362372);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362376;
      SegmentedProgressBar danmakuToggleOverlay = (SegmentedProgressBar) ViewLookup.findChildViewById(rootView, 2131362376);
      if (danmakuToggleOverlay == null) {
        break missingId;
      }

      id = 2131362377;
      SegmentedProgressBar superChat = (SegmentedProgressBar) ViewLookup.findChildViewById(rootView, 2131362377);
      if (superChat == null) {
        break missingId;
      }

      id = 2131362381;
      ConstraintLayout danmakuList = (ConstraintLayout) ViewLookup.findChildViewById(rootView, 2131362381);
      if (danmakuList == null) {
        break missingId;
      }

      id = 2131362382;
      // No cast is applied, so any view type at this id is accepted and is stored as a plain View.
      View settingsPanel = ViewLookup.findChildViewById(rootView, 2131362382);
      if (settingsPanel == null) {
        break missingId;
      }

      id = 2131362393;
      RecyclerView commentsRecycler = (RecyclerView) ViewLookup.findChildViewById(rootView, 2131362393);
      if (commentsRecycler == null) {
        break missingId;
      }

      id = 2131362394;
      RecyclerView pagesRecycler = (RecyclerView) ViewLookup.findChildViewById(rootView, 2131362394);
      if (pagesRecycler == null) {
        break missingId;
      }

      id = 2131362395;
      RecyclerView recommendRecycler = (RecyclerView) ViewLookup.findChildViewById(rootView, 2131362395);
      if (recommendRecycler == null) {
        break missingId;
      }

      id = 2131362399;
      RecyclerView danmakuRecycler = (RecyclerView) ViewLookup.findChildViewById(rootView, 2131362399);
      if (danmakuRecycler == null) {
        break missingId;
      }

      // Three presence-only checks start here: two LinearLayouts and, after them, a
      // NestedScrollView. Each one can make bind fail, yet none is kept. Removing one of them from
      // the layout therefore breaks binding even though no caller can reach it through this class.
      id = 2131362416;
      if ((LinearLayout) ViewLookup.findChildViewById(rootView, 2131362416) == null) {
        break missingId;
      }

      id = 2131362417;
      if ((LinearLayout) ViewLookup.findChildViewById(rootView, 2131362417) == null) {
        break missingId;
      }

      id = 2131362428;
      if ((NestedScrollView) ViewLookup.findChildViewById(rootView, 2131362428) == null) {
        break missingId;
      }

      id = 2131362440;
      ConstraintLayout sponsorTypeList = (ConstraintLayout) ViewLookup.findChildViewById(rootView, 2131362440);
      if (sponsorTypeList == null) {
        break missingId;
      }

      id = 2131362441;
      SegmentedSeekBar sponsorToastView = (SegmentedSeekBar) ViewLookup.findChildViewById(rootView, 2131362441);
      if (sponsorToastView == null) {
        break missingId;
      }

      id = 2131362445;
      MaterialCardView danmakuThemeGroup = (MaterialCardView) ViewLookup.findChildViewById(rootView, 2131362445);
      if (danmakuThemeGroup == null) {
        break missingId;
      }

      id = 2131362467;
      LinearLayout danmakuTopView = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131362467);
      if (danmakuTopView == null) {
        break missingId;
      }

      id = 2131362468;
      MaterialCardView sponsorToastCard = (MaterialCardView) ViewLookup.findChildViewById(rootView, 2131362468);
      if (sponsorToastCard == null) {
        break missingId;
      }

      id = 2131362469;
      // No cast is applied, so the view at this id may be of any type. It is stored as a plain
      // View.
      View live2dDockContent = ViewLookup.findChildViewById(rootView, 2131362469);
      if (live2dDockContent == null) {
        break missingId;
      }

      id = 2131362470;
      SponsorSubmitThumbnailStripView sponsorSubmitTop = (SponsorSubmitThumbnailStripView) ViewLookup.findChildViewById(rootView, 2131362470);
      if (sponsorSubmitTop == null) {
        break missingId;
      }

      id = 2131362471;
      SponsorSubmitTimelineView sponsorSubmitMid = (SponsorSubmitTimelineView) ViewLookup.findChildViewById(rootView, 2131362471);
      if (sponsorSubmitMid == null) {
        break missingId;
      }

      id = 2131362495;
      TextView subtitleView = (TextView) ViewLookup.findChildViewById(rootView, 2131362495);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131362496;
      TextView qualityPanelTitle = (TextView) ViewLookup.findChildViewById(rootView, 2131362496);
      if (qualityPanelTitle == null) {
        break missingId;
      }

      id = 2131362497;
      TextView qualityPanelHintText = (TextView) ViewLookup.findChildViewById(rootView, 2131362497);
      if (qualityPanelHintText == null) {
        break missingId;
      }

      id = 2131362498;
      // This TextView is required but checked for presence only, and no field holds it.
      if ((TextView) ViewLookup.findChildViewById(rootView, 2131362498) == null) {
        break missingId;
      }

      id = 2131362499;
      TextView startTimeMark = (TextView) ViewLookup.findChildViewById(rootView, 2131362499);
      if (startTimeMark == null) {
        break missingId;
      }

      id = 2131362546;
      LinearLayout pipButton = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131362546);
      if (pipButton == null) {
        break missingId;
      }

      id = 2131362551;
      ConstraintLayout topHeaderContainer = (ConstraintLayout) ViewLookup.findChildViewById(rootView, 2131362551);
      if (topHeaderContainer == null) {
        break missingId;
      }

      id = 2131362569;
      TextView speedText = (TextView) ViewLookup.findChildViewById(rootView, 2131362569);
      if (speedText == null) {
        break missingId;
      }

      id = 2131362572;
      // The view must be a TextClock, which refreshes its own text from the system time. A plain
      // TextView at this id would throw ClassCastException.
      TextClock pipButtonText = (TextClock) ViewLookup.findChildViewById(rootView, 2131362572);
      if (pipButtonText == null) {
        break missingId;
      }

      id = 2131362581;
      TextView pipEnterText = (TextView) ViewLookup.findChildViewById(rootView, 2131362581);
      if (pipEnterText == null) {
        break missingId;
      }

      id = 2131362599;
      TextView pipExitLabel = (TextView) ViewLookup.findChildViewById(rootView, 2131362599);
      if (pipExitLabel == null) {
        break missingId;
      }

      id = 2131362608;
      TextView volumeLabel = (TextView) ViewLookup.findChildViewById(rootView, 2131362608);
      if (volumeLabel == null) {
        break missingId;
      }

      id = 2131362613;
      TextView volumeText = (TextView) ViewLookup.findChildViewById(rootView, 2131362613);
      if (volumeText == null) {
        break missingId;
      }

      id = 2131362614;
      TextView playerTitleText = (TextView) ViewLookup.findChildViewById(rootView, 2131362614);
      if (playerTitleText == null) {
        break missingId;
      }

      id = 2131362615;
      TextView danmakuAreaMid = (TextView) ViewLookup.findChildViewById(rootView, 2131362615);
      if (danmakuAreaMid == null) {
        break missingId;
      }

      id = 2131362616;
      TextView danmakuWeightText = (TextView) ViewLookup.findChildViewById(rootView, 2131362616);
      if (danmakuWeightText == null) {
        break missingId;
      }

      id = 2131362617;
      TextView downloadAudioTabs = (TextView) ViewLookup.findChildViewById(rootView, 2131362617);
      if (downloadAudioTabs == null) {
        break missingId;
      }

      id = 2131362618;
      // This TextView is another presence-only requirement that is not passed on to the
      // constructor.
      if ((TextView) ViewLookup.findChildViewById(rootView, 2131362618) == null) {
        break missingId;
      }

      id = 2131362619;
      TextView brightnessLabel = (TextView) ViewLookup.findChildViewById(rootView, 2131362619);
      if (brightnessLabel == null) {
        break missingId;
      }

      id = 2131362620;
      TextView squareCorner = (TextView) ViewLookup.findChildViewById(rootView, 2131362620);
      if (squareCorner == null) {
        break missingId;
      }

      id = 2131362621;
      TextView majorRadius = (TextView) ViewLookup.findChildViewById(rootView, 2131362621);
      if (majorRadius == null) {
        break missingId;
      }

      id = 2131362622;
      TextView brightnessText = (TextView) ViewLookup.findChildViewById(rootView, 2131362622);
      if (brightnessText == null) {
        break missingId;
      }

      id = 2131362623;
      TextView upHCenter = (TextView) ViewLookup.findChildViewById(rootView, 2131362623);
      if (upHCenter == null) {
        break missingId;
      }

      id = 2131362624;
      TextView seekVertical = (TextView) ViewLookup.findChildViewById(rootView, 2131362624);
      if (seekVertical == null) {
        break missingId;
      }

      id = 2131362627;
      TextView burstValueText = (TextView) ViewLookup.findChildViewById(rootView, 2131362627);
      if (burstValueText == null) {
        break missingId;
      }

      id = 2131362636;
      TextView brightnessPercentText = (TextView) ViewLookup.findChildViewById(rootView, 2131362636);
      if (brightnessPercentText == null) {
        break missingId;
      }

      id = 2131362637;
      TextView liveInfoTitle = (TextView) ViewLookup.findChildViewById(rootView, 2131362637);
      if (liveInfoTitle == null) {
        break missingId;
      }

      id = 2131362640;
      TextView playerMetricTitle = (TextView) ViewLookup.findChildViewById(rootView, 2131362640);
      if (playerMetricTitle == null) {
        break missingId;
      }

      id = 2131362645;
      TextView emptyViewShotText = (TextView) ViewLookup.findChildViewById(rootView, 2131362645);
      if (emptyViewShotText == null) {
        break missingId;
      }

      id = 2131362647;
      TextView upTopCorner = (TextView) ViewLookup.findChildViewById(rootView, 2131362647);
      if (upTopCorner == null) {
        break missingId;
      }

      id = 2131362650;
      TextView infoText = (TextView) ViewLookup.findChildViewById(rootView, 2131362650);
      if (infoText == null) {
        break missingId;
      }

      id = 2131362654;
      TextView tipText = (TextView) ViewLookup.findChildViewById(rootView, 2131362654);
      if (tipText == null) {
        break missingId;
      }

      id = 2131362667;
      // This is the last lookup. The ids are visited in ascending order, so when several views are
      // missing, the one with the smallest id among them is the one reported.
      VideoShotPreviewView errorText = (VideoShotPreviewView) ViewLookup.findChildViewById(rootView, 2131362667);
      if (errorText == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root is cast to ConstraintLayout
      // only now, so a root of another type is detected after all child lookups have run, and it
      // fails with ClassCastException rather than the missing-view error. The arguments must
      // follow the constructor's parameter order exactly.
      return new PlayerControlsBinding((ConstraintLayout) rootView, bottomBarLeft, bottomBarRight,
          bottomBar, controlsContainer, danmakuInputButton, rotateButton, screenshotButton,
          danmakuToggleButton, subtitleButton, speedButton, qualityButton, playbackModeButton,
          seekFabHold, nextButton, prevButton, topListButton, topTitle, topStatusBadges,
          uiSettingsButton, backButton, fullscreenButton, sponsorSkipButton, chapterListButton,
          commentToggleButton, aspectRatioButton, castButton, timeText, seekIndicator,
          gestureTextContainer, centerSymbolContainer, playerContainer, commentsPanel,
          danmakuOffsetContainer, danmakuView, centerGuideline,
          playerFrame, videoControlsRoot, playerCover, danmakuSettingsButton, danmakuOffsetMinus,
          danmakuOffsetValue, danmakuOffsetPlus, playerPanelRoot, danmakuFilterLinkButton,
          qualityPanelCard, qualityPanelContainer, qualityPanelRoot, qualityPanelStub,
          qualityPanelHeader, qualityPanelHint, pipEnterCard, pipEnterTextView, playerView,
          progressBar, danmakuToggleOverlay, superChat, danmakuList, settingsPanel, commentsRecycler,
          pagesRecycler, recommendRecycler, danmakuRecycler, sponsorTypeList, sponsorToastView,
          danmakuThemeGroup, danmakuTopView, sponsorToastCard, live2dDockContent, sponsorSubmitTop,
          sponsorSubmitMid, subtitleView, qualityPanelTitle, qualityPanelHintText, startTimeMark,
          pipButton, topHeaderContainer, speedText, pipButtonText, pipEnterText, pipExitLabel,
          volumeLabel, volumeText, playerTitleText, danmakuAreaMid, danmakuWeightText,
          downloadAudioTabs, brightnessLabel, squareCorner, majorRadius, brightnessText, upHCenter,
          seekVertical, burstValueText, brightnessPercentText, liveInfoTitle, playerMetricTitle,
          emptyViewShotText, upTopCorner, infoText, tipText, errorText);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName turns
    // that id into the package:type/entry form. An id unknown to the resources would make it throw
    // Resources.NotFoundException instead of producing the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a caller never receives a
    // partly filled binding. The message ends with the resolved name. For example, if the lookup
    // for 2131361862 failed, the message carries the name registered for that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The same object passed to bind, now typed as ConstraintLayout. Every child field below was
   * found by searching from it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBarLeft;

  @NonNull
  public final LinearLayout bottomBarRight;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final ImageButton danmakuInputButton;

  @NonNull
  public final ImageButton rotateButton;

  @NonNull
  public final ImageButton screenshotButton;

  @NonNull
  public final ImageButton danmakuToggleButton;

  @NonNull
  public final ImageButton subtitleButton;

  @NonNull
  public final ImageButton speedButton;

  @NonNull
  public final ImageButton qualityButton;

  @NonNull
  public final ImageButton playbackModeButton;

  /**
   * Typed as HoldProgressImageButton, so callers can use that class's own methods without casting.
   */
  @NonNull
  public final HoldProgressImageButton seekFabHold;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton prevButton;

  @NonNull
  public final ImageButton topListButton;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final LinearLayout topStatusBadges;

  @NonNull
  public final ImageButton uiSettingsButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final MaterialButton sponsorSkipButton;

  @NonNull
  public final MaterialButton chapterListButton;

  @NonNull
  public final MaterialButton commentToggleButton;

  @NonNull
  public final ImageButton aspectRatioButton;

  @NonNull
  public final ImageButton castButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout seekIndicator;

  @NonNull
  public final LinearLayout gestureTextContainer;

  @NonNull
  public final LinearLayout centerSymbolContainer;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final MaterialCardView commentsPanel;

  @NonNull
  public final LinearLayout danmakuOffsetContainer;

  @NonNull
  public final DanmakuView danmakuView;

  /**
   * A ConstraintLayout Guideline is never drawn. It only positions the views constrained to it, so
   * moving it shifts those views.
   */
  @NonNull
  public final Guideline centerGuideline;

  /**
   * The field keeps the media3 AspectRatioFrameLayout type, which sizes its content to a set
   * aspect ratio. The view in the layout must stay of this type, because bind casts to it.
   */
  @NonNull
  public final AspectRatioFrameLayout playerFrame;

  @NonNull
  public final FrameLayout videoControlsRoot;

  @NonNull
  public final ImageView playerCover;

  @NonNull
  public final ShapeableImageView danmakuSettingsButton;

  @NonNull
  public final ImageView danmakuOffsetMinus;

  @NonNull
  public final ImageView danmakuOffsetValue;

  @NonNull
  public final ImageView danmakuOffsetPlus;

  @NonNull
  public final ShapeableImageView playerPanelRoot;

  @NonNull
  public final ImageView danmakuFilterLinkButton;

  @NonNull
  public final MaterialCardView qualityPanelCard;

  @NonNull
  public final FrameLayout qualityPanelContainer;

  @NonNull
  public final LinearLayout qualityPanelRoot;

  /**
   * This still points at the ViewStub object after inflate(). The inflated content is a different
   * view, returned by inflate(), and the stub itself is then detached from the tree.
   */
  @NonNull
  public final ViewStub qualityPanelStub;

  @NonNull
  public final LinearLayout qualityPanelHeader;

  @NonNull
  public final LinearLayout qualityPanelHint;

  @NonNull
  public final MaterialCardView pipEnterCard;

  /**
   * The same rule applies as for the stub field above: once inflated, this reference no longer
   * names a view in the hierarchy, and the inflated content must be taken from inflate().
   */
  @NonNull
  public final ViewStub pipEnterTextView;

  /**
   * The binding holds only the reference. Nothing in this class connects a player to this view.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This and the next field share the app's SegmentedProgressBar class, and bind casts both of
   * their ids to it.
   */
  @NonNull
  public final SegmentedProgressBar danmakuToggleOverlay;

  @NonNull
  public final SegmentedProgressBar superChat;

  @NonNull
  public final ConstraintLayout danmakuList;

  /**
   * Stored as a plain View because bind applies no cast for this id. Callers that need a subtype
   * must cast it themselves.
   */
  @NonNull
  public final View settingsPanel;

  /**
   * This class sets no adapter or layout manager on the four RecyclerView fields. They have only
   * what the layout declares until a caller configures them.
   */
  @NonNull
  public final RecyclerView commentsRecycler;

  @NonNull
  public final RecyclerView pagesRecycler;

  @NonNull
  public final RecyclerView recommendRecycler;

  @NonNull
  public final RecyclerView danmakuRecycler;

  @NonNull
  public final ConstraintLayout sponsorTypeList;

  /**
   * Typed as the app's SegmentedSeekBar, matching the cast made for this id in bind.
   */
  @NonNull
  public final SegmentedSeekBar sponsorToastView;

  @NonNull
  public final MaterialCardView danmakuThemeGroup;

  @NonNull
  public final LinearLayout danmakuTopView;

  @NonNull
  public final MaterialCardView sponsorToastCard;

  /**
   * Stored as a plain View because bind applies no cast for this id, so any view class is accepted
   * there.
   */
  @NonNull
  public final View live2dDockContent;

  /**
   * This field and the next hold two different app view classes, each matching its own cast in
   * bind.
   */
  @NonNull
  public final SponsorSubmitThumbnailStripView sponsorSubmitTop;

  @NonNull
  public final SponsorSubmitTimelineView sponsorSubmitMid;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView qualityPanelTitle;

  @NonNull
  public final TextView qualityPanelHintText;

  @NonNull
  public final TextView startTimeMark;

  @NonNull
  public final LinearLayout pipButton;

  @NonNull
  public final ConstraintLayout topHeaderContainer;

  @NonNull
  public final TextView speedText;

  /**
   * A TextClock, which updates its displayed time by itself; bind requires this exact type at its
   * id.
   */
  @NonNull
  public final TextClock pipButtonText;

  @NonNull
  public final TextView pipEnterText;

  @NonNull
  public final TextView pipExitLabel;

  @NonNull
  public final TextView volumeLabel;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final TextView playerTitleText;

  @NonNull
  public final TextView danmakuAreaMid;

  @NonNull
  public final TextView danmakuWeightText;

  @NonNull
  public final TextView downloadAudioTabs;

  @NonNull
  public final TextView brightnessLabel;

  @NonNull
  public final TextView squareCorner;

  @NonNull
  public final TextView majorRadius;

  @NonNull
  public final TextView brightnessText;

  @NonNull
  public final TextView upHCenter;

  @NonNull
  public final TextView seekVertical;

  @NonNull
  public final TextView burstValueText;

  @NonNull
  public final TextView brightnessPercentText;

  @NonNull
  public final TextView liveInfoTitle;

  @NonNull
  public final TextView playerMetricTitle;

  @NonNull
  public final TextView emptyViewShotText;

  @NonNull
  public final TextView upTopCorner;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView tipText;

  /**
   * This is the last field. Like every field, it is final and non-null for a binding made by bind,
   * because bind returns only after testing each stored view against null.
   */
  @NonNull
  public final VideoShotPreviewView errorText;
}
