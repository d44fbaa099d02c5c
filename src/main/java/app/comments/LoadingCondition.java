/*
 * Supplies a Boolean condition per list for PagingConfig, so each condition is true only for the
 * list on screen. Kind 0 is true while attached with the thread list visible; any other kind is
 * true while attached with the comments list visible.
 */
package app.comments;

public final class LoadingCondition extends S3.i implements R3.a_2 {
    public final int kind;
    public final SearchScreen screen;

    public LoadingCondition(SearchScreen searchScreen, int i) {
        super(0);
        this.kind = i;
        this.screen = searchScreen;
    }

    @Override // R3.a_2
    public final Object a() {
        switch (this.kind) {
            case 0:
                SearchScreen searchScreen = this.screen;
                return Boolean.valueOf(((Boolean) searchScreen.isAttached.a()).booleanValue() && searchScreen.isVideoMode());
            default:
                SearchScreen searchScreen2 = this.screen;
                return Boolean.valueOf(((Boolean) searchScreen2.isAttached.a()).booleanValue() && !searchScreen2.isVideoMode());
        }
    }
}
