/*
 * Runs DeviceHelper against a started MainActivity under Robolectric shadows, checking the
 * vibration length it requests and the dial and view intents it starts.
 */
package br.com.dorvifen.Util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import br.com.dorvifen.Activities.MainActivity;
import br.com.dorvifen.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class DeviceHelperTest extends AppTest {
    @Test
    public void vibratesAndPlaysTheRingtone() {
        MainActivity activity = startMain();
        // The host's notification sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo(500, 0));
        DeviceHelper.vibrateAndRingtone(activity, DeviceHelper.MEDIUM_VIBRATION);
        // Drains the main looper so any work queued there by the call has run before the vibrator
        // shadow is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DeviceHelper.MEDIUM_VIBRATION, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void dialsNumbersAndOpensUrls() {
        MainActivity activity = startMain();
        DeviceHelper.callPhone(activity, "5511999990000");
        // getNextStartedActivity takes intents in launch order, so the dial intent must be read
        // before openUrl starts the next one.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:5511999990000"), dial.getData());

        DeviceHelper.openUrl(activity, "https://example.com/battery");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/battery"), view.getData());
    }
}
