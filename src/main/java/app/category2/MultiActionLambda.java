/*
 * Shared two-argument callback whose caseIndex picks one of eight actions; the untyped items,
 * owner and extra slots hold different objects per case, as each case's casts show. Cases 0 to 3,
 * 5 and 6 receive a list index and its label from a picker and act on the entry at that index:
 * audio balance, audio track, subtitle track, a followed user, a search-history source kind and a
 * VideoSource that opens a key prompt. Case 4 turns one fetched search page into an ApiCursor, and
 * the default case reports upload progress to a dialog. Every case but 4 returns Unit.
 */
package app.category2;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.media3.exoplayer.ExoPlayer;


import blbl.cat3399.feature.live.LivePlayerActivity;
import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.feature.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;
import app.actions.ToastHelper;
import app.browse.CustomPageSearchSourceKind;
import app.browse.CustomPageTabOption;
import app.browse.SavedViewState;
import app.cache.ApiCursor;
import app.feed.SearchPageData;
import app.feed.card.Following;
import app.ijkplayer.HttpStatsRecorder;
import app.ijkplayer.LoudnessLimiter;
import app.ijkplayer.PlayerController;
import app.ijkplayer.StreamUtilsKt;
import app.player.CardListKt;
import app.player.SubtitleItem;
import app.player.Level;
import app.search.ui.FollowSourceAdapter;
import app.search.ui.LiveLaunchContext;
import app.search.ui.SearchFragment;
import app.settings.AppSettings;
import app.settings.CustomPageConfig;
import app.settings.VideoSource;
import app.settings.dialog.DialogHelper;
import app.settings.dialog.ProgressHandle;
import app.settings2.DeferredAction;
import app.settings2.GuardedAction;
import app.settings2.ItemPickerCallback;
import app.settings2.OptionLabels;
import app.settings2.PageEditor;
import app.settings2.PlayerSession;

public final class MultiActionLambda extends Lambda implements kotlin.jvm.functions.Function2 {
   public final int caseIndex;
   public final Object items;
   public final Object owner;
   public final Object extra;

   public MultiActionLambda(Object items, Object owner, Object extra, int caseIndex) {
      super(2);
      this.caseIndex = caseIndex;
      this.items = items;
      this.owner = owner;
      this.extra = extra;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // Starts as an empty string so that in case 2 selectedText is never null, even when the
      // index lookup yields nothing.
      String selectedText = "";

      switch (this.caseIndex) {
         case 0: {
            int index = ((Number) first).intValue();
            Intrinsics.checkNotNullParameter((String) second, "<anonymous parameter 1>");

            Level level = (Level) F3.m_2.y0(index, (List) this.items);
            // A missing entry falls back to Level.Off, so a setting is written on every call.
            if (level == null) {
               level = Level.Off;
            }

            AppSettings settings = (AppSettings) this.owner;
            String nextCode = level.code;
            // The setting is saved before the player is touched, so it is kept even when the
            // current player is not an HttpStatsRecorder.
            settings.setAudioBalance(nextCode);
            LivePlayerActivity activity = (LivePlayerActivity) this.extra;

            String msg;
            PlayerController player = activity.player;
            if (player instanceof HttpStatsRecorder) {
               LoudnessLimiter limiter = ((HttpStatsRecorder) player).loudnessLimiter;
               // The limiter is rebuilt only on a real change: the new mode gets a fresh buffer
               // profile and its state is reset, while picking the current level leaves it
               // untouched.
               if (limiter.mode != level) {
                  limiter.mode = level;
                  limiter.params = StreamUtilsKt.buildBufferProfile(level);
                  limiter.resetState();
               }

               Handler handler = ToastHelper.mainHandler;
               msg = "音频平衡：" + level.label;
            } else {
               msg = "当前播放器内核不支持音频平衡";
            }

            // A toast is shown on both paths, naming the chosen level or saying the player core
            // lacks audio balance, and the settings panel is redrawn afterwards.
            ToastHelper.show(activity, msg);
            activity.renderPlayerSettings();
            return Unit.INSTANCE;
         }

         case 1: {
            int index = ((Number) first).intValue();
            Intrinsics.checkNotNullParameter((String) second, "label");
            Object selected = F3.m_2.y0(index, (List) this.items);
            // Here owner is the PlayerActivity and extra the PlayerController; an index with no
            // entry does nothing.
            if (selected != null) {
               PlayerActivity av = (PlayerActivity) this.owner;
               CardListKt.selectAudioTrack(av, (String) selected, (PlayerController) this.extra);
            }

            return Unit.INSTANCE;
         }

         case 2: {
            int index = ((Number) first).intValue();
            Intrinsics.checkNotNullParameter((String) second, "label");
            String label = (String) F3.m_2.y0(index, (List) this.items);
            if (label != null) {
               selectedText = label;
            }

            PlayerActivity av = (PlayerActivity) this.owner;
            String text;
            // Unless this check of the selection against "自动" passes, the subtitle language is
            // looked up in subtitleItems; when it passes, the literal "auto" is handed on instead.
            if (!a4.p_2.o0(selectedText, "自动", false)) {
               SubtitleItem matchedItem = null;

               // Takes the first item whose languageDoc equals the selected text, so the picker
               // label is matched against display text, not language codes.
               for (Object item : av.subtitleItems) {
                  if (Intrinsics.areEqual(((SubtitleItem) item).languageDoc, selectedText)) {
                     matchedItem = (SubtitleItem) item;
                     break;
                  }
               }

               // With no match, or a match whose language is null, the language of
               // F3.m_2.w0(subtitleItems) is used instead.
               if (matchedItem == null || (text = matchedItem.language) == null) {
                  text = ((SubtitleItem) F3.m_2.w0(av.subtitleItems)).language;
               }
            } else {
               text = "auto";
            }

            CardListKt.selectSubtitleTrack(av, text, (ExoPlayer) this.extra);
            return Unit.INSTANCE;
         }

         case 3: {
            int index = ((Number) first).intValue();
            Intrinsics.checkNotNullParameter((String) second, "<anonymous parameter 1>");
            Context context = (Context) this.extra;

            LiveLaunchContext owner = (LiveLaunchContext) this.owner;

            Following following = (Following) this.items;

            // Index 0 opens the live room only when liveRoomId is positive; a zero or negative id
            // does nothing. Any other index opens the user's detail through FollowSourceAdapter.
            if (index == 0) {
               long room = following.liveRoomId;
               Long roomId = null;
               if (room > 0L) {
                  roomId = room;
               }

               if (roomId != null) {
                  long roomIdValue = roomId;

                  // The title extra is sent empty and the followed user's name goes in uname.
                  Intent intent = (new Intent(context, LivePlayerActivity.class)).putExtra("room_id", roomIdValue).putExtra("title", "").putExtra("uname", following.name);

                  ((SearchFragment) owner.fragment).V(intent);
               }
            } else {
               FollowSourceAdapter.openUpDetail(owner, context, following);
            }
            return Unit.INSTANCE;
         }

         case 4: {
            int page = ((Number) first).intValue();

            SearchPageData res = (SearchPageData) second;
            Intrinsics.checkNotNullParameter(res, "res");
            List remote = res.items;
            // An empty page returns an empty cursor at the same page number with true, without
            // calling the key function or the items function.
            if (remote.isEmpty()) {
               return new ApiCursor(CollectionsKt.emptyList(), page, true);
            } else {
               int size = remote.size();
               // seen holds keys from this page only, while extra holds keys known beforehand and
               // is only read here, never updated.
               HashSet seen = new HashSet(size);

               ArrayList cur = new ArrayList();

               // Keep each card whose key is neither already known nor repeated in this page.
               for (Object card : remote) {
                  Object key = ((Function1) this.owner).invoke(card);
                  if (!((Set) this.extra).contains(key) && seen.add(key)) {
                     cur.add(card);
                  }
               }

               // Example: page 2 with card keys a, b, a, c and extra holding b keeps the first a
               // and c; items then gets (2, res, [a, c]) to decide hasMore, and the cursor points
               // at page 3.
               boolean hasMore = (Boolean) ((Function3) this.items).invoke(page, res, cur);
               return new ApiCursor(cur, page + 1, hasMore);
            }
         }

         case 5: {
            int index = ((Number) first).intValue();
            Intrinsics.checkNotNullParameter((String) second, "<anonymous parameter 1>");
            CustomPageSearchSourceKind type = (CustomPageSearchSourceKind) F3.m_2.y0(index, (List) this.items);
            if (type != null) {
               ((BooleanRef) this.owner).element = true;
               PageEditor host = (PageEditor) this.extra;
               BooleanRef editable = new BooleanRef();

               CustomPageConfig cfg = PlayerSession.loadConfig();

               List all = SavedViewState.searchKinds;
               List fs = SavedViewState.historyFor(type.sourceType, cfg);
               PlayerSession session = host.host;
               // With no saved history for this source type, a toast says so and the add-search
               // dialog opens instead of the picker.
               if (fs.isEmpty()) {
                  Handler handler = ToastHelper.mainHandler;
                  ToastHelper.show(session.activity, "该类别下暂无可添加的搜索历史");
                  host.showAddSearchDialog();
               } else {
                  Handler dialogHandler = DialogHelper.mainHandler;
                  SettingsActivity activity = session.activity;
                  String title = G.f_2.m(new StringBuilder("添加"), type.label, "搜索");
                  int capacity = F3.o_2.n0(fs);
                  ArrayList labels = new ArrayList(capacity);

                  // Labels are built in fs order, so an index from the dialog maps straight back
                  // to the same CustomPageTabOption in fs.
                  for (Object option : fs) {
                     labels.add(((CustomPageTabOption) option).label);
                  }

                  // The same editable flag goes to both the GuardedAction and the
                  // ItemPickerCallback, so both read and write one shared state.
                  GuardedAction action = new GuardedAction(editable, host, 3);
                  app.settings2.UserId section = host.$focusId;
                  ItemPickerCallback callback = new ItemPickerCallback(fs, editable, host, session, section, 3);
                  DialogHelper.showSingleChoice(activity, title, labels, 0, action, null, callback, 80);
               }
            }

            return Unit.INSTANCE;
         }

         case 6: {
            int index = ((Number) first).intValue();
            Intrinsics.checkNotNullParameter((String) second, "<anonymous parameter 1>");
            VideoSource item = (VideoSource) F3.m_2.y0(index, (List) this.items);
            if (item != null) {
               ((BooleanRef) this.owner).element = true;
               PageEditor page = (PageEditor) this.extra;

               // This flag is shared by the DeferredAction and the prompt factory, so both see one
               // state.
               BooleanRef dialog = new BooleanRef();
               // One Ref.ObjectRef instance is shared by the F3.a_2 callback and KeyCaptureLambda.
               kotlin.jvm.internal.Ref.ObjectRef captureDialogRef = new kotlin.jvm.internal.Ref.ObjectRef();
               Handler dialogHandler = DialogHelper.mainHandler;
               PlayerSession session = page.host;

               // The dialog gets an empty action list; its content comes from the prompt factory,
               // which also receives the picked VideoSource.
               DialogHelper.showActionDialog(
                  session.activity,
                  "\u8bf7\u6309\u4e0b\u8981\u7ed1\u5b9a\u7684\u6309\u952e",
                  CollectionsKt.emptyList(),
                  null,
                  false,
                  new F3.a_2(captureDialogRef, 18),
                  new DeferredAction(dialog, page, 0),
                  app.keybind.KeyCaptureLambdaKt.keyPromptFactory(captureDialogRef, session, dialog, page, item), 576
               );
            }

            return Unit.INSTANCE;
         }

         default: {
            long sent = ((Number) first).longValue();
            long total = ((Number) second).longValue();
            // A non-positive total skips the update entirely, which also keeps the division below
            // from dividing by zero.
            if (total > 0L) {
               // The percentage is sent times 100 over total, after sent passes through k0.c_2.g
               // with 0 and the quotient through k0.c_2.k with 0 and 100.
               int pct = k0.c_2.k((int) (k0.c_2.g(sent, 0L) * 100L / total), 0, 100);
               long now = System.currentTimeMillis();
               IntRef percentRef = (IntRef) this.items;
               LongRef timeRef = (LongRef) this.owner;
               // Refresh when the percentage changes or at most every 80 ms.
               if (pct != percentRef.element || now - timeRef.element >= 80L) {
                  // Both refs are written before the text is built, so the next call compares
                  // against this update; a call 50 ms later at the same percent is dropped, one 80
                  // ms later redraws.
                  percentRef.element = pct;

                  timeRef.element = now;

                  // Details read as sent size, a slash, then total size, each formatted by
                  // OptionLabels.formatSize.
                  String details = m0.u_2.j(OptionLabels.formatSize(sent), "/", OptionLabels.formatSize(total));

                  ProgressHandle dialog = (ProgressHandle) this.extra;
                  // The dialog slot may be null; the refs and throttle still advance and only the
                  // display is skipped.
                  if (dialog != null) dialog.setProgress(pct);
                  if (dialog != null) dialog.setMessage("上传中… " + pct + "% " + details);
               }
            }

            return Unit.INSTANCE;
         }
      }
   }
}
