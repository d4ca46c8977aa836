/*
 * Shows the live battery state on the launcher screen and lets the user share it. A receiver for
 * the sticky battery broadcast feeds showBatteryState. That method reads the intent's extras,
 * turns the status, source and health codes into words through describe, and asks BatteryManager
 * for the charge counter and the time to charge. A Timer started in doOnCreate samples the present
 * current once a second and hands each reading to showCurrent on the UI thread, which keeps the
 * lowest and highest readings seen so far. The share button reads the texts back out of the bound
 * views in their declared order, and onDestroy cancels the timer and unregisters the receiver.
 */
package br.com.dorvifen.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.dorvifen.R;
import br.com.dorvifen.Util.CustomFormatter;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * The launcher screen: the battery's state from the sticky battery broadcast and BatteryManager,
 * the current sampled once a second, the device facts, and the turbo, battery usage and share
 * buttons.
 */
public class MainActivity extends BaseActivity {
    /**
     * Only one of the two animations is visible at a time: showBatteryState shows exactly one of
     * them, depending on whether the status is charging.
     */
    @BindView(R.id.Main_ChargingAnimation)
    ProgressBar m_ChargingAnimation;
    @BindView(R.id.Main_DischargingAnimation)
    ProgressBar m_DischargingAnimation;
    @BindView(R.id.Main_BatteryMeasuring)
    ImageView m_BatteryMeasuring;
    @BindView(R.id.Main_BatteryCurrent)
    TextView m_BatteryCurrent;
    @BindView(R.id.Main_BatteryMinCurrent)
    TextView m_BatteryMinCurrent;
    @BindView(R.id.Main_BatteryMaxCurrent)
    TextView m_BatteryMaxCurrent;
    @BindView(R.id.Main_TimeToCharge)
    TextView m_TimeToCharge;
    @BindView(R.id.Main_TimeToChargeLabel)
    TextView m_TimeToChargeLabel;
    @BindView(R.id.Main_BatteryStatus)
    TextView m_BatteryStatus;
    @BindView(R.id.Main_BatteryChargingSource)
    TextView m_BatteryChargingSource;
    @BindView(R.id.Main_BatteryLevel)
    TextView m_BatteryLevel;
    @BindView(R.id.Main_BatteryHealth)
    TextView m_BatteryHealth;
    @BindView(R.id.Main_BatteryTechnology)
    TextView m_BatteryTechnology;
    @BindView(R.id.Main_BatteryCapacity)
    TextView m_BatteryCapacity;
    @BindView(R.id.Main_BatteryTemperature)
    TextView m_BatteryTemperature;
    @BindView(R.id.Main_BatteryVoltage)
    TextView m_BatteryVoltage;
    @BindView(R.id.Main_DeviceManufacturer)
    TextView m_DeviceManufacturer;
    @BindView(R.id.Main_DeviceModel)
    TextView m_DeviceModel;
    @BindView(R.id.Main_AndroidVersion)
    TextView m_AndroidVersion;
    @BindView(R.id.Main_AndroidBuildId)
    TextView m_AndroidBuildId;
    @BindView(R.id.Main_TurboChargeBtn)
    View m_TurboBtn;
    @BindView(R.id.Main_BatteryBtn)
    View m_BatteryBtn;

    /**
     * The 13 labels, then the three currents, then one value per label in label order.
     */
    @BindViews({R.id.Main_TimeToChargeLabel, R.id.Main_BatteryStatusLabel, R.id.Main_BatteryChargingSourceLabel,
            R.id.Main_BatteryLevelLabel, R.id.Main_BatteryHealthLabel, R.id.Main_BatteryTechnologyLabel,
            R.id.Main_BatteryCapacityLabel, R.id.Main_BatteryTemperatureLabel, R.id.Main_BatteryVoltageLabel,
            R.id.Main_DeviceManufacturerLabel, R.id.Main_DeviceModelLabel, R.id.Main_AndroidVersionLabel,
            R.id.Main_AndroidBuildIdLabel, R.id.Main_BatteryCurrent, R.id.Main_BatteryMinCurrent,
            R.id.Main_BatteryMaxCurrent, R.id.Main_TimeToCharge, R.id.Main_BatteryStatus,
            R.id.Main_BatteryChargingSource, R.id.Main_BatteryLevel, R.id.Main_BatteryHealth,
            R.id.Main_BatteryTechnology, R.id.Main_BatteryCapacity, R.id.Main_BatteryTemperature,
            R.id.Main_BatteryVoltage, R.id.Main_DeviceManufacturer, R.id.Main_DeviceModel,
            R.id.Main_AndroidVersion, R.id.Main_AndroidBuildId})
    List<TextView> m_PropertyLabelsAndValues;

    /**
     * These two counts cut m_PropertyLabelsAndValues into three runs: labels at 0 to 12, currents
     * at 13 to 15, and values from 16 on. They must change together with the id list, or the share
     * text pairs the wrong label with the wrong value.
     */
    private static final int LABEL_COUNT = 13;
    private static final int CURRENT_COUNT = 3;

    /**
     * The broadcast's constants and the words that name them. Any other value reads as unknown.
     */
    private static int[] m_StatusValues = new int[] {
            BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_STATUS_DISCHARGING,
            BatteryManager.BATTERY_STATUS_NOT_CHARGING, BatteryManager.BATTERY_STATUS_FULL
    };
    private static int[] m_StatusWords = new int[] {
            R.string.status_charging, R.string.status_discharging, R.string.status_not_charging, R.string.status_full
    };
    /**
     * 0 is the unplugged value of EXTRA_PLUGGED and also the default showBatteryState reads when
     * the extra is missing, so both cases read as source_none.
     */
    private static int[] m_SourceValues = new int[] {
            0, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_PLUGGED_USB,
            BatteryManager.BATTERY_PLUGGED_WIRELESS, BatteryManager.BATTERY_PLUGGED_DOCK
    };
    private static int[] m_SourceWords = new int[] {
            R.string.source_none, R.string.source_ac, R.string.source_usb, R.string.source_wireless, R.string.source_dock
    };
    /**
     * The order must match m_HealthWords index for index; the default 0 is not listed, so a
     * missing health extra reads as unknown.
     */
    private static int[] m_HealthValues = new int[] {
            BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_HEALTH_DEAD,
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE,
            BatteryManager.BATTERY_HEALTH_COLD
    };
    private static int[] m_HealthWords = new int[] {
            R.string.health_good, R.string.health_overheat, R.string.health_dead, R.string.health_over_voltage,
            R.string.health_failure, R.string.health_cold
    };

    /**
     * Set in doOnCreate before the receiver and the timer start, because both showBatteryState and
     * showCurrent read it.
     */
    BatteryManager m_BatteryManager;
    BroadcastReceiver m_BatteryReceiver;
    Timer m_CurrentTimer;
    /**
     * They start at the extremes so that the first sample sets both, and after that they only
     * widen for the life of the screen. For example, readings of -300 and then 500 leave -300 and
     * 500.
     */
    private int m_MinCurrent = Integer.MAX_VALUE;
    private int m_MaxCurrent = Integer.MIN_VALUE;

    @Override
    protected void doOnCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up each bound id in the view
        // tree.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        m_BatteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);

        // The device facts do not change while the screen lives, so they are written once here
        // rather than on each battery change.
        m_DeviceManufacturer.setText(Build.MANUFACTURER);
        m_DeviceModel.setText(Build.MODEL);
        m_AndroidVersion.setText(Build.VERSION.RELEASE);
        m_AndroidBuildId.setText(Build.ID);

        // The battery broadcast is sticky, so the receiver gets the present state at once and
        // each change after it.
        m_BatteryReceiver = registerReceiverForAction(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showBatteryState(intent);
            }
        }, "", Intent.ACTION_BATTERY_CHANGED);

        // Started after binding, because its first tick runs at once and writes to the bound
        // views.
        startCurrentTimer();
    }

    /**
     * Writes every battery field from one battery-changed intent. It runs for the first sticky
     * intent and again for each later one, recomputing every value each time.
     */
    private void showBatteryState(Intent battery) {
        // The level becomes a percentage by integer division; for example, level 40 at scale 100
        // gives 40. A missing level extra counts as 0 and a missing scale as 100.
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        // Only the charging status counts here; full, not charging and unknown all show the
        // discharging animation and no time to charge.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING;

        m_BatteryLevel.setText(CustomFormatter.formatPercentage(level));
        // A status missing from m_StatusValues, such as 99 or the default 0, reads as unknown.
        m_BatteryStatus.setText(describe(status, m_StatusValues, m_StatusWords));
        m_BatteryChargingSource.setText(describe(battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0), m_SourceValues, m_SourceWords));
        m_BatteryHealth.setText(describe(battery.getIntExtra(BatteryManager.EXTRA_HEALTH, 0), m_HealthValues, m_HealthWords));
        m_BatteryTechnology.setText(battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
        // The temperature comes in tenths of a degree and the voltage in mV.
        m_BatteryTemperature.setText(getString(R.string.battery_temperature, CustomFormatter.formatDecimal(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f, 1)));
        // Worked numbers: a temperature of 315 shows as 31.5 with one decimal, and a voltage of
        // 4120 shows as 4.12 with two.
        m_BatteryVoltage.setText(getString(R.string.battery_voltage, CustomFormatter.formatDecimal(battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f, 2)));

        // The charge counter holds what is left in µAh, so against the level it gives the whole
        // capacity in mAh.
        int chargeCounter = m_BatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        // Dividing µAh by 1000 gives mAh, and multiplying by 100 / level scales that to a full
        // battery; both steps are folded into / 10 / level. So 1600000 at 40% gives 4000 mAh, and
        // at 41% gives 3902 after integer truncation. The level > 0 check keeps the division off
        // zero, and a counter that is not positive also reads as unknown.
        m_BatteryCapacity.setText(level > 0 && chargeCounter > 0 ? getString(R.string.battery_capacity, chargeCounter / 10 / level) : getString(R.string.unknown));

        m_ChargingAnimation.setVisibility(charging ? View.VISIBLE : View.GONE);
        m_DischargingAnimation.setVisibility(charging ? View.GONE : View.VISIBLE);

        // The host gives -1 when it has no estimate.
        long timeToCharge = charging ? m_BatteryManager.computeChargeTimeRemaining() : -1;
        // The estimate arrives in milliseconds and is cut to whole minutes before formatting; for
        // example, 7500000 ms is 125 minutes.
        m_TimeToCharge.setText(timeToCharge < 0 ? getString(R.string.no_estimate) : CustomFormatter.formatTime(TimeUnit.MILLISECONDS.toMinutes(timeToCharge)));
    }

    /**
     * Looks up value in values and returns the word at the same index, so the two arrays must be
     * parallel and of equal length. The first match wins, and no match gives the unknown text.
     */
    private String describe(int value, int[] values, int[] words) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return getString(words[i]);
            }
        }
        return getString(R.string.unknown);
    }

    /**
     * The Timer runs its task on its own thread every 1000 ms, with no initial delay. The screen
     * keeps a single timer, which onDestroy cancels.
     */
    private void startCurrentTimer() {
        m_CurrentTimer = new Timer();
        m_BatteryMeasuring.setVisibility(View.VISIBLE);

        // As in TurboActivity, each tick moves its work onto the UI thread.
        m_CurrentTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Both the property read and the view writes happen on the UI thread, so
                // m_MinCurrent and m_MaxCurrent are only ever touched from that one thread.
                runOnUiThread(() -> showCurrent());
            }
        }, 0, 1000);
    }

    private void showCurrent() {
        // CURRENT_NOW is in µA.
        int current = m_BatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) / 1000;
        m_MinCurrent = Math.min(m_MinCurrent, current);
        m_MaxCurrent = Math.max(m_MaxCurrent, current);

        m_BatteryCurrent.setText(getString(R.string.battery_current, current));
        m_BatteryMinCurrent.setText(getString(R.string.battery_min_current, m_MinCurrent));
        m_BatteryMaxCurrent.setText(getString(R.string.battery_max_current, m_MaxCurrent));
    }

    @OnClick(R.id.Main_TurboChargeBtn)
    void onClickTurboChargeBtn() {
        startActivity(new Intent(this, TurboActivity.class));
    }

    @OnClick(R.id.Main_BatteryBtn)
    void onClickBatteryBtn() {
        // An implicit intent, answered by whichever screen handles the power usage action.
        startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
    }

    @OnClick(R.id.Main_ShareBtn)
    void onClickShareBtn() {
        // The text starts with the three current lines as shown, then gives one "label: value"
        // line per label.
        StringBuilder text = new StringBuilder();
        for (int i = LABEL_COUNT; i < LABEL_COUNT + CURRENT_COUNT; i++) {
            text.append(m_PropertyLabelsAndValues.get(i).getText()).append('\n');
        }
        for (int i = 0; i < LABEL_COUNT; i++) {
            // Label i pairs with the value at LABEL_COUNT + CURRENT_COUNT + i. For example, i = 1
            // takes the status label at index 1 and the status value at 17, so both runs of ids
            // must list the properties in the same order.
            text.append(m_PropertyLabelsAndValues.get(i).getText()).append(": ")
                    .append(m_PropertyLabelsAndValues.get(LABEL_COUNT + CURRENT_COUNT + i).getText()).append('\n');
        }

        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
        // Wrapped in a chooser so the user picks the receiving app each time.
        startActivity(Intent.createChooser(share, getString(R.string.share_title)));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks. The receiver is unregistered here because doOnCreate
        // registered it; left registered, it would outlive the screen.
        m_CurrentTimer.cancel();
        unregisterReceiver(m_BatteryReceiver);

        super.onDestroy();
    }
}
