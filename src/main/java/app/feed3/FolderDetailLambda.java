/*
 * Supplies values and actions to the folder fragment's helpers through a single zero-argument call
 * chosen by kind. Kinds 0 and 4 to 6 report whether the view is bound and x() holds, 1 and the
 * default read the folder id and title from P(), 2 and 8 expose the paging guards, 3 loads the
 * next page and 7 returns nextPage.
 */
package app.feed3;

import kotlin.Unit;

public final class FolderDetailLambda extends S3.i implements R3.a_2 {

    public final int kind;

    public final FolderDetailFragment fragment;

    public FolderDetailLambda(FolderDetailFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                return this.fragment.binding != null && this.fragment.x();
            }
            case 1: {
                return Long.valueOf(this.fragment.P().getLong("media_id"));
            }
            case 2: {
                return Boolean.valueOf(!this.fragment.loading && !this.fragment.endReached);
            }
            case 3: {
                this.fragment.loadPage(false);
                return Unit.INSTANCE;
            }
            case 4: {
                return this.fragment.binding != null && this.fragment.x();
            }
            case 5: {
                return this.fragment.binding != null && this.fragment.x();
            }
            case 6: {
                return this.fragment.binding != null && this.fragment.x();
            }
            case 7: {
                return Integer.valueOf(this.fragment.nextPage);
            }
            case 8: {
                return Boolean.valueOf(!this.fragment.endReached);
            }
            default: {
                String title = this.fragment.P().getString("title");
                // A missing title yields an empty string, which the fragment replaces with its
                // fallback text when a4.p_2.i0 holds.
                return title == null ? "" : title;
            }
        }
    }
}
