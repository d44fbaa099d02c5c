/*
 * The two outcomes a SubmitResult can carry; its error constructor uses ERROR.
 */
package app.feed;

public enum SubmitState {
    SUCCESS,
    ERROR
}
