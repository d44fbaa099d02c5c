/*
 * Plain holder with no behaviour of its own. Every field is declared as Object and starts out
 * null, so code that reads one must cast it to the adapter type noted on it and cope with it not
 * being set yet.
 */
package app.search.ui;

/**
 * The search screen's adapters, kept by SearchFragment across view re-creation: results per tab
 * (videos, series, live rooms, users), the on-screen keys, hot words and suggestions.
 */
public final class LiveLaunchContext {
    public Object fragment;
    public Object state;
    /** Video results (FeedAdapter). */
    public Object feedAdapter;
    /** Series results of the anime and film tabs (RecommendAdapter). */
    public Object recommendAdapter;
    /** Live-room results (RecommendAdapter). */
    public Object altRecommendAdapter;
    /** User results (MixedListAdapter). */
    public Object mixedListAdapter;
    /** On-screen keys (MixedListAdapter). */
    public Object keysAdapter;
    /** Hot search words (MixedListAdapter). */
    public Object hotAdapter;
    /** History and suggestions (SuggestionAdapter). */
    public Object suggestAdapter;
}
