/*
 * Runs a six-step "turbo" sequence: a Timer ticks every second, and each tick moves to the UI
 * thread, where it shows the next arrow frame, moves the wheel to the same position and runs that
 * index's device change. Index 1 turns Wi-Fi off, index 2 turns Bluetooth off if BLUETOOTH_CONNECT
 * is granted, and index 5 dims this window after a short delay. On creation it also asks the
 * system to kill the background processes of every installed non-system app except this one. Once
 * the index passes the last frame, the wheel shows a single finished entry, and onDestroy cancels
 * both timers.
 */
package br.com.dorvifen.Activities;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import br.com.dorvifen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TurboActivity extends BaseActivity {
    @BindView(R.id.Turbo_Animation)
    ImageView m_Animation;
    @BindView(R.id.Turbo_Wheel)
    WheelPicker m_Wheel;
    /**
     * Drives the frames. It is replaced on each start and cancelled by stopAnimationTimer and
     * onDestroy.
     */
    Timer m_AnimationTimer;
    /**
     * One-shot timer for the delayed dimming at index 5. It is created only when that index runs,
     * so it can still be null in onDestroy.
     */
    Timer m_BrightnessTimer;
    BluetoothAdapter m_BluetoothAdapter;
    WifiManager m_WifiManager;

    /**
     * One frame per step. The timer stops once the index reaches this array's length.
     */
    private static int[] m_TurboAnimations = new int[] {
            R.drawable.ic_arrows_turbo_1,
            R.drawable.ic_arrows_turbo_2,
            R.drawable.ic_arrows_turbo_3,
            R.drawable.ic_arrows_turbo_4,
            R.drawable.ic_arrows_turbo_5,
            R.drawable.ic_arrows_turbo_6
    };
    /**
     * Frame and step counter, read and changed only inside the UI-thread callback. While
     * runTurboChargerStep runs, it equals the frame just shown, and it is incremented afterwards.
     */
    private int m_TurboAnimationIndex = 0;

    @Override
    protected void doOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_turbo);
        ButterKnife.bind(this);
        m_WifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // The first tick fires at once and then every 1000 ms, so frame 0 shows at the start,
        // frame 5 at about 5 s, and the finished entry at about 6 s.
        startAnimationTimer();

        this.killBackgroundProcesses();
    }

    private void startAnimationTimer() {
        // Cancels any earlier timer so two timers never advance the same index.
        stopAnimationTimer();

        m_TurboAnimationIndex = 0;

        m_AnimationTimer = new Timer();

        m_AnimationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Ticks arrive on the Timer's background thread, so the views and the index are
                // touched only after the hop to the UI thread.
                runOnUiThread(() -> {
                    // Here every frame has been shown. The wheel data is swapped for one "finished"
                    // entry and the timer stops, so the array is never read at this index.
                    if (m_TurboAnimationIndex == m_TurboAnimations.length) {
                        stopAnimationTimer();

                        runOnUiThread(() -> {
                            List<String> list = new ArrayList<>();
                            list.add(getString(R.string.turbo_finished));
                            m_Wheel.setData(list);
                        });
                    } else {
                        m_Animation.setImageResource(m_TurboAnimations[m_TurboAnimationIndex]);
                        // Keeps the wheel row in step with the frame, since both use the same
                        // index.
                        m_Wheel.setSelectedItemPosition(m_TurboAnimationIndex);

                        runTurboChargerStep();

                        m_TurboAnimationIndex += 1;
                    }
                });
            }
        }, 0, 1000);
    }

    private void stopAnimationTimer() {
        if (m_AnimationTimer != null)
            m_AnimationTimer.cancel();
    }

    /**
     * Only indexes 1, 2 and 5 change anything, and index 5 also starts its own delayed timer.
     */
    public void runTurboChargerStep() {
        if (m_TurboAnimationIndex == 1) {
            m_WifiManager.setWifiEnabled(false);
        } else if (m_TurboAnimationIndex == 2) {
            toggleBluetooth(false);
        } else if (m_TurboAnimationIndex == 3) {

        } else if (m_TurboAnimationIndex == 5) {
            // Step 5 dims the screen 400 ms after its frame is shown. A one-shot Timer thread
            // waits and ends itself, then the work is handed back to the UI thread because the
            // window can only be changed there.
            m_BrightnessTimer = new Timer();
            m_BrightnessTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    m_BrightnessTimer.cancel();
                    runOnUiThread(() -> {
                        toggleScreenBrightness(false);
                    });
                }
            }, 400);
        }
    }

    private void toggleScreenBrightness(boolean enableAutoBrightness) {
        WindowManager.LayoutParams settings = getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE is the window default, which follows the system brightness.
        // Otherwise the window is set to 20%, and this affects only this activity's window.
        settings.screenBrightness = enableAutoBrightness ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : 0.2f;
        getWindow().setAttributes(settings);
    }

    private void toggleBluetooth(boolean enable) {
        // Without BLUETOOTH_CONNECT the call is skipped with no error, so index 2 then leaves
        // Bluetooth as it is.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            if (enable) {
                m_BluetoothAdapter.enable();
            } else {
                m_BluetoothAdapter.disable();
            }
        }
    }

    private void killBackgroundProcesses() {
        // Posted to this thread's Handler, so the scan runs later on the same thread, after
        // doOnCreate has returned.
        new Handler().post(() -> {
            PackageManager packageManager = getPackageManager();
            // Flags 0 asks for the basic info of every installed app.
            List<ApplicationInfo> packages = packageManager.getInstalledApplications(0);

            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            String myPackage = getApplicationContext().getPackageName();

            for (ApplicationInfo packageInfo : packages) {
                // System apps and this app itself are left running, and every other package gets a
                // kill request.
                if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) continue;
                if (packageInfo.packageName.equals(myPackage)) continue;
                activityManager.killBackgroundProcesses(packageInfo.packageName);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled before the activity goes away, so no later tick touches its
        // views or the device settings.
        stopAnimationTimer();
        if (m_BrightnessTimer != null)
            m_BrightnessTimer.cancel();

        super.onDestroy();
    }
}
