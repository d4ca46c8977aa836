package br.com.dorvifen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import br.com.dorvifen.Activities.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the app's tests: the host's battery broadcast, the launcher screen started as the host
 * starts it (destroyed after the test, like every screen started here, so that no timer runs on),
 * and a wait on the app's timers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Every controller started through start, so that the screen is destroyed after the test.
     */
    private final List<ActivityController<?>> m_Started = new ArrayList<>();

    /**
     * Sent as sticky so that a screen started later gets it when it registers. A fixed scale of
     * 100 makes the level a percentage.
     */
    protected static void sendBattery(int level, int status, int plugged) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4120)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-poly"));
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        m_Started.add(controller);
        return controller.get();
    }

    protected MainActivity startMain() {
        return start(MainActivity.class, null);
    }

    /**
     * Idles the main looper first: a ButterKnife click is debounced until a posted task runs.
     */
    @After
    public void destroyStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : m_Started) {
            controller.destroy();
        }
        m_Started.clear();
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    protected static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // After ten seconds the final assert fails with the condition still false. The sleep lets
        // timer threads run between idles.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
