/*
 * Mutable holder shared by the two settings lists and changed in place as focus moves. Indexes use
 * -1 for "none". focusedIdBySection is keyed by section index and keeps each section's last
 * focused row id.
 */
package app.settings2;

import java.util.HashMap;
import java.util.Map;

/**
 * Focus and selection state of the settings screen: the selected section, the section last
 * focused in the left list, the row last focused in each section and the row waiting to be focused
 * once it is bound.
 */
public final class LoadPageCoroutine {
    public int selectedIndex = -1;
    public int lastFocusedIndex = -1;
    public final Map<Integer, UserId> focusedIdBySection = new HashMap<>();
    public UserId pendingFocusId;
    /** The section asked to take focus, until it has it. */
    public Integer pendingLeft;
    /** Whether focus may be put back on the lists; focusing the top button turns it off. */
    public boolean restoreEnabled = true;
    /** Bumped on each render and focus change, so a task posted before it can tell it is stale. */
    public int position;
}
