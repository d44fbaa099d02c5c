package app.playurl;

/**
 * Keeps the state of a suspended playView call so it can resume.
 */
public final class PlayViewContinuation extends K3.c_2 {
    public Object result;
    public int flags;
    public final DialogUtils repository;

    public PlayViewContinuation(DialogUtils repository, I3.d_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        // the sign bit tells the callee that it is being resumed
        flags |= Integer.MIN_VALUE;
        // Null argument: the callee resumes from the state saved in this continuation.
        return repository.playView(null, this);
    }
}
