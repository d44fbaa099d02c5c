package app.mainactivity.tasks;

/**
 * Implemented by the main activity. Root pages check for it before they hand a back press or
 * focus over to the side navigation.
 */
public interface MainHost {
}
