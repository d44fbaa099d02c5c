/*
 * Frame for a suspended fetchProgress call. Its fields for season and episode ids, a progress
 * object, last episode id, score, aid and cid last across the suspension. invokeSuspend saves the
 * input, sets the sign bit of stateFlags and re-enters fetchProgress with null arguments and this
 * frame.
 */
package app.feed;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedRepoStateC extends ContinuationImpl {
    public int stateFlags;
    public Long seasonId;
    public Long episodeId;
    public JSONObject progress;
    public Long lastEpId;
    public Double score;
    public Long aid;
    public Long cid;
    public Object input;
    public final DynamicFeedRepository repository;

    public FeedRepoStateC(DynamicFeedRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.fetchProgress(null, null, null, this);
    }
}
