/*
 * Carries an integer and an owner object, and when called applies the integer to the owner
 * according to kind. Kind 0 toggles an OptionAdapter flag and kind 1 selects a row in a
 * SelectionAdapter. Kind 7 is a check that returns a Boolean instead of Unit. The other kinds
 * store a focus position on a fragment, view model or search controller and clear its pending
 * focus flags. The owner's type must match the kind, because each branch casts it without
 * checking.
 */
package app.settings.dialog;

import kotlin.Unit;
import app.browse.ItemListFragment;
import app.category2.CategoryFragment;
import app.category2.SearchViewModel;
import app.detail.load.FeedFragment;
import app.home.SearchFragment;
import app.search.ui.SearchState;
import render.SearchRenderer;
import app.search.ui.SearchViewController;
import app.settings2.LoadPageCoroutine;
import app.settings2.SelectionAdapter;

import blbl.cat3399.feature.settings.SettingsActivity;

// Shared callback body; kind picks the owner type and what is done with arg.
public final class SelectionToggle extends S3.i implements R3.a_2 {
    public final int kind;
    public final int arg;
    public final Object owner;

    public SelectionToggle(int i, Object obj, int i2) {
        super(0);
        this.kind = i2;
        this.arg = i;
        this.owner = obj;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                int pos = arg;
                // Indexes outside the flag array do nothing and still return Unit.
                if (pos >= 0) {
                    OptionAdapter adapter = (OptionAdapter) owner;
                    boolean[] bArr = (boolean[]) adapter.state;
                    if (pos < bArr.length) {
                        // Only unchecking is guarded, so checking an unchecked option is not
                        // limited.
                        if (bArr[pos]) {
                            int length = bArr.length;
                            int count = 0;
                            // With flags [true, false, true] and selectedIndex 2, unchecking
                            // either checked option counts 2 and is refused. With selectedIndex 1,
                            // the same click succeeds.
                            for (int i = 0; i < length; i++) {
                                if (bArr[i]) count++;
                            }
                            // Keep at least the required number of options selected
                            if (count <= adapter.selectedIndex) {
                                return Unit.INSTANCE;
                            }
                        }
                        ((boolean[]) adapter.state)[pos] = !bArr[pos];
                        adapter.g(pos);
                        kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) adapter.host;
                        if (callback != null) callback.invoke();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                SelectionAdapter selectionAdapter = (SelectionAdapter) owner;
                Integer position = Integer.valueOf(arg);
                // The position is stored before the adapter refreshes, and onSelect receives the
                // same boxed value.
                selectionAdapter.selectedPosition = position;
                selectionAdapter.notifyDataSetChanged();
                selectionAdapter.onSelect.invoke(position);
                return Unit.INSTANCE;
            case 2:
                FeedFragment feed = (FeedFragment) owner;
                feed.savedPosition = Integer.valueOf(arg);
                // Kind 2 and the default branch record the position and then clear the same three
                // pending flags on their fragment.
                feed.pendingFocusAppBar = false;
                feed.pendingRestorePosition = false;
                feed.pendingFocusTop = false;
                return Unit.INSTANCE;
            case 3:
                SearchFragment home = (SearchFragment) owner;
                home.lastFocusedPosition = Integer.valueOf(arg);
                home.clearFocusFlags();
                return Unit.INSTANCE;
            case 4:
                CategoryFragment category = (CategoryFragment) owner;
                category.lastFocusedPosition = Integer.valueOf(arg);
                category.resetPendingFlags();
                return Unit.INSTANCE;
            case 5:
                SearchViewModel viewModel = (SearchViewModel) owner;
                viewModel.savedPosition = Integer.valueOf(arg);
                viewModel.focusHeader = viewModel.focusTabs = viewModel.keepSelection = false;
                return Unit.INSTANCE;
            case 6:
                SearchViewController screen = (SearchViewController) owner;
                SearchState debugLogger = screen.state;
                // The page token is set for the state's current typeIndex, and the state's flags
                // are reset after that.
                debugLogger.setPageToken(debugLogger.typeIndex, arg);
                screen.state.resetFlags();
                return Unit.INSTANCE;
            case 7:
                SearchRenderer imageLoader = (SearchRenderer) owner;
                // Returns true only while arg still equals the position held by the renderer's
                // LoadPageCoroutine state and the activity is neither finishing nor destroyed. A
                // superseded position or a closing screen therefore gives false.
                return Boolean.valueOf(arg == ((LoadPageCoroutine) imageLoader.state).position && !((SettingsActivity) imageLoader.activity).isFinishing() && !((SettingsActivity) imageLoader.activity).isDestroyed());
            default:
                ItemListFragment itemList = (ItemListFragment) owner;
                itemList.savedPosition = Integer.valueOf(arg);
                itemList.pendingFocusAppBar = false;
                itemList.pendingRestorePosition = false;
                itemList.pendingFocusTop = false;
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes the owner first and the integer second. Both constructors fill the same fields, so
     * either order builds the same object.
     */
    public SelectionToggle(Object owner, int i, int i2) {
        super(0);
        this.kind = i2;
        this.owner = owner;
        this.arg = i;
    }
}
