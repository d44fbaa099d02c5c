/*
 * Applies a choice from a settings option list. Mode 0 turns a percent label into the danmaku area
 * fraction, and mode 1 turns a number label into the player volume. When the label does not parse,
 * the entry of options at index is used, and after that a fixed or current value, so a value is
 * always written. Both modes then select the item's entry on the session's pages.
 */
package app.settings2;

import kotlin.jvm.functions.Function1;
import app.collections.ListUtils;
import app.settings.AppSettings;
import app.text.IntParser;
import app.text.NumberParser;
import app.text.Strings;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;
import java.util.List;
import saveRiskControlReason.CoroutineUtils;

public final class PercentOrFloatSelection extends Lambda implements Function1 {
    public final int which;
    /**
     * Fallback values by position: read as Integer in mode 0 and as Float in mode 1.
     */
    public final List options;
    public final int index;
    public final AppSettings settings;
    public final PlayerSession session;
    public final FollowItem item;

    public PercentOrFloatSelection(List options, int index, AppSettings settings, PlayerSession session, FollowItem item, int which) {
        super(1);
        this.which = which;
        this.options = options;
        this.index = index;
        this.settings = settings;
        this.session = session;
        this.item = item;
    }

    @Override // app.callbacks.Function1
    public final Object invoke(Object obj) {
        float volume;
        switch (this.which) {
            case 0:
                String selected = (String) obj;
                Intrinsics.checkNotNullParameter(selected, "selected");
                // Only a trailing % is removed. For example, "75%" parses to 75, which becomes
                // 0.75f below. The result is not clamped here.
                Integer percent = IntParser.parseInt(Strings.removeSuffix(selected, "%"));
                if (percent == null) {
                    percent = (Integer) ListUtils.getOrNull(this.index, this.options);
                    if (percent == null) {
                        // Last resort when neither the label nor options yields a number: 16
                        // becomes an area of 0.16f.
                        percent = 16;
                    }
                }
                float area = percent.intValue() / 100.0f;
                this.settings.setDanmakuArea(area);
                this.session.getPages().select(this.item.id);
                return Unit.INSTANCE;
            default:
                String selected2 = (String) obj;
                Intrinsics.checkNotNullParameter(selected2, "selected");
                Float parsed = NumberParser.parseFloat(selected2);
                AppSettings appSettings = this.settings;
                if (parsed != null) {
                    volume = parsed.floatValue();
                } else {
                    Float fallback = (Float) ListUtils.getOrNull(this.index, this.options);
                    if (fallback != null) {
                        volume = fallback.floatValue();
                    } else {
                        // With neither a parsed nor a listed value, the current volume is clamped
                        // and written back.
                        volume = appSettings.playerVolume();
                    }
                }
                // Clamped to 0..1, so a label like "1.5" stores 1.0.
                appSettings.setPlayerVolume(CoroutineUtils.clamp(volume, 0.0f, 1.0f));
                this.session.getPages().select(this.item.id);
                return Unit.INSTANCE;
        }
    }
}
