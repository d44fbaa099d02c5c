package app.compat;

import J0.M_2;
import J0.N_2;

import O.U_2;
import O.y0_2;

import android.content.ClipData;
import android.content.ClipDescription;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.ContentInfo;
import android.view.Surface;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import j0.h0_2;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * One class serving many roles: kind, fixed at construction, decides what target holds, and each
 * interface method casts target to its own type, so it must only be called on an instance built
 * for that role.
 */
public class FocusState implements PagerStateListener, O.q_2, P.t_2, F0.e, H2.a_2, H0.k_2, N_2,
		O.c_2, O.e, R2.h_2, okhttp3.Callback {
	public final int kind;
	public Object target;

	/**
	 * Kind 12 gets a LinkedHashMap, which cacheFrame requires; every other kind gets a fresh
	 * D3.c_2.
	 */
	public FocusState(int var1) {
		kind = var1;
		switch (kind) {
			case 12:
				target = new LinkedHashMap();

				break;
			default:

				target = new D3.c_2();

				break;
		}
	}

	/**
	 * Leaves target null until setView, buildRecords or a direct assignment fills it.
	 */
	public FocusState(int var1, boolean var2) {
		kind = var1;
	}

	public FocusState(Object var1, int var2) {
		kind = var2;
		target = var1;
	}

	/**
	 * Bit 2 of var2 forces the posted-focus fallback on even when var1 is false; only the stored
	 * view is tried, since no explicit view is passed.
	 */
	public static boolean focusFirst(final FocusState focusState, boolean var1, int var2) {
		return focusState.focusFirstView(null, (var2 & 2) != 0 ? true : var1);
	}

	/**
	 * Target must be a View or null. Views in edit mode or acting as text editors take focus
	 * themselves; otherwise the window's current focus is used, then the content root, and work is
	 * posted only if that view has window focus.
	 */
	public void focusTarget() {
		final View view = (View) target;
		if (view == null) {
			return;
		} else {
			View view2;
			if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
				view2 = view.getRootView().findFocus();
			} else {
				view.requestFocus();
				view2 = view;
			}

			View view3 = view2;
			if (view2 == null) {
				final View rootView = view.getRootView();

				final int id = android.R.id.content;
				view3 = rootView.findViewById(id);
			}

			if (view3 == null) {
				return;
			} else {
				if (view3.hasWindowFocus()) {
					view3.post(new O.v_2(view3, 0));
				}
			}
		}
	}

	/**
	 * Kind 14: target is a ContentInfo.Builder, which build, l, s and u expect.
	 */
	public FocusState(ClipData data, int source) {
		kind = 14;
		target = DownloadState.newBuilder(data, source);
	}

	public FocusState(Uri contentUri, ClipDescription description, Uri linkUri) {
		kind = 21;
		// On API 25 and later T.f_2 wraps the content; older levels fall back to CollectionType.
		if (Build.VERSION.SDK_INT >= 25) {
			target = new T.f_2(contentUri, description, linkUri);
		} else {
			target = new CollectionType(contentUri, description, linkUri, 3);
		}
	}

	public FocusState(ContentInfo info) {
		kind = 15;
		// getClass() forces a NullPointerException here on a null info instead of at first use.
		info.getClass();
		target = (ContentInfo) info;
	}

	public FocusState(View var1) {
		kind = 18;
		FocusState var2;
		// On API 30 and later the view is kept in O.x_2's r field; older levels nest a kind-17
		// FocusState instead.
		if (Build.VERSION.SDK_INT >= 30) {
			O.x_2 var3 = new O.x_2(var1, 17);
			var2 = var3;
			var3.r = var1;
		} else {
			var2 = new FocusState(var1, 17);
		}

		target = var2;
	}

	/**
	 * Same kind 18 as the View constructor, but O.x_2 gets no view, only the controller in s.
	 */
	public FocusState(WindowInsetsController var1) {
		kind = 18;
		O.x_2 var3 = new O.x_2(null, 17);
		var3.s = var1;
		target = var3;
	}

	public FocusState(EditText var1) {
		kind = 27;

		final String nullTitle = "editText cannot be null";

		s4.l_2.p(var1, nullTitle);

		A3.c_2 a = new A3.c_2(var1);

		target = a;
	}

	public FocusState(TextView var1) {
		kind = 28;
		s4.l_2.p(var1, "textView cannot be null");

		c0.g_2 t = new c0.g_2(var1);

		target = t;
	}

	public FocusState(List var1) {
		kind = 19;
		A3.c_2 a = new A3.c_2(var1);

		target = a;
	}

	/**
	 * Only records whose a equals 1 are used, and each one overwrites target, so the last such
	 * record wins; if its n0.r_2 constructor throws n0.p_2, target ends up null even when an
	 * earlier record succeeded.
	 */
	public void buildRecords(ArrayList var1) {
		for (int var2 = 0; var2 < var1.size(); ++var2) {
			if (((n0.q_2) var1.get(var2)).a == 1) {
				n0.q_2 record = (n0.q_2) var1.get(var2);

				n0.r_2 var3 = null;

				try {
					var3 = new n0.r_2(record);
				} catch (n0.p_2 var4) {
				}

				target = var3;
			}
		}
	}

	@Override
	public void onFailure(okhttp3.Call var1, IOException var2) {
		S3.h_2.e(var1, "call");
		final kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation) target;
		// A cancelled continuation is left untouched, so a late failure is dropped.
		if (!continuation.isCancelled()) {
			final Object p = k0.c_2.p(var2);
			continuation.resumeWith(p);
		}
	}

	@Override
	public void a(h0_2 var1) {
	}

	@Override
	public void applyParameters(Bundle var1) {

		((MediaCodec) target).setParameters(var1);
	}

	@Override
	public O.f_2 build() {
		return new O.f_2(new FocusState(((ContentInfo.Builder) target).build()));
	}

	@Override
	public int c() {

		return ((ContentInfo) target).getSource();
	}

	@Override
	public void queueSecureInput(int var1, q0.b_2 var2, long var3, int var5) {

		final MediaCodec.CryptoInfo info = var2.i;

		((MediaCodec) target).queueSecureInputBuffer(var1, 0, info, var3, var5);
	}

	@Override
	public void queueInput(int var1, int var2, long var3, int var5) {

		((MediaCodec) target).queueInputBuffer(var1, 0, var2, var3, var5);
	}

	@Override
	public ClipData f() {

		return ((ContentInfo) target).getClip();
	}

	@Override
	public void flush() {
	}

	/**
	 * Returns false and leaves the view untouched when a.s rejects it; otherwise it offsets the
	 * view by its full width and hides it.
	 */
	@Override
	public boolean g(View var1) {
		SwipeDismissBehavior a = (SwipeDismissBehavior) target;
		boolean b = a.s(var1);

		int layoutDir = 0;
		if (b) {
			WeakHashMap map = U_2.a;

			if (var1.getLayoutDirection() == 1) {
				layoutDir = 1;
			}

			int swipeDir = a.d;

			// Direction 0 in right-to-left layout, or 1 in left-to-right, moves the view left by
			// its width; every other pairing moves it right.
			U_2.k(var1, swipeDir == 0 && layoutDir != 0 || swipeDir == 1 && layoutDir == 0
					? -var1.getWidth() : var1.getWidth());
			var1.setAlpha(0.0F);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onResponse(okhttp3.Call var1, okhttp3.Response var2) {
		S3.h_2.e(var1, "call");
		((kotlinx.coroutines.CancellableContinuation) target).resumeWith(var2);
	}

	@Override
	public void i(H0.m_2 var1, long var2, long var4) {
		u0.d_2 var6 = (u0.d_2) target;
		if (var6 != null) {

			boolean flag;

			// The flag is read under the I0.b_2.b lock; when it is false the session gets an
			// IOException wrapping a ConcurrentModificationException instead of a()..
			synchronized (I0.b_2.b) {
				flag = I0.b_2.c;
			}

			if (!flag) {
				IOException var8 = new IOException(new ConcurrentModificationException());
				var6.q.w(var8);
			} else {
				var6.a();
			}
		}

	}

	@Override
	public y0_2 j(View w, y0_2 windowInsetsCompat) {

		y0_2 objOrNull = null;

		switch (kind) {
			case 2:
				final CoordinatorLayout var8 = (CoordinatorLayout) target;

				// Work is skipped when the insets equal the last ones stored, which avoids a
				// relayout on every repeated dispatch.
				if (!Objects.equals(var8.C, windowInsetsCompat)) {
					var8.C = windowInsetsCompat;

					final boolean b = windowInsetsCompat.d() > 0;

					var8.D = b;

					// The layout skips drawing only when there is no positive top inset and no
					// background.
					var8.setWillNotDraw(!b && var8.getBackground() == null);
					if (!windowInsetsCompat.a.m()) {
						final int count = var8.getChildCount();
						for (int i = 0; i < count; i++) {
							View v = var8.getChildAt(i);

							final WeakHashMap viewMap = U_2.a;
							if (v.getFitsSystemWindows() && ((B.e) v.getLayoutParams()).a != null
									&& windowInsetsCompat.a.m()) {
								break;
							}
						}

					}
					var8.requestLayout();
				}

				return windowInsetsCompat;
			case 3:
				AppBarLayout appBarLayout = (AppBarLayout) target;

				appBarLayout.getClass();

				WeakHashMap map = U_2.a;

				// Insets are kept only when the view fits system windows; otherwise null is
				// stored, so the comparison below still sees a change when fitting is turned off.
				if (appBarLayout.getFitsSystemWindows()) {
					objOrNull = windowInsetsCompat;
				}

				if (!Objects.equals(appBarLayout.v, objOrNull)) {
					appBarLayout.v = objOrNull;

					boolean var14 = false;

					// Drawing stays on only when K is set and the top inset is positive.
					if (appBarLayout.K != null && appBarLayout.getTopInset() > 0) {
						var14 = true;
					}

					appBarLayout.setWillNotDraw(!var14);
					appBarLayout.requestLayout();
				}

				return windowInsetsCompat;

			default:

				CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) target;

				collapsingToolbarLayout.getClass();

				WeakHashMap map2 = U_2.a;

				if (collapsingToolbarLayout.getFitsSystemWindows()) {
					objOrNull = windowInsetsCompat;
				}
				if (!Objects.equals(collapsingToolbarLayout.P, objOrNull)) {
					collapsingToolbarLayout.P = objOrNull;
					collapsingToolbarLayout.requestLayout();
				}

				// Unlike kinds 2 and 3, this branch returns the result of a.c() instead of the
				// incoming insets.
				return windowInsetsCompat.a.c();
		}
	}

	@Override
	public void k() {
		final J0.l_2 videoRenderer = (J0.l_2) target;

		final Surface surface = videoRenderer.q1;

		// Nothing happens without a surface. t1 is set even when there is no handler to post the
		// timestamped event to.
		if (surface != null) {
			M_2 ev = videoRenderer.Z0;
			Handler handler = ev.b;

			if (handler != null) {
				long var5 = SystemClock.elapsedRealtime();

				handler.post(new J0.I_2(ev, surface, var5, 0));
			}

			videoRenderer.t1 = true;
		}

	}

	@Override
	public void l(Bundle vbu) {

		DownloadState.setExtras((ContentInfo.Builder) target, vbu);
	}

	@Override
	public void m() {

		J0.l_2 v = (J0.l_2) target;

		if (v.q1 != null) {

			v.N0(0, 1);
		}
	}

	@Override
	public void n() {
	}

	@Override
	public void o(H0.m_2 var1, long var2, long var4, boolean var6) {
	}

	@Override
	public void p() {

		J0.l_2 v = (J0.l_2) target;

		r0.E_2 pendingAction = v.W;

		if (pendingAction != null) {
			pendingAction.a();
		}
	}

	@Override
	public int q() {
		return ((ContentInfo) target).getFlags();
	}

	@Override
	public ContentInfo r() {

		return (ContentInfo) target;
	}

	@Override
	public void s(Uri uri) {
		DownloadState.setLinkUri((ContentInfo.Builder) target, uri);
	}

	@Override
	public void shutdown() {
	}

	@Override
	public void start() {
	}

	/**
	 * The error always goes to the session when there is one, and the fixed H0.p_2.t is returned
	 * whatever the error or count.
	 */
	@Override
	public H0.j_2 t(H0.m_2 p1, long p2, long p3, IOException p4, int p5) {

		u0.d_2 session = (u0.d_2) target;

		if (session != null) {
			IOException exception = p4;
			session.q.w(exception);
		}

		return H0.p_2.t;
	}

	@Override
	public String toString() {
		// Only kind 15 prints its ContentInfo; every other kind uses the default form.
		return this.kind != 15 ? super.toString() : "ContentInfoCompat{" + target + "}";
	}

	@Override
	public void u(int var1) {

		DownloadState.setFlags((ContentInfo.Builder) target, var1);
	}

	@Override
	public void v(H0.m_2 var1, long var2, long var4, int var6) {
	}

	/**
	 * Keyed by the first element of e; the first entry stored for a key is kept, and an empty e is
	 * ignored.
	 */
	public void cacheFrame(L0.j_2 var1) {

		final long[] el = var1.e;

		if (el.length > 0) {
			final Map map = (LinkedHashMap) target;

			if (!(map.containsKey(el[0]))) {
				map.put(var1.e[0], var1);
			}
		}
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

	public void hideKeyboard() {
		// Here target is read as a plain View, not as the WeakReference that setView stores.
		View var1 = (View) target;
		if (var1 != null) {
			((InputMethodManager) var1.getContext().getSystemService("input_method")).hideSoftInputFromWindow(var1.getWindowToken(), 0);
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
					S3.h_2.b(nextInWindow);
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

				S3.h_2.b(var7);
				if (!var7.isAttachedToWindow() || (!var7.isShown()) || (!var7.isEnabled()) || (!var7.isFocusable())) {
					continue;
				}

				var7.post(new O.v_2(var7, 1));
				return true;
			}

			return false;
		}
	}
}
