/*
 * Maps a picked label to a stored value using two parallel lists whose roles depend on the
 * constructor. The first constructor (which 1) reads labels from primaryList and playback modes
 * from secondaryList, normalises the mode and writes player_playback_mode. The second (which 0)
 * reads labels from secondaryList and audio ids from primaryList, and writes player_audio_id. Both
 * then select the item's entry on the session's pages.
 */
package app.settings2;

import kotlin.jvm.functions.Function1;
import app.collections.CollectionsKt2;
import app.collections.ListUtils;
import kotlin.Unit;
import app.settings.AppSettings;
import app.settings.PlaybackEndAction;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TrackOrModeSelection extends Lambda implements Function1 {
    public final int which;
    /**
     * Holds labels in mode 1 and Integer audio ids in mode 0. Position i pairs with position i of
     * secondaryList.
     */
    public final List primaryList;
    public final AppSettings settings;
    public final List secondaryList;
    public final PlayerSession session;
    public final FollowItem item;

    public TrackOrModeSelection(ArrayList primaryList, AppSettings settings, List secondaryList, PlayerSession session, FollowItem item) {
        super(1);
        this.which = 1;
        this.primaryList = primaryList;
        this.settings = settings;
        this.secondaryList = secondaryList;
        this.session = session;
        this.item = item;
    }

    @Override // app.callbacks.Function1
    public final Object invoke(Object obj) {
        Object value;
        if (this.which != 0) {
            // Map the selected label to its stored playback mode, falling back to "none".
            String selected = (String) obj;
            Intrinsics.checkNotNullParameter(selected, "selected");
            int labelIndex = this.primaryList.indexOf(selected);
            Integer found = labelIndex >= 0 ? Integer.valueOf(labelIndex) : null;
            // A label not in primaryList uses index 0, so it picks the first mode rather than
            // none. For example, labels [A, B] with modes [x, y] give y for B and x for an unknown
            // label.
            int index = found != null ? found.intValue() : 0;
            if (index >= 0) {
                List list = this.secondaryList;
                if (index <= CollectionsKt2.lastIndex(list)) {
                    value = list.get(index);
                } else {
                    // Reached when secondaryList has no entry at that index, including when it is
                    // empty.
                    value = "none";
                }
            } else {
                value = "none";
            }
            String mode = (String) value;
            // The mode passes through normalizeAction, which decides the final stored form.
            this.settings.prefs.edit().putString("player_playback_mode", PlaybackEndAction.normalizeAction(mode)).apply();
            this.session.getPages().select(this.item.id);
            return Unit.INSTANCE;
        }
        // Map the selected track label to its audio id.
        String selected2 = (String) obj;
        Intrinsics.checkNotNullParameter(selected2, "selected");
        Iterator iterator = this.secondaryList.iterator();
        int position = 0;
        while (true) {
            if (!iterator.hasNext()) {
                // With no matching label, the position becomes -1. Otherwise the first match wins.
                position = -1;
                break;
            }
            if (Intrinsics.areEqual((String) iterator.next(), selected2)) {
                break;
            }
            position++;
        }
        Integer foundPosition = position >= 0 ? Integer.valueOf(position) : null;
        Integer audioId = (Integer) ListUtils.getOrNull(foundPosition != null ? foundPosition.intValue() : -1, this.primaryList);
        // Nothing is written when the lookup yields no id, yet the entry is still reselected
        // below.
        if (audioId != null) {
            int id = audioId.intValue();
            this.settings.prefs.edit().putInt("player_audio_id", id).apply();
        }
        this.session.getPages().select(this.item.id);
        return Unit.INSTANCE;
    }

    /**
     * Sets which to 0. The list arguments come in a different order from the other constructor,
     * and the types also differ.
     */
    public TrackOrModeSelection(List primaryList, ArrayList secondaryList, AppSettings settings, PlayerSession session, FollowItem item) {
        super(1);
        this.which = 0;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.settings = settings;
        this.session = session;
        this.item = item;
    }
}
