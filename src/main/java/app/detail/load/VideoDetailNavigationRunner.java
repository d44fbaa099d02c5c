/*
 * Handles one-argument navigation requests from the video detail screen, chosen by kind: opening a
 * card's uploader page, scrolling the recommendation list to an item by its stable key, opening a
 * region page for a tab, and opening a tag page. Each branch cleans its input into positive ids
 * and trimmed non-blank strings, and does nothing when the input fails, except the region branch,
 * which shows a toast. Every branch returns Unit.
 */
package app.detail.load;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.feature.following.UpDetailActivity;
import blbl.cat3399.feature.tag.TagDetailActivity;
import blbl.cat3399.feature.video.RegionDetailActivity;
import blbl.cat3399.feature.video.VideoDetailActivity;

import app.actions.ToastHelper;
import app.databinding.DetailBinding;
import app.feed.card.VideoCardInfo;
import app.feed.card.VideoTag;
import app.scroll.ScrollRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class VideoDetailNavigationRunner extends Lambda implements Function1 {
    /**
     * 0 opens the uploader from a card, 1 scrolls by stable key, 2 opens a region tab, and any
     * other value opens a tag.
     */
    public final int kind;
    public final VideoDetailActivity activity;

    public VideoDetailNavigationRunner(VideoDetailActivity videoDetailActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = videoDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Scratch slot for a cleaned string, reset to null on every call; branch 0, branch 2 and
        // the default each set it only when their string is non-blank.
        String value = null;
        switch (this.kind) {
            case 0:
                VideoCardInfo videoCardInfo = (VideoCardInfo) obj;
                Intrinsics.checkNotNullParameter(videoCardInfo, "card");
                VideoDetailActivity videoDetailActivity = this.activity;
                int i = VideoDetailActivity.SEED;
                videoDetailActivity.getClass();
                // A null or non-positive ownerMid means no navigation.
                Long l = videoCardInfo.ownerMid;
                if (l != null) {
                    l.longValue();
                    if (l.longValue() > 0) {
                        long longValue = l.longValue();
                        Intent putExtra = new Intent(videoDetailActivity, (Class<?>) UpDetailActivity.class).putExtra("mid", longValue);
                        // ownerName is blank-checked without a null check, while ownerFace may be
                        // null; each is attached only when non-blank.
                        String str = videoCardInfo.ownerName;
                        if (StringsKt.isBlank(str)) {
                            str = null;
                        }
                        if (str != null) {
                            putExtra.putExtra("name", str);
                        }
                        String str2 = videoCardInfo.ownerFace;
                        if (str2 != null) {
                            if (!StringsKt.isBlank(str2)) {
                                value = str2;
                            }
                            if (value != null) {
                                putExtra.putExtra("avatar", value);
                            }
                        }
                        videoDetailActivity.startActivity(putExtra);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "stableKey");
                FeedAdapter recommendAdapter = this.activity.recommendAdapter;
                // An unset recommendAdapter or binding throws
                // UninitializedPropertyAccessException.
                if (recommendAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recommendAdapter");
                    throw null;
                }
                // A negative index from indexOfStableKey ends the request; otherwise a
                // ScrollRunnable for that index is posted to the recycler and runs after this call
                // returns.
                int indexOfKey = recommendAdapter.indexOfStableKey(str3);
                if (indexOfKey >= 0) {
                    DetailBinding detailBinding = this.activity.binding;
                    if (detailBinding != null) {
                        ((RecyclerView) detailBinding.recycler).post(new ScrollRunnable(this.activity, indexOfKey, 5));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            case 2:
                String str4 = (String) obj;
                Intrinsics.checkNotNullParameter(str4, "tab");
                VideoDetailActivity videoDetailActivity3 = this.activity;
                // regionId must be positive and the trimmed tab non-blank; e.g. regionId 3 with "
                // news " opens the region page titled "news", while regionId 0 shows the toast.
                Integer num = videoDetailActivity3.regionId;
                if (num == null || num.intValue() <= 0) {
                    num = null;
                }
                String obj2 = StringsKt.trim((CharSequence) str4).toString();
                if (!StringsKt.isBlank(obj2)) {
                    value = obj2;
                }
                if (num != null && value != null) {
                    videoDetailActivity3.startActivity(new Intent(videoDetailActivity3, (Class<?>) RegionDetailActivity.class).putExtra("rid", num.intValue()).putExtra("title", value));
                } else {
                    ToastHelper.show(videoDetailActivity3, "未获取到分区信息");
                }
                return Unit.INSTANCE;
            default:
                VideoTag videoTag = (VideoTag) obj;
                Intrinsics.checkNotNullParameter(videoTag, "tag");
                VideoDetailActivity videoDetailActivity4 = this.activity;
                int i2 = VideoDetailActivity.SEED;
                videoDetailActivity4.getClass();
                // The trimmed tag name is sent as tag_name; a blank name opens nothing.
                String obj3 = StringsKt.trim((CharSequence) videoTag.tagName).toString();
                if (!StringsKt.isBlank(obj3)) {
                    value = obj3;
                }
                if (value != null) {
                    videoDetailActivity4.startActivity(new Intent(videoDetailActivity4, (Class<?>) TagDetailActivity.class).putExtra("tag_name", value));
                }
                return Unit.INSTANCE;
        }
    }
}
