/*
 * Mutable holder of session fields that callers read and write directly. Numeric fields start at
 * zero or -1, nullable fields start null, and the strategy starts as IdleStrategy.INSTANCE.
 */
package app.settings2;

import java.util.LinkedHashMap;

public final class SessionState {
    public final LinkedHashMap cache = new LinkedHashMap();
    public Long durationMs;
    public boolean finished;
    public int position = -1;
    public long lastTimestamp = -1;
    public ErrorState failure;
    public Integer statusCode = null;
    public UploadStrategy strategy = IdleStrategy.INSTANCE;
    public int retryCount = 0;
    public int width = 0;
    public int height = 0;

    public final int getPosition() {
        return position;
    }
}
