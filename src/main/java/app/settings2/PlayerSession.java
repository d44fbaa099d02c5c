/*
 * Drives the settings screen. rows(name) reads the current preferences into display rows, using
 * the same formatters the editors use for their labels. onEntryClick dispatches on the row id to a
 * choice list, a text input, a confirm dialog or a background task. Pick handlers receive the
 * chosen label and this session, then write the preference. A row's value must therefore equal one
 * of its editor's labels, or the current choice is not preselected. Long operations (import,
 * export, log upload, cache measurement, update check) run as coroutines on the activity's
 * lifecycle scope. They are kept in the Job fields so that a second start can be refused.
 */
package app.settings2;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.view.KeyEvent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwnerKt;

import java.text.SimpleDateFormat;
import java.util.Date;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.account.AccountEntry;
import app.coroutines.CoroutineRunner;
import app.actions.CallbackAction;
import app.actions.ToastHelper;
import app.keys.AppSession;
import app.net.ApiClient;
import app.settings.AppSettings;
import app.settings.BackupMode;
import app.settings.PreparedExport;
import app.settings.PrefsJson;
import app.settings.PlaybackEndAction;
import app.settings.PlayerCustomShortcut;
import app.settings.VideoSource;
import app.player.ActionRegistry;
import app.player.ActionSpec;
import app.settings.dialog.DialogHelper;
import app.update.UpdateChecker;
import app.update.UpdateDialog;
import app.update.UpdateInfo;
import app.util.Choice;
import app.player.Level;
import chat.ui.LaneDensity;
import chat.ui.TextStyleOption;
import okhttp3.Cookie;
import blbl.cat3399.feature.login.QrLoginActivity;
import blbl.cat3399.feature.settings.SettingsActivity;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import render.SearchRenderer;

/**
 * Controller of the settings screen: builds the rows of each section from the stored settings and,
 * when a row is clicked, opens its editor (a choice list whose pick runs the row's first-commit
 * handler, which writes the preference and re-renders the row).
 */
public final class PlayerSession {
    /** Section names of the left list, in order. */
    public static final List<String> SECTIONS = Arrays.asList(
            "\u901a\u7528\u8bbe\u7f6e", "\u64ad\u653e\u8bbe\u7f6e", "\u5f39\u5e55\u8bbe\u7f6e", "\u5173\u4e8e\u5e94\u7528");

    /**
     * Supplies the renderer, the document pickers and the context for every dialog opened here.
     */
    public final SettingsActivity activity;
    /**
     * prefs.prefs is the raw preference store, read directly by key with a default wherever no
     * typed getter is used.
     */
    public final AppSettings prefs;

    /** State of the about section: the update-check result and when it was taken, the cache size. */
    public final SessionState state = new SessionState();
    /** The running settings import (reading or applying a backup), or null. */
    public Job importJob;
    /** The running export (settings or logs), or null. */
    public Job exportJob;
    /** The running log upload, or null. */
    public Job job;
    /** The running cache clearing (SettingsActionLambda 7 cancels it), or null. */
    public Job uploadJob;
    /** Runs with the document the user picks through the export picker (exportLauncher), then is cleared. */
    public Function1 importCallback;
    /** Picks the document a settings export is written to (a CreateDocument picker of the activity). */
    public ActivityResultLauncher<String> exportLauncher;
    /** The same for a log archive (a zip). */
    public ActivityResultLauncher<String> logsExportLauncher;
    /** Picks a backup file to import (an OpenDocument picker of the activity). */
    public ActivityResultLauncher<String[]> importLauncher;
    /** Opens the risk-control verification page, whose answer comes back to the activity. */
    public ActivityResultLauncher<Intent> verifyLauncher;

    public PlayerSession(SettingsActivity activity, AppSettings prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    /** The renderer of the two lists. */
    public SearchRenderer getPages() {
        return activity.renderer;
    }

    /** The rows of the section named name. */
    public List<FollowItem> rows(String name) {
        // Rows are rebuilt from storage on every call, so nothing here holds a stale value.
        List<FollowItem> rows = new ArrayList<>();
        // Sections are matched by their display name from SECTIONS. Any other name falls into the
        // default branch and gets the about rows.
        switch (name) {
            case "\u901a\u7528\u8bbe\u7f6e":
                rows.add(row(UserId.GridSpan, String.valueOf(prefs.getGridColumns())));
                // Keys without a typed getter are read with an inline default, for example 3 here.
                rows.add(row(UserId.DynamicGridSpan, String.valueOf(prefs.prefs.getInt("dynamic_grid_span", 3))));
                rows.add(row(UserId.PgcGridSpan, String.valueOf(prefs.pgcGridSpan())));
                // labelOf shows the first choice's label when the stored code matches none of the
                // choices.
                rows.add(row(UserId.StartupPage, labelOf(startupPages(), prefs.prefs.getString("startup_page", "home"))));
                rows.add(row(UserId.VideoCardLongPress, labelOf(longPressActions(), prefs.prefs.getString("video_card_long_press_action", "manual"))));
                rows.add(row(UserId.FollowingListOrder, labelOf(followingOrders(), prefs.prefs.getString("following_list_order", "follow_time"))));
                // Shows the number of configured tabs, not their names.
                rows.add(row(UserId.CustomPageTabs, String.valueOf(loadConfig().tabs.size())));
                rows.add(row(UserId.BackFocusScheme, labelOf(backSchemes(), prefs.getBackBehavior())));
                // durationMs holds the measured cache size in bytes. It stays null until the
                // measurement finishes, which shows a fixed placeholder; otherwise the size is
                // divided by 1048576, so 5242880 shows "5.0 MB".
                rows.add(row(UserId.ClearCache, state.durationMs == null ? "\u8ba1\u7b97\u4e2d\u2026" : String.format(Locale.ROOT, "%.1f MB", state.durationMs / 1048576.0)));
                rows.add(row(UserId.UiScale, labelOf(uiScales(), prefs.uiScale())));
                rows.add(row(UserId.ApiSource, labelOf(apiSources(), prefs.apiSource())));
                // Missing or blank text shows textValue's fixed label.
                rows.add(row(UserId.Voucher, textValue(prefs.prefs.getString("v_voucher", null))));
                // Only whether a live ticket cookie exists is shown, never its value.
                rows.add(row(UserId.GaiaVgate, gaiaTicket() != null ? "\u5df2\u9a8c\u8bc1" : "\u672a\u9a8c\u8bc1"));
                rows.add(row(UserId.SkipServer, textValue(prefs.prefs.getString("sponsor_block_server", null))));
                rows.add(row(UserId.UserAgent, textValue(prefs.prefs.getString("ua", null))));
                break;
            case "\u64ad\u653e\u8bbe\u7f6e":
                // speedLabel produces the same strings as the speed editor's labels; for example,
                // 1.0f gives "1.0x".
                rows.add(row(UserId.PlayerSpeed, speedLabel(prefs.prefs.getFloat("player_speed", 1.0f))));
                rows.add(row(UserId.PreferredQn, OptionLabels.qnLabel(prefs.prefs.getInt("player_preferred_qn", 80))));
                // Any engine other than ijkplayer is shown as ExoPlayer.
                rows.add(row(UserId.PlayerCore, prefs.getPlayerEngine().equals("ijkplayer") ? "IjkPlayer" : "ExoPlayer"));
                // Any stored value other than texture_view shows SurfaceView.
                rows.add(row(UserId.RenderView, "texture_view".equals(prefs.prefs.getString("player_render_view", "surface_view")) ? "TextureView" : "SurfaceView"));
                rows.add(row(UserId.HoldSeekSpeed, speedLabel(prefs.prefs.getFloat("player_hold_seek_speed", 3.0f))));
                // The "s" suffix matches the labels that SeekStep's editor builds.
                rows.add(row(UserId.SeekStep, prefs.prefs.getInt("player_short_seek_step_seconds", 10) + "s"));
                rows.add(row(UserId.PlaybackMode, PlaybackEndAction.labelFor(prefs.getDefaultPlaybackMode())));
                rows.add(row(UserId.AudioTrack, OptionLabels.audioLabel(prefs.prefs.getInt("player_audio_id", 30280))));
                // One decimal, the format the volume editor's labels use; for example, 0.5f shows
                // "0.5".
                rows.add(row(UserId.PlayerVolume, String.format(Locale.ROOT, "%.1f", prefs.playerVolume())));
                rows.add(row(UserId.PlayerCustomShortcuts, String.valueOf(prefs.getPlayerCustomShortcuts().size())));
                // Rounded to a whole size. A stored odd size such as 25 matches none of the
                // editor's even labels, so the editor then opens on row 0.
                rows.add(row(UserId.SubtitleTextSize, String.valueOf(Math.round(prefs.prefs.getFloat("subtitle_text_size_sp", 26.0f)))));
                rows.add(row(UserId.PreferredQnPgc, OptionLabels.qnLabel(prefs.prefs.getInt("player_preferred_qn_pgc", 80))));
                rows.add(row(UserId.PreferredQnPortrait, OptionLabels.qnLabel(prefs.prefs.getInt("player_preferred_qn_portrait", 80))));
                rows.add(row(UserId.CdnPreference, labelOf(cdnChoices(), prefs.prefs.getString("player_cdn_preference", null))));
                rows.add(row(UserId.SubtitleLang, OptionLabels.subtitleLangLabel(prefs.prefs.getString("subtitle_lang", "auto"))));
                // A key that Level does not know falls back to Level.Off's label.
                rows.add(row(UserId.AudioBalance, Objects.requireNonNullElse(Level.Companion.fromKey(prefs.getAudioBalance()), Level.Off).label));
                rows.add(row(UserId.DownKeyTarget, labelOf(downKeyTargets(), prefs.prefs.getString("player_down_key_osd_focus_target", "play_pause"))));
                rows.add(row(UserId.VideoshotPreviewSize, labelOf(previewSizes(), prefs.getSeekPreviewMode())));
                break;
            case "\u5f39\u5e55\u8bbe\u7f6e":
                // Two decimals, matching the opacity editor's labels from "0.10" to "1.00".
                rows.add(row(UserId.DanmakuOpacity, String.format(Locale.ROOT, "%.2f", prefs.getDanmakuOpacity())));
                // For example, 0.5f shows "50%", which is one of the area editor's labels.
                rows.add(row(UserId.DanmakuArea, OptionLabels.areaLabel(prefs.getDanmakuArea())));
                rows.add(row(UserId.DanmakuTextSize, String.valueOf(Math.round(prefs.prefs.getFloat("danmaku_text_size_sp", 18.0f)))));
                rows.add(row(UserId.DanmakuStrokeWidth, String.valueOf(prefs.getDanmakuStrokeWidth())));
                rows.add(row(UserId.DanmakuSpeed, String.valueOf(prefs.prefs.getInt("danmaku_speed", 4))));
                rows.add(row(UserId.DanmakuAiLevel, String.valueOf(prefs.prefs.getInt("danmaku_ai_level", 3))));
                rows.add(row(UserId.DanmakuTextStyle, OptionLabels.textStyleLabel(prefs.getDanmakuTextStyle())));
                rows.add(row(UserId.DanmakuLaneDensity, OptionLabels.densityLabel(prefs.getDanmakuLaneDensity())));
                break;
            default:
                // When there is no API client yet, the row counts as logged out.
                ApiClient client = AppSession.cookies;
                rows.add(row(UserId.Account, client != null && client.isLoggedIn() ? "\u5df2\u767b\u5f55" : "\u672a\u767b\u5f55"));
                // Action rows carry an empty value; only their title is shown.
                rows.add(row(UserId.ExportConfig, ""));
                rows.add(row(UserId.ExportConfigWithLogin, ""));
                rows.add(row(UserId.ImportConfig, ""));
                rows.add(row(UserId.AppVersion, versionLabel()));
                rows.add(row(UserId.UploadLogs, ""));
                rows.add(row(UserId.ExportLogs, ""));
                break;
        }
        return rows;
    }

    /** Opens the editor of the clicked row. */
    public void onEntryClick(FollowItem item) {
        // Every choose call gets a label list that must match the row value strings built by rows.
        // The number passed to each handler selects which setting that handler case writes.
        switch (item.id) {
            case GridSpan:
                // The three span rows share the labels "1" to "6" and differ only in the handler
                // case.
                choose(item, OptionLabels.labels, new PlayerSettingsSelection(prefs, this, item, 0));
                break;
            case DynamicGridSpan:
                choose(item, OptionLabels.labels, new PlayerSettingsSelection(prefs, this, item, 1));
                break;
            case PgcGridSpan:
                choose(item, OptionLabels.labels, new PlayerSettingsSelection(prefs, this, item, 2));
                break;
            case StartupPage:
                // These numbers are SettingSelectHandler cases, and they do not follow row order.
                chooseFrom(item, startupPages(), 1);
                break;
            case VideoCardLongPress:
                chooseFrom(item, longPressActions(), 0);
                break;
            case FollowingListOrder:
                chooseFrom(item, followingOrders(), 2);
                break;
            case BackFocusScheme:
                chooseFrom(item, backSchemes(), 16);
                break;
            case PlayerSpeed:
                // These labels use the same form speedLabel produces, so the stored speed is
                // preselected.
                choose(item, Arrays.asList("0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "1.75x", "2.0x", "2.5x", "3.0x"), new PlayerSettingsSelection(prefs, this, item, 9));
                break;
            case PreferredQn:
                chooseFrom(item, qnChoices(), 6);
                break;
            case PlayerCore:
                // PlayerCore uses the handler's other constructor, which takes no case number.
                choose(item, Arrays.asList("ExoPlayer", "IjkPlayer"), new PlayerSettingsSelection(this, prefs, item));
                break;
            case RenderView:
                choose(item, Arrays.asList("SurfaceView", "TextureView"), new PlayerSettingsSelection(prefs, this, item, 12));
                break;
            case HoldSeekSpeed:
                choose(item, Arrays.asList("1.5x", "2.0x", "2.5x", "3.0x", "3.5x", "4.0x"), new PlayerSettingsSelection(prefs, this, item, 10));
                break;
            case SeekStep: {
                List<String> labels = new ArrayList<>();
                // Labels follow AppSettings.shortSeekSteps; for example, 10 gives "10s", the same
                // form rows shows.
                for (int seconds : AppSettings.shortSeekSteps) {
                    labels.add(seconds + "s");
                }
                choose(item, labels, new PlayerSettingsSelection(prefs, this, item, 11));
                break;
            }
            case PlaybackMode: {
                ArrayList<String> labels = new ArrayList<>();
                // Labels are built in endActions order, and both lists go to the handler, so they
                // stay parallel by index.
                for (Object code : PlaybackEndAction.endActions) {
                    labels.add(PlaybackEndAction.labelFor((String) code));
                }
                choose(item, labels, new TrackOrModeSelection(labels, prefs, PlaybackEndAction.endActions, this, item));
                break;
            }
            case AudioTrack: {
                // The ids and their labels are parallel lists, kept in this fixed order rather
                // than sorted by id.
                List<Integer> ids = Arrays.asList(30216, 30232, 30280, 30250, 30251);
                ArrayList<String> labels = new ArrayList<>();
                for (int id : ids) {
                    labels.add(OptionLabels.audioLabel(id));
                }
                choose(item, labels, new TrackOrModeSelection(ids, labels, prefs, this, item));
                break;
            }
            case PlayerVolume: {
                // Eleven steps from 0.0 to 1.0, labelled with one decimal like the row value.
                List<Float> volumes = Arrays.asList(0.0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f);
                List<String> labels = new ArrayList<>();
                for (float volume : volumes) {
                    labels.add(String.format(Locale.ROOT, "%.1f", volume));
                }
                // indexOf gives -1 when the row value is not a listed volume, and Math.max turns
                // that into 0, the first entry.
                choose(item, labels, new PercentOrFloatSelection(volumes, Math.max(0, labels.indexOf(item.value)), prefs, this, item, 1));
                break;
            }
            case DanmakuArea: {
                List<Integer> percents = Arrays.asList(10, 25, 50, 75, 100);
                List<String> labels = new ArrayList<>();
                for (int percent : percents) {
                    labels.add(percent + "%");
                }
                // A row showing a value that is not listed, such as "33%", passes index 0 to the
                // handler.
                choose(item, labels, new PercentOrFloatSelection(percents, Math.max(0, labels.indexOf(item.value)), prefs, this, item, 0));
                break;
            }
            case SubtitleTextSize:
                // numbers(10, 60, 2) gives "10", "12", up to "60": 26 labels.
                choose(item, numbers(10, 60, 2), new PlayerSettingsSelection(prefs, this, item, 3));
                break;
            case DanmakuOpacity:
                choose(item, Arrays.asList("0.10", "0.20", "0.30", "0.40", "0.50", "0.60", "0.70", "0.80", "0.90", "1.00"), new PlayerSettingsSelection(prefs, this, item, 4));
                break;
            case DanmakuTextSize:
                choose(item, numbers(10, 60, 2), new PlayerSettingsSelection(prefs, this, item, 5));
                break;
            case DanmakuStrokeWidth:
                // 0 to 6 inclusive: seven labels.
                choose(item, numbers(0, 6, 1), new PlayerSettingsSelection(prefs, this, item, 6));
                break;
            case DanmakuSpeed:
                choose(item, numbers(1, 10, 1), new PlayerSettingsSelection(prefs, this, item, 7));
                break;
            case DanmakuAiLevel:
                choose(item, numbers(1, 10, 1), new PlayerSettingsSelection(prefs, this, item, 8));
                break;
            case CustomPageTabs:
                new PageEditor(this, getPages().state.selectedIndex, item.id, 0).showCustomPageDialog(null);
                break;
            case PlayerCustomShortcuts:
                new PageEditor(this, getPages().state.selectedIndex, item.id, 0).showCustomShortcutDialog(null, null);
                break;
            case Account:
                // Login runs in its own activity; this row's value changes only when rows is
                // called again.
                activity.startActivity(new Intent(activity, QrLoginActivity.class));
                break;
            case ExportConfig:
                new SettingsActionLambda(this, 1).invoke();
                break;
            case ExportConfigWithLogin:
                new SettingsActionLambda(this, 2).invoke();
                break;
            case ImportConfig:
                new SettingsActionLambda(this, 3).invoke();
                break;
            case ClearCache:
                // Mask 0 keeps the arguments as passed. Only the confirm button acts, because the
                // negative callback is null.
                DialogHelper.showConfirm(activity, item.title, "\u786e\u5b9a\u6e05\u7406\u7f13\u5b58\uff1f", "\u6e05\u7406", "\u53d6\u6d88", true,
                        new ClearLoginAction(this, getPages().state.selectedIndex, item.id, 0), null, 0);
                break;
            case AppVersion:
                // Tapping the version row always checks and, with silent false, lets the result
                // show a dialog.
                showAboutApp(true, true, false);
                break;
            case UiScale: {
                List<Float> scales = new ArrayList<>();
                List<String> labels = new ArrayList<>();
                // Label and scale come from the same Choice, so the two lists stay parallel.
                for (Choice choice : uiScales()) {
                    labels.add((String) choice.key);
                    scales.add((Float) choice.value);
                }
                choose(item, labels, new ScaleAndCardsHandler(scales, labels, prefs, this, 0));
                break;
            }
            case ApiSource:
                chooseFrom(item, apiSources(), 8);
                break;
            case Voucher:
                promptVoucher(this, getPages().state.selectedIndex, item.id);
                break;
            case GaiaVgate: {
                String voucher = prefs.prefs.getString("v_voucher", null);
                // The flag says whether a non-blank voucher is stored; the voucher itself is
                // passed along whether it is null or not.
                new VerifyLaunchAction(voucher != null && !voucher.trim().isEmpty(), this, voucher, getPages().state.selectedIndex, item.id).invoke();
                break;
            }
            case SkipServer:
                // The URI input type asks the keyboard for an address layout.
                // SettingsActionHandler case 7 checks the text before it is stored, and variant 1
                // selects the skip-server store and reset.
                input(item, prefs.prefs.getString("sponsor_block_server", ""), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI,
                        new SettingsActionHandler(this, 7), 1);
                break;
            case UserAgent:
                // Same flow with plain text, validator case 8 and variant 2.
                input(item, prefs.prefs.getString("ua", ""), InputType.TYPE_CLASS_TEXT, new SettingsActionHandler(this, 8), 2);
                break;
            case PreferredQnPgc:
                chooseFrom(item, qnChoices(), 7);
                break;
            case PreferredQnPortrait:
                chooseFrom(item, qnChoices(), 9);
                break;
            case CdnPreference:
                chooseFrom(item, cdnChoices(), 10);
                break;
            case SubtitleLang: {
                List<Choice> choices = new ArrayList<>();
                // Labels come from subtitleLangLabel, so "auto" gets the automatic label and the
                // other codes show as themselves.
                for (String lang : Arrays.asList("auto", "zh-Hans", "zh-Hant", "en", "ja", "ko")) {
                    choices.add(new Choice(OptionLabels.subtitleLangLabel(lang), lang));
                }
                chooseFrom(item, choices, 11);
                break;
            }
            case AudioBalance: {
                List<String> labels = new ArrayList<>();
                // Labels follow Level.values() order, and the handler gets the same list.
                for (Level level : Level.values()) {
                    labels.add(level.label);
                }
                choose(item, labels, new SettingSelectHandler(Arrays.asList(Level.values()), prefs, this, item, 12));
                break;
            }
            case DownKeyTarget:
                chooseFrom(item, downKeyTargets(), 13);
                break;
            case VideoshotPreviewSize:
                chooseFrom(item, previewSizes(), 14);
                break;
            case DanmakuTextStyle: {
                List<String> labels = new ArrayList<>();
                // Labels are built in TextStyleOption.values() order, matching the list given to
                // the handler.
                for (TextStyleOption style : TextStyleOption.values()) {
                    labels.add(OptionLabels.textStyleLabel(style.code));
                }
                choose(item, labels, new SettingSelectHandler(Arrays.asList(TextStyleOption.values()), prefs, this, item, 3));
                break;
            }
            case DanmakuLaneDensity: {
                List<String> labels = new ArrayList<>();
                for (LaneDensity density : LaneDensity.values()) {
                    // Each density's label field is passed through densityLabel, in values()
                    // order.
                    labels.add(OptionLabels.densityLabel(density.label));
                }
                choose(item, labels, new SettingSelectHandler(Arrays.asList(LaneDensity.values()), prefs, this, item, 5));
                break;
            }
            case UploadLogs:
                new SettingsActionLambda(this, 6).invoke();
                break;
            case ExportLogs:
                exportLogs();
                break;
            default:
                break;
        }
    }

    /** Called when the general section is shown: measures the cache when asked or not measured yet. */
    public void showGeneralSettings(boolean refresh) {
        // Skips the work when a measurement already exists, unless refresh is asked. The coroutine
        // runs on the activity's lifecycle scope, so it stops with the activity.
        if (refresh || state.durationMs == null) {
            CoroutineRunner.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, (Function2<Object, Object, Object>) (scope, c) -> RefreshTimestampCoroutineKt.refreshTimestampCoroutine(this, (Continuation) c), 3);
        }
    }

    /** Called when the about section is shown; with checkUpdate it checks for a newer release (a dialog offers it unless silent). */
    public void showAboutApp(boolean checkUpdate, boolean force, boolean silent) {
        if (checkUpdate) {
            // silent is inverted into the check's flag for showing a dialog.
            CoroutineRunner.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, (Function2<Object, Object, Object>) (scope, c) -> CheckUpdateJobKt.checkUpdate(this, !silent, (Continuation) c), 3);
        }
    }

    /** Selects section position and runs the click of its row id. */
    public static void runAction(PlayerSession session, int position, UserId id) {
        // The section is selected first, so the rows are those of position. Every row with a
        // matching id is then clicked; an id that is not in that section clicks nothing.
        session.getPages().selectSection(position, false, id);
        for (FollowItem item : session.rows(SECTIONS.get(position))) {
            if (item.id == id) {
                session.onEntryClick(item);
            }
        }
    }

    /** Whether a settings import may start: none is running. */
    public boolean canImport() {
        // A finished or cancelled job is inactive, so only a running import blocks another one.
        return importJob == null || !importJob.isActive();
    }

    /** Whether an import or an export may start: neither is running. */
    public boolean canStartTransfer() {
        return canImport() && (exportJob == null || !exportJob.isActive());
    }

    /**
     * Runs work (a suspend body of one argument) off the main thread behind a progress dialog
     * showing progressText; onResult gets its result. A failure is logged with logTag and shown
     * as failLabel.
     */
    public Job startTask(String progressText, String logTag, String failLabel, Function1 work, Function1 onResult) {
        return SettingsTasksKt.startSettingsTask(this, progressText, logTag, failLabel, work, onResult);
    }

    /** Puts text on the clipboard under label and shows toast. */
    public void copyToClipboard(String label, String text, String toast) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        ToastHelper.show(activity, toast);
    }

    /**
     * Exports the settings (with mode CONFIG_WITH_CREDENTIALS also the protected preferences, the
     * cookies and the saved accounts) as a backup file: to the document the user picks, or without a
     * document picker to the app's local export folder.
     */
    public static void exportSettings(PlayerSession session, BackupMode mode) {
        try {
            // protectedKeys goes in the third argument here and in the second argument for the
            // credentials block, so the protected preferences are written only under credentials.
            JSONObject config = new JSONObject().put("prefs", PrefsJson.toJson(session.prefs.prefs, null, AppSettings.protectedKeys, 0));
            // The root records a schema number, a kind tag and the export time in milliseconds
            // next to the config.
            JSONObject root = new JSONObject().put("schema", 2).put("kind", "blbl_config_backup")
                    .put("exported_at_ms", System.currentTimeMillis()).put("config", config);
            if (mode == BackupMode.CONFIG_WITH_CREDENTIALS) {
                // The active account key is stored beside the full list of saved accounts.
                JSONObject accounts = new JSONObject().put("active_account_id", AppSession.accounts.currentAccountKey());
                JSONArray entries = new JSONArray();
                for (AccountEntry entry : AppSession.accounts.accounts()) {
                    entries.put(entry.toJson());
                }
                accounts.put("accounts", entries);
                root.put("credentials", new JSONObject()
                        .put("prefs", PrefsJson.toJson(session.prefs.prefs, AppSettings.protectedKeys, null, 0))
                        .put("cookies", AppSession.cookies.cookiesJson())
                        .put("accounts", accounts));
            }
            // The name carries the local time as yyyyMMdd_HHmmss; Locale.ROOT keeps the digits
            // ASCII.
            String fileName = "blbl_config_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date()) + ".json";
            // The JSON text is built now, indented by 2, so the file holds the settings as they
            // were when the export was asked for, not when the picker returns.
            PreparedExport export = new PreparedExport(fileName, root.toString(2), mode);
            // The user picks where the file goes; without a document picker it goes to the local export folder.
            session.importCallback = uri -> {
                // The export runs as a task whose Job is kept in exportJob, where canStartTransfer
                // sees it.
                session.exportJob = session.startTask("\u6b63\u5728\u5bfc\u51fa\u914d\u7f6e\u2026", "export config failed", "\u5bfc\u51fa\u5931\u8d25",
                        new UriTransferLambda(session, (Uri) uri, export, null, 0), new SettingsActionHandler(session, 2));
                return Unit.INSTANCE;
            };
            try {
                // importCallback must already be set here, because the picker's answer calls it.
                session.exportLauncher.launch(fileName);
            } catch (ActivityNotFoundException e) {
                // Cleared so that a later picker result cannot run this export; the export then
                // goes to the local export folder through CallbackAction case 18.
                session.importCallback = null;
                new CallbackAction(18, session, export).invoke();
            }
        } catch (JSONException e) {
            // Any JSON failure while building the backup ends with an error toast, and no file is
            // written.
            ToastHelper.showError(session.activity, "\u5bfc\u51fa\u5931\u8d25");
        }
    }

    /**
     * Exports the logs with a summary as a zip: to the document the user picks, or without a
     * document picker to the local export folder.
     */
    public void exportLogs() {
        // One timestamp feeds both the file name and the summary, so the two agree.
        long nowMs = System.currentTimeMillis();
        String deviceId = prefs.deviceId();
        String fileName = "logs_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date(nowMs)) + ".zip";
        PreparedLogsExport export = new PreparedLogsExport(fileName, nowMs,
                Arrays.asList(new logs.ExportExtra(buildLogSummary(deviceId, nowMs).getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        importCallback = uri -> {
            exportJob = startTask("\u6b63\u5728\u5bfc\u51fa\u65e5\u5fd7\u2026", "export logs failed", "\u5bfc\u51fa\u5931\u8d25",
                    new UriTransferLambda(this, (Uri) uri, export, null, 1), new SettingsActionHandler(this, 4));
            return Unit.INSTANCE;
        };
        try {
            logsExportLauncher.launch(fileName);
        } catch (ActivityNotFoundException e) {
            // Same fallback as exportSettings, through CallbackAction case 13.
            importCallback = null;
            new CallbackAction(13, this, export).invoke();
        }
    }

    /** Asks for the risk-control voucher (v_voucher) and stores it; onDone is the row focused after. */
    public static void promptVoucher(PlayerSession session, int index, UserId onDone) {
        // There is no validator, so any text is accepted. The confirm and reset handlers get index
        // and onDone to return to that row.
        session.input(UserId.Voucher, session.prefs.prefs.getString("v_voucher", ""), InputType.TYPE_CLASS_TEXT, null,
                new SettingInputHandler(session.prefs, session, index, onDone, 0), new ResetSettingAction(session.prefs, session, index, onDone, 0));
    }

    /** The summary packed with the logs: app version, device, system and the settings that shape playback. */
    public String buildLogSummary(String deviceId, long nowMs) {
        // The version string is fixed in the code, the same one versionLabel falls back to.
        // logged_in is false when there is no client.
        return "time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date(nowMs))
                + "\nversion: 0.1.29\ndevice_id: " + deviceId
                + "\ndevice: " + Build.MANUFACTURER + " " + Build.MODEL + "\nsdk: " + Build.VERSION.SDK_INT
                + "\napi_source: " + prefs.apiSource() + "\nplayer_engine: " + prefs.getPlayerEngine()
                + "\nlogged_in: " + (AppSession.cookies != null && AppSession.cookies.isLoggedIn()) + "\n";
    }

    /** The logs reached the server as name: says so, offering to copy the name. */
    public static void onLogsUploaded(PlayerSession session, String name) {
        // The copy button hands the name to CallbackAction case 17; the negative button has no
        // callback.
        DialogHelper.showConfirm(session.activity, "\u4e0a\u4f20\u65e5\u5fd7", "\u5df2\u4e0a\u4f20\uff1a" + name, "\u590d\u5236\u6587\u4ef6\u540d", "\u5173\u95ed", true,
                new CallbackAction(17, session, name), null, 0);
    }

    /** Offers the chosen update: a dialog naming the new version. */
    public static void handleSelectedUpdate(PlayerSession session, UpdateInfo update) {
        UpdateDialog.INSTANCE.show(session.activity, update.version, UpdateChecker.INSTANCE.titleFor(update.version), null);
    }

    /** Called after the segment-skip server changed; requests read the server setting each time. */
    public static void onServerChanged() {
    }

    /**
     * Called after the API source changed. Nothing read from the service is kept per API source
     * in this build, so there is nothing to drop; the next requests use the new source.
     */
    public static void refreshCache() {
    }

    /** The custom page's stored tab list. */
    public static app.settings.CustomPageConfig loadConfig() {
        // Reads through AppSession.prefs, not this session's prefs.
        return AppSession.prefs.getCustomPageConfig();
    }

    /** Stores the custom page's tab list and re-reads the rows, keeping focus on focusId. */
    public static void saveConfig(PlayerSession session, UserId focusId, app.settings.CustomPageConfig config) {
        // Written before the select, so the rows read again see the new config.
        session.prefs.setCustomPageConfig(config);
        session.getPages().select(focusId);
    }

    /** Stores shortcut in place of the one with the same key and trigger (or adds it). */
    public static void saveShortcut(PlayerSession session, PlayerCustomShortcut shortcut) {
        // For example, with [MENU short, MENU long], saving a new MENU long gives [MENU short, new
        // MENU long]. The old match is dropped and the new one appended last, so a replaced
        // shortcut moves to the end.
        List<PlayerCustomShortcut> list = new ArrayList<>();
        for (PlayerCustomShortcut old : session.prefs.getPlayerCustomShortcuts()) {
            if (old.keyCode != shortcut.keyCode || old.trigger != shortcut.trigger) {
                list.add(old);
            }
        }
        list.add(shortcut);
        session.prefs.setPlayerCustomShortcuts(list);
        session.getPages().select(UserId.PlayerCustomShortcuts);
    }

    /** The name of a key code, e.g. "MENU" for KEYCODE_MENU. */
    public static String keyLabel(int keyCode) {
        String name = KeyEvent.keyCodeToString(keyCode);
        // For example, KEYCODE_DPAD_CENTER gives "DPAD_CENTER"; a name without the prefix is
        // returned unchanged.
        return name.startsWith("KEYCODE_") ? name.substring("KEYCODE_".length()) : name;
    }

    /** The name of a trigger: short or long press. */
    public static String triggerLabel(VideoSource trigger) {
        // Anything other than LONG_PRESS, including null, gets the short-press label.
        return trigger == VideoSource.LONG_PRESS ? "\u957f\u6309" : "\u77ed\u6309";
    }

    /** One line for a shortcut: key, trigger and the label of its action. */
    public static String shortcutLabel(PlayerCustomShortcut shortcut) {
        // A type that ActionRegistry does not list shows its raw key, for example "set_codec".
        ActionSpec spec = (ActionSpec) ActionRegistry.SHORTCUT_OPTIONS_BY_KEY.get(shortcut.action.type);
        return keyLabel(shortcut.keyCode) + " \u00b7 " + triggerLabel(shortcut.trigger) + " \u2192 " + (spec != null ? spec.label : shortcut.action.type);
    }

    /** The about section's version row: the update-check result, or the version this build ships. */
    private String versionLabel() {
        // Checked from the most specific state down. Any other state, such as IdleStrategy, shows
        // the built-in version.
        if (state.strategy instanceof UpdateAvailable) {
            return "\u53d1\u73b0\u65b0\u7248\u672c " + ((UpdateAvailable) state.strategy).update.version;
        }
        if (state.strategy instanceof LatestVersion) {
            return "\u5df2\u662f\u6700\u65b0\u7248\u672c";
        }
        return state.strategy instanceof ErrorState ? ((ErrorState) state.strategy).message : "0.1.29";
    }

    /**
     * A text input for row id holding initial: the validator (or none) checks the text, onConfirm
     * stores it, the reset button runs ResetSettingAction resetVariant (0 voucher, 1 skip server,
     * 2 User-Agent).
     */
    private void input(UserId id, String initial, int inputType, Function1<Object, ?> validator, int variant) {
        // The selected section index is taken now, when the dialog opens, so the handlers can
        // return to it.
        int index = getPages().state.selectedIndex;
        input(id, initial, inputType, validator, new SettingInputHandler(prefs, this, index, id, variant), new ResetSettingAction(prefs, this, index, id, variant));
    }

    private void input(FollowItem item, String initial, int inputType, Function1<Object, ?> validator, int variant) {
        input(item.id, initial, inputType, validator, variant);
    }

    private void input(UserId id, String initial, int inputType, Function1<Object, ?> validator, Function1<Object, ?> onConfirm, ResetSettingAction reset) {
        // The title also serves as the hint, and the neutral button is always the reset.
        DialogHelper.showInput(activity, id.title, initial, id.title, inputType, "\u6062\u590d\u9ed8\u8ba4", reset, validator, onConfirm);
    }

    /** The risk-control ticket cookie the verification page's answer left, or null. */
    private static String gaiaTicket() {
        ApiClient client = AppSession.cookies;
        if (client == null) {
            return null;
        }
        // Scans the cookies of every host and returns the first unexpired one whose name ends with
        // -gaia-vtoken; an expired ticket counts as absent.
        for (List<Cookie> cookies : client.cookieMap.values()) {
            for (Cookie cookie : cookies) {
                if (cookie.name().endsWith("-gaia-vtoken") && cookie.expiresAt() > System.currentTimeMillis()) {
                    return cookie.value();
                }
            }
        }
        return null;
    }

    private static String textValue(String value) {
        // For example, "  abc  " shows "abc", while "   " shows the fixed blank label.
        return value == null || value.trim().isEmpty() ? "\u9ed8\u8ba4" : value.trim();
    }

    private FollowItem row(UserId id, String value) {
        // The title comes from the id, so rows with the same id always share a title.
        return new FollowItem(id, id.title, value, null);
    }

    /** A choice list of labels whose pick is handed to handler. */
    private void choose(FollowItem item, List<String> labels, Function1<Object, ?> handler) {
        // The handler gets the picked label, not its index. A value that is not in labels gives
        // -1, which showSingleChoice turns into row 0. Mask 0 keeps the null callbacks as given.
        int selected = labels.indexOf(item.value);
        DialogHelper.showSingleChoice(activity, item.title, labels, selected, null, null, (index, label) -> {
            handler.invoke(label);
            return Unit.INSTANCE;
        }, 0);
    }

    /** A choice list of Choice(label, value) entries, handled by SettingSelectHandler case caseId. */
    private void chooseFrom(FollowItem item, List<Choice> choices, int caseId) {
        // Only labels are shown; SettingSelectHandler gets the full choices so it can map the
        // label back to its value.
        List<String> labels = new ArrayList<>();
        for (Choice choice : choices) {
            labels.add((String) choice.key);
        }
        choose(item, labels, new SettingSelectHandler(choices, prefs, this, item, caseId));
    }

    private static String labelOf(List<Choice> choices, Object value) {
        for (Choice choice : choices) {
            // Objects.equals lets a stored null match the null-valued choice, such as the default
            // CDN.
            if (Objects.equals(choice.value, value)) {
                return (String) choice.key;
            }
        }
        // When nothing matches, for example a stored code that is no longer listed, the first
        // choice's label is shown.
        return choices.get(0).key.toString();
    }

    private static String speedLabel(float speed) {
        // Formats with two decimals and strips one trailing zero: 1.0f gives "1.0x", 0.5f gives
        // "0.5x", and 1.25f stays "1.25x".
        return String.format(Locale.ROOT, "%.2f", speed).replaceAll("0$", "") + "x";
    }

    private static List<String> numbers(int from, int to, int step) {
        List<String> list = new ArrayList<>();
        // Both ends are inclusive; a from greater than to yields an empty list.
        for (int i = from; i <= to; i += step) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    private static List<Choice> startupPages() {
        return Arrays.asList(new Choice("\u63a8\u8350", "home"), new Choice("\u5206\u7c7b", "category"),
                new Choice("\u52a8\u6001", "dynamic"), new Choice("\u76f4\u64ad", "live"),
                new Choice("\u81ea\u5b9a\u4e49", "custom"), new Choice("\u6211\u7684", "my"));
    }

    private static List<Choice> longPressActions() {
        return Arrays.asList(new Choice("\u5f39\u51fa\u83dc\u5355", "manual"), new Choice("\u6253\u5f00 UP \u4e3b\u9875", "open_up"),
                new Choice("\u6253\u5f00\u8be6\u60c5", "open_detail"), new Choice("\u7a0d\u540e\u518d\u770b", "watch_later"),
                new Choice("\u4e0d\u611f\u5174\u8da3", "dismiss"));
    }

    private static List<Choice> followingOrders() {
        return Arrays.asList(new Choice("\u5173\u6ce8\u65f6\u95f4", "follow_time"), new Choice("\u6700\u8fd1\u8bbf\u95ee", "recent_visit"));
    }

    private static List<Choice> qnChoices() {
        List<Choice> choices = new ArrayList<>();
        // qn 74, 100 and 129 have labels in OptionLabels but are not offered here. A stored one
        // still shows its label in the row, but its editor opens on row 0.
        for (int qn : new int[]{16, 32, 64, 80, 112, 116, 120, 125, 126, 127}) {
            choices.add(new Choice(OptionLabels.qnLabel(qn), qn));
        }
        return choices;
    }

    private static List<Choice> uiScales() {
        List<Choice> choices = new ArrayList<>();
        // 70% to 140% in steps of 10 gives eight choices; for example, 90 stores 0.9f. labelOf
        // compares the stored Float exactly, so a scale not built by this division shows the first
        // label.
        for (int percent = 70; percent <= 140; percent += 10) {
            choices.add(new Choice(percent + "%", percent / 100.0f));
        }
        return choices;
    }

    private static List<Choice> apiSources() {
        return Arrays.asList(new Choice("\u7f51\u9875\u63a5\u53e3", "web"), new Choice("App \u63a5\u53e3", "app"));
    }

    /** The CDN choices; the default one stores the handler's own default. */
    private static List<Choice> cdnChoices() {
        // The null value marks the first entry, and labelOf matches a missing preference to it.
        return Arrays.asList(new Choice("\u9ed8\u8ba4", null), new Choice("\u5907\u7528\u7ebf\u8def", "backup"));
    }

    private static List<Choice> downKeyTargets() {
        String[] codes = {"play_pause", "danmaku", "list_panel", "prev", "next", "like", "coin", "fav", "up", "comments", "sponsor_submit", "advanced", "detail", "subtitle"};
        String[] labels = {"\u64ad\u653e/\u6682\u505c", "\u5f39\u5e55", "\u5217\u8868", "\u4e0a\u4e00\u4e2a", "\u4e0b\u4e00\u4e2a", "\u70b9\u8d5e", "\u6295\u5e01", "\u6536\u85cf", "UP \u4e3b", "\u8bc4\u8bba", "\u63d0\u4ea4\u7247\u6bb5", "\u9ad8\u7ea7", "\u8be6\u60c5", "\u5b57\u5e55"};
        List<Choice> choices = new ArrayList<>();
        // codes and labels are parallel by index and must keep the same length, because the loop
        // runs over codes and reads labels at the same index.
        for (int i = 0; i < codes.length; i++) {
            choices.add(new Choice(labels[i], codes[i]));
        }
        return choices;
    }

    private static List<Choice> previewSizes() {
        // The stored codes are small, medium, large and off.
        return Arrays.asList(new Choice("\u5c0f", "small"), new Choice("\u4e2d", "medium"), new Choice("\u5927", "large"), new Choice("\u5173\u95ed", "off"));
    }

    private static List<Choice> backSchemes() {
        // The stored codes are the single letters A, B and C.
        return Arrays.asList(new Choice("A \u805a\u7126\u5f53\u524d\u6807\u7b7e", "A"), new Choice("B \u5148\u56de\u7b2c\u4e00\u4e2a\u6807\u7b7e", "B"),
                new Choice("C \u76f4\u63a5\u9000\u51fa", "C"));
    }
}
