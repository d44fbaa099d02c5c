/*
 * Container fragment that keeps one child in a single container and switches it between a login
 * prompt and the main pager based on the session's login state. showContent makes that choice when
 * the view is created fresh, and on each resume while the child back stack is empty. openFolder
 * pushes a folder detail child with a back-stack entry, and handleBack pops that entry before
 * handing back presses to the current child. Focus requests are forwarded to the child in the
 * container.
 */
package app.feed3;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import blbl.cat3399.feature.my.BangumiDetailActivity;

import java.util.ArrayList;

import app.actions.TabFocusable;
import app.keys.AppSession;
import app.log.AppLog;
import app.mainactivity.tasks.KeyHandler;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.net.ApiClient;

public final class LoginAwareFragment extends Fragment implements MyPageNavigator, TabFocusable, KeyHandler {
    /**
     * Non-null only between onCreateView and onDestroyView; showContent and openFolder test it to
     * skip transactions when no view exists.
     */
    public com.google.android.material.datepicker.h_2 binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = com.google.android.material.datepicker.h_2.x(inflater, container);
        FrameLayout root = (FrameLayout) binding.q;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root child is re-checked only when nothing is pushed on the child back stack, so a
        // shown folder is not replaced on resume.
        if (this.getChildFragmentManager().getBackStackEntryCount() == 0) {
            showContent();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // After recreation from saved state the child manager restores its own children, so the
        // first swap is made only on a fresh start.
        if (savedInstanceState == null) {
            this.showContent();
        }
    }

    public void showContent() {
        // A commit after state is saved would throw, so the swap is skipped then, and the next
        // onResume calls this again.
        if ((this.binding == null) || this.getChildFragmentManager().isStateSaved()) {
            return;
        }
        ApiClient cookies = AppSession.cookies;
        if (cookies != null) {
            boolean loginRequired = !cookies.isLoggedIn();
            Fragment fragment = this.getChildFragmentManager().findFragmentById(2131362302);

            // When the login requirement is unchanged and the matching fragment is already present, do nothing.
            if (loginRequired && (fragment instanceof LoginRequiredFragment)) {
                return;
            }
            if (!loginRequired && (fragment instanceof ViewPagerFragment)) {
                return;
            }
            Fragment fragment2 = loginRequired ? new LoginRequiredFragment() : new ViewPagerFragment();
            AppLog.debug("My", "showRoot loginRequired=" + loginRequired);
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setReorderingAllowed(true);
            transaction.replace(2131362302, fragment2);
            transaction.commit();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cookies");
            throw null;
        }
    }

    @Override
    public void openBangumiDetail(long seasonId, boolean isDrama, Long continueEpId, Integer continueEpIndex) {
        // Ignored while detached, because requireContext would throw.
        if (!this.isAdded()) {
            return;
        }
        Intent intent = new Intent(this.requireContext(), BangumiDetailActivity.class).putExtra("season_id", seasonId).putExtra("is_drama", isDrama);
        // Each episode extra is written only when its argument is non-null; otherwise the key is
        // absent from the intent.
        if (continueEpId != null) {
            intent.putExtra("continue_ep_id", continueEpId.longValue());
        }

        if (continueEpIndex != null) {
            intent.putExtra("continue_ep_index", continueEpIndex.intValue());
        }
        startActivity(intent);
    }

    @Override
    public void openFolder(String title, long mediaId) {
        if ((this.binding == null) || this.getChildFragmentManager().isStateSaved()) {
            return;
        }
        FolderDetailFragment fragment = new FolderDetailFragment();
        Bundle args = new Bundle();
        args.putLong("media_id", mediaId);
        args.putString("title", title);
        fragment.setArguments(args);
        FragmentManager manager = this.getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setReorderingAllowed(true);
        transaction.replace(2131362302, fragment);
        // The back-stack entry lets handleBack return to the previous child, and it keeps onResume
        // from calling showContent while the folder is shown.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public boolean handleBack() {
        // popBackStackImmediate pops at once and returns false on an empty stack. In that case the
        // current child decides, and a child that is not a KeyHandler leaves the press unhandled.
        if (getChildFragmentManager().popBackStackImmediate()) {
            return true;
        } else {
            Fragment fragment = this.getChildFragmentManager().findFragmentById(2131362302);
            KeyHandler handler = null;
            if ((fragment instanceof KeyHandler)) {
                handler = (KeyHandler) fragment;
            }
            return handler != null ? handler.handleBack() : false;
        }
    }

    @Override
    public boolean requestContentFocus() {
        Fragment fragment = this.getChildFragmentManager().findFragmentById(2131362302);
        TabFocusable focusable = null;
        if ((fragment instanceof TabFocusable)) {
            focusable = (TabFocusable) fragment;
        }
        // Returns false when the container is empty or its child is not TabFocusable.
        return focusable != null ? focusable.requestContentFocus() : false;
    }
}
