package app.compat;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Remembers a view (weakly) and gives focus back to it, or to a fallback view, later; kind is
 * fixed at construction. The merged library bodies (ContentInfoCompat, MediaCodec adapter, okhttp
 * callback, AppBar/Coordinator/CollapsingToolbar insets, SwipeDismissBehavior, video renderer,
 * loader callbacks, keyboard controller) are left out: the real library runs its own.
 */
public class FocusState {
	public final int kind;
	public Object target;

	/**
	 * Leaves target null until setView or a direct assignment fills it.
	 */
	public FocusState(int var1, boolean var2) {
		kind = var1;
	}

	/**
	 * Bit 2 of var2 forces the posted-focus fallback on even when var1 is false; only the stored
	 * view is tried, since no explicit view is passed.
	 */
	public static boolean focusFirst(final FocusState focusState, boolean var1, int var2) {
		return focusState.focusFirstView(null, (var2 & 2) != 0 ? true : var1);
	}

	/**
	 * A weak reference keeps the stored view from being held alive; null clears it.
	 */
	public void setView(View var1) {
		target = null;

		if (var1 != null) {
			target = new WeakReference(var1);
		}
	}

	/**
	 * Tries the stored view, then focusTargetView, with duplicates removed. A candidate must be
	 * attached, shown, enabled and focusable; the first synchronous requestFocus that succeeds
	 * returns true. If none succeeds and var2 is set, focus is posted to the first eligible
	 * candidate instead.
	 */
	public boolean focusFirstView(final View focusTargetView, boolean var2) {

		Reference ref = (WeakReference) target;

		View var3 = null;

		if (ref != null) {
			var3 = (View) ref.get();
		}

		// The stored reference is consumed, so each stored view gets only one attempt.
		this.target = null;

		final ArrayList views = new ArrayList(2);

		if (var3 != null) {
			views.add(var3);
		}

		View other = focusTargetView;
		if (other != null) {
			// Prevents the same view from being tried twice.
			if (other == var3) {
				other = null;
			}

			if (other != null) {
				views.add(other);
			}
		}

		label164: {

			if (!views.isEmpty()) {
				final Iterator iterator = views.iterator();

				View nextInWindow = null;

				do {
					if (!iterator.hasNext()) {
						break label164;
					}

					nextInWindow = (View) iterator.next();
					Intrinsics.checkNotNull(nextInWindow);
				} while (!nextInWindow.isAttachedToWindow() || !nextInWindow.isShown() || !nextInWindow.isEnabled() || !nextInWindow.isFocusable()
						|| !nextInWindow.requestFocus());

				return true;
			}

		}

		if (!var2) {
			return false;
		} else {
			final Iterator iterator = views.iterator();

			while (iterator.hasNext()) {
				final View var7 = (View) iterator.next();

				Intrinsics.checkNotNull(var7);
				if (!var7.isAttachedToWindow() || (!var7.isShown()) || (!var7.isEnabled()) || (!var7.isFocusable())) {
					continue;
				}

				var7.post(var7::requestFocus);
				return true;
			}

			return false;
		}
	}
}
