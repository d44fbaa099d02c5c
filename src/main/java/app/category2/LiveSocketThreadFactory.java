/*
 * Makes threads with a fixed name as daemons, so they do not keep the JVM running.
 */
package app.category2;

import java.util.concurrent.ThreadFactory;

public final class LiveSocketThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable task) {
        Thread thread = new Thread(task, "blbl-live-ws");
        thread.setDaemon(true);
        return thread;
    }
}
