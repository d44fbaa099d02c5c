/*
 * Supplies one value per kind from a SearchViewModel: argument values, whether more items can
 * load, whether the view is live, or, for kind 2, a side effect that clears the host's loading
 * flag. The kind is fixed at construction and picks a single branch on each invoke.
 */
package app.category2;

import app.cache.FeedUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class PrefValueSupplier extends Lambda implements Function0 {
  public final int kind;
  public final SearchViewModel host;

  public PrefValueSupplier(SearchViewModel host, int kind) {
    super(0);
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        // Tab focus stays enabled unless the argument is explicitly false.
        return Boolean.valueOf(this.host.requireArguments().getBoolean("enable_tab_focus", true));
      case 1:
        FeedUiState feedUiState = (FeedUiState) this.host.pageState.value;
        // More can load only when the current page state is neither loading nor at its end.
        return Boolean.valueOf(!feedUiState.loading && !feedUiState.endReached);
      case 2:
        this.host.loading = false;
        return Unit.INSTANCE;
      case 3:
        SearchViewModel searchViewModel = this.host;
        // Kinds 3 and 4 run the same check: a binding exists and the host is resumed.
        return Boolean.valueOf(searchViewModel.binding != null && searchViewModel.isResumed());
      case 4:
        SearchViewModel searchViewModel2 = this.host;
        return Boolean.valueOf(searchViewModel2.binding != null && searchViewModel2.isResumed());
      case 5:
        String string = this.host.requireArguments().getString("search_keyword");
        // A missing keyword becomes the empty string, and whitespace is trimmed, so "  cats "
        // gives "cats".
        return StringsKt.trim(string != null ? string : "").toString();
      default:
        String string2 = this.host.requireArguments().getString("source");
        // Any kind not listed above reads the source argument, defaulting to "recommend" when it
        // is absent.
        return string2 == null ? "recommend" : string2;
    }
  }
}
