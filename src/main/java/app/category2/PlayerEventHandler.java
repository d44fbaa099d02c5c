/*
 * Implements several one-argument callbacks for LivePlayerActivity, selected by kind. Kinds 0 to 2
 * take danmaku events, super chats and an id set and post them to the UI thread as ActivityTask
 * runs. Kind 3 posts a message through RenderTask, and kind 4 stores HLS debug info on the
 * activity. Kind 5 handles a tapped settings item by opening an options dialog, toggling a session
 * flag or showing a toast. Any other kind maps a key code to the short-press and long-press
 * shortcut actions that the activity supports. Every kind except the last returns Unit.
 */
package app.category2;

import android.os.Handler;

import androidx.lifecycle.LifecycleOwnerKt;

import app.actions.ToastHelper;
import app.collections.CollectionUtils;
import app.collections.CollectionsKt2;
import app.collections.ListUtils;
import app.collections.builder.StringList;
import app.color.ColorResolver;
import app.common.ActivityTask;
import app.comparisons.NaturalOrder;
import app.compat.RenderTask;
import kotlin.Unit;
import app.coroutines.CoroutineRunner;
import app.feed.LivePlayLine;
import app.feed.LivePlayUrl;
import app.feed.card.LiveSuperChat;
import kotlin.jvm.functions.Function1;
import app.ijkplayer.LiveHlsDebugInfo;
import app.ijkplayer.PlayerController;
import app.ijkplayer.PlayerKind;
import app.keys.AppSession;
import app.player.Level;
import app.player.PlayerCustomShortcutBindings;
import app.player.SettingItem;
import app.ranges.CoroutineUtils;
import app.settings.AppSettings;
import app.settings.PlayerCustomShortcut;
import app.settings.ShortcutAction;
import app.settings.VideoSource;
import app.settings.dialog.DialogHelper;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;

import blbl.cat3399.feature.live.LivePlayerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PlayerEventHandler extends Lambda implements Function1 {
    /**
     * Fixed at construction. It decides what invoke expects obj to be and what invoke returns.
     */
    public final int kind;
    public final LivePlayerActivity activity;

    public PlayerEventHandler(LivePlayerActivity activity, int i) {
        super(1);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ShortcutAction longPressAction = null;
        Integer num = null;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((LiveDanmakuEvent) obj, "ev");
                LivePlayerActivity livePlayerActivity = this.activity;
                // The work is deferred through runOnUiThread, which runs it at once when the
                // caller is already on the UI thread and queues it otherwise.
                livePlayerActivity.runOnUiThread(new ActivityTask(16, livePlayerActivity, (LiveDanmakuEvent) obj));
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((LiveSuperChat) obj, "ev");
                LivePlayerActivity livePlayerActivity2 = this.activity;
                livePlayerActivity2.runOnUiThread(new ActivityTask(17, livePlayerActivity2, (LiveSuperChat) obj));
                return Unit.INSTANCE;
            case 2:
                Set set = (Set) obj;
                Intrinsics.checkNotNullParameter(set, "ids");
                LivePlayerActivity livePlayerActivity3 = this.activity;
                livePlayerActivity3.runOnUiThread(new ActivityTask(18, livePlayerActivity3, set));
                return Unit.INSTANCE;
            case 3:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "msg");
                this.activity.runOnUiThread(new RenderTask(str, 21));
                return Unit.INSTANCE;
            case 4:
                LiveHlsDebugInfo liveHlsDebugInfo = (LiveHlsDebugInfo) obj;
                Intrinsics.checkNotNullParameter(liveHlsDebugInfo, "info");
                // Stored directly on the activity without a thread hop, unlike kinds 0 to 3.
                this.activity.hlsDebugInfo = liveHlsDebugInfo;
                return Unit.INSTANCE;
            case 5:
                SettingItem settingItem = (SettingItem) obj;
                Intrinsics.checkNotNullParameter(settingItem, "item");
                // Keys are matched by hash first and then confirmed with equals. A hash hit whose
                // key differs breaks out to the toast at the end, as does any unknown key.
                switch (settingItem.key.hashCode()) {
                    case -1896837792:
                        if (settingItem.key.equals("player_engine")) {
                            LivePlayerActivity livePlayerActivity4 = this.activity;
                            PlayerController playerController = livePlayerActivity4.player;
                            PlayerKind engineKind;
                            // The preselected engine comes from the running player when there is
                            // one, else from the session. IjkPlayer maps to index 1 and every
                            // other kind to 0, matching the option order.
                            if (playerController == null || (engineKind = playerController.getKind()) == null) {
                                engineKind = livePlayerActivity4.session.engineKind;
                            }
                            DialogHelper.showSettingOptions(livePlayerActivity4, "播放器内核",
                                    CollectionsKt2.listOf(new String[]{"ExoPlayer", "IjkPlayer"}),
                                    engineKind == PlayerKind.IjkPlayer ? 1 : 0, null, null,
                                    new EngineSwitchHandler(0, engineKind, livePlayerActivity4), 112);
                            return Unit.INSTANCE;
                        }
                        break;
                    case -1840544998:
                        if (settingItem.key.equals("debug_info")) {
                            LiveSession liveSession = this.activity.session;
                            // A session copy carrying the inverted debugEnabled value replaces the
                            // current session. The overlay and the panel are refreshed only after
                            // that swap.
                            this.activity.session = LiveSession.copy(liveSession, null, 0, 0, 0, false, null, !liveSession.debugEnabled, 63);
                            this.activity.updateDebugOverlay();
                            this.activity.refreshSettingsPanel();
                            return Unit.INSTANCE;
                        }
                        break;
                    case 3321844:
                        if (settingItem.key.equals("line")) {
                            LivePlayUrl livePlayUrl = this.activity.playUrl;
                            List list2 = livePlayUrl != null ? livePlayUrl.lines : null;
                            // With no play URL, or an empty line list, only a toast is shown.
                            if (list2 == null || list2.isEmpty()) {
                                ToastHelper.show(this.activity, "暂无可用线路");
                            } else {
                                LivePlayerActivity livePlayerActivity5 = this.activity;
                                ArrayList lineLabels = new ArrayList(CollectionUtils.collectionSizeOrDefault(list2));
                                Iterator it2 = list2.iterator();
                                while (it2.hasNext()) {
                                    // Labels use each line's order field, not its position in the
                                    // list.
                                    lineLabels.add("线路 " + ((LivePlayLine) it2.next()).order);
                                }
                                // lineOrder is treated as 1-based and clamped into the list. With
                                // 3 lines, lineOrder 2 selects index 1, lineOrder 0 selects 0, and
                                // lineOrder 7 selects 2.
                                int selectedLine = CoroutineUtils.coerceIn(livePlayerActivity5.session.lineOrder - 1, 0, list2.size() - 1);
                                // The dialog handler gets the same line list as the labels, so a
                                // chosen index maps back to its line.
                                DialogHelper.showSettingOptions(livePlayerActivity5, "线路", lineLabels, selectedLine, null, null,
                                        new LiveQualityLambda((StringList) list2, livePlayerActivity5, 0), 112);
                            }
                            return Unit.INSTANCE;
                        }
                        break;
                    case 21986163:
                        if (settingItem.key.equals("audio_balance")) {
                            // static read kept for class initialization
                            int initFlag = LivePlayerActivity.STATIC_INIT_FLAG;
                            LivePlayerActivity livePlayerActivity6 = this.activity;
                            livePlayerActivity6.getClass();
                            AppSettings appSettings = AppSession.prefs;
                            if (appSettings == null) {
                                // A missing prefs instance throws here, before any dialog is
                                // shown; the following throw is never reached.
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }
                            Level.Companion.getClass();
                            List levels = Level.all;
                            ArrayList levelLabels = new ArrayList(CollectionUtils.collectionSizeOrDefault(levels));
                            Iterator it3 = levels.iterator();
                            while (it3.hasNext()) {
                                levelLabels.add(((Level) it3.next()).label);
                            }
                            Level.Companion configHolder = Level.Companion;
                            String savedBalance = appSettings.getAudioBalance();
                            configHolder.getClass();
                            // The saved key is resolved to a Level and looked up in Level.all. If
                            // that Level is not in the list, the index is -1 and the dialog
                            // preselects the first option.
                            int balanceIndex = levels.indexOf(configHolder.fromKey(savedBalance));
                            Integer balanceIndexValue = balanceIndex;
                            if (balanceIndex >= 0) {
                                num = balanceIndexValue;
                            }
                            DialogHelper.showSettingOptions(livePlayerActivity6, "音频平衡", levelLabels,
                                    num != null ? num.intValue() : 0, null, null,
                                    new MultiActionLambda(levels, appSettings, livePlayerActivity6, 0), 112);
                            return Unit.INSTANCE;
                        }
                        break;
                    case 651215103:
                        if (settingItem.key.equals("quality")) {
                            LivePlayUrl livePlayUrl2 = this.activity.playUrl;
                            if (livePlayUrl2 != null) {
                                // acceptQn is preferred. When it is empty, the keys of qnDesc
                                // sorted in natural order are used instead. If both are empty, or
                                // there is no play URL, the toast below is shown.
                                Collection qnCollection = livePlayUrl2.acceptQn;
                                if (qnCollection.isEmpty()) {
                                    Set keySet = livePlayUrl2.qnDesc.keySet();
                                    Intrinsics.checkNotNullParameter(keySet, "<this>");
                                    qnCollection = ListUtils.sortedWith(keySet, NaturalOrder.INSTANCE);
                                }
                                List list3 = ListUtils.toList(qnCollection);
                                if (!list3.isEmpty()) {
                                    LivePlayerActivity livePlayerActivity7 = this.activity;
                                    // This one sorted list backs both the labels and the dialog
                                    // handler, so an option index maps straight to its qn.
                                    List sortedQns = ListUtils.sortedWith(list3, ColorResolver.comparing(KeyEventFunctions.IS_NOT_10000, KeyEventFunctions.NEGATE));
                                    ArrayList qualityLabels = new ArrayList(CollectionUtils.collectionSizeOrDefault(sortedQns));
                                    Iterator it4 = sortedQns.iterator();
                                    while (it4.hasNext()) {
                                        qualityLabels.add(LivePlayerActivity.qualityLabel(((Number) it4.next()).intValue(), livePlayUrl2));
                                    }
                                    // A positive session targetQn decides the preselected option.
                                    // A value of 0 or less falls back to the play URL's currentQn.
                                    int targetQn = livePlayerActivity7.session.targetQn;
                                    Integer num3 = targetQn;
                                    if (targetQn <= 0) {
                                        num3 = null;
                                    }
                                    int currentIndex = sortedQns.indexOf(num3 != null ? num3.intValue() : livePlayUrl2.currentQn);
                                    Integer currentIndexValue = currentIndex;
                                    // If that qn is not offered, the option for qn 10000 is
                                    // preselected when present, else index 0. For example, if
                                    // 10000 sits at index 2 and the wanted qn is missing, index 2
                                    // is preselected.
                                    if (currentIndex < 0) {
                                        currentIndexValue = null;
                                    }
                                    int selectedQuality;
                                    if (currentIndexValue != null) {
                                        selectedQuality = currentIndexValue;
                                    } else {
                                        int fallbackIndex = sortedQns.indexOf(10000);
                                        Integer fallbackIndexValue = fallbackIndex;
                                        if (fallbackIndex >= 0) {
                                            num = fallbackIndexValue;
                                        }
                                        selectedQuality = num != null ? num.intValue() : 0;
                                    }
                                    DialogHelper.showSettingOptions(livePlayerActivity7, "清晰度", qualityLabels, selectedQuality, null, null,
                                            new LiveQualityLambda(sortedQns, livePlayerActivity7, 1), 112);
                                    return Unit.INSTANCE;
                                }
                            }
                            ToastHelper.show(this.activity, "暂无可用清晰度");
                            return Unit.INSTANCE;
                        }
                        break;
                    case 1036598736:
                        if (settingItem.key.equals("high_bitrate")) {
                            LiveSession liveSession2 = this.activity.session;
                            boolean z2 = !liveSession2.highBitrateEnabled;
                            // The copy carries the inverted highBitrateEnabled value.
                            // applyHighBitrate and the panel refresh run after the swap, and the
                            // room refresh is launched in the activity's lifecycle scope, which
                            // cancels it if the activity is destroyed.
                            this.activity.session = LiveSession.copy(liveSession2, null, 0, 1, 0, z2, null, false, 99);
                            this.activity.applyHighBitrate();
                            this.activity.refreshSettingsPanel();
                            Handler handler3 = ToastHelper.mainHandler;
                            // The toast ends with an on or off word chosen from the new value.
                            ToastHelper.show(this.activity, "提高直播码率：".concat(z2 ? "开" : "关"));
                            CoroutineRunner.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), null, new LiveRoomRefreshOnStart(this.activity, null), 3);
                            return Unit.INSTANCE;
                        }
                        break;
                }
                Handler handler4 = ToastHelper.mainHandler;
                // Reached by unknown keys and by hash matches whose key differs. The toast names
                // the item's title.
                ToastHelper.show(this.activity, "暂未实现：" + settingItem.title);
                return Unit.INSTANCE;
            default:
                // The last kind takes a key code and returns bindings instead of Unit.
                int keyCode = ((Number) obj).intValue();
                // Same missing-prefs throw as in the audio balance branch.
                AppSettings appSettings2 = AppSession.prefs;
                if (appSettings2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                Iterable shortcuts = appSettings2.getPlayerCustomShortcuts();
                ArrayList arrayList = new ArrayList();
                // Only shortcuts bound to this key code are kept, in their saved order.
                for (Object obj2 : shortcuts) {
                    if (((PlayerCustomShortcut) obj2).keyCode == keyCode) {
                        arrayList.add(obj2);
                    }
                }
                Iterator it5 = arrayList.iterator();
                Object shortPress;
                while (true) {
                    if (it5.hasNext()) {
                        Object next = it5.next();
                        // The first short-press binding for the key wins, and later duplicates are
                        // never consulted.
                        if (((PlayerCustomShortcut) next).trigger == VideoSource.SHORT_PRESS) {
                            shortPress = next;
                            break;
                        }
                    } else {
                        shortPress = null;
                        break;
                    }
                }
                PlayerCustomShortcut playerCustomShortcut = (PlayerCustomShortcut) shortPress;
                LivePlayerActivity livePlayerActivity8 = this.activity;
                ShortcutAction shortPressAction;
                // A binding without an action, or with an action the activity reports as
                // unsupported, yields null. It does not fall back to a later duplicate.
                if (playerCustomShortcut == null || (shortPressAction = playerCustomShortcut.action) == null
                        || !LivePlayerActivity.isActionSupported(livePlayerActivity8, shortPressAction)) {
                    shortPressAction = null;
                }
                Iterator it6 = arrayList.iterator();
                Object longPress;
                while (true) {
                    if (it6.hasNext()) {
                        Object next2 = it6.next();
                        // Long-press resolution mirrors short-press: the first long-press binding
                        // is used, or null if its action is missing or unsupported.
                        if (((PlayerCustomShortcut) next2).trigger == VideoSource.LONG_PRESS) {
                            longPress = next2;
                            break;
                        }
                    } else {
                        longPress = null;
                        break;
                    }
                }
                PlayerCustomShortcut playerCustomShortcut2 = (PlayerCustomShortcut) longPress;
                if (playerCustomShortcut2 != null) {
                    ShortcutAction action = playerCustomShortcut2.action;
                    if (action != null && LivePlayerActivity.isActionSupported(livePlayerActivity8, action)) {
                        longPressAction = action;
                    }
                }
                // Either action may be null; the caller receives both in one
                // PlayerCustomShortcutBindings.
                return new PlayerCustomShortcutBindings(shortPressAction, longPressAction);
        }
    }
}
