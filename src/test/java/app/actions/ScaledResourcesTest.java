package app.actions;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import blbl.cat3399.R;

@RunWith(RobolectricTestRunner.class)
public class ScaledResourcesTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void pixelsAreScaledRoundedAndKeptAtTheMinimum() {
        // Views laid out at 1.2 and shown at 0.9 are scaled by 0.75.
        ScaledResources scaler = new ScaledResources(resources, 0.75f);
        assertEquals(30, scaler.scaleInt(40, 0));
        assertEquals(8, scaler.scalePx(10, 0));
        assertEquals(5, scaler.scalePx(2, 5));
        assertEquals(15.0f, scaler.scaleFloat(20.0f, 0.0f), 0.0f);
        assertEquals(1.0f, scaler.scale(1.0f, 1.0f), 0.0f);
    }

    @Test
    public void scaleDpScalesTheDimensionInPixels() {
        ScaledResources scaler = new ScaledResources(resources, 1.4f);
        float gap = resources.getDimension(R.dimen.panel_gap);
        assertEquals(gap * 1.4f, UiScaler.scaleDp(scaler, R.dimen.panel_gap), 0.001f);
    }
}
