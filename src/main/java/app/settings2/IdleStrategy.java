/*
 * Singleton UploadStrategy for the state before any check; compare against INSTANCE. toString
 * prints "Idle".
 */
package app.settings2;

/**
 * Update-check state before any check ran.
 */
public final class IdleStrategy implements UploadStrategy {
    public static final IdleStrategy INSTANCE = new IdleStrategy();

    private IdleStrategy() {
    }

    @Override
    public String toString() {
        return "Idle";
    }
}
