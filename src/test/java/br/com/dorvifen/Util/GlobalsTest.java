/*
 * Checks Globals' singleton, dp and pixel conversion, screen width, TextView height measuring and
 * resource lookup by name on a fixed screen.
 */
package br.com.dorvifen.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import br.com.dorvifen.Activities.MainActivity;
import br.com.dorvifen.AppTest;
import br.com.dorvifen.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * xhdpi means 2 px per dp, so 100 px is 50 dp, 50 dp is 100 px and the 360 dp width is 720 px;
 * native graphics give real text metrics for the height checks.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlobalsTest extends AppTest {
    @Test
    public void convertsByXdpiAndMeasuresTheScreenAndText() {
        MainActivity activity = startMain();
        assertSame(Globals.SharedInstance(), Globals.SharedInstance());
        assertEquals(50, Globals.pxToDp(100, activity));
        assertEquals(100, Globals.dpToPx(50, activity));
        assertEquals(720, Globals.screenWidth(activity));

        TextView text = activity.findViewById(R.id.Main_BatteryStatus);
        text.setText("Battery");
        int oneLine = Globals.getTextViewHeightInPx(text, 16, activity);
        assertEquals(Globals.pxToDp(oneLine, activity), Globals.getTextViewHeight(text, 16, activity));
        // Sixty repeats wrap over several lines at this width, so the measured height must exceed
        // the one-line height.
        text.setText("Battery ".repeat(60));
        assertTrue(Globals.getTextViewHeightInPx(text, 16, activity) > oneLine);
    }

    @Test
    public void findsResourceIdsByNameOrGivesMinusOne() {
        assertEquals(R.string.ok, Globals.getResourceId("ok", R.string.class));
        assertEquals(-1, Globals.getResourceId("no_such_string", R.string.class));
    }
}
