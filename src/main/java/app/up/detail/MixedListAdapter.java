/*
 * Serves four row types from one RecyclerView adapter, chosen once by the constructor used:
 * followings, two styles of text card, and setting rows. The kind field drives every switch in
 * getItemId, onCreateViewHolder and onBindViewHolder, so the list must match it: Following objects
 * for kind 0, strings for kinds 1 and 2, and FollowItem objects for kind 3. Rows arrive through
 * setItems or appendItems. Each bound row gets a fresh click listener that hands its item to the
 * shared onClick callback. Stable ids are enabled so RecyclerView can match rows across data
 * changes.
 */
package app.up.detail;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.actions.ViewExtensions;
import app.databinding.FollowingItemBinding;
import app.databinding.ItemSettingsBinding;
import g2.TextCardBinding;
import app.detail.load.ViewFinder;
import app.feed.card.Following;
import app.feed2.ClickListener;
import app.image.ImageLoader;
import app.search.ui.ClickHandler;
import app.search.ui.FollowSourceAdapter;
import app.search.ui.ItemViewHolder;
import app.search.ui.ItemViewHolder2;
import app.settings2.FollowItem;
import app.settings2.SettingsCallbacks;
import app.settings2.SettingsViewHolder;
import app.settings2.UserId;
import app.util.ListUtils;
import app.util.StringUtils;
import app.text.UrlUtils;

public final class MixedListAdapter extends RecyclerView.Adapter {

    // Item kind: 0 followings, 1 and 2 text cards, 3 settings items
    public final int kind;
    /**
     * Receives the clicked item. It is wrapped per row at bind time, so one callback serves every
     * row.
     */
    public final Function1 onClick;
    /**
     * Owned by the adapter; setItems and appendItems copy the caller's elements in, so later
     * changes to the caller's list are not seen.
     */
    public final ArrayList items;

    public MixedListAdapter(Function1 onClick) {
        this.kind = 0;
        this.onClick = onClick;
        this.items = new ArrayList();
        // Stable ids require getItemId to return the same id for the same item across updates, and
        // every constructor enables them.
        setHasStableIds(true);
    }

    public MixedListAdapter(FollowSourceAdapter onClick) {
        this.kind = 1;
        this.onClick = onClick;
        this.items = new ArrayList();
        setHasStableIds(true);
    }

    /**
     * Takes the same callback type as the kind 1 constructor; the extra byte parameter is what
     * selects this overload and makes the adapter kind 2.
     */
    public MixedListAdapter(FollowSourceAdapter onClick, byte variant) {
        this.kind = 2;
        this.onClick = onClick;
        this.items = new ArrayList();
        setHasStableIds(true);
    }

    public MixedListAdapter(SettingsCallbacks onClick) {
        this.kind = 3;
        this.onClick = onClick;
        this.items = new ArrayList();
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Kind 0 uses the user's mid directly. Kinds 1 and 2 use the string's hashCode, so equal
        // labels share one id. Kind 3 hashes the UserId key, and returns -1 when getOrNull gives
        // no item or the item's id or key is null.
        switch (kind) {
            case 0:
                return ((Following) items.get(position)).mid;
            case 1:
                return ((String) items.get(position)).hashCode();
            case 2:
                return ((String) items.get(position)).hashCode();
            default: {
                FollowItem item = (FollowItem) ListUtils.getOrNull(position, items);
                if (item != null) {
                    UserId userId = item.id;
                    if (userId != null) {
                        String key = userId.key;
                        if (key != null) {
                            return key.hashCode();
                        }
                    }
                }
                return -1L;
            }
        }
    }

    public void setItems(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Replaces every row. notifyDataSetChanged rebinds all visible rows, because no diff is
        // computed.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /** Adds a further page of rows after the current ones. */
    public void appendItems(List list) {
        // start is taken before adding, so the inserted range begins at the old end. For example,
        // with 10 rows, appending 5 notifies positions 10 to 14.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public int findPositionById(UserId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Iterator it = items.iterator();
        int index = 0;
        while (it.hasNext()) {
            // Matches by identity (==), so id must be the same UserId instance a row holds; -1 is
            // returned when none does. Every element is cast to FollowItem, so this is only usable
            // on a kind 3 adapter.
            if (((FollowItem) it.next()).id == id) return index;
            index++;
        }
        return -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater inf = LayoutInflater.from(parent.getContext());
                Intrinsics.checkNotNullExpressionValue(inf, "from(...)");
                Context ctx = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
                // Inflated through a scaled inflater built from the parent's context; kind 3 below
                // uses the plain inflater instead.
                View inflated = ViewExtensions.createScaledInflater(inf, ctx).inflate(2131558490, parent, false);

                // i always holds the id being checked, so a failed lookup makes the exception name
                // the first missing view. The checks run in order: FrameLayout, avatar, badge,
                // name, sign.
                int i = 2131362124;
                if (((FrameLayout) ViewFinder.findChildViewById(inflated, 2131362124)) != null) {
                    i = 2131362182;
                    ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findChildViewById(inflated, 2131362182);
                    if (avatar != null) {
                        i = 2131362568;
                        TextView badge = (TextView) ViewFinder.findChildViewById(inflated, 2131362568);
                        if (badge != null) {
                            i = 2131362607;
                            TextView name = (TextView) ViewFinder.findChildViewById(inflated, 2131362607);
                            if (name != null) {
                                i = 2131362638;
                                TextView sign = (TextView) ViewFinder.findChildViewById(inflated, 2131362638);
                                if (sign != null) {
                                    // The FrameLayout is only checked for presence and is not kept
                                    // in the binding.
                                    FollowingItemBinding binding = new FollowingItemBinding((LinearLayout) inflated, avatar, badge, name, sign, 6);
                                    return new FollowingViewHolder(binding);
                                }
                            }
                        }
                    }
                }
                String missingId = inflated.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));

            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater inf1 = LayoutInflater.from(parent.getContext());
                Intrinsics.checkNotNullExpressionValue(inf1, "from(...)");
                Context ctx1 = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(ctx1, "getContext(...)");
                View inflated1 = ViewExtensions.createScaledInflater(inf1, ctx1).inflate(2131558498, parent, false);

                MaterialCardView card1 = (MaterialCardView) inflated1;
                int j = 2131361996;
                // The LinearLayout and ImageView must exist, but only the card root and the text
                // view go into the binding.
                if (((LinearLayout) ViewFinder.findChildViewById(inflated1, 2131361996)) != null) {
                    j = 2131362192;
                    if (((ImageView) ViewFinder.findChildViewById(inflated1, 2131362192)) != null) {
                        j = 2131362594;
                        TextView textView = (TextView) ViewFinder.findChildViewById(inflated1, 2131362594);
                        if (textView != null) {
                            TextCardBinding binding1 = new TextCardBinding(card1, textView);
                            return new ItemViewHolder(binding1);
                        }
                    }
                }
                String missingId1 = inflated1.getResources().getResourceName(j);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId1));

            case 2:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater inf2 = LayoutInflater.from(parent.getContext());
                Intrinsics.checkNotNullExpressionValue(inf2, "from(...)");
                Context ctx2 = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(ctx2, "getContext(...)");
                View inflated2 = ViewExtensions.createScaledInflater(inf2, ctx2).inflate(2131558499, parent, false);

                MaterialCardView card = (MaterialCardView) inflated2;
                int k = 2131362595;
                // This layout needs only one child text view besides the card root.
                TextView host = (TextView) ViewFinder.findChildViewById(inflated2, 2131362595);
                if (host != null) {
                    TextCardBinding binding2 = new TextCardBinding(card, host);
                    return new ItemViewHolder2(binding2);
                }
                String missingId2 = inflated2.getResources().getResourceName(k);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId2));

            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater inf3 = LayoutInflater.from(parent.getContext());
                // Unlike kinds 0 to 2, this row is inflated with the plain inflater of the
                // parent's context.
                View inflated3 = inf3.inflate(2131558501, parent, false);

                // m follows the same scheme as i above, checking the subtitle, name and sign views
                // in turn.
                int m = 2131362582;
                TextView subtitle1 = (TextView) ViewFinder.findChildViewById(inflated3, 2131362582);
                if (subtitle1 != null) {
                    m = 2131362647;
                    TextView name1 = (TextView) ViewFinder.findChildViewById(inflated3, 2131362647);
                    if (name1 != null) {
                        m = 2131362652;
                        TextView sign1 = (TextView) ViewFinder.findChildViewById(inflated3, 2131362652);
                        if (sign1 != null) {
                            ItemSettingsBinding binding3 = new ItemSettingsBinding((ConstraintLayout) inflated3, subtitle1, name1, sign1, 7);
                            return new SettingsViewHolder(binding3);
                        }
                    }
                }
                String missingId3 = inflated3.getResources().getResourceName(m);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.kind) {
            case 0:
                FollowingViewHolder fvh = (FollowingViewHolder) holder;
                Following fo = (Following) items.get(position);
                Function1 cb = onClick;
                ColorDrawable ph = null;

                Intrinsics.checkNotNullParameter(cb, "onClick");
                FollowingItemBinding fb = fvh.binding;

                ((TextView) fb.tvName).setText(fo.name);
                String sn = fo.sign;
                // A null sign shows as empty text. The sign view is hidden (GONE) when the sign is
                // null or blank, and visible otherwise.
                String st = (sn != null) ? sn : "";
                TextView snv = (TextView) fb.tvSign;
                snv.setText(st);
                snv.setVisibility((sn == null || StringUtils.isBlank(sn)) ? 8 : 0);

                TextView badge = (TextView) fb.tvBadgeLive;
                Intrinsics.checkNotNullExpressionValue(badge, "tvBadgeLive");
                // The live badge is visible only for followings whose isLive is true.
                badge.setVisibility(fo.isLive ? 0 : 8);

                ph = ImageLoader.placeholder;
                ShapeableImageView av = (ShapeableImageView) fb.ivAvatar;
                Intrinsics.checkNotNullExpressionValue(av, "ivAvatar");
                // A fixed suffix is appended to the avatar URL before it is loaded.
                ImageLoader.load(av, UrlUtils.appendSuffix(fo.avatarUrl, "@80w_80h_1c.webp"));

                // Uses listener mode 1 with the Following as payload. The listener is replaced on
                // every bind, so a recycled row never reports the item it showed before.
                ClickListener cl = new ClickListener(1, cb, fo);
                ((LinearLayout) fb.root).setOnClickListener(cl);
                break;

            case 1:
                ItemViewHolder ivh1 = (ItemViewHolder) holder;
                Object item1 = items.get(position);
                Intrinsics.checkNotNullExpressionValue(item1, "get(...)");
                String name1 = (String) item1;
                Function1 action1 = onClick;

                Intrinsics.checkNotNullParameter(action1, "onClick");
                TextCardBinding tcb1 = ivh1.binding;
                tcb1.text.setText(name1);
                // Kinds 1 and 2 differ only in layout and in the ClickHandler mode: 0 here and 1
                // below.
                ClickHandler ch1 = new ClickHandler(action1, name1, 0);
                tcb1.root.setOnClickListener(ch1);
                break;

            case 2:
                ItemViewHolder2 ivh2 = (ItemViewHolder2) holder;
                Object item2 = items.get(position);
                Intrinsics.checkNotNullExpressionValue(item2, "get(...)");
                String name2 = (String) item2;
                Function1 action2 = onClick;

                Intrinsics.checkNotNullParameter(action2, "onClick");
                TextCardBinding tcb2 = ivh2.binding;
                tcb2.text.setText(name2);
                ClickHandler ch2 = new ClickHandler(action2, name2, 1);
                tcb2.root.setOnClickListener(ch2);
                break;

            default:
                SettingsViewHolder svh = (SettingsViewHolder) holder;
                Object item3 = items.get(position);
                Intrinsics.checkNotNullExpressionValue(item3, "get(...)");
                FollowItem fi = (FollowItem) item3;
                Function1 settingsCb = onClick;

                Intrinsics.checkNotNullParameter(settingsCb, "onClick");
                // The root view carries the item's UserId as its tag.
                ItemSettingsBinding istb = svh.binding;
                ((ConstraintLayout) istb.root).setTag(fi.id);

                String title = fi.title;
                ((TextView) istb.tvName).setText(title);

                String sub = fi.value;
                // A blank value clears the text as well as hiding the view, so a recycled row
                // cannot keep an older value.
                if (StringUtils.isBlank(sub)) {
                    ((TextView) istb.tvSign).setVisibility(8);
                    ((TextView) istb.tvSign).setText("");
                } else {
                    ((TextView) istb.tvSign).setVisibility(0);
                    ((TextView) istb.tvSign).setText(sub);
                }

                TextView tvSub = (TextView) istb.tvSubtitle;
                String tvt = fi.desc;
                // The subtitle is hidden when desc is null or blank.
                if (tvt == null || StringUtils.isBlank(tvt)) {
                    tvSub.setVisibility(8);
                } else {
                    tvSub.setVisibility(0);
                    tvSub.setText(tvt);
                }

                // Uses listener mode 5 with the FollowItem as payload, routing clicks to the
                // settings callback.
                ClickListener listener = new ClickListener(5, settingsCb, fi);
                ((ConstraintLayout) istb.root).setOnClickListener(listener);
                break;
        }
    }
}
