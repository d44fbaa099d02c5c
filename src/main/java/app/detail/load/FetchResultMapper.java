package app.detail.load;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import app.feed.card.VideoCardInfo;
import app.cache.ApiCursor;

/**
 * Two-argument callback chosen by kind: 0 ignores an intent and a card, 1 wraps a FetchedPage in an
 * ApiCursor.
 */
public final class FetchResultMapper extends S3.i implements R3.p_2 {
    public static final FetchResultMapper FETCHED_RESULT_MAPPER;
    public static final FetchResultMapper NO_OP_INTENT_CONSUMER;
    public final int kind;

    static {
        int i = 0;
        int i2 = 2;
        NO_OP_INTENT_CONSUMER = new FetchResultMapper(i2, i);
        FETCHED_RESULT_MAPPER = new FetchResultMapper(i2, 1);
    }

    public FetchResultMapper(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Intent intent = (Intent) obj;
                VideoCardInfo videoCardInfo = (VideoCardInfo) obj2;
                Intrinsics.checkNotNullParameter(intent, "$this$null");
                Intrinsics.checkNotNullParameter(videoCardInfo, "it");
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((PagingKey) obj, "<anonymous parameter 0>");
                FetchedPage fetchResult = (FetchedPage) obj2;
                Intrinsics.checkNotNullParameter(fetchResult, "fetched");
                // The page key argument is ignored; the page is marked as the end once hasMore is
                // false.
                return new ApiCursor(fetchResult.items, fetchResult.nextKey, !fetchResult.hasMore);
        }
    }
}
