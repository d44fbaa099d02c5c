/*
 * A one-argument callback on a RegionDetailActivity whose argument type depends on kind. Kind 0
 * takes a Boolean and clears the activity's isLoading flag. Kind 1 takes a card and opens it.
 * Every other kind takes a stable key string and moves list focus to the matching item. For that
 * last case, the activity's binding and adapter must already be set, or the uninitialized-property
 * exception is thrown.
 */
package app.detail.load;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DetailListBinding;
import app.feed.card.VideoCardInfo;
import blbl.cat3399.feature.video.RegionDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegionDetailHandler extends Lambda implements Function1 {
    public final RegionDetailActivity activity;
    public final int kind;

    public RegionDetailHandler(RegionDetailActivity activity, int i) {
        super(1);
        this.kind = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                // Both true and false end with isLoading set to false.
                this.activity.isLoading = false;
                return Unit.INSTANCE;
            case 1:
                VideoCardInfo videoCardInfo = (VideoCardInfo) obj;
                Intrinsics.checkNotNullParameter(videoCardInfo, "card");
                RegionDetailActivity.openCard(this.activity, videoCardInfo);
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "stableKey");
                RegionDetailActivity regionDetailActivity = this.activity;
                DetailListBinding regionDetailBinding = regionDetailActivity.binding;
                if (regionDetailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = regionDetailBinding.recycler;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler");
                FeedAdapter feedAdapter = regionDetailActivity.adapter;
                if (feedAdapter != null) {
                    // Passes a liveness check: RegionDetailProvider kind 5 answers true only while
                    // the activity is neither finishing nor destroyed.
                    CardPlaylistUtil.focusByStableKey(recyclerView, feedAdapter, str, new RegionDetailProvider(regionDetailActivity, 5));
                    return Unit.INSTANCE;
                }
                // Reached only when the adapter was never assigned.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
        }
    }
}
