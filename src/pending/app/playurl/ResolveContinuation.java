package app.playurl;

import app.video.AudioMeta;

/**
 * Resumes a suspended PlayUrlRepository.fetchFeedIndex call: p stores the delivered result, sets
 * the top bit of flags, and re-enters fetchFeedIndex with a null first argument and this object as
 * continuation.
 */
public final class ResolveContinuation extends K3.c_2 {
    public Object result;
    public int flags;
    public AudioMeta source;
    public PlayUrlRepository resolver;
    public final PlayUrlRepository host;

    public ResolveContinuation(PlayUrlRepository host, I3.d_2 completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        // the sign bit tells the callee that it is being resumed
        flags |= Integer.MIN_VALUE;
        return host.fetchFeedIndex(null, this);
    }
}
