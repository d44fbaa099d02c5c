/*
 * Feed cards each supply a string key; LiveCard and VideoCard implement this.
 */
package app.feed.card;

public interface CardItem {
    String key();
}
