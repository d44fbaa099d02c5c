/*
 * Holds state for a paused CommentRepository.fetchReplies call. J$0, I$0 and pageSource keep
 * values across the pause, and result and label record the resume.
 */
package app.comments;

import app.keys.CommentRepository;

public final class RepliesLoadContinuationA extends K3.c_2 {
    public long J$0;
    public int I$0;
    public Object result;
    public int label;
    public CommentRepository pageSource;
    public final CommentRepository source;

    public RepliesLoadContinuationA(CommentRepository repository,
                                    I3.d_2 completion) {
        super(completion);
        this.source = repository;
    }

    /**
     * Stores the resumed value, sets label's sign bit, then calls fetchReplies again with zero
     * arguments and itself.
     */
    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.fetchReplies(0, 0, 0L, 0L, this);
    }
}
