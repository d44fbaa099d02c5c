package y1;

import androidx.recyclerview.widget.RecyclerView;

/** Minified name of recyclerview's package-private FastScroller, with the state its scroll listener (app.browse.PagingScrollListener default kind) updates. */
public final class s_2 {
    /** Minimum track length (mScrollbarMinimumRange). */
    public int a;
    /** Thumb lengths and centres: vertical k/l, horizontal n/o. */
    public int k;
    public int l;
    public int n;
    public int o;
    /** Recycler width and height. */
    public int q;
    public int r;
    public RecyclerView s;
    /** Whether a vertical / horizontal bar is needed. */
    public boolean t;
    public boolean u;
    /** Shown state: 0 hidden, 1 visible, 2 dragging. */
    public int v;

    /** setState: records the state and redraws the recycler. */
    public void f(int state) {
        v = state;
        s.invalidate();
    }
}
