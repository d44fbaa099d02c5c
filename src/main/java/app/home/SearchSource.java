package app.home;

import kotlin.coroutines.Continuation;

/**
 * Paged search source; fetchPage suspends through the given continuation.
 */
public interface SearchSource {
    Object fetchPage(PgcPagingKey key, Continuation continuation);

    boolean isCinema();

    String searchTag();
}
