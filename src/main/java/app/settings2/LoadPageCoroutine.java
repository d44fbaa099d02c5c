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
    /** Bumped on each render, so a task posted for an older render can tell it is stale. */
    public int position;
}
