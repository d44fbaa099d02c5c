package app.playurl;

/**
 * Holds the state of a suspended PGC play-url fetch between suspension points.
 */
public final class FetchContinuation extends K3.c_2 {
    public Object result;
    public int flags;
    public PlayUrlRepository resolver;
    public final PlayUrlRepository host;

    public FetchContinuation(PlayUrlRepository host, I3.d_2 completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        // the sign bit tells the callee that it is being resumed
        flags |= Integer.MIN_VALUE;
        // Null argument: the callee resumes from the fields saved on this continuation.
        return host.fetchPgcPlayUrl(null, this);
    }
}
