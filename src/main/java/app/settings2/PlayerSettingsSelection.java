/*
 * Applies one player or display option picked from a list of labels, and which selects the
 * setting. Most modes parse the label as a number and fall back to a fixed default or the current
 * value. They clamp it to a range and write it into settings.prefs or through an AppSettings
 * setter, then select the item's entry on the session's pages. Mode 13, set by the three-argument
 * constructor, maps the label to a player core and may defer the write to CoreOrClearPagesAction.
 */
package app.settings2;

import app.actions.ToastHelper;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.detail.load.ViewBindings;
import app.hashing.FloatHashing;
import app.settings.AppSettings;
import app.text.IntParser;
import app.text.NumberParser;
import app.text.Strings;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;
import saveRiskControlReason.CoroutineUtils;

public final class PlayerSettingsSelection extends Lambda implements Function1 {
    /**
     * Constructor-chosen mode. Any value not listed as a case, including 13, runs the player core
     * branch.
     */
    public final int which;
    public final AppSettings settings;
    public final PlayerSession session;
    public final FollowItem item;

    public PlayerSettingsSelection(AppSettings settings, PlayerSession session, FollowItem item, int which) {
        super(1);
        this.which = which;
        this.settings = settings;
        this.session = session;
        this.item = item;
    }

    @Override // app.callbacks.Function1
    public final Object invoke(Object obj) {
        switch (this.which) {
            case 0: {
                String selected = (String) obj;
                Intrinsics.checkNotNullParameter(selected, "selected");
                Integer parsed = IntParser.parseInt(selected);
                // A non-numeric label means 4 columns. Numbers are held to 1..6, so "8" stores 6
                // and "0" stores 1.
                int span = CoroutineUtils.clamp(parsed != null ? parsed.intValue() : 4, 1, 6);
                int stored = span > 0 ? span : 4;
                this.settings.prefs.edit().putInt("grid_span", CoroutineUtils.clamp(stored, 1, 6)).apply();
                // The toast reads the span back with getGridColumns() after writing, so it shows
                // what the getter reports.
                ToastHelper.show(this.session.activity, "每行卡片：" + OptionLabels.label(this.settings.getGridColumns()));
                this.session.getPages().select(this.item.id);
                return Unit.INSTANCE;
            }
            case 1: {
                String selected = (String) obj;
                Intrinsics.checkNotNullParameter(selected, "selected");
                Integer parsed = IntParser.parseInt(selected);
                // Same scheme as mode 0, but with default 3 and key dynamic_grid_span. The toast
                // reads that key back with default 3.
                int span = CoroutineUtils.clamp(parsed != null ? parsed.intValue() : 3, 1, 6);
                this.settings.prefs.edit().putInt("dynamic_grid_span", span).apply();
                ToastHelper.show(this.session.activity, "动态每行：" + OptionLabels.label(this.settings.prefs.getInt("dynamic_grid_span", 3)));
                this.session.getPages().select(this.item.id);
                return Unit.INSTANCE;
            }
            case 2: {
                String selected = (String) obj;
                Intrinsics.checkNotNullParameter(selected, "selected");
                Integer parsed = IntParser.parseInt(selected);
                // Default 6 columns for this key, range 1..6.
                int span = CoroutineUtils.clamp(parsed != null ? parsed.intValue() : 6, 1, 6);
                int stored = span <= 0 ? 6 : span;
                this.settings.prefs.edit().putInt("pgc_grid_span", CoroutineUtils.clamp(stored, 1, 6)).apply();
                // The toast label comes from pgcGridSpan() rather than from the local value just
                // written.
                ToastHelper.show(this.session.activity, "番剧每行：" + OptionLabels.label(this.settings.pgcGridSpan()));
                this.session.getPages().select(this.item.id);
                return Unit.INSTANCE;
            }
            case 3: {
                String selected = (String) obj;
                Intrinsics.checkNotNullParameter(selected, "selected");
                Integer parsed = IntParser.parseInt(selected);
                // An int label is widened to float and clamped to 10..60 sp. Unparsable text gives
                // 26.
                this.settings.setSubtitleTextSizeSp(CoroutineUtils.clamp(parsed != null ? parsed.intValue() : 26, 10.0f, 60.0f));
                this.session.getPages().select(this.item.id);
                return Unit.INSTANCE;
            }
            case 4: {
                String selected = (String) obj;
                Intrinsics.checkNotNullParameter(selected, "selected");
                Float parsed = NumberParser.parseFloat(selected);
                // The floor is 0.05, so "0" stores 0.05. Unparsable text writes the current
                // opacity back unchanged.
                float opacity = parsed != null ? CoroutineUtils.clamp(parsed.floatValue(), 0.05f, 1.0f) : this.settings.getDanmakuOpacity();
                this.settings.prefs.edit().putFloat("danmaku_opacity", opacity).apply();
                this.session.getPages().select(this.item.id);
                return Unit.INSTANCE;
            }
            case 5: {
                String selected = (String) obj;
                Intrinsics.checkNotNullParameter(selected, "selected");
                Integer parsed = IntParser.parseInt(selected);
                // Parsed as int but stored as float. Default 18, range 10..60.
                float textSize = CoroutineUtils.clamp(parsed != null ? parsed.intValue() : 18, 10.0f, 60.0f);
                this.settings.prefs.edit().putFloat("danmaku_text_size_sp", textSize).apply();
                this.session.getPages().select(this.item.id);
                return Unit.INSTANCE;
            }
            case 6: {
                String selected = (String) obj;
                Intrinsics.checkNotNullParameter(selected, "selected");
                Integer parsed = IntParser.parseInt(selected);
                // No clamping happens here. An unparsable label passes the current width back to
                // the setter.
                this.settings.setDanmakuStrokeWidth(parsed != null ? parsed.intValue() : this.settings.getDanmakuStrokeWidth());
                this.session.getPages().select(this.item.id);
                return Unit.INSTANCE;
            }
            case 7: {
                String selected = (String) obj;
                Intrinsics.checkNotNullParameter(selected, "selected");
                Integer parsed = IntParser.parseInt(selected);
                // Speed runs from 1 to 10, and non-numeric text gives 4.
                int speed = CoroutineUtils.clamp(parsed != null ? parsed.intValue() : 4, 1, 10);
                this.settings.prefs.edit().putInt("danmaku_speed", speed).apply();
                this.session.getPages().select(this.item.id);
                return Unit.INSTANCE;
            }
            case 8: {
                String selected = (String) obj;
                Intrinsics.checkNotNullParameter(selected, "selected");
                Integer parsed = IntParser.parseInt(selected);
                // Clamped to 1..10 before the 0..10 clamp, so the stored level is always 1..10.
                // Non-numeric text gives 3.
                int level = CoroutineUtils.clamp(parsed != null ? parsed.intValue() : 3, 1, 10);
                this.settings.prefs.edit().putInt("danmaku_ai_level", CoroutineUtils.clamp(level, 0, 10)).apply();
                this.session.getPages().select(this.item.id);
                return Unit.INSTANCE;
            }
            case 9: {
                String selected = (String) obj;
                Intrinsics.checkNotNullParameter(selected, "selected");
                // A trailing x is dropped, so "1.25x" parses to 1.25. Plain numbers parse too.
                Float parsed = NumberParser.parseFloat(Strings.removeSuffix(selected, "x"));
                // Unparsable text writes nothing, but the entry is still reselected. The range is
                // 0.25..3, so "4x" stores 3.0.
                if (parsed != null) {
                    float speed = CoroutineUtils.clamp(parsed.floatValue(), 0.25f, 3.0f);
                    this.settings.prefs.edit().putFloat("player_speed", speed).apply();
                }
                this.session.getPages().select(this.item.id);
                return Unit.INSTANCE;
            }
            case 10: {
                String selected = (String) obj;
                Intrinsics.checkNotNullParameter(selected, "selected");
                Float parsed = NumberParser.parseFloat(Strings.removeSuffix(selected, "x"));
                if (parsed != null) {
                    // Hold-to-seek speed is kept within 1.5..4, so "5x" stores 4.0 and "1x" stores
                    // 1.5.
                    float speed = CoroutineUtils.clamp(parsed.floatValue(), 1.5f, 4.0f);
                    this.settings.prefs.edit().putFloat("player_hold_seek_speed", CoroutineUtils.clamp(speed, 1.5f, 4.0f)).apply();
                }
                this.session.getPages().select(this.item.id);
                return Unit.INSTANCE;
            }
            case 11: {
                String selected = (String) obj;
                Intrinsics.checkNotNullParameter(selected, "selected");
                // The raw label goes to setSeekStep as text, without parsing here.
                this.settings.setSeekStep(selected);
                this.session.getPages().select(this.item.id);
                return Unit.INSTANCE;
            }
            case 12: {
                String selected = (String) obj;
                Intrinsics.checkNotNullParameter(selected, "selected");
                // Only the exact label TextureView picks texture_view. Every other label,
                // including case variants, gives surface_view, and the check below keeps the
                // stored value to those two tokens.
                String view = selected.equals("TextureView") ? "texture_view" : "surface_view";
                String trimmed = Strings.trim(view).toString();
                String renderView;
                if (Intrinsics.areEqual(trimmed, "surface_view") || Intrinsics.areEqual(trimmed, "texture_view")) {
                    renderView = trimmed;
                } else {
                    renderView = "surface_view";
                }
                FloatHashing.putString(this.settings.prefs, "player_render_view", renderView);
                this.session.getPages().select(this.item.id);
                return Unit.INSTANCE;
            }
            default: {
                String selected = (String) obj;
                Intrinsics.checkNotNullParameter(selected, "selected");
                String core;
                // Only the exact label IjkPlayer selects ijkplayer. Every other label means
                // exoplayer.
                if (selected.equals("IjkPlayer")) {
                    core = "ijkplayer";
                } else {
                    core = "exoplayer";
                }
                if (core.equals("ijkplayer")) {
                    // The ijkplayer choice is not saved here. A mode-0 CoreOrClearPagesAction is
                    // handed to ViewBindings.post with the activity, and when it runs it sets the
                    // engine, shows the toast with the suffix and reselects the entry.
                    ViewBindings.post(this.session.activity, new CoreOrClearPagesAction(this.settings, core, this.session, selected, this.item));
                } else if (Intrinsics.areEqual(this.settings.getPlayerEngine(), core)) {
                    ToastHelper.show(this.session.activity, "播放器内核：".concat(selected));
                } else {
                    this.settings.setPlayerEngine(core);
                    ToastHelper.show(this.session.activity, "播放器内核：" + selected + "（下次播放生效）");
                    this.session.getPages().select(this.item.id);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets which to 13 so that invoke takes the player core branch.
     */
    public PlayerSettingsSelection(PlayerSession session, AppSettings settings, FollowItem item) {
        super(1);
        this.which = 13;
        this.session = session;
        this.settings = settings;
        this.item = item;
    }
}
