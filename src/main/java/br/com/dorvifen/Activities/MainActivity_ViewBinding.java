/*
 * Wires MainActivity's view fields and click handlers from the layout rooted at the source view.
 * The superclass constructor binds the back button first. Then each required view is looked up by
 * id and cast, three buttons get debouncing listeners that call MainActivity's handlers, and the
 * label and value TextViews are collected into one list. unbind undoes this in reverse: it nulls
 * the fields, detaches the listeners and calls super.unbind, so each binding must be unbound
 * exactly once.
 */
package br.com.dorvifen.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.dorvifen.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept separately from the superclass's private target. Each unbind clears its own copy.
   */
  private MainActivity target;

  /**
   * This and the two following view fields are held only so unbind can detach their listeners.
   */
  private View viewTurboChargeBtn;

  private View viewBatteryBtn;

  private View viewShareBtn;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root, so the ids can be anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // Must run first: it binds the optional back button and sets the superclass's own target.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class. The quoted field text only labels that error message.
    target.m_ChargingAnimation = Utils.findRequiredViewAsType(source, R.id.Main_ChargingAnimation, "field 'm_ChargingAnimation'", ProgressBar.class);
    target.m_DischargingAnimation = Utils.findRequiredViewAsType(source, R.id.Main_DischargingAnimation, "field 'm_DischargingAnimation'", ProgressBar.class);
    target.m_BatteryMeasuring = Utils.findRequiredViewAsType(source, R.id.Main_BatteryMeasuring, "field 'm_BatteryMeasuring'", ImageView.class);
    target.m_BatteryCurrent = Utils.findRequiredViewAsType(source, R.id.Main_BatteryCurrent, "field 'm_BatteryCurrent'", TextView.class);
    target.m_BatteryMinCurrent = Utils.findRequiredViewAsType(source, R.id.Main_BatteryMinCurrent, "field 'm_BatteryMinCurrent'", TextView.class);
    target.m_BatteryMaxCurrent = Utils.findRequiredViewAsType(source, R.id.Main_BatteryMaxCurrent, "field 'm_BatteryMaxCurrent'", TextView.class);
    target.m_TimeToCharge = Utils.findRequiredViewAsType(source, R.id.Main_TimeToCharge, "field 'm_TimeToCharge'", TextView.class);
    // This view is also included in m_PropertyLabelsAndValues, so the field and the list entry are
    // the same object.
    target.m_TimeToChargeLabel = Utils.findRequiredViewAsType(source, R.id.Main_TimeToChargeLabel, "field 'm_TimeToChargeLabel'", TextView.class);
    target.m_BatteryStatus = Utils.findRequiredViewAsType(source, R.id.Main_BatteryStatus, "field 'm_BatteryStatus'", TextView.class);
    target.m_BatteryChargingSource = Utils.findRequiredViewAsType(source, R.id.Main_BatteryChargingSource, "field 'm_BatteryChargingSource'", TextView.class);
    target.m_BatteryLevel = Utils.findRequiredViewAsType(source, R.id.Main_BatteryLevel, "field 'm_BatteryLevel'", TextView.class);
    target.m_BatteryHealth = Utils.findRequiredViewAsType(source, R.id.Main_BatteryHealth, "field 'm_BatteryHealth'", TextView.class);
    target.m_BatteryTechnology = Utils.findRequiredViewAsType(source, R.id.Main_BatteryTechnology, "field 'm_BatteryTechnology'", TextView.class);
    target.m_BatteryCapacity = Utils.findRequiredViewAsType(source, R.id.Main_BatteryCapacity, "field 'm_BatteryCapacity'", TextView.class);
    target.m_BatteryTemperature = Utils.findRequiredViewAsType(source, R.id.Main_BatteryTemperature, "field 'm_BatteryTemperature'", TextView.class);
    target.m_BatteryVoltage = Utils.findRequiredViewAsType(source, R.id.Main_BatteryVoltage, "field 'm_BatteryVoltage'", TextView.class);
    target.m_DeviceManufacturer = Utils.findRequiredViewAsType(source, R.id.Main_DeviceManufacturer, "field 'm_DeviceManufacturer'", TextView.class);
    target.m_DeviceModel = Utils.findRequiredViewAsType(source, R.id.Main_DeviceModel, "field 'm_DeviceModel'", TextView.class);
    target.m_AndroidVersion = Utils.findRequiredViewAsType(source, R.id.Main_AndroidVersion, "field 'm_AndroidVersion'", TextView.class);
    target.m_AndroidBuildId = Utils.findRequiredViewAsType(source, R.id.Main_AndroidBuildId, "field 'm_AndroidBuildId'", TextView.class);
    // The turbo button is stored both in the MainActivity field and locally, so unbind can clear
    // the listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.Main_TurboChargeBtn, "field 'm_TurboBtn' and method 'onClickTurboChargeBtn'");
    target.m_TurboBtn = view;
    viewTurboChargeBtn = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. A second click
    // on any of these buttons is ignored until the main thread re-enables it after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler takes no View, so clickedView is dropped.
        target.onClickTurboChargeBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.Main_BatteryBtn, "field 'm_BatteryBtn' and method 'onClickBatteryBtn'");
    target.m_BatteryBtn = view;
    viewBatteryBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBatteryBtn();
      }
    });
    // The share button has no field, only a click handler, so the error text names just the
    // method.
    view = Utils.findRequiredView(source, R.id.Main_ShareBtn, "method 'onClickShareBtn'");
    viewShareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickShareBtn();
      }
    });
    // listFilteringNull would skip nulls, but every lookup here is required, so the list holds all
    // 29 views. The 13 labels come first, from TimeToChargeLabel to AndroidBuildIdLabel, followed
    // by the 16 value views from BatteryCurrent to AndroidBuildId. Code that indexes this list
    // depends on that order. The entries are the same objects as the single-view fields.
    target.m_PropertyLabelsAndValues = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.Main_TimeToChargeLabel, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryStatusLabel, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryChargingSourceLabel, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryLevelLabel, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryHealthLabel, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryTechnologyLabel, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryCapacityLabel, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryTemperatureLabel, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryVoltageLabel, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_DeviceManufacturerLabel, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_DeviceModelLabel, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_AndroidVersionLabel, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_AndroidBuildIdLabel, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryCurrent, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryMinCurrent, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryMaxCurrent, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_TimeToCharge, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryStatus, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryChargingSource, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryLevel, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryHealth, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryTechnology, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryCapacity, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryTemperature, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_BatteryVoltage, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_DeviceManufacturer, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_DeviceModel, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_AndroidVersion, "field 'm_PropertyLabelsAndValues'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.Main_AndroidBuildId, "field 'm_PropertyLabelsAndValues'", TextView.class));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Reading and nulling target marks the binding as cleared. A second call fails here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, MainActivity code that reads these fields gets null rather than the views.
    target.m_ChargingAnimation = null;
    target.m_DischargingAnimation = null;
    target.m_BatteryMeasuring = null;
    target.m_BatteryCurrent = null;
    target.m_BatteryMinCurrent = null;
    target.m_BatteryMaxCurrent = null;
    target.m_TimeToCharge = null;
    target.m_TimeToChargeLabel = null;
    target.m_BatteryStatus = null;
    target.m_BatteryChargingSource = null;
    target.m_BatteryLevel = null;
    target.m_BatteryHealth = null;
    target.m_BatteryTechnology = null;
    target.m_BatteryCapacity = null;
    target.m_BatteryTemperature = null;
    target.m_BatteryVoltage = null;
    target.m_DeviceManufacturer = null;
    target.m_DeviceModel = null;
    target.m_AndroidVersion = null;
    target.m_AndroidBuildId = null;
    target.m_TurboBtn = null;
    target.m_BatteryBtn = null;
    target.m_PropertyLabelsAndValues = null;

    // No null checks, unlike the base class, because all three buttons were required and are
    // non-null after the constructor.
    viewTurboChargeBtn.setOnClickListener(null);
    viewTurboChargeBtn = null;
    viewBatteryBtn.setOnClickListener(null);
    viewBatteryBtn = null;
    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;

    // Runs last, so the back button is detached only after this class's own state is cleared.
    super.unbind();
  }
}
