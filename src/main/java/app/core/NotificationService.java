/*
 * Holds the system NotificationManager, looked up once from the given Context by the
 * "notification" service name and exposed as a final field.
 */
package app.core;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationService {
    public final NotificationManager manager;

    static {
        new HashSet<>();
    }

    public NotificationService(Context context) {
        this.manager = (NotificationManager) context.getSystemService("notification");
    }
}
