/*
 * Two final fields set once. items is a raw List whose element type the code does not fix, and a
 * null cursor means no page follows.
 */
package app.browse;

import java.util.List;

/** One fetched page of the custom dynamic grid: the cards not shown yet and the next cursor (null at the end). */
public final class FetchedPage {
    public final List items;
    public final String cursor;

    public FetchedPage(List items, String cursor) {
        this.items = items;
        this.cursor = cursor;
    }
}
