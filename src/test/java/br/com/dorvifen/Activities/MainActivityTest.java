/*
 * Drives MainActivity through the host's sticky battery broadcast and the shadowed BatteryManager,
 * then checks what its views show. Battery properties and the first broadcast are set before
 * startMain, so the first reading already sees them. Later broadcasts reach the receiver only
 * after the main looper is idled. The current test waits in real time, because the screen's timer
 * runs on its own thread. The other tests cover the time to charge, the device facts, the three
 * buttons and removing the receiver on destroy.
 */
package br.com.dorvifen.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import br.com.dorvifen.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBatteryManager;
import org.robolectric.shadows.ShadowBuild;

public class MainActivityTest extends AppTest {
    /**
     * The shadow of the application's BatteryManager; values set on it are what the screen reads
     * through getIntProperty and computeChargeTimeRemaining.
     */
    private final ShadowBatteryManager m_Battery = shadowOf(RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class));

    @Test
    public void showsTheBatteryStateAndFollowsItsChanges() {
        m_Battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 1600000);
        // sendBattery fixes health, temperature 315, voltage 4120 and Li-poly, so only level,
        // status and source vary between tests.
        sendBattery(40, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        MainActivity activity = startMain();

        assertEquals("40%", activity.m_BatteryLevel.getText().toString());
        assertEquals("Discharging", activity.m_BatteryStatus.getText().toString());
        // Plugged 0 is the unplugged entry, and the app's strings show it as Battery.
        assertEquals("Battery", activity.m_BatteryChargingSource.getText().toString());
        assertEquals("Good", activity.m_BatteryHealth.getText().toString());
        assertEquals("Li-poly", activity.m_BatteryTechnology.getText().toString());
        // 1600000 µAh at 40% gives 1600000 / 10 / 40 = 4000 mAh.
        assertEquals("4000 mAh", activity.m_BatteryCapacity.getText().toString());
        // 315 tenths of a degree is 31.5 and 4120 mV is 4.12; the expected texts use a decimal
        // comma.
        assertEquals("31,5 °C", activity.m_BatteryTemperature.getText().toString());
        assertEquals("4,12 V", activity.m_BatteryVoltage.getText().toString());
        assertEquals(View.VISIBLE, activity.m_DischargingAnimation.getVisibility());
        assertEquals(View.GONE, activity.m_ChargingAnimation.getVisibility());

        // Status 99 is not in the status table, so it reads Unknown. Level 41 recomputes the
        // capacity as 1600000 / 10 / 41 = 3902 after truncation.
        sendBattery(41, 99, BatteryManager.BATTERY_PLUGGED_USB);
        // The new sticky broadcast reaches the registered receiver only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("41%", activity.m_BatteryLevel.getText().toString());
        assertEquals("Unknown", activity.m_BatteryStatus.getText().toString());
        assertEquals("USB", activity.m_BatteryChargingSource.getText().toString());
        assertEquals("3902 mAh", activity.m_BatteryCapacity.getText().toString());
    }

    @Test
    public void showsTheCapacityAsUnknownWithoutACharge() {
        // Level 0 fails the level > 0 check, so the capacity reads Unknown whatever the charge
        // counter holds.
        sendBattery(0, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        assertEquals("Unknown", startMain().m_BatteryCapacity.getText().toString());
    }

    @Test
    public void stopsListeningWhenDestroyed() {
        startMain();
        // Called by hand here; the later @After call finds the list already cleared and does
        // nothing more.
        destroyStarted();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void measuresTheCurrentWithItsLowestAndHighest() throws InterruptedException {
        // -300000 µA is -300 mA.
        m_Battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -300000);
        MainActivity activity = startMain();
        // The timer ticks on its own thread, so this waits in real time for the first reading to
        // land.
        runUntil(() -> activity.m_BatteryCurrent.length() > 0);
        m_Battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 500000);
        // Waits for the second value; the lowest stays at -300 while the highest moves up to 500.
        runUntil(() -> activity.m_BatteryCurrent.getText().toString().equals("Current: 500 mA"));

        assertEquals("Lowest: -300 mA", activity.m_BatteryMinCurrent.getText().toString());
        assertEquals("Highest: 500 mA", activity.m_BatteryMaxCurrent.getText().toString());
        assertEquals(View.VISIBLE, activity.m_BatteryMeasuring.getVisibility());
    }

    @Test
    public void showsTheTimeToChargeOnlyWhileChargingWithAnEstimate() {
        // 125 minutes in milliseconds, shown as 2h05.
        m_Battery.setChargeTimeRemaining(125 * 60 * 1000);
        sendBattery(60, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        MainActivity activity = startMain();
        assertEquals("2h05", activity.m_TimeToCharge.getText().toString());
        assertEquals(View.VISIBLE, activity.m_ChargingAnimation.getVisibility());

        m_Battery.setChargeTimeRemaining(-1);
        // Still charging, but the host reports -1, which reads as no estimate.
        sendBattery(61, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No estimate", activity.m_TimeToCharge.getText().toString());

        m_Battery.setChargeTimeRemaining(125 * 60 * 1000);
        // An estimate is set, but the status is discharging, so the screen never asks for it.
        sendBattery(61, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No estimate", activity.m_TimeToCharge.getText().toString());
    }

    @Test
    public void showsTheDeviceFacts() {
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Rocket 3");
        ShadowBuild.setVersionRelease("14");
        ShadowBuild.setId("UP1A.231005.007");
        MainActivity activity = startMain();

        assertEquals("Acme", activity.m_DeviceManufacturer.getText().toString());
        assertEquals("Rocket 3", activity.m_DeviceModel.getText().toString());
        assertEquals("14", activity.m_AndroidVersion.getText().toString());
        assertEquals("UP1A.231005.007", activity.m_AndroidBuildId.getText().toString());
    }

    @Test
    public void turboButtonOpensTheTurboScreen() {
        MainActivity activity = startMain();
        activity.m_TurboBtn.performClick();
        // The turbo button starts an explicit intent that names TurboActivity.
        assertEquals(TurboActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void batteryButtonOpensTheBatteryUsageScreen() {
        MainActivity activity = startMain();
        activity.m_BatteryBtn.performClick();
        // The battery button uses the power usage action and names no component.
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void shareButtonSharesTheReadings() {
        sendBattery(75, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_WIRELESS);
        MainActivity activity = startMain();
        activity.findViewById(br.com.dorvifen.R.id.Main_ShareBtn).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // createChooser puts the share intent in the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // Labels and values come out paired in label order: status, then source, then level.
        assertTrue(text, text.contains("\nStatus: Full\nCharging source: Wireless\nLevel: 75%\n"));
        // The build ID pair comes last because its label is last among the bound labels.
        assertTrue(text, text.endsWith("Build ID: " + android.os.Build.ID + "\n"));
    }
}
