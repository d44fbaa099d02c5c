/*
 * Shows the followed users as selectable cards in a RecyclerView, with stable ids taken from each
 * row's mid. onBindViewHolder draws the name, the avatar or the fixed icon of the "all" entry, the
 * update dot and the selection marker. It also wires each card to onClick through a mode-0
 * ClickListener. setItems takes the new selected mid and list: if the list is unchanged it rebinds
 * only the previously and newly selected rows, otherwise it replaces the contents and refreshes
 * everything.
 */
package app.feed2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.actions.ViewExtensions;
import app.binding.FollowingBindingHolder;
import app.collections.CollectionBounds;
import app.detail.load.ViewHelpers;
import app.flow.FollowingClickHandler;
import app.image.ImageLoader;
import kotlin.collections.IntIterator;
import androidx.recyclerview.widget.RecyclerView;
import app.text.UrlUtils;

import blbl.cat3399.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FollowingAdapter extends RecyclerView.Adapter {
    public final Function1 onClick;
    public final ArrayList items;
    /**
     * -1 means no row is selected until setItems supplies a mid.
     */
    public long selectedMid;

    public FollowingAdapter(FollowingClickHandler feedFragment) {
        onClick = feedFragment;
        items = new ArrayList();
        selectedMid = -1;
        // Stable ids come from getItemId, which returns each row's mid, so the mids in one list
        // need to be distinct.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int i) {
        return ((FollowingUi) items.get(i)).mid;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder qVar, int i) {
        FollowingViewHolder kVar = (FollowingViewHolder) qVar;
        ArrayList arrayList = this.items;
        Intrinsics.checkNotNullExpressionValue(arrayList.get(i), "get(...)");
        FollowingUi tVar = (FollowingUi) arrayList.get(i);
        // A row counts as selected when its mid equals selectedMid; this flag drives the check
        // view, the card's selected state and the text color.
        boolean z = ((FollowingUi) arrayList.get(i)).mid == this.selectedMid;
        Function1 lVar = this.onClick;
        Intrinsics.checkNotNullParameter(lVar, "onClick");
        FollowingBindingHolder binding = kVar.binding;
        ((TextView) binding.secondaryView).setText(tVar.name);
        MaterialCardView cardView = (MaterialCardView) binding.store;
        Context context = cardView.getContext();
        Intrinsics.checkNotNull(context);
        // Two theme colors, each with a fallback: the first tints the "all" icon and colors
        // selected names, the second colors unselected names.
        int iResolveIntAttr = ViewExtensions.resolveIntAttr(context, 2130968864, 2131099720);
        int iResolveIntAttr2 = ViewExtensions.resolveIntAttr(context, android.R.attr.textColorSecondary, 2131099723);
        ShapeableImageView ivAvatar = (ShapeableImageView) binding.primaryView;
        if (tVar.isAll) {
            ivAvatar.setImageResource(2131230965);
            ivAvatar.setImageTintList(ColorStateList.valueOf(iResolveIntAttr));
        } else {
            // The tint is cleared because holders are recycled, and one that last showed the
            // tinted "all" icon would otherwise tint this avatar.
            ivAvatar.setImageTintList(null);
            ColorDrawable placeholder = ImageLoader.placeholder;
            // The suffix is appended to the avatar URL before the image is loaded.
            String strQ0 = UrlUtils.appendSuffix(tVar.avatarUrl, "@80w_80h_1c.webp");
            ImageLoader.load(ivAvatar, strQ0);
        }
        View vAvatarUpdateDot = (View) binding.tertiaryView;
        Intrinsics.checkNotNullExpressionValue(vAvatarUpdateDot, "vAvatarUpdateDot");
        // The update dot never shows on the "all" entry; 0 is View.VISIBLE and 8 is View.GONE.
        vAvatarUpdateDot.setVisibility((!tVar.isAll && tVar.showRecentUpdateDot) ? 0 : 8);
        View vChecked = (View) binding.quaternaryView;
        vChecked.setVisibility(z ? 0 : 8);
        cardView.setSelected(z);
        ((TextView) binding.secondaryView).setTextColor(z ? iResolveIntAttr : iResolveIntAttr2);
        // A new listener on each bind ties the click to this row's current item rather than to its
        // position.
        cardView.setOnClickListener(new ClickListener(0, lVar, tVar));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
        Intrinsics.checkNotNullExpressionValue(layoutInflaterFrom, "from(...)");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        View инфлейт = ViewExtensions.createScaledInflater(layoutInflaterFrom, context).inflate(2131558489, viewGroup, false);
        // i2 always holds the id being looked up, so the exception below names the first required
        // child that is missing.
        int i2 = R.id.bg_checked;
        if (((LinearLayout) ViewHelpers.findChildViewById(инфлейт, R.id.bg_checked)) != null) {
            i2 = R.id.ivAvatar;
            ShapeableImageView avatarView = (ShapeableImageView) ViewHelpers.findChildViewById(инфлейт, R.id.ivAvatar);
            if (avatarView != null) {
                i2 = R.id.tvName;
                TextView name = (TextView) ViewHelpers.findChildViewById(инфлейт, R.id.tvName);
                if (name != null) {
                    i2 = R.id.v_avatar_update_dot;
                    View updateDot = ViewHelpers.findChildViewById(инфлейт, R.id.v_avatar_update_dot);
                    if (updateDot != null) {
                        i2 = R.id.v_checked;
                        View visible = ViewHelpers.findChildViewById(инфлейт, R.id.v_checked);
                        if (visible != null) {
                            // bg_checked is only checked for presence; it is not kept in the
                            // binding.
                            FollowingBindingHolder FollowingBindingHolder = new FollowingBindingHolder((MaterialCardView) инфлейт, avatarView, name, updateDot, visible, 5);
                            return new FollowingViewHolder(FollowingBindingHolder);
                        }
                    }
                }
            }
        }
        String missingId = инфлейт.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final void setItems(long j, List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The previous selection is kept to find the row that needs rebinding to clear its marker.
        long j2 = this.selectedMid;
        ArrayList arrayList = this.items;
        boolean z = false;
        // The lists match only with equal size and element-wise equals, which for FollowingUi
        // compares every field; two empty lists also match.
        if (arrayList.size() == list.size()) {
            Iterable indexed = CollectionBounds.indices(arrayList);
            boolean mismatch = false;
            if (!(indexed instanceof Collection) || !((Collection) indexed).isEmpty()) {
                Iterator indexingIterator = indexed.iterator();
                while (indexingIterator.hasNext()) {
                    int index = ((IntIterator) indexingIterator).nextInt();
                    if (!Intrinsics.areEqual(arrayList.get(index), list.get(index))) {
                        mismatch = true;
                        break;
                    }
                }
            }
            z = !mismatch;
        }
        // selectedMid is updated before any notify call, so rebound rows read the new selection.
        this.selectedMid = j;
        // Same items: only the old and new selection rows need rebinding.
        if (z) {
            // Position of the old selected row, or -1 if it is not in the list.
            Iterator it = this.items.iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                if (((FollowingUi) it.next()).mid == j2) {
                    break;
                } else {
                    i++;
                }
            }
            Iterator it2 = this.items.iterator();
            int i2 = -1;
            int position = 0;
            while (it2.hasNext()) {
                if (((FollowingUi) it2.next()).mid == this.selectedMid) {
                    i2 = position;
                    break;
                }
                position++;
            }
            // E.g. a selection moving from row 2 to row 5 notifies 2 and 5; if the mid is
            // unchanged only row 2 is notified, and nothing is notified if neither mid is in the
            // list.
            if (i >= 0) {
                notifyItemChanged(i);
            }
            if (i2 >= 0 && i2 != i) {
                notifyItemChanged(i2);
                return;
            }
            return;
        }
        // Any difference in the items replaces the whole list and falls back to a full refresh
        // without item-level change events.
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }
}
