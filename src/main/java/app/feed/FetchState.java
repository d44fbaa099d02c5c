/*
 * Outcome kinds a fetch reports: success, not found or error.
 */
package app.feed;

public enum FetchState {
   SUCCESS,
   NOT_FOUND,
   ERROR;
}
