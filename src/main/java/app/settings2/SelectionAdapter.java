/*
 * List adapter extending y1.J that serves three list kinds, chosen by mode at construction: 0
 * shows string chips, 1 shows sidebar NavItem entries, and 2 shows option rows with a check mark.
 * Counting, ids, view creation and binding each switch on mode, so items, holders and layouts must
 * match the constructor used. selectedPosition is a list index in modes 0 and 2 but a NavItem id
 * in mode 1, which is why selectItem and findSelectedIndex search items by id. User input reaches
 * onSelect through the CallbackAction, SelectionToggle and KeyAction objects attached during
 * binding.
 */
package app.settings2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.actions.CallbackAction;
import app.actions.ViewExtensions;
import g2.TextCardBinding;
import app.log.AppLog;
import app.mainactivity.tasks.NavItem;
import app.mainactivity.tasks.NavItemViewHolder;
import app.mainactivity.tasks.SidebarCallback;
import app.settings.dialog.ClickAction;
import app.settings.dialog.KeyAction;
import app.settings.dialog.OptionViewHolder;
import app.settings.dialog.SelectionToggle;
import app.binding.NavItemBinding;

import java.util.Iterator;

public final class SelectionAdapter extends y1.J {
    /**
     * Fixed per instance: the list constructor uses 2, the SettingsCallbacks constructor uses 0,
     * and the SidebarCallback constructor uses 1.
     */
    public final int mode;
    /**
     * Modes 0 and 1 start from a new ArrayList and cast to ArrayList when reading; mode 2 keeps
     * the caller's list as given.
     */
    public final java.util.List items;
    /**
     * Index of the selected row in modes 0 and 2; in mode 1 it stores the selected NavItem id.
     */
    public int selectedPosition;
    public final kotlin.jvm.functions.Function1 onSelect;

    public SelectionAdapter(final java.util.List items, int initialSelectedPosition, final kotlin.jvm.functions.Function1 callback) {
        super();
        this.mode = 2;
        this.items = items;
        this.selectedPosition = initialSelectedPosition;
        this.onSelect = callback;
    }

    @Override
    public final int c() {
        switch (this.mode) {
            case 0:
                return ((java.util.ArrayList) this.items).size();
            case 1:
                return ((java.util.ArrayList) this.items).size();
            default:
                return this.items.size();
        }
    }

    @Override
    public long d(int i) {
        switch (this.mode) {
            case 0: {
                // Mode 0 ids come from the string's hashCode, so equal strings share an id; the id
                // is -1 when F3.m_2.y0 finds no item at i. Other modes defer to y1.J.
                String item = (String) F3.m_2.y0(i, (java.util.ArrayList) this.items);
                return item != null ? (long) item.hashCode() : -1L;
            }
            default:
                return super.d(i);
        }
    }

    @Override
    public final void m(y1.j0_2 holder, int position) {
        java.util.List items = this.items;
        // select and visible double as flags. In mode 0, visible is the selected flag; in mode 2
        // it stays the constant 1 passed to the row actions. select becomes the check icon
        // visibility: 0 is visible and 8 is gone.
        int select = 0;
        int visible = 1;
        switch (mode) {
            case 0: {
                ChipViewHolder chipViewHolder = (ChipViewHolder) holder;
                Object item = ((java.util.ArrayList) items).get(position);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                String text = (String) item;
                if (position != this.selectedPosition) {
                    visible = 0;
                }
                // The click callback receives both the holder and this adapter.
                CallbackAction clickCallback = new CallbackAction(19, chipViewHolder, this);
                TextCardBinding binding = chipViewHolder.binding;
                binding.text.setText(text);
                com.google.android.material.card.MaterialCardView card = binding.root;
                card.setSelected(visible != 0);
                Context context = card.getContext();
                int backgroundColor;
                if (visible != 0) {
                    Intrinsics.checkNotNull(context);
                    // Selected chips take a colour resolved from a theme attribute with a fallback
                    // resource; unselected chips get colour 0.
                    backgroundColor = ViewExtensions.resolveIntAttr(context, 2130968699, 2131099692);
                } else {
                    backgroundColor = 0;
                }
                card.setCardBackgroundColor(backgroundColor);
                card.setOnClickListener(new ClickAction(clickCallback, 5));
                break;
            }
            case 1: {
                NavItemViewHolder navViewHolder = (NavItemViewHolder) holder;
                Object navItem = ((java.util.ArrayList) items).get(position);
                Intrinsics.checkNotNullExpressionValue(navItem, "get(...)");
                NavItem navItemData = (NavItem) navItem;
                int itemId = navItemData.id;
                // Here selectedPosition is compared with the item id, not with position.
                boolean selected = itemId == this.selectedPosition;
                AppLog log = AppLog.INSTANCE;
                long uptimeMillis = android.os.SystemClock.uptimeMillis();
                // Each bind logs the position, id, selection state and uptime under the Nav tag;
                // the labels value is always false.
                AppLog.debug("Nav", m0.u_2.n("bind pos=", position, " id=", itemId, " selected=").append(selected).append(" labels=").append(false).append(" t=").append(uptimeMillis).toString());
                CallbackAction clickCallback2 = new CallbackAction(21, this, navItemData);
                NavItemBinding binding = navViewHolder.binding;
                ((ImageView) binding.icon).setImageResource(navItemData.iconRes);
                ((TextView) binding.label).setText(navItemData.title);
                ((TextView) binding.label).setVisibility(!selected ? View.GONE : View.VISIBLE);
                com.google.android.material.card.MaterialCardView container = (com.google.android.material.card.MaterialCardView) binding.root;
                Context context2 = container.getContext();
                int containerBg = 0;
                // Only the selected entry gets a resolved card colour and others stay at 0,
                // matching the label, which is visible only when selected.
                if (selected) {
                    Intrinsics.checkNotNull(context2);
                    containerBg = ViewExtensions.resolveIntAttr(context2, 2130968699, 2131099717);
                }
                com.google.android.material.card.MaterialCardView card2 = (com.google.android.material.card.MaterialCardView) binding.card;
                card2.setCardBackgroundColor(containerBg);
                card2.setSelected(selected);
                Intrinsics.checkNotNull(context2);
                // The icon tint swaps both the theme attribute and its fallback according to
                // selection state.
                int iconColorAttr = selected ? 2130968698 : 2130968709;
                int iconColorDefault = selected ? 2131099714 : 2131099723;
                int colorInt = ViewExtensions.resolveIntAttr(context2, iconColorAttr, iconColorDefault);
                ((ImageView) binding.icon).setImageTintList(ColorStateList.valueOf(colorInt));

                int heightPx = container.getResources().getDimensionPixelSize(selected ? 2131166251 : 2131166249);
                // Height is clamped to at least 1 px; for example, a dimension resolving to 0
                // becomes 1.
                int safeHeight = heightPx >= 1 ? heightPx : 1;
                ViewGroup.LayoutParams layoutParams = card2.getLayoutParams();
                // Layout params are reassigned only when the height changes, since setLayoutParams
                // requests a new layout on every call.
                if (layoutParams.height != safeHeight) {
                    layoutParams.height = safeHeight;
                    card2.setLayoutParams(layoutParams);
                }
                // The click callback is built from this adapter and the bound NavItem.
                container.setOnClickListener(new ClickAction(clickCallback2, 6));
                break;
            }
            default: {
                OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
                // A missing item at position binds as an empty label rather than failing.
                String text = (String) F3.m_2.y0(position, items);
                if (text == null) {
                    text = "";
                }
                boolean isSelected = position == this.selectedPosition;
                // KeyAction receives the position and item count alongside the same toggle used
                // for clicks.
                int itemCount = items.size();
                SelectionToggle toggleAction = new SelectionToggle(this, position, visible);
                optionViewHolder.label.setText(text);
                View checkIcon = optionViewHolder.check;
                if (!isSelected) {
                    select = 8;
                }
                checkIcon.setVisibility(select);
                optionViewHolder.a.setOnClickListener(new ClickAction(toggleAction, visible));
                optionViewHolder.a.setOnKeyListener(new KeyAction(position, itemCount, toggleAction, visible));
                break;
            }
        }
    }

    @Override
    public final y1.j0_2 n(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Passing false means the parent only supplies layout params and the view is not
                // attached here.
                View card = LayoutInflater.from(parent.getContext()).inflate(2131558502, parent, false);
                TextView label = (TextView) app.detail.load.ViewFinder.findChildViewById(card, 2131362647);
                if (label == null) {
                    // A missing text child fails immediately, and the message gives the resource
                    // name of the absent id.
                    throw new NullPointerException("Missing required view with ID: ".concat(card.getResources().getResourceName(2131362647)));
                }
                TextCardBinding binding = new TextCardBinding((com.google.android.material.card.MaterialCardView) card, label);
                return new ChipViewHolder(binding);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View root = inflater.inflate(2131558503, parent, false);
                // id2 tracks the lookup in progress, so the exception after the nested checks
                // names the first child that was missing.
                int id2 = 2131361996;
                LinearLayout container = (LinearLayout) app.detail.load.ViewFinder.findChildViewById(root, 2131361996);
                if (container != null) {
                    id2 = 2131362192;
                    ImageView icon = (ImageView) app.detail.load.ViewFinder.findChildViewById(root, 2131362192);
                    if (icon != null) {
                        id2 = 2131362595;
                        TextView label = (TextView) app.detail.load.ViewFinder.findChildViewById(root, 2131362595);
                        if (label != null) {
                            NavItemBinding binding = new NavItemBinding((com.google.android.material.card.MaterialCardView) root, (com.google.android.material.card.MaterialCardView) root, icon, label, 8);
                            return new NavItemViewHolder(binding);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id2)));
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(2131558497, parent, false);
                Intrinsics.checkNotNull(view);
                return new OptionViewHolder(view);
            }
        }
    }

    /**
     * Mode 1 only. Selects the NavItem whose id is targetId, passes the old and new row indexes to
     * g, and, with notifyListener true, calls onSelect with that item. Example: with ids [3, 7, 9]
     * and 7 selected, selectItem(9, true) gives oldIndex 1 and newIndex 2, calls g(1) and g(2),
     * then calls onSelect on the item with id 9.
     */
    public void selectItem(int targetId, boolean notifyListener) {
        int oldSelected = this.selectedPosition;
        // Reselecting the current id changes nothing and passes no index to g, but it still calls
        // onSelect when notifyListener is true.
        if (oldSelected == targetId) {
            if (notifyListener) {
                Iterator iterator = ((java.util.ArrayList) this.items).iterator();
                Object item = null;
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    NavItem navItem = (NavItem) element;
                    if (navItem.id == targetId) {
                        item = element;
                        break;
                    }
                }
                NavItem selectedItem = (NavItem) item;
                // If no item has this id, the callback is skipped; otherwise its Boolean result is
                // discarded.
                if (selectedItem != null) {
                    ((Boolean) this.onSelect.invoke(selectedItem)).getClass();
                }
            }
            return;
        }
        // The id is stored before any index lookup, so it is kept even if no item carries it.
        this.selectedPosition = targetId;
        AppLog log = AppLog.INSTANCE;
        long uptimeMillis = android.os.SystemClock.uptimeMillis();
        AppLog.debug("Nav", m0.u_2.n("select prev=", oldSelected, " new=", targetId, " trigger=").append(notifyListener).append(" t=").append(uptimeMillis).toString());
        java.util.Iterator iterator = ((java.util.ArrayList) this.items).iterator();
        int oldIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                // -1 marks an id that is not present in items, and such indexes are skipped below.
                oldIndex = -1;
                break;
            }
            NavItem nextItem = (NavItem) iterator.next();
            if (nextItem.id == oldSelected) break;
            oldIndex++;
        }
        java.util.Iterator iterator2 = ((java.util.ArrayList) this.items).iterator();
        int newIndex = 0;
        while (true) {
            if (!iterator2.hasNext()) {
                newIndex = -1;
                break;
            }
            NavItem nextItem2 = (NavItem) iterator2.next();
            if (nextItem2.id == targetId) break;
            newIndex++;
        }

        if (oldIndex >= 0) {
            this.g(oldIndex);
        }
        if (newIndex >= 0) {
            this.g(newIndex);
        }
        if (notifyListener) {
            Iterator selectIterator = ((java.util.ArrayList) this.items).iterator();
            Object item = null;
            while (selectIterator.hasNext()) {
                Object element = selectIterator.next();
                NavItem navItem = (NavItem) element;
                if (navItem.id == targetId) {
                    item = element;
                    break;
                }
            }
            NavItem selectedItem = (NavItem) item;
            if (selectedItem != null) {
                ((Boolean) this.onSelect.invoke(selectedItem)).getClass();
            }
        }
    }

    /**
     * Returns the list index of the item whose id equals selectedPosition, or -1 if there is none.
     * With ids [3, 7, 9] and 9 selected, it returns 2.
     */
    public int findSelectedIndex() {
        java.util.Iterator iterator = ((java.util.ArrayList) this.items).iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                return -1;
            }
            NavItem item = (NavItem) iterator.next();
            if (item.id == this.selectedPosition) {
                return index;
            }
            index++;
        }
    }

    public SelectionAdapter(SettingsCallbacks callback) {
        super();
        this.mode = 0;
        this.onSelect = callback;
        this.items = new java.util.ArrayList<>();
        // u(true) is applied only in chip mode, the one mode whose d returns ids built from the
        // items.
        u(true);
    }

    public SelectionAdapter(SidebarCallback callback) {
        super();
        this.mode = 1;
        this.onSelect = callback;
        this.items = new java.util.ArrayList<>();
        // Sidebar mode starts with id 1 selected, before any items are added.
        this.selectedPosition = 1;
    }
}
