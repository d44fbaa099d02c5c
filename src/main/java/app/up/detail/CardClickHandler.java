/*
 * Single-argument callbacks for the up-detail screen, chosen by mode. Mode 0 reacts to a card's
 * owner by opening that owner's detail page. Any other mode moves focus to the list item with a
 * given stable key. Both read state from the held activity, and the focus mode needs the
 * activity's binding and archive adapter to be initialized.
 */
package app.up.detail;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import g2.UpDetailBinding;
import app.feed.card.VideoCardInfo;
import app.detail.load.FeedAdapter;
import app.detail.load.ViewBindings;
import text.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;
import blbl.cat3399.feature.following.UpDetailActivity;
import kotlin.Unit;

public final class CardClickHandler extends Lambda implements Function1 {
    public final int mode;
    public final UpDetailActivity activity;

    public CardClickHandler(UpDetailActivity upDetailActivity, int i) {
        super(1);
        this.mode = i;
        this.activity = upDetailActivity;
    }

    @Override // callbacks.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        String str = null;
        UpDetailActivity upDetailActivity = this.activity;
        switch (this.mode) {
            case 0:
                VideoCardInfo videoCardInfo = (VideoCardInfo) obj;
                Intrinsics.checkNotNullParameter(videoCardInfo, "card");
                int i = UpDetailActivity.INIT_FLAG;
                upDetailActivity.getClass();
                // A non-positive owner id counts as absent, and an absent owner falls back to this
                // page's own mid. For example, ownerMid 0 on page 7 resolves to 7.
                Long l = videoCardInfo.ownerMid;
                if (l != null && l.longValue() <= 0L) {
                    l = null;
                }
                long longValue = l != null ? l.longValue() : upDetailActivity.getMid();
                // Only a different owner opens a new page; a card by the owner already shown does
                // nothing.
                if (longValue != upDetailActivity.getMid()) {
                    Intent putExtra = new Intent(upDetailActivity, UpDetailActivity.class).putExtra("mid", longValue);
                    String str2 = videoCardInfo.ownerName;
                    // The name and avatar extras are added only when non-blank, so the new page
                    // never receives an empty value for them.
                    if (StringUtils.isBlank(str2)) {
                        str2 = null;
                    }
                    if (str2 != null) {
                        putExtra.putExtra("name", str2);
                    }
                    String str3 = videoCardInfo.ownerFace;
                    if (str3 != null) {
                        if (!StringUtils.isBlank(str3)) {
                            str = str3;
                        }
                        if (str != null) {
                            putExtra.putExtra("avatar", str);
                        }
                    }
                    upDetailActivity.startActivity(putExtra);
                }
                return unit;
            default:
                String str4 = (String) obj;
                Intrinsics.checkNotNullParameter(str4, "stableKey");
                // binding and archiveAdapter must both be initialized; each one throws otherwise.
                UpDetailBinding upDetailBinding = upDetailActivity.binding;
                if (upDetailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = upDetailBinding.recycler;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler");
                FeedAdapter feedAdapter = upDetailActivity.archiveAdapter;
                if (feedAdapter != null) {
                    // The focus lookup is done on the recycler, matching the stable key against
                    // the archive adapter.
                    ViewBindings.focusByStableKey(recyclerView, feedAdapter, str4, new UpDetailValueProvider(upDetailActivity, 5));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("archiveAdapter");
                throw null;
        }
    }
}
