/*
 * Checks that TimeSync.sanitizeSpeed keeps positive finite speeds such as 1.5 and 0.25 unchanged,
 * and turns zero, negative, NaN and infinite speeds into 1.0.
 */
package chat.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeSyncTest {
    @Test
    public void unusableSpeedsRunTheDanmakuClockAtNormalSpeed() {
        assertEquals(1.5, TimeSync.sanitizeSpeed(1.5f), 0.0);
        assertEquals(0.25, TimeSync.sanitizeSpeed(0.25f), 0.0);
        for (float speed : new float[] {0.0f, -2.0f, Float.NaN, Float.POSITIVE_INFINITY}) {
            assertEquals("speed " + speed, 1.0, TimeSync.sanitizeSpeed(speed), 0.0);
        }
    }
}
