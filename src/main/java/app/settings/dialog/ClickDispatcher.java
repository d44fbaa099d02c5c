/*
 * Single click listener that runs one of six behaviours chosen by the kind given at construction;
 * owner, callback and extra hold the three values that behaviour needs. Kind 0 runs a
 * PopupAction's callback and may dismiss the host's active popup. Kinds 1 to 4 report a view
 * holder's adapter position and bound item to a Function2. Any other kind asks
 * SearchViewController to show the keyboard for an input field. The casts in onClick hold only if
 * the constructor got values of the types that kind expects.
 */
package app.settings.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.feed.card.BangumiSeason;
import app.feed.card.ChildArea;
import app.feed.card.FavFolder;
import app.feed.card.LiveRoomCard;
import app.category2.LiveMediaSource;
import app.category2.CategoryViewHolder;
import app.feed3.CardViewHolder;
import app.feed3.CompactViewHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import app.search.ui.SearchViewController;

public final class ClickDispatcher
implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 4 have their own branches, and every other value takes
     * the search-input branch.
     */
    public final int kind;
    public final Object owner;
    public final Object callback;
    public final Object extra;

    /**
     * Arguments arrive as owner, callback, extra, then kind; a value of the wrong type for its
     * kind fails its cast at click time, and a null fails the null check there.
     */
    public ClickDispatcher(Object object, Object object2, Object object3, int n) {
        this.kind = n;
        this.owner = object;
        this.callback = object2;
        this.extra = object3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PopupAction action = (PopupAction) this.owner;
                Intrinsics.checkNotNullParameter(action, "$a");
                PopupHost popupHost = (PopupHost) this.callback;
                Intrinsics.checkNotNullParameter(popupHost, "this$0");
                // The callback runs before any dismissal, and it runs even when dismissOnClick is
                // false.
                Function0 onClick = action.onClick;
                if (onClick != null) {
                    onClick.invoke();
                }
                if (action.dismissOnClick) {
                    ModalEntry activePopup = popupHost.activePopup;
                    // Dismisses only if the active popup is still the one whose root view this
                    // listener was built with (extra); a click on a button of an older popup
                    // leaves a newer popup open.
                    if (activePopup != null && activePopup.rootView == (View) this.extra) {
                        PopupHost.checkMainThread();
                        popupHost.dismiss(true, true);
                    }
                }
                return;
            }
            case 1: {
                RecyclerView.ViewHolder holder = (LiveMediaSource) this.owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Function2 onClick = (Function2) this.callback;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                ChildArea item = (ChildArea) this.extra;
                Intrinsics.checkNotNullParameter(item, "$item");
                // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder
                // has no bound position, e.g. while it is being removed; such clicks are dropped
                // instead of reporting index -1.
                int position = holder.getBindingAdapterPosition();
                Integer index = position;
                if (position == -1) {
                    index = null;
                }
                if (index != null) {
                    onClick.invoke(index, item);
                }
                return;
            }
            case 2: {
                RecyclerView.ViewHolder holder = (CategoryViewHolder) this.owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Function2 onClick = (Function2) this.callback;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                LiveRoomCard item = (LiveRoomCard) this.extra;
                Intrinsics.checkNotNullParameter(item, "$item");
                // Same rule as kind 1: position -1 is dropped, any other position is passed on
                // with the LiveRoomCard.
                int position = holder.getBindingAdapterPosition();
                Integer index = position;
                if (position == -1) {
                    index = null;
                }
                if (index != null) {
                    onClick.invoke(index, item);
                }
                return;
            }
            case 3: {
                RecyclerView.ViewHolder holder = (CardViewHolder) this.owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Function2 onClick = (Function2) this.callback;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                BangumiSeason item = (BangumiSeason) this.extra;
                Intrinsics.checkNotNullParameter(item, "$item");
                // Same position rule, here with a BangumiSeason item.
                int position = holder.getBindingAdapterPosition();
                Integer index = position;
                if (position == -1) {
                    index = null;
                }
                if (index != null) {
                    onClick.invoke(index, item);
                }
                return;
            }
            case 4: {
                RecyclerView.ViewHolder holder = (CompactViewHolder) this.owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Function2 onClick = (Function2) this.callback;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                FavFolder item = (FavFolder) this.extra;
                Intrinsics.checkNotNullParameter(item, "$item");
                // Same position rule, here with a FavFolder item.
                int position = holder.getBindingAdapterPosition();
                Integer index = position;
                if (position == -1) {
                    index = null;
                }
                if (index != null) {
                    onClick.invoke(index, item);
                }
                return;
            }
            default: {
                SearchViewController searchScreen = (SearchViewController) this.owner;
                Intrinsics.checkNotNullParameter(searchScreen, "this$0");
                BooleanRef imeEditMode = (BooleanRef) this.callback;
                Intrinsics.checkNotNullParameter(imeEditMode, "$imeEditMode");
                AppCompatEditText input = (AppCompatEditText) this.extra;
                Intrinsics.checkNotNullParameter(input, "$input");
                // imeEditMode is a shared BooleanRef, so any change showKeyboardOnFocus makes to
                // it is seen by every other holder of that ref.
                SearchViewController.showKeyboardOnFocus(imeEditMode, input, searchScreen);
                return;
            }
        }
    }
}
