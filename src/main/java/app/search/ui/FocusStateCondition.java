/*
 * Answers one yes/no or count question about the search screen as a no-argument Kotlin function,
 * with the question chosen by mode. Modes 0 and 1 are true only when no text update is running and
 * both fragment.w() and fragment.x() are true; mode 0 also needs results to be visible. Modes 2
 * and 3 split fragment.x() by whether results are hidden or shown. Mode 4 returns the count, and
 * any other mode returns the negated endReached flag, both taken from the FeedUiState held by the
 * total limiter.
 */
package app.search.ui;

import app.util.Lambda;

import kotlin.jvm.functions.Function0;

import app.cache.FeedUiState;

public final class FocusStateCondition extends Lambda implements Function0 {
    public final int mode;
    public final SearchViewController owner;

    public FocusStateCondition(SearchViewController searchViewController, int i) {
        super(0);
        this.mode = i;
        this.owner = searchViewController;
    }

    @Override
    public final Object invoke() {
        Object valueOf;
        switch (this.mode) {
            case 0:
                // The result is autoboxed to a Boolean so that it fits the Object return type.
                valueOf = (this.owner.updatingText || !this.owner.fragment.w() || !this.owner.fragment.x() || !this.owner.isResultsVisible()) ? false : true;
                return valueOf;
            case 1:
                valueOf = (this.owner.updatingText || !this.owner.fragment.w() || !this.owner.fragment.x()) ? false : true;
                return valueOf;
            case 2:
                return Boolean.valueOf(this.owner.fragment.x() && !this.owner.isResultsVisible());
            case 3:
                return Boolean.valueOf(this.owner.fragment.x() && this.owner.isResultsVisible());
            case 4:
                return (Integer) ((FeedUiState) this.owner.state.totalLimiter.value).count;
            default:
                FeedUiState feedUiState = (FeedUiState) this.owner.state.totalLimiter.value;
                // XOR with true negates endReached, so this is true while endReached is false.
                valueOf = feedUiState.endReached ^ true;
                return valueOf;
        }
    }
}
