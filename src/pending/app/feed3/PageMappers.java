/*
 * Three shared instances of a two-argument Kotlin lambda whose kind field picks one of three jobs.
 * pageMapper turns a page number and a FetchedPage into a FeedPage holding the next page number
 * and an end flag; resultMapper turns a cursor and a FetchResult2 into a FeedPage keyed by the
 * next cursor; intentFiller copies a video card's ids and resume position into an Intent's extras.
 * The arity of 2 given to Lambda matches invoke's two arguments.
 */
package app.feed3;

import android.content.Intent;

import java.util.List;

import app.feed.PageCursor;
import app.feed.card.VideoCardInfo;
import app.paging.FeedPage;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PageMappers
        extends Lambda
        implements Function2 {

    /**
     * Kind 0: numbered pages.
     */
    public static final PageMappers pageMapper =
            new PageMappers(
                    2,
                    0
            );

    /**
     * Kind 1: cursor-based pages.
     */
    public static final PageMappers resultMapper =
            new PageMappers(
                    2,
                    1
            );

    /**
     * Kind 2: fills an Intent from a card, handled by the default branch.
     */
    public static final PageMappers intentFiller =
            new PageMappers(
                    2,
                    2
            );

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {

            case 0: {
                int page =
                        ((Number) o1).intValue();


                FetchedPage fetched =
                        (FetchedPage) o2;

                List items =
                        fetched.items;

                // An empty page ends paging and keeps the current page number as the key.
                if (items.isEmpty()) {
                    return new FeedPage(
                            EmptyList.INSTANCE,
                            page,
                            true
                    );
                }

                int next = page + 1;
                int pages = fetched.pages;

                // E.g. page 3 with 3 total pages gives next 4 > 3, so over is true; with pages 0
                // the total is unknown and only an empty page ends paging.
                boolean over =
                        pages > 0
                                && next > pages;

                return new FeedPage(
                        items,
                        next,
                        over
                );
            }

            case 1: {
                PageCursor cursor =
                        (PageCursor) o1;

                FetchResult2 fetched =
                        (FetchResult2) o2;

                PageCursor next =
                        fetched.nextCursor;

                // A missing next cursor marks the last page; the incoming cursor is not used to
                // build the result.
                boolean over =
                        next == null;

                return new FeedPage(
                        fetched.items,
                        next,
                        over
                );
            }

            default: {
                Intent intent =
                        (Intent) o1;

                VideoCardInfo card =
                        (VideoCardInfo) o2;

                Number epId =
                        card.epId;

                // Each id is put as a long extra only when the card has it.
                if (epId != null) {
                    intent.putExtra(
                            "ep_id",
                            epId.longValue()
                    );
                }

                Number aid =
                        card.aid;

                if (aid != null) {
                    intent.putExtra(
                            "aid",
                            aid.longValue()
                    );
                }

                Number seasonId =
                        card.seasonId;

                if (seasonId != null) {
                    intent.putExtra(
                            "season_id",
                            seasonId.longValue()
                    );
                }

                Number progress =
                        card.progressSec;

                if (progress != null) {
                    long sec =
                            progress.longValue();

                    // Positions under 5 seconds add no start position extra.
                    if (sec < 5L) {
                        progress = null;
                    }

                    if (progress != null) {
                        // Seconds become milliseconds, e.g. 90 seconds gives 90000.
                        intent.putExtra(
                                "start_position_ms",
                                progress.longValue() * 1000L
                        );
                    }
                }

                // Returns Unit because the Intent is filled in place.
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixed per instance at construction and read on every invoke.
     */
    public final int kind;

    public PageMappers(int arity, int kind) {
        // The arity goes to Lambda; kind only steers invoke.
        super(arity);
        this.kind = kind;
    }
}
