package app.feed;

import app.feed.card.VideoCardInfo;

public final class ResolveCardContinuation extends K3.c_2 {
    public VideoCardInfo card;
    public Long mid;
    public Long pubTs;
    public Object result;
    public int label;
    public final DanmakuRepository repository;

    public ResolveCardContinuation( final DanmakuRepository repository,  final I3.d_2 $completion) {
        super($completion);
        this.repository = repository;
    }

    @Override
    public final Object p( final Object $result) throws BiliApiException {
        this.result = $result;
        this.label = (int)(this.label | Integer.MIN_VALUE);
        // Re-enters loadCoinCount in resume mode; card, mid and pubTs hold the state saved across
        // suspension.
        return this.repository.loadCoinCount(null, this);
    }
}
