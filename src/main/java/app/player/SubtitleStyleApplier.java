/*
 * Packs 11 two-argument callbacks for subtitle and volume settings into one function class, and id
 * chooses the branch of invoke. A branch either returns a PlayerSessionSettings copy with one
 * field replaced, stores a float in AppSettings, or acts on a PlayerActivity. On the activity it
 * sets player volume, restyles or refreshes the subtitle view, or resets danmaku. Calls share no
 * state.
 */
package app.player;

import androidx.media3.ui.SubtitleView;

import app.ijkplayer.PlayerController;
import app.settings.AppSettings;
import blbl.cat3399.R;
import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubtitleStyleApplier extends Lambda implements Function2 {
    public static final SubtitleStyleApplier subtitleDisplayToggle = new SubtitleStyleApplier(2, 10);
    public static final SubtitleStyleApplier subtitleRefresh = new SubtitleStyleApplier(2, 9);
    public static final SubtitleStyleApplier subtitleScale = new SubtitleStyleApplier(2, 8);
    public static final SubtitleStyleApplier danmakuSubtitleScale = new SubtitleStyleApplier(2, 7);
    public static final SubtitleStyleApplier sessionSubtitleScale = new SubtitleStyleApplier(2, 6);
    public static final SubtitleStyleApplier danmakuSubtitleOffset = new SubtitleStyleApplier(2, 5);
    public static final SubtitleStyleApplier sessionSubtitleOffset = new SubtitleStyleApplier(2, 4);
    public static final SubtitleStyleApplier subtitleView = new SubtitleStyleApplier(2, 3);
    public static final SubtitleStyleApplier danmakuVolume = new SubtitleStyleApplier(2, 2);
    public static final SubtitleStyleApplier sessionVolume = new SubtitleStyleApplier(2, 1);
    public static final SubtitleStyleApplier playerVolume = new SubtitleStyleApplier(2, 0);

    /**
     * Fixed at construction; 0 to 9 select a case, and anything else, such as 10 for
     * subtitleDisplayToggle, runs the default branch.
     */
    public final int id;

    public SubtitleStyleApplier(int i, int i2) {
        super(i);
        this.id = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                PlayerActivity $this$applySessionSettingValue = (PlayerActivity) obj;
                float volume = ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applySessionSettingValue, "$this$applySessionSettingValue");
                PlayerController playerController = $this$applySessionSettingValue.player;
                // With no player attached the volume change is simply dropped; nothing is saved
                // for later.
                if (playerController != null) {
                    playerController.setVolume(volume);
                }
                return Unit.INSTANCE;
            case 1:
                PlayerSessionSettings $this$applySessionSettingValue2 = (PlayerSessionSettings) obj;
                float volume2 = ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applySessionSettingValue2, "$this$applySessionSettingValue");
                // Mask 1032191 is 1048575 minus 16384, which clears only bit 14, so volume
                // replaces the fifteenth field and all the others are kept.
                return PlayerSessionSettings.copy$default($this$applySessionSettingValue2, 0.0f, null, false, 0, 0, 0, 0, 0, 0, null, false, null, 0.0f, 0.0f, volume2, null, false, null, false, null, 1032191);
            case 2:
                AppSettings $this$applySessionSettingValue3 = (AppSettings) obj;
                float volume3 = ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applySessionSettingValue3, "$this$applySessionSettingValue");
                // The float is stored through setSubtitleBackgroundOpacity without any change.
                $this$applySessionSettingValue3.setSubtitleBackgroundOpacity(volume3);
                return Unit.INSTANCE;
            case 3:
                PlayerActivity $this$applySessionSettingValue4 = (PlayerActivity) obj;
                ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applySessionSettingValue4, "$this$applySessionSettingValue");
                // findViewById returns null when no view with that id is under the player
                // container, and in that case styling is skipped without error.
                SubtitleView view = (SubtitleView) $this$applySessionSettingValue4.getBinding().playerContainer.findViewById(R.id.subtitleView);
                if (view != null) {
                    // The float passed in is not used; applySubtitleStyle is given only the
                    // activity and the view.
                    PlayerUiHelper.applySubtitleStyle($this$applySessionSettingValue4, view);
                }
                return Unit.INSTANCE;
            case 4:
                PlayerSessionSettings $this$applySessionSettingValue6 = (PlayerSessionSettings) obj;
                float subtitleSign = ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applySessionSettingValue6, "$this$applySessionSettingValue");
                // Mask 1040383 is 1048575 minus 8192, which clears only bit 13, so this value
                // replaces the fourteenth field.
                return PlayerSessionSettings.copy$default($this$applySessionSettingValue6, 0.0f, null, false, 0, 0, 0, 0, 0, 0, null, false, null, 0.0f, subtitleSign, 0.0f, null, false, null, false, null, 1040383);
            case 5:
                AppSettings $this$applySessionSettingValue7 = (AppSettings) obj;
                float offsetSec = ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applySessionSettingValue7, "$this$applySessionSettingValue");
                // Stored through setSubtitleBottomPaddingFraction as given.
                $this$applySessionSettingValue7.setSubtitleBottomPaddingFraction(offsetSec);
                return Unit.INSTANCE;
            case 6:
                PlayerActivity $this$applySessionSettingValue8 = (PlayerActivity) obj;
                ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applySessionSettingValue8, "$this$applySessionSettingValue");
                // The same lookup and restyle as id 3, so the two instances behave the same way on
                // a live activity.
                SubtitleView view2 = (SubtitleView) $this$applySessionSettingValue8.getBinding().playerContainer.findViewById(R.id.subtitleView);
                if (view2 != null) {
                    PlayerUiHelper.applySubtitleStyle($this$applySessionSettingValue8, view2);
                }
                return Unit.INSTANCE;
            case 7:
                PlayerSessionSettings $this$applySessionSettingValue10 = (PlayerSessionSettings) obj;
                float danmakuSubtitleSign = ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applySessionSettingValue10, "$this$applySessionSettingValue");
                // Mask 1044479 is 1048575 minus 4096, which clears only bit 12, so this value
                // replaces the thirteenth field.
                return PlayerSessionSettings.copy$default($this$applySessionSettingValue10, 0.0f, null, false, 0, 0, 0, 0, 0, 0, null, false, null, danmakuSubtitleSign, 0.0f, 0.0f, null, false, null, false, null, 1044479);
            case 8:
                AppSettings $this$applySessionSettingValue11 = (AppSettings) obj;
                float scale = ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applySessionSettingValue11, "$this$applySessionSettingValue");
                // Stored through setSubtitleTextSizeSp as given.
                $this$applySessionSettingValue11.setSubtitleTextSizeSp(scale);
                return Unit.INSTANCE;
            case 9:
                PlayerActivity $this$applySessionSettingValue12 = (PlayerActivity) obj;
                ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applySessionSettingValue12, "$this$applySessionSettingValue");
                // The float is unboxed and ignored; the whole refresh is handed to PlayerUiHelper.
                PlayerUiHelper.refreshSubtitleDisplay($this$applySessionSettingValue12);
                return Unit.INSTANCE;
            default:
                PlayerActivity $this$applyDanmakuSettingValue = (PlayerActivity) obj;
                ((Boolean) obj2).booleanValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue, "$this$applyDanmakuSettingValue");
                // Default branch: the Boolean is unboxed and ignored, so a toggle in either
                // direction resets danmaku.
                $this$applyDanmakuSettingValue.resetDanmakuForCid();
                return Unit.INSTANCE;
        }
    }
}
