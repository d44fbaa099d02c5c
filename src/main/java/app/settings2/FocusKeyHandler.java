/*
 * Runs one of two focus callbacks, chosen by the constructor used. Mode 0 handles a D-pad key in
 * the settings screen, moving focus between the top button, the left section list and the right
 * item list, and returns whether it consumed the key. Mode 1 runs for an item at a right-list
 * position. If that item's id is the pending focus id, it records the id for the current section
 * and clears the pending id. Both modes share the renderer's LoadPageCoroutine state: mode 0 sets
 * pendingFocusId before asking for right-side focus, and mode 1 later completes that request.
 */
package app.settings2;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.up.detail.MixedListAdapter;
import binding.SettingsBinding;
import blbl.cat3399.feature.settings.SettingsActivity;
import collections.ListHelpers;
import focus.CommentFocusUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import render.SearchRenderer;

import java.util.ArrayList;

public final class FocusKeyHandler extends Lambda implements Function0
{
    
    /**
     * 0 for the key-event constructor and 1 for the renderer constructor; any value other than 0
     * takes the mode 1 branch.
     */
    public final int mode;
    /**
     * Holds the KeyEvent in mode 0 and the SearchRenderer in mode 1.
     */
    public final Object event;
    /**
     * Holds the SettingsActivity in mode 0 and the expected UserId in mode 1.
     */
    public final Object activity;
    /**
     * Holds the Android key code in mode 0 (19 up, 20 down, 21 left, 22 right) and the right-list
     * position in mode 1.
     */
    public final int keyCode;
    
	public FocusKeyHandler(KeyEvent keyEvent, SettingsActivity settingsActivity, int keyCode)
	{
		super(0);
        this.mode = 0;
		this.event = keyEvent;
		this.activity = settingsActivity;
		this.keyCode = keyCode;
	}
    
    public FocusKeyHandler(SearchRenderer renderer, int position, UserId userId)
    {
        super(0);
        this.mode = 1;
        this.event = renderer;
        this.keyCode = position;
        this.activity = userId;
    }
    
    /**
     * Mode 0 returns a Boolean that tells whether it consumed the key; mode 1 always returns Unit.
     */
    @Override
	public final Object invoke()
	{
        Object activityRef = this.activity;
        Object eventRef = this.event;
        int keyCodeValue = this.keyCode;
        
		switch (mode)
		{
        
			case 0:
            {
                // Canceled key events and a window with no focused view are never consumed.
                if (((KeyEvent) eventRef).isCanceled()) {
                    return Boolean.FALSE;
                }
                SettingsActivity activity = (SettingsActivity) activityRef;
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus == null) {
                    return Boolean.FALSE;
                }
                // Key code 20 is D-pad down. From the top button it jumps into the left list; from
                // anywhere else it falls through to the list checks below.
                if (keyCodeValue == 20) {
                    SettingsBinding bindingCheck = activity.binding;
                    if (bindingCheck == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (currentFocus.equals((ImageButton) bindingCheck.topButton)) {
                        SearchRenderer renderer = activity.renderer;
                        if (renderer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("renderer");
                            throw null;
                        }
                        int size = ((ArrayList) ((SelectionAdapter) renderer.leftAdapter).items).size();
                        // With an empty left list there is nothing to focus, so down from the top
                        // button is not consumed.
                        if (size <= 0) {
                            return Boolean.FALSE;
                        }
                        // Down from the top button: prefer the last focused left item, then the selected one, then the first
                        LoadPageCoroutine state = (LoadPageCoroutine) renderer.state;
                        // For example, with 5 sections, lastFocusedIndex 7 and selectedIndex 2,
                        // the target is 2; if both were out of range, the target would be 0.
                        int target = 0;
                        int focused = state.lastFocusedIndex;
                        if (focused >= 0 && focused < size) {
                            target = focused;
                        } else {
                            int selected = state.selectedIndex;
                            if (selected >= 0 && selected < size) {
                                target = selected;
                            }
                        }
                        return Boolean.valueOf(renderer.focusLeftItem(target));
                    }
                }
                SettingsBinding bindingCheck2 = activity.binding;
                if (bindingCheck2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerViewInst = (RecyclerView) bindingCheck2.recyclerLeft;
                Intrinsics.checkNotNullExpressionValue(recyclerViewInst, "recyclerLeft");
                RecyclerView recyclerView = recyclerViewInst;
                View currentView = currentFocus;
                boolean hasFocusInLeft;
                // Climbs the parent chain from the focused view, ending at a non-View parent, to
                // learn whether focus sits anywhere inside the left RecyclerView.
                while (true) {
                    if (currentView == null) {
                        hasFocusInLeft = false;
                        break;
                    }
                    if (currentView == recyclerView) {
                        hasFocusInLeft = true;
                        break;
                    }
                    ViewParent parentObj = currentView.getParent();
                    View asView;
                    if (parentObj instanceof View) {
                        asView = (View) parentObj;
                    } else {
                        asView = null;
                    }
                    currentView = asView;
                }
                // Used as the direction when down is pressed in the right list.
                Direction coroutine = Direction.Down;
                if (hasFocusInLeft) {
                    SettingsBinding bindingCheck3 = activity.binding;
                    if (bindingCheck3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView leftRecycler = (RecyclerView) bindingCheck3.recyclerLeft;
                    Intrinsics.checkNotNullExpressionValue(leftRecycler, "recyclerLeft");
                    RecyclerView.ViewHolder holder = leftRecycler.findContainingViewHolder(currentFocus);
                    // The position is -1 when the focused view is not inside a holder or the
                    // holder has no current adapter position.
                    int position = (holder != null) ? holder.getBindingAdapterPosition() : -1;
                    switch (keyCodeValue) {
                        case 22: {
                            SearchRenderer renderer2 = activity.renderer;
                            if (renderer2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("renderer");
                                throw null;
                            }
                            int size2 = ((ArrayList) ((SelectionAdapter) renderer2.leftAdapter).items).size();
                            LoadPageCoroutine coroutine2 = (LoadPageCoroutine) renderer2.state;
                            int selPos = coroutine2.selectedIndex;
                            // Moving right needs a valid selected section and at least one
                            // right-list item; otherwise the key is not consumed.
                            if (selPos < 0 || selPos >= size2) {
                                return Boolean.FALSE;
                            }
                            MixedListAdapter adapter2 = (MixedListAdapter) renderer2.rightAdapter;
                            if (adapter2.items.size() <= 0) {
                                return Boolean.FALSE;
                            }
                            // Right from the left list: return to the item last focused in this section, else the first
                            UserId lastId = (UserId) coroutine2.focusedIdBySection.get(coroutine2.selectedIndex);
                            // Falls back to position 0 when the section has no remembered id or
                            // that id is no longer in the right adapter.
                            int resVal = 0;
                            if (lastId != null) {
                                int index = adapter2.findPositionById(lastId);
                                if (index != -1) {
                                    resVal = index;
                                }
                            }
                            FollowItem elem = (FollowItem) ListHelpers.getOrNull(resVal, adapter2.items);
                            UserId elemId = (elem != null) ? elem.id : null;
                            if (elemId == null) {
                                return Boolean.FALSE;
                            }
                            // Setting the pending id before requesting focus lets the mode 1
                            // callback recognise this item once it is bound and remember it for
                            // the section.
                            coroutine2.pendingFocusId = elemId;
                            return Boolean.valueOf(renderer2.focusRightItem(elemId));
                        }
                        case 19:
                            // Up with no resolvable position is consumed without moving; up from
                            // the first row goes to the top button; up from any other row is left
                            // unconsumed.
                            if (position == -1) {
                                return Boolean.TRUE;
                            } else if (position == 0) {
                                SettingsBinding bindingCheck4 = activity.binding;
                                if (bindingCheck4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                return Boolean.valueOf(((ImageButton) bindingCheck4.topButton).requestFocus());
                            }
                            return Boolean.FALSE;
                        case 20:
                            SelectionAdapter adapter3 = activity.leftAdapter;
                            if (adapter3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("leftAdapter");
                                throw null;
                            }
                            // Down within the left list is delegated to moveFocus with the current
                            // row and the left adapter's item count.
                            return Boolean.valueOf(CommentFocusUtils.moveFocus(position, ((ArrayList) adapter3.items).size(), Direction.Down));
                        default:
                            return Boolean.FALSE;
                    }
                } else {
                    SettingsBinding bindingCheck5 = activity.binding;
                    if (bindingCheck5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView rightRecycler = (RecyclerView) bindingCheck5.recyclerRight;
                    Intrinsics.checkNotNullExpressionValue(rightRecycler, "recyclerRight");
                    // Focus is outside the left list, so the same parent walk checks the right
                    // RecyclerView; focus in neither list returns false.
                    View nextParent2 = currentFocus;
                    while (nextParent2 != null) {
                        if (nextParent2 == rightRecycler) {
                            SettingsBinding bindingCheck6 = activity.binding;
                            if (bindingCheck6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            RecyclerView r2 = (RecyclerView) bindingCheck6.recyclerRight;
                            Intrinsics.checkNotNullExpressionValue(r2, "recyclerRight");
                            RecyclerView.ViewHolder holder2 = r2.findContainingViewHolder(currentFocus);
                            int pos2 = (holder2 != null) ? holder2.getBindingAdapterPosition() : -1;
                            
                            switch (keyCodeValue) {
                                case 20:
                                    MixedListAdapter r1 = activity.rightAdapter;
                                    if (r1 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("rightAdapter");
                                        throw null;
                                    }
                                    return Boolean.valueOf(CommentFocusUtils.moveFocus(pos2, r1.items.size(), coroutine));
                                case 19:
                                    MixedListAdapter r3 = activity.rightAdapter;
                                    if (r3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("rightAdapter");
                                        throw null;
                                    }
                                    return Boolean.valueOf(CommentFocusUtils.moveFocus(pos2, r3.items.size(), Direction.Up));
                                // Left from the right list returns focus to the selected section
                                // in the left list.
                                case 21:
                                    SearchRenderer renderer3 = activity.renderer;
                                    if (renderer3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("renderer");
                                        throw null;
                                    }
                                    return Boolean.valueOf(renderer3.focusSelectedSection());
                                default:
                                    return Boolean.FALSE;
                            }
                        }
                        ViewParent nextParentInst = nextParent2.getParent();
                        View asParent2;
                        if (nextParentInst instanceof View) {
                            asParent2 = (View) nextParentInst;
                        } else {
                            asParent2 = null;
                        }
                        nextParent2 = asParent2;
                    }
                    return Boolean.FALSE;
                }
			}
			default:
            {
                SearchRenderer renderer = (SearchRenderer) eventRef;
                // getOrNull gives null for an out-of-range position, so a stale position never
                // matches the expected id.
                FollowItem item = (FollowItem) ListHelpers.getOrNull(keyCodeValue, ((MixedListAdapter) renderer.rightAdapter).items);
                UserId itemId = (item != null) ? item.id : null;
                UserId id = (UserId) activityRef;
                
                // Once the pending item is bound, remember it for the current section
                if (itemId == id) {
                    LoadPageCoroutine state = (LoadPageCoroutine) renderer.state;
                    Intrinsics.checkNotNullParameter(id, "id");
                    int selected = state.selectedIndex;
                    // A negative section index stores nothing, but the pending id is still
                    // cleared.
                    if (selected >= 0) {
                        state.focusedIdBySection.put(Integer.valueOf(selected), id);
                    }
                    state.pendingFocusId = null;
                }
                return Unit.INSTANCE;
            }
                
		}
	}
}
