/*
 * Reports whether the given SearchViewModel still holds exactly the FeedBinding captured at
 * construction and is resumed. All three kind branches run the same check, so kind only picks
 * which identical branch executes.
 */
package app.category2;

import g2.FeedBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActiveFragmentCheck extends Lambda implements Function0 {
  public final int kind;
  public final SearchViewModel host;
  public final FeedBinding target;

  public ActiveFragmentCheck(SearchViewModel searchViewModel, FeedBinding feedBinding, int kind) {
    super(0);
    this.kind = kind;
    this.host = searchViewModel;
    this.target = feedBinding;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        SearchViewModel searchViewModel = this.host;
        // The binding is compared by reference, so once the host's binding has been replaced, this
        // check yields false even while the host is resumed.
        return Boolean.valueOf(searchViewModel.binding == this.target && searchViewModel.isResumed());
      case 1:
        SearchViewModel searchViewModel2 = this.host;
        return Boolean.valueOf(searchViewModel2.binding == this.target && searchViewModel2.isResumed());
      default:
        SearchViewModel searchViewModel3 = this.host;
        return Boolean.valueOf(searchViewModel3.binding == this.target && searchViewModel3.isResumed());
    }
  }
}
