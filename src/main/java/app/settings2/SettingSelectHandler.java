/*
 * Single-argument callback run with the text of the option a user picked; caseId chooses one of
 * seventeen settings. Each branch scans items for the entry whose key or display label equals that
 * text, falls back to a fixed default when none matches, often narrows the value to an allowed
 * set, and writes it to AppSettings. After saving, branches call select with followItem.id on the
 * session's pages, and some also show a toast naming the choice. The callback returns Unit in
 * every branch.
 */
package app.settings2;

import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;

import app.actions.ToastHelper;
import app.player.Level;
import app.settings.AppSettings;
import app.settings.AppAuthSession;
import app.util.Choice;
import app.util.FloatHashing;
import app.util2.LayoutUtils;
import app.util.StringUtils;
import app.util.Strings;
import chat.ui.LaneDensity;
import chat.ui.TextStyleOption;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Stores the option picked in a settings selection list; caseId tells which setting it is.
public final class SettingSelectHandler extends Lambda implements Function1 {
    /**
     * Values 0 to 15 pick their own branch in invoke; any other value runs the default branch, the
     * back-focus scheme.
     */
    public final int caseId;
    /**
     * Element type depends on caseId: Choice for most branches, TextStyleOption for case 3,
     * LaneDensity for case 5 and Level for case 12.
     */
    public final List items;
    public final AppSettings settings;
    public final PlayerSession activity;
    /**
     * Only its id is read, passed to select after a setting is saved.
     */
    public final FollowItem action;

    public SettingSelectHandler(List list, AppSettings appSettings, PlayerSession playerSession, FollowItem followItem, int i) {
        super(1);
        this.caseId = i;
        this.items = list;
        this.settings = appSettings;
        this.activity = playerSession;
        this.action = followItem;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        FollowItem followItem = this.action;
        PlayerSession playerSession = this.activity;
        AppSettings appSettings = this.settings;
        String str = null;
        // Read only by the quality branches 6, 7 and 9; it starts null so an unmatched choice
        // there writes nothing.
        Integer num = null;
        Object obj2 = null;
        List list = this.items;
        int i2 = this.caseId;
        // The argument is cast to String before branching, so every caseId expects the selected
        // text; a non-String argument throws ClassCastException here.
        String str2 = (String) obj;
        switch (i2) {
            case 0:
                Intrinsics.checkNotNullParameter(str2, "selected");
                // Linear scan for the first Choice whose key equals the selected text; when the
                // iterator runs out obj2 is reset to null, so a miss and an empty list both lead
                // to the default below. Later branches repeat this scan.
                Iterator it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        obj2 = it.next();
                        if (Intrinsics.areEqual(((Choice) obj2).key, str2)) {
                            break;
                        }
                    } else {
                        obj2 = null;
                        break;
                    }
                }
                Choice choice = (Choice) obj2;
                // value is cast to String, so the Choice must carry a String; a missing choice or
                // a null value both become "manual".
                String str3 = choice != null ? (String) choice.value : null;
                if (str3 == null) {
                    str3 = "manual";
                }
                // The value goes through LayoutUtils.normalizeSource before it is stored under the
                // long-press key.
                String cardActionValue = LayoutUtils.normalizeSource(str3);
                // getClass() only throws NullPointerException when appSettings is null; its result
                // is unused, as in the later branches.
                appSettings.getClass();
                SharedPreferences.Editor edit = appSettings.prefs.edit();
                edit.putString("video_card_long_press_action", cardActionValue).apply();
                // The toast shows the picked label, not the stored value.
                ToastHelper.show(playerSession.activity, "长按视频卡片：".concat(str2));
                // Calls select on the session's pages with the item's id, as the other branches do
                // after saving.
                playerSession.getPages().select(followItem.id);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(str2, "selected");
                Iterator it2 = list.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        obj2 = it2.next();
                        if (Intrinsics.areEqual(((Choice) obj2).key, str2)) {
                            break;
                        }
                    } else {
                        obj2 = null;
                        break;
                    }
                }
                Choice choice2 = (Choice) obj2;
                String str4 = choice2 != null ? (String) choice2.value : null;
                if (str4 == null) {
                    str4 = "home";
                }
                appSettings.getClass();
                // Whitespace is trimmed and a blank result falls back to "home": a value of "  "
                // stores "home", while " live " stores "live".
                String obj3 = Strings.trim(str4).toString();
                if (!StringUtils.isBlank(obj3)) {
                    str = obj3;
                }
                if (str == null) {
                    str = "home";
                }
                // FloatHashing.putString receives the prefs, the key and the value; later branches
                // store their plain string settings the same way.
                FloatHashing.putString(appSettings.prefs, "startup_page", str);
                ToastHelper.show(playerSession.activity, "启动默认页：" + str2 + "（下次启动生效）");
                playerSession.getPages().select(followItem.id);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(str2, "selected");
                Iterator it3 = list.iterator();
                while (true) {
                    if (it3.hasNext()) {
                        obj2 = it3.next();
                        if (Intrinsics.areEqual(((Choice) obj2).key, str2)) {
                            break;
                        }
                    } else {
                        obj2 = null;
                        break;
                    }
                }
                Choice choice3 = (Choice) obj2;
                String str5 = choice3 != null ? (String) choice3.value : null;
                if (str5 == null) {
                    str5 = "follow_time";
                }
                appSettings.getClass();
                // Only "recent_visit" after trimming is kept; anything else, including the
                // fallback, stores "follow_time".
                str5 = Intrinsics.areEqual(Strings.trim(str5).toString(), "recent_visit") ? "recent_visit" : "follow_time";
                FloatHashing.putString(appSettings.prefs, "following_list_order", str5);
                ToastHelper.show(playerSession.activity, "关注列表排序：".concat(str2));
                playerSession.getPages().select(followItem.id);
                break;
            case 3:
                Intrinsics.checkNotNullParameter(str2, "selected");
                Iterator it4 = list.iterator();
                while (true) {
                    if (it4.hasNext()) {
                        obj2 = it4.next();
                        // Text style options are matched by their display label from
                        // OptionLabels.textStyleLabel, not by a key, so the picked text must equal
                        // that label exactly.
                        TextStyleOption textStyleOption = (TextStyleOption) obj2;
                        List list2 = OptionLabels.labels;
                        if (OptionLabels.textStyleLabel(textStyleOption.code).equals(str2)) {
                            break;
                        }
                    } else {
                        obj2 = null;
                        break;
                    }
                }
                TextStyleOption textStyleOption2 = (TextStyleOption) obj2;
                // The stored value is the option's code, not the label that matched; a miss uses
                // code "bold".
                String str6 = textStyleOption2 != null ? textStyleOption2.code : null;
                if (str6 == null) {
                    str6 = "bold";
                }
                appSettings.setDanmakuTextStyle(str6);
                playerSession.getPages().select(followItem.id);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(str2, "selected");
                Iterator it5 = list.iterator();
                while (true) {
                    if (it5.hasNext()) {
                        obj2 = it5.next();
                        if (Intrinsics.areEqual(((Choice) obj2).key, str2)) {
                            break;
                        }
                    } else {
                        obj2 = null;
                        break;
                    }
                }
                Choice choice4 = (Choice) obj2;
                // value must be a Number; its float goes to setPlaybackSpeed, and a miss uses
                // 1.0f.
                appSettings.setPlaybackSpeed(choice4 != null ? ((Number) choice4.value).floatValue() : 1.0f);
                playerSession.getPages().select(followItem.id);
                break;
            case 5:
                Intrinsics.checkNotNullParameter(str2, "selected");
                Iterator it6 = list.iterator();
                while (true) {
                    if (it6.hasNext()) {
                        obj2 = it6.next();
                        LaneDensity laneDensity = (LaneDensity) obj2;
                        List list3 = OptionLabels.labels;
                        // Density entries are matched through OptionLabels.densityLabel of their
                        // label field; the raw label, not the displayed text, is what gets stored,
                        // falling back to "standard".
                        if (OptionLabels.densityLabel(laneDensity.label).equals(str2)) {
                            break;
                        }
                    } else {
                        obj2 = null;
                        break;
                    }
                }
                LaneDensity laneDensity2 = (LaneDensity) obj2;
                String str7 = laneDensity2 != null ? laneDensity2.label : null;
                if (str7 == null) {
                    str7 = "standard";
                }
                appSettings.setDanmakuLaneDensity(str7);
                playerSession.getPages().select(followItem.id);
                break;
            case 6:
                Intrinsics.checkNotNullParameter(str2, "selected");
                Iterator it7 = list.iterator();
                while (true) {
                    if (it7.hasNext()) {
                        obj2 = it7.next();
                        if (Intrinsics.areEqual(((Choice) obj2).key, str2)) {
                            break;
                        }
                    } else {
                        obj2 = null;
                        break;
                    }
                }
                Choice choice5 = (Choice) obj2;
                // Unlike the string branches, a miss here has no default: num stays null, the
                // stored quality is left as it was, yet select still runs.
                if (choice5 != null) {
                    // value must be an Integer, or the cast throws ClassCastException.
                    num = (Integer) choice5.value;
                }
                if (num != null) {
                    appSettings.prefs.edit().putInt("player_preferred_qn", num.intValue()).apply();
                }
                playerSession.getPages().select(followItem.id);
                break;
            case 7:
                Intrinsics.checkNotNullParameter(str2, "selected");
                Iterator it8 = list.iterator();
                while (true) {
                    if (it8.hasNext()) {
                        obj2 = it8.next();
                        if (Intrinsics.areEqual(((Choice) obj2).key, str2)) {
                            break;
                        }
                    } else {
                        obj2 = null;
                        break;
                    }
                }
                Choice choice6 = (Choice) obj2;
                if (choice6 != null) {
                    num = (Integer) choice6.value;
                }
                if (num != null) {
                    // Same rule as case 6, applied to the separate preferred-quality key with the
                    // pgc suffix.
                    appSettings.prefs.edit().putInt("player_preferred_qn_pgc", num.intValue()).apply();
                }
                playerSession.getPages().select(followItem.id);
                break;
            case 8:
                Intrinsics.checkNotNullParameter(str2, "selected");
                Iterator it9 = list.iterator();
                while (true) {
                    if (it9.hasNext()) {
                        // From here on the parameter obj is reused as the scan variable; the
                        // selected text is already held in str2, so overwriting obj loses nothing.
                        obj = it9.next();
                        if (Intrinsics.areEqual(((Choice) obj).key, str2)) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                Choice choice7 = (Choice) obj;
                String str8 = choice7 != null ? (String) choice7.value : null;
                if (str8 == null) {
                    str8 = "web";
                }
                // Switching to "app" needs a non-blank access token from the stored session;
                // without one a toast asks the user to sign in again and the branch leaves without
                // saving or calling select.
                if (str8.equals("app")) {
                    AppAuthSession session = appSettings.session();
                    String str9 = session != null ? session.accessToken : null;
                    if (str9 == null || StringUtils.isBlank(str9)) {
                        ToastHelper.show(playerSession.activity, "首次使用 App 接口需要重新登录");
                        break;
                    }
                }
                String apiSource$1 = appSettings.apiSource();
                // If the chosen source equals the current apiSource(), only a toast is shown: no
                // write, no cache refresh and no select.
                if (apiSource$1.equals(str8)) {
                    ToastHelper.show(playerSession.activity, "接口类别：".concat(str2));
                    break;
                } else {
                    SharedPreferences.Editor edit2 = appSettings.prefs.edit();
                    // The value goes through LayoutUtils.getLinkType before storing, and the write
                    // comes before the static PlayerSession.refreshCache() call, so anything that
                    // call rereads from prefs already sees the new source.
                    edit2.putString("api_source", LayoutUtils.getLinkType(str8)).apply();
                    // getClass() here only null-checks playerSession, since refreshCache is called
                    // statically.
                    playerSession.getClass();
                    PlayerSession.refreshCache();
                    ToastHelper.show(playerSession.activity, "接口类别：".concat(str2));
                    playerSession.getPages().select(followItem.id);
                }
                break;
            case 9:
                Intrinsics.checkNotNullParameter(str2, "selected");
                Iterator it10 = list.iterator();
                while (true) {
                    if (it10.hasNext()) {
                        obj = it10.next();
                        if (Intrinsics.areEqual(((Choice) obj).key, str2)) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                Choice choice8 = (Choice) obj;
                if (choice8 != null) {
                    num = (Integer) choice8.value;
                }
                if (num != null) {
                    // Same no-default rule as case 6, for the portrait-mode quality key.
                    appSettings.prefs.edit().putInt("player_preferred_qn_portrait", num.intValue()).apply();
                }
                playerSession.getPages().select(followItem.id);
                break;
            case 10:
                Intrinsics.checkNotNullParameter(str2, "selected");
                Iterator it11 = list.iterator();
                while (true) {
                    if (it11.hasNext()) {
                        obj = it11.next();
                        if (Intrinsics.areEqual(((Choice) obj).key, str2)) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                Choice choice9 = (Choice) obj;
                String str10 = choice9 != null ? (String) choice9.value : null;
                if (str10 == null) {
                    str10 = "bilivideo";
                }
                appSettings.getClass();
                // A miss stores the fixed fallback value; the chosen value is stored as given,
                // without trimming or checking it against a list.
                FloatHashing.putString(appSettings.prefs, "player_cdn_preference", str10);
                playerSession.getPages().select(followItem.id);
                break;
            case 11:
                Intrinsics.checkNotNullParameter(str2, "selected");
                Iterator it12 = list.iterator();
                while (true) {
                    if (it12.hasNext()) {
                        obj = it12.next();
                        if (Intrinsics.areEqual(((Choice) obj).key, str2)) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                Choice choice10 = (Choice) obj;
                String str11 = choice10 != null ? (String) choice10.value : null;
                if (str11 == null) {
                    str11 = "auto";
                }
                // Subtitle language falls back to "auto" and is stored as given, untrimmed.
                FloatHashing.putString(appSettings.prefs, "subtitle_lang", str11);
                playerSession.getPages().select(followItem.id);
                break;
            case 12:
                Intrinsics.checkNotNullParameter(str2, "selected");
                Iterator it13 = list.iterator();
                while (true) {
                    if (it13.hasNext()) {
                        obj = it13.next();
                        // Levels are matched by their label field; a miss uses Level.Off, and the
                        // level's code goes to setAudioBalance.
                        if (Intrinsics.areEqual(((Level) obj).label, str2)) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                Level level = (Level) obj;
                if (level == null) {
                    level = Level.Off;
                }
                appSettings.setAudioBalance(level.code);
                playerSession.getPages().select(followItem.id);
                break;
            case 13:
                Intrinsics.checkNotNullParameter(str2, "selected");
                Iterator it14 = list.iterator();
                while (true) {
                    if (it14.hasNext()) {
                        obj = it14.next();
                        if (Intrinsics.areEqual(((Choice) obj).key, str2)) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                Choice choice11 = (Choice) obj;
                String str12 = choice11 != null ? (String) choice11.value : null;
                // str13 holds the default target. The switch copies the chosen value only when it
                // is one of the listed targets, so "play_pause" itself and any unknown value, such
                // as "foo", both store "play_pause".
                String str13 = "play_pause";
                if (str12 == null) {
                    str12 = "play_pause";
                }
                appSettings.getClass();
                // str12 cannot be null here because of the fallback above; a switch on a null
                // String would throw NullPointerException. The value is compared untrimmed, so "
                // like " would store "play_pause".
                switch (str12) {
                    case "danmaku":
                    case "list_panel":
                    case "prev":
                    case "next":
                    case "like":
                    case "coin":
                    case "fav":
                    case "up":
                    case "comments":
                    case "sponsor_submit":
                    case "advanced":
                    case "detail":
                    case "subtitle":
                        str13 = str12;
                        break;
                }
                FloatHashing.putString(appSettings.prefs, "player_down_key_osd_focus_target", str13);
                playerSession.getPages().select(followItem.id);
                break;
            case 14:
                Intrinsics.checkNotNullParameter(str2, "selected");
                Iterator it15 = list.iterator();
                while (true) {
                    if (it15.hasNext()) {
                        obj = it15.next();
                        if (Intrinsics.areEqual(((Choice) obj).key, str2)) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                Choice choice12 = (Choice) obj;
                String str14 = choice12 != null ? (String) choice12.value : null;
                if (str14 == null) {
                    str14 = "medium";
                }
                appSettings.getClass();
                // Trimmed first, then checked against the allowed sizes: " large " stores "large",
                // while "huge" stores "medium".
                String obj4 = Strings.trim(str14).toString();
                String str15 = "medium";
                switch (obj4) {
                    case "small":
                    case "medium":
                    case "large":
                    case "off":
                        str15 = obj4;
                        break;
                }
                FloatHashing.putString(appSettings.prefs, "player_videoshot_preview_size", str15);
                playerSession.getPages().select(followItem.id);
                break;
            case 15:
                Intrinsics.checkNotNullParameter(str2, "selected");
                Iterator it16 = list.iterator();
                while (true) {
                    if (it16.hasNext()) {
                        obj = it16.next();
                        if (Intrinsics.areEqual(((Choice) obj).key, str2)) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                Choice choice13 = (Choice) obj;
                String str16 = choice13 != null ? (String) choice13.value : null;
                if (str16 == null) {
                    str16 = "fullscreen";
                }
                appSettings.getClass();
                // Only "hd" after trimming is kept; any other value stores "fullscreen".
                str16 = Intrinsics.areEqual(Strings.trim(str16).toString(), "hd") ? "hd" : "fullscreen";
                FloatHashing.putString(appSettings.prefs, "player_style", str16);
                playerSession.getPages().select(followItem.id);
                break;
            default:
                Intrinsics.checkNotNullParameter(str2, "selected");
                Iterator it17 = list.iterator();
                while (true) {
                    if (it17.hasNext()) {
                        obj = it17.next();
                        if (Intrinsics.areEqual(((Choice) obj).key, str2)) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                Choice choice14 = (Choice) obj;
                String str17 = choice14 != null ? (String) choice14.value : null;
                if (str17 == null) {
                    str17 = "A";
                }
                appSettings.getClass();
                // Trimmed and limited to A, B or C with a case-sensitive match: " B " stores "B",
                // while "b" stores "A".
                String obj5 = Strings.trim(str17).toString();
                String str18 = "A";
                switch (obj5) {
                    case "A":
                    case "B":
                    case "C":
                        str18 = obj5;
                        break;
                }
                FloatHashing.putString(appSettings.prefs, "main_back_focus_scheme", str18);
                // This branch, like cases 0, 1 and 2, confirms the choice with a toast before
                // calling select.
                ToastHelper.show(playerSession.activity, "返回键焦点策略：".concat(str2));
                playerSession.getPages().select(followItem.id);
                break;
        }
        // Every path, including the early exits in case 8, breaks out of the switch and reaches
        // this return.
        return unit;
    }
}
