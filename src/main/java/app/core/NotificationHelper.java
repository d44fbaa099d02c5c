/*
 * Static pass-throughs that read, from a given NotificationManager, whether the app may post
 * notifications and its importance level.
 */
package app.core;

import android.app.NotificationManager;

public abstract class NotificationHelper {
    public static boolean areNotificationsEnabled(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }

    public static int getImportance(NotificationManager manager) {
        return manager.getImportance();
    }
}
