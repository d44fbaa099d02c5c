/*
 * Holds state for a paused CommentRepository.fetchReplies call. pageSource, J$0 and I$0 carry
 * values across the pause, and result and label track resumption.
 */
package app.comments;

import app.keys.CommentRepository;

public final class RepliesLoadContinuationB extends K3.c_2 {
    public long J$0;
    public int I$0;
    public Object result;
    public int label;
    public CommentRepository pageSource;
    public final CommentRepository source;

    public RepliesLoadContinuationB(CommentRepository repository,
                                    I3.d_2 continuation) {
        super(continuation);
        this.source = repository;
    }

    /**
     * Saves the resumed value, sets the sign bit of label, and re-enters fetchReplies with zero
     * arguments and this object last.
     */
    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.fetchReplies(0, 0, 0L, 0L, this);
    }
}
