/*
 * Resumption object for FeedParser.loadOwner: p saves the delivered result, sets the sign bit of
 * label and calls loadOwner again with itself.
 */
package api.feed.parse;

public final class OwnerContinuation extends K3.c_2 {
    public int label;
    public final FeedParser parser;
    public Object result;

    public OwnerContinuation(FeedParser feedParser, I3.d_2 continuation) {
        super(continuation);
        this.parser = feedParser;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.parser.loadOwner(this);
    }
}
