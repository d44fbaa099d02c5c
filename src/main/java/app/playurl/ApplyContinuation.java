/*
 * Resume point for PlayUrlRepository.fetchUgcPlayUrl: p records the delivered result, sets the top
 * bit of flags, and calls fetchUgcPlayUrl again with a null first argument and this object as its
 * continuation.
 */
package app.playurl;

import app.video.VideoPlayRequest;

public final class ApplyContinuation extends K3.c_2 {
    public Object result;
    public int flags;
    public VideoPlayRequest source;
    public PlayUrlUtils state;
    public final PlayUrlRepository host;

    public ApplyContinuation(PlayUrlRepository host, I3.d_2 completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        // the sign bit tells the callee that it is being resumed
        flags |= Integer.MIN_VALUE;
        return host.fetchUgcPlayUrl(null, this);
    }
}
