/*
 * Two callbacks for the live room grid, chosen by kind. Kind 0 turns a fetched page into an
 * ApiCursor holding only new rooms, the next page number and an end flag. Any other kind handles a
 * click on a room card. The click path records the clicked position on the SearchViewModel, so
 * restoreSavedFocus can bring focus back to that card when the fragment resumes.
 */
package app.category2;

import android.content.Intent;

import app.actions.ToastHelper;
import app.cache.ApiCursor;
import app.feed.card.LiveRoomCard;

import blbl.cat3399.feature.live.LivePlayerActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LiveFeedFunction extends Lambda implements Function2 {
    public final int kind;
    public final SearchViewModel owner;

    public LiveFeedFunction(SearchViewModel owner, int kind) {
        super(2);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        SearchViewModel vm = this.owner;
        int kind = this.kind;
        int nextPage = ((Number) first).intValue();
        switch (kind) {
            case 0: {
                FetchedPage fetched = (FetchedPage) second;
                Intrinsics.checkNotNullParameter(fetched, "fetched");
                List itemsOut = fetched.items;
                // Sized to the page and used to drop repeats within this page. seenIds is only
                // read here, not updated.
                HashSet idSet = new HashSet<>(itemsOut.size());
                List filtered = new ArrayList<>();
                Iterator iterator = itemsOut.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    LiveRoomCard card = (LiveRoomCard) element;
                    // Skip rooms already shown and duplicates within this page.
                    boolean isNew = !vm.seenIds.contains(card.roomId) && idSet.add(card.roomId);
                    if (isNew) filtered.add(element);
                }
                String source = vm.getSource();
                // For the following and search sources the server's hasMore decides: only an
                // explicit FALSE ends paging, so a null hasMore keeps going. Other sources end on
                // an empty page, or on a page with no new rooms once nextPage is 8 or more. For
                // example, page 3 with only repeats continues to page 4, while page 8 with only
                // repeats stops.
                boolean termination = false;
                if (Intrinsics.areEqual(source, "following") ||
                        Intrinsics.areEqual(source, "search")) {
                    termination = Intrinsics.areEqual(fetched.hasMore, Boolean.FALSE);
                } else if (itemsOut.isEmpty() || (filtered.isEmpty() && nextPage >= 8)) {
                    termination = true;
                }
                // The cursor carries only the filtered rooms, and the next request is one above
                // this page.
                return new ApiCursor(filtered, nextPage + 1, termination);
            }
            default: {
                LiveRoomCard card = (LiveRoomCard) second;
                Intrinsics.checkNotNullParameter(card, "room");
                // A room that is not live only shows a toast and starts nothing.
                if (!card.isLive) {
                    ToastHelper.show(vm.requireContext(), "未开播");
                } else {
                    // In this branch the first argument is the clicked card's position. Storing it
                    // with 24 retries lets restoreSavedFocus and FocusRestoreTask refocus that
                    // card after the player is closed.
                    vm.pendingFocusIndex = nextPage;
                    vm.focusRetries = 24;
                    Intent liveIntent = new Intent(vm.requireContext(), LivePlayerActivity.class);
                    vm.startActivity(liveIntent.putExtra("room_id", card.roomId)
                            .putExtra("title", card.title)
                            .putExtra("uname", card.uname));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
