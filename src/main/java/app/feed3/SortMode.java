/*
 * Ordering choice: reset to server order or keep current order.
 */
package app.feed3;

public enum SortMode {
    ResetToServerOrder,
    PreserveCurrentOrder;

    SortMode() {

    }
}
