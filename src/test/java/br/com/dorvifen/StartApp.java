/*
 * Sets up the host first: permissions from -Dgrant, Bluetooth on, the BatteryManager properties,
 * and a sticky battery broadcast built from -D values with defaults, so the launcher's first
 * reading already sees them. It then starts the launcher, optionally clicks a view and follows an
 * explicit started intent to the next screen. After letting the looper and the timers run, it
 * prints the visible texts, the started intents, and the radio and brightness state, then draws
 * the window to a file.
 */
package br.com.dorvifen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBatteryManager;

/**
 * The start command (README), not a test: it runs the app's launcher screen on Robolectric with the
 * battery state given as -D properties, presses the view named by -Dclick, lets the timers run for
 * -Dseconds, then prints what the screen shows and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // -Dgrant takes short permission names separated by commas, and each gets the
        // android.permission. prefix. With no property, the default gives one empty piece, which
        // is skipped.
        for (String permission : System.getProperty("grant", "").split(",")) {
            if (!permission.isEmpty()) {
                shadowOf(app).grantPermissions("android.permission." + permission);
            }
        }
        // Bluetooth starts on so that the turbo screen has something to turn off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        ShadowBatteryManager battery = shadowOf(app.getSystemService(BatteryManager.class));
        // The defaults are -350000 µA, shown as -350 mA, and a counter of 2400000 µAh, which at
        // the default level 80 gives 2400000 / 10 / 80 = 3000 mAh.
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, Integer.getInteger("current", -350000));
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, Integer.getInteger("chargeCounter", 2400000));
        // -1 means no estimate, so the time to charge reads as no estimate unless a value is given
        // and the status is charging.
        battery.setChargeTimeRemaining(Long.getLong("chargeTimeRemaining", -1));
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("level", 80))
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, Integer.getInteger("status", BatteryManager.BATTERY_STATUS_DISCHARGING))
                .putExtra(BatteryManager.EXTRA_PLUGGED, Integer.getInteger("plugged", 0))
                .putExtra(BatteryManager.EXTRA_HEALTH, Integer.getInteger("health", BatteryManager.BATTERY_HEALTH_GOOD))
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.getInteger("temperature", 310))
                .putExtra(BatteryManager.EXTRA_VOLTAGE, Integer.getInteger("voltage", 3950))
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, System.getProperty("technology", "Li-ion")));

        // The launcher activity comes from the package's launch intent, as the host would find it,
        // rather than being named here.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(launcher);
        String click = System.getProperty("click");
        if (click != null) {
            // -Dclick is a view id's entry name, looked up as an id resource in the app's package.
            activity.findViewById(app.getResources().getIdentifier(click, "id", app.getPackageName())).performClick();
            // peek leaves the intent queued, so the Started loop below still prints it.
            Intent started = shadowOf(app).peekNextStartedActivity();
            // Only an intent that names a component is started here; an implicit one, such as the
            // battery usage action, is only printed.
            if (started != null && started.getComponent() != null) {
                activity = start(started);
            }
        }

        // -Dseconds defaults to 2.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 2);
        while (System.currentTimeMillis() < end) {
            // Both clocks move: idleFor advances the looper's time so that posted delays come due,
            // while the sleep lets real time pass for the Timer threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // A last idle runs whatever the timers posted in the final slice.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        // Drains every intent the screens started, including the one peeked after the click.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            System.out.println("== Started: " + describe(intent));
        }
        System.out.println("== Wi-Fi on: " + app.getSystemService(WifiManager.class).isWifiEnabled()
                + "; Bluetooth on: " + BluetoothAdapter.getDefaultAdapter().isEnabled()
                + "; window brightness: " + activity.getWindow().getAttributes().screenBrightness);

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the w360dp-h720dp qualifiers set.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("== Screen drawn to target/screen.png");
    }

    /**
     * Builds whatever activity class the intent names and runs it through setup, passing the
     * intent along so the activity sees its extras.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Walks the tree depth first. A hidden view is skipped along with all its children. Each text
     * view or described view prints its id entry name, or nothing when it has no id, followed by
     * its text.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView || view.getContentDescription() != null) {
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            Object text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            System.out.println(id + ": " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(intent.getAction() + " " + intent.getComponent());
        Bundle extras = intent.getExtras();
        // Missing extras give an empty list. A nested intent, such as a chooser's target, is
        // described recursively on indented lines.
        for (String key : extras == null ? new String[0] : extras.keySet().toArray(new String[0])) {
            Object value = extras.get(key);
            text.append("\n   ").append(key).append(" = ").append(value instanceof Intent ? describe((Intent) value) : value);
        }
        return text.toString();
    }
}
