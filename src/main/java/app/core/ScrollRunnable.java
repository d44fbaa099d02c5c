/*
 * A Runnable whose kind picks one deferred action over a target, an int and a payload. The actions
 * are reporting permission states, setting a bottom-sheet state, dispatching activity results,
 * setting a typeface, or moving focus in lists, pagers and the player's recommendation list.
 * Several focus kinds compare a fragment's current binding, pending flag and token with the values
 * captured at post time, so a task outlived by a view rebuild or a newer request does nothing. Any
 * kind without its own case, including values above 11, runs the player-list branch.
 */
package app.core;

import app.binding.PlayerSource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.ViewExtensions;
import app.browse.CustomPageFragment;
import app.category.CategoryFragment;
import app.category2.PagerTabFragment;
import app.feed3.GridFragment;
import app.feed3.HistoryListAdapter;
import app.feed3.LayoutCallback;
import app.feed3.NoopCallback;
import app.home.HomeFragment;
import app.player.PlayerUiHelper;
import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultRegistry;

import blbl.cat3399.feature.player.PlayerActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.activity.result.contract.ActivityResultContract;

import g2.CategoryBinding;

import ranges.CoroutineUtils;


import kotlin.jvm.functions.Function0;


public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Depending on kind, this is a request code, sheet state, child index, token, text style or
     * adapter position.
     */
    public final int number;
    public final Object payload;

    /**
     * Used for registry-bound kinds 2 and 3, where number is the request code handed to
     * dispatchResult.
     */
    public ScrollRunnable(ActivityResultRegistry registry, int number, Object payload, int kind) {
        this.kind = kind;
        this.target = registry;
        this.number = number;
        this.payload = payload;
    }

    /**
     * Fixes kind to 1; state is handed to BottomSheetBehavior.setState when the task runs.
     */
    public ScrollRunnable(BottomSheetBehavior bottomSheetBehavior, View view, int state) {
        this.kind = 1;
        this.target = bottomSheetBehavior;
        this.payload = view;
        this.number = state;
    }

    public ScrollRunnable(Object payload, Object target, int number, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.number = number;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Report the current permission states back to the requesting activity.
                String[] permissions = (String[]) this.payload;
                // Results run parallel to permissions; for example, two permissions give a
                // two-element array of checkPermission outcomes. The target must be an Activity
                // that also implements PermissionResultCallback, or the final cast fails.
                int[] results = new int[permissions.length];
                Context activity = (Activity) this.target;
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();
                int length = permissions.length;
                for (int i = 0; i < length; i++) {
                    results[i] = packageManager.checkPermission(permissions[i], packageName);
                }
                ((PermissionResultCallback) activity).onRequestPermissionsResult(this.number, permissions, results);
                break;
            }
            case 1: {
                ((BottomSheetBehavior) this.target).setState(this.number);
                break;
            }
            case 2: {
                Object result = ((ActivityResultContract.SynchronousResult) this.payload).getValue();
                ActivityResultRegistry registry = (ActivityResultRegistry) this.target;
                // The registry delivers the result to a live callback once per launch, or parks it
                // under the request's key until one is registered.
                registry.dispatchResult(this.number, result);
                break;
            }
            case 3: {
                // Reports the failed IntentSender launch as an intent carrying the
                // SendIntentException, dispatched with result code 0, which is
                // Activity.RESULT_CANCELED.
                Intent intent = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        (IntentSender.SendIntentException) this.payload);
                ((ActivityResultRegistry) this.target).dispatchResult(this.number, 0, intent);
                break;
            }
            case 4: {
                if (((Boolean) ((Function0) this.payload).invoke()).booleanValue()) {
                    ViewGroup viewGroup = (ViewGroup) this.target;
                    // getChildAt returns null for an index out of range, so a child removed since
                    // posting is skipped without error.
                    View child = viewGroup.getChildAt(this.number);
                    if (child != null) {
                        child.requestFocus();
                    }
                }
                break;
            }
            case 5: {
                CategoryFragment fragment = (CategoryFragment) this.payload;
                // The token must still equal the one captured at post time; for example, a task
                // posted with token 3 is ignored once the fragment's token has moved to 4.
                if (fragment.binding == (CategoryBinding) this.target && fragment.scrollingToFirst && fragment.scrollToken == this.number) {
                    CategoryFragment.focusFirstPageWhenReady(fragment);
                }
                break;
            }
            case 6: {
                CustomPageFragment customPageFragment = (CustomPageFragment) this.payload;
                // Same stale-task check as kind 5: the binding, the pending flag and the retry
                // target must all still match.
                if (customPageFragment.binding == (PlayerSource) this.target && customPageFragment.returnToFirstPending && customPageFragment.retryTarget == this.number) {
                    CustomPageFragment.focusFirstPageWhenReady(customPageFragment);
                }
                break;
            }
            case 7: {
                HomeFragment homeFragment = (HomeFragment) this.payload;
                // Retries the focus step only while a tab return is awaited and the pending index
                // still equals the number captured at post time.
                if (homeFragment.binding == (CategoryBinding) this.target && homeFragment.awaitingTabReturn && homeFragment.pendingIndex == this.number) {
                    HomeFragment.retryFocusStep(homeFragment);
                }
                break;
            }
            case 8: {
                PagerTabFragment pagerTabFragment = (PagerTabFragment) this.payload;
                // Focuses only if the binding is unchanged, the first-page scroll is still needed
                // and the back-press count still equals the captured number.
                if (pagerTabFragment._binding == (PlayerSource) this.target && pagerTabFragment.needsFirstPageScroll && pagerTabFragment.backPressCount == this.number) {
                    PagerTabFragment.tryFocusFragment(pagerTabFragment);
                }
                break;
            }
            case 9: {
                Typeface typeface = (Typeface) this.target;
                // Number is used as the style argument of setTypeface, for example Typeface.BOLD.
                int style = this.number;
                ((TextView) this.payload).setTypeface(typeface, style);
                break;
            }
            case 10: {
                GridFragment gridFragment = (GridFragment) this.payload;
                if (gridFragment.binding != null && gridFragment.isAdded()) {
                    HistoryListAdapter adapter = gridFragment.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    int size = adapter.items.size();
                    RecyclerView recyclerView = (RecyclerView) this.target;
                    // An empty list focuses the RecyclerView itself. Otherwise the position is
                    // clamped into the current range; for example, number 12 with 5 items becomes
                    // coerceIn(12, 0, 4) = 4.
                    if (size <= 0) {
                        recyclerView.requestFocus();
                    } else {
                        size--;
                        ViewExtensions.focusItemWithRetry(recyclerView, CoroutineUtils.coerceIn(this.number, 0, size), false, new LayoutCallback(gridFragment, 8), NoopCallback.instance);
                    }
                }
                break;
            }
            case 11: {
                // Focus moves only while the payload view is still attached to a window.
                if (((View) this.payload).isAttachedToWindow()) {
                    View child = ((ViewGroup) this.target).getChildAt(this.number);
                    if (child != null) {
                        child.requestFocus();
                    }
                }
                break;
            }
            default: {
                // Checks run on the payload activity while the lookup uses the target's list, so
                // both must be PlayerActivity instances. A position that is not laid out yields a
                // null holder and no focus change.
                PlayerActivity player = (PlayerActivity) this.payload;
                if (PlayerUiHelper.isActive(player) && player.getBinding().recommendList.isAttachedToWindow()) {
                    RecyclerView.ViewHolder viewHolder = ((PlayerActivity) this.target).getBinding().recommendList.findViewHolderForAdapterPosition(this.number);
                    if (viewHolder != null) {
                        View itemView = viewHolder.itemView;
                        if (itemView != null) {
                            PlayerUiHelper.focusView(itemView);
                        }
                    }
                }
                break;
            }
        }
    }
}
