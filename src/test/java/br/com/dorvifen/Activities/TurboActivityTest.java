/*
 * Tests the turbo screen, started the way the app starts it: from the main screen's turbo button.
 * The screen's steps run on timers, so the tests install packages and turn the radios on first.
 * They then wait with runUntil on the wheel's content description, which names the current step.
 * The tests check that the package closed last is the plain app rather than the system one, and
 * that Wi-Fi goes off. They also check that Bluetooth goes off only with the connect permission,
 * and the final brightness and arrow frame. Both exits, the back button and the up arrow, must
 * finish the screen.
 */
package br.com.dorvifen.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.appcompat.app.ActionBar;

import br.com.dorvifen.AppTest;
import br.com.dorvifen.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TurboActivityTest extends AppTest {
    private final Application m_App = RuntimeEnvironment.getApplication();

    /**
     * Starts the turbo screen from the main screen's button, as the app does.
     */
    private TurboActivity startTurbo() {
        MainActivity main = startMain();
        main.m_TurboBtn.performClick();
        return start(TurboActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Registers a fake installed package; FLAG_SYSTEM in flags marks it as a system app.
     */
    private static void installPackage(String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void runsTheSixStepsThenShowsFinished() throws InterruptedException {
        installPackage("com.example.app", 0);
        installPackage("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        WifiManager wifi = m_App.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        TurboActivity activity = startTurbo();
        shadowOf(Looper.getMainLooper()).idle();

        // The shadow keeps the package most recently passed to killBackgroundProcesses, which must
        // be the plain app rather than the system one.
        assertEquals("com.example.app", shadowOf(m_App.getSystemService(ActivityManager.class)).getBackgroundPackage());
        runUntil(() -> !wifi.isWifiEnabled());
        runUntil(() -> activity.m_Wheel.getContentDescription().equals(activity.getString(R.string.turbo_finished)));
        // The finished screen leaves the window brightness at 0.2 and the arrows on their sixth
        // frame.
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0);
        assertEquals(R.drawable.ic_arrows_turbo_6, shadowOf(activity.m_Animation.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void turnsBluetoothOffOnlyWithThePermission() throws InterruptedException {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        TurboActivity withoutPermission = startTurbo();
        // These are the step names up to and including Bluetooth. Once the wheel shows any other
        // text, the Bluetooth step is over, and without the permission Bluetooth must still be on.
        List<String> untilBluetooth = List.of("Closing background apps", "Turning Wi-Fi off", "Turning Bluetooth off");
        runUntil(() -> !untilBluetooth.contains(withoutPermission.m_Wheel.getContentDescription().toString()));
        assertTrue(bluetooth.isEnabled());
        withoutPermission.finish();

        shadowOf(m_App).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // Started directly with no intent, now that BLUETOOTH_CONNECT is granted.
        TurboActivity withPermission = start(TurboActivity.class, null);
        runUntil(() -> !bluetooth.isEnabled());
    }

    @Test
    public void closesWithTheBackButtonAndTheUpArrow() {
        TurboActivity activity = startTurbo();
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());

        TurboActivity other = start(TurboActivity.class, null);
        // The action bar must show the up arrow before the home item is clicked.
        assertTrue((other.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }
}
