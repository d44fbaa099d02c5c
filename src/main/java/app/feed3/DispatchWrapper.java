/*
 * Routes D-pad edge moves, paging requests and player-host queries to one wrapped screen object,
 * chosen by an integer kind. Each method switches on type and casts target to the class that kind
 * expects. Kinds 0 to 5, 18 and every other kind go through the FocusNavigator methods, and kind 8
 * goes through the PlayerHost methods. Edge moves either call UrlUtils helpers or move focus to a
 * back button or header. moveDown requests a page, and canMoveDown reports whether that screen is
 * idle. A kind used with the wrong interface fails at the cast with ClassCastException.
 */
package app.feed3;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.actions.FocusNavigator;
import app.ijkplayer.PlayerController;
import app.player.CardListKt;
import app.player.PlayerHost;
import app.player.PlayerUiHelper;
import app.util.UrlUtils;

import blbl.cat3399.feature.player.PlayerActivity;

import blbl.cat3399.feature.tag.TagDetailActivity;
import blbl.cat3399.feature.video.RegionDetailActivity;

/**
 * Shared implementation whose behaviour is selected by {@code type};
 * {@code target} holds the object it works on: the D-pad edge moves and load-more of the "my" pages
 * (0 CardListFragment, 1 FolderDetailFragment, 2 VideoGridFragment, 3 GridFragment, 4 MyLikeFragment,
 * 5 PagedFeedFragment) and of the tag (18) and region (any other type) grids.
 * The merged library bodies (media3 track names, HLS/DASH/audio callbacks, grpc pool and transport
 * listeners, OkHttp route and callback, ProfileInstaller logging) are left out: the real libraries
 * run their own. Type 8 is the video player screen's PlayerHost for its gesture controller; its
 * members of another host interface wait in DispatchWrapper.kinds.txt.
 */
public final class DispatchWrapper implements FocusNavigator, PlayerHost {
    /**
     * Set only by a constructor, where the player constructor fixes it at 8. It picks the branch
     * in every navigator method.
     */
    public final int type;
    /**
     * The wrapped screen. Its runtime class must match type, because every method casts it without
     * a check.
     */
    public Object target;

    /**
     * Types 0, 3, 4 and 5 ignore the helper's result and always report the move as handled. Type 2
     * returns the helper's answer, and types 1, 18 and the rest move focus to their back button or
     * header instead.
     */
    @Override
    public boolean moveUp() {
        switch (type) {
            case 0:
                {
                    UrlUtils.handleTopEdge((CardListFragment) target);
                    return true;
                }
            case 1:
                {
                    app.ui.FolderDetailBinding binding = ((FolderDetailFragment) target).binding;
                    // Throws NullPointerException when the fragment's binding is null, before any
                    // focus change.
                    Intrinsics.checkNotNull(binding);
                    binding.btnBack.requestFocus();
                    return true;
                }
            case 2:
                return UrlUtils.handleTopEdge((VideoGridFragment) target);
            case 3:
                {
                    UrlUtils.handleTopEdge((GridFragment) target);
                    return true;
                }
            case 4:
                {
                    UrlUtils.handleTopEdge((MyLikeFragment) target);
                    return true;
                }
            case 5:
                {
                    UrlUtils.handleTopEdge((PagedFeedFragment) target);
                    return true;
                }
            case 18:
                {
                    app.databinding.DetailListBinding binding = ((TagDetailActivity) target).binding;
                    // A null binding makes the Kotlin helper throw
                    // UninitializedPropertyAccessException. The throw null after it only satisfies
                    // the compiler's flow analysis and is never reached.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.header.requestFocus();
                    return true;
                }
            // Any unlisted type lands here, including 8, and casts target to RegionDetailActivity.
            default:
                {
                    app.databinding.DetailListBinding binding = ((RegionDetailActivity) target).binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.header.requestFocus();
                    return true;
                }
        }
    }

    /**
     * Only types 0, 2, 3, 4 and 5 call a right-edge helper, while type 1, 18 and any other type do
     * nothing. The break in cases 1 and 2 just leaves the switch, which has the same effect as
     * return.
     */
    @Override
    public void moveRight() {
        switch (type) {
            case 0:
                UrlUtils.handleRightEdge((CardListFragment) target);
                return;
            case 1:
                break;
            case 2:
                UrlUtils.handleRightEdge((VideoGridFragment) target);
                break;
            case 3:
                UrlUtils.handleRightEdge((GridFragment) target);
                return;
            case 4:
                UrlUtils.handleRightEdge((MyLikeFragment) target);
                return;
            case 5:
                UrlUtils.handleRightEdge((PagedFeedFragment) target);
                return;
            default:
                return;
        }
    }

    /**
     * Requests the next page without forcing a refresh.
     */
    @Override
    public void moveDown() {
        // Types 2, 4 and 5 load nothing here, which matches canMoveDown always returning false for
        // them.
        switch (type) {
            case 0:
                ((CardListFragment) target).fetchCards(false);
                return;
            case 1:
                ((FolderDetailFragment) target).loadPage(false);
                return;
            case 2:
                break;
            case 3:
                GridFragment.loadPageWithDefaults((GridFragment) target, false, 3);
                break;
            case 18:
                {
                    int ignored = TagDetailActivity.instanceCount;
                    ((TagDetailActivity) target).loadNextPage(false);
                }
            // Type 18 falls through into this case after starting its load, so it takes this
            // return.
            case 4:
            case 5:
                return;
            // Every unlisted type loads through RegionDetailActivity.loadData, with false as the
            // argument.
            default:
                {
                    int ignored = RegionDetailActivity.requestCode;
                    ((RegionDetailActivity) target).loadData(false);
                    return;
                }
        }
    }

    @Override
    public boolean moveLeft() {
        switch (type) {
            case 0:
                return UrlUtils.handleLeftEdge((CardListFragment) target);
            case 1:
                {
                    app.ui.FolderDetailBinding binding = ((FolderDetailFragment) target).binding;
                    Intrinsics.checkNotNull(binding);
                    binding.btnBack.requestFocus();
                    return true;
                }
            case 2:
                return UrlUtils.handleLeftEdge((VideoGridFragment) target);
            case 3:
                return UrlUtils.handleLeftEdge((GridFragment) target);
            case 4:
                return UrlUtils.handleLeftEdge((MyLikeFragment) target);
            case 5:
                return UrlUtils.handleLeftEdge((PagedFeedFragment) target);
            case 18:
                {
                    app.databinding.DetailListBinding binding = ((TagDetailActivity) target).binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.header.requestFocus();
                    return true;
                }
            default:
                {
                    app.databinding.DetailListBinding binding = ((RegionDetailActivity) target).binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.header.requestFocus();
                    return true;
                }
        }
    }

    /**
     * True only while the wrapped screen is not loading. Types 0 and 3 read the flag from the
     * FeedUiState in their state holder, and types 1, 18 and the rest read a plain field. For
     * example, a type 1 fragment with loading set to true returns false.
     */
    @Override
    public boolean canMoveDown() {
        switch (type) {
            case 0:
                // The holder's value must be a non-null FeedUiState, or the cast or field read
                // throws.
                return !((app.cache.FeedUiState) ((CardListFragment) target).loadState.value).loading;
            case 1:
                return !((FolderDetailFragment) target).loading;
            case 2:
                return false;
            case 3:
                return !((app.cache.FeedUiState) ((GridFragment) target).loader.value).loading;
            case 4:
                return false;
            case 5:
                return false;
            case 18:
                return !((TagDetailActivity) target).loading;
            default:
                return !((RegionDetailActivity) target).loading;
        }
    }

    /**
     * Does not check that target matches type, so a mismatch only shows up on the first call that
     * casts it.
     */
    public DispatchWrapper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The PlayerHost methods ignore type and assume target is a PlayerActivity. They work only on
     * a wrapper whose target is one, such as one built by the player constructor.
     */
    @Override
    public boolean isControlsVisible() {
        return CardListKt.isControlsVisible((PlayerActivity) target);
    }

    @Override
    public Activity getActivity() {
        return (PlayerActivity) target;
    }

    @Override
    public boolean isFullscreen() {
        return CardListKt.isFullscreen((PlayerActivity) target);
    }

    @Override
    public void setControlsVisible(boolean visible) {
        CardListKt.setControlsVisible((PlayerActivity) target, visible);
    }

    /**
     * Rejects a null activity with an exception before target is assigned.
     */
    public DispatchWrapper(PlayerActivity playerActivity) {
        type = 8;
        Intrinsics.checkNotNullParameter(playerActivity, "playerActivity");
        this.target = playerActivity;
    }

    // The other PlayerHost members of type 8, on the player screen.
    @Override
    public LifecycleCoroutineScope getLifecycleScope() {
        return LifecycleOwnerKt.getLifecycleScope((PlayerActivity) target);
    }

    /** The video screen binds no PlayerControlsBinding (the live screen's): the controller reads the gesture surface's width. */
    @Override
    public g2.PlayerControlsBinding getSettings() {
        return null;
    }

    @Override
    public PlayerController getPlayer() {
        return ((PlayerActivity) target).player;
    }

    /**
     * Builds a new session around target on each call, so two calls never return the same
     * instance.
     */
    @Override
    public session.PlayerPlaySession getPlaySession() {
        return new session.PlayerPlaySession(target);
    }

    /**
     * Delegates to getPlaySession, so this too yields a new object on every call.
     */
    @Override
    public session.PlayerPlaySession getCurrentSession() {
        return getPlaySession();
    }

    @Override
    public boolean isPipMode() {
        return ((PlayerActivity) target).isInPictureInPictureMode();
    }

    @Override
    public boolean isControlsAllowed() {
        return app.player.PlayerGesturesHostKt.isControlsAllowed((PlayerActivity) target);
    }

    /**
     * Reports the activity's UI-blocked state as panel visibility.
     */
    @Override
    public boolean isPanelVisible() {
        return ((PlayerActivity) target).isUiBlocked();
    }

    /**
     * Counts as loading until the activity has rendered its first frame.
     */
    @Override
    public boolean isLoading() {
        return !((PlayerActivity) target).firstFrameRendered;
    }

    @Override
    public void refreshOverlay() {
        PlayerUiHelper.refreshOsd((PlayerActivity) target, false);
    }

    @Override
    public void refreshUi() {
        PlayerUiHelper.refreshProgressUi((PlayerActivity) target);
    }

    /**
     * Forwards the text and the importance flag, with a fixed 900L as the last argument.
     */
    @Override
    public void showOsd(String text, boolean important) {
        PlayerUiHelper.showOsd((PlayerActivity) target, text, important, 900L);
    }

    @Override
    public void hidePanels() {
        app.player.PlayerGesturesHostKt.hidePanels((PlayerActivity) target);
    }
}
