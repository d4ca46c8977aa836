/*
 * Abstract base for the app's screens. Its onCreate calls super and then hands setup to the
 * subclass hook doOnCreate, and m_ActivityRunning is set true by onResume and false by
 * onBackPressed and onDestroy. The showCustom*Alert overloads resolve string resources and default
 * labels and colors, then end in CustomDialog.showAlert. Other helpers show or hide the soft
 * keyboard, register receivers whose action names are the service name plus each action, and send
 * both the toolbar home item and an optional back button to onBackPressed.
 */
package br.com.dorvifen.Activities;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import br.com.dorvifen.R;
import br.com.dorvifen.UIElements.CustomDialog;
import br.com.dorvifen.Util.VoidListener;

import butterknife.OnClick;
import butterknife.Optional;

public abstract class BaseActivity extends AppCompatActivity {

    private boolean m_Loading;

    /**
     * Unregistered in onDestroy only when non-null, so unregisterReceiver is skipped while this
     * field is null.
     */
    private BroadcastReceiver m_LogoutBroadcastReceiver = null;

    /**
     * Package-private so code in this package can check it. Starts true, is set true again in
     * onResume, and set false in onBackPressed and onDestroy.
     */
    boolean m_ActivityRunning = true;

    private enum ConnectionStatus
    {
        DISCONNECTED,
        BASE_DATA,
        CONNECTED
    }

    /**
     * Static, so one value is shared by every instance of every subclass for the life of the
     * process. It starts at DISCONNECTED.
     */
    private static ConnectionStatus m_ConnectionStatus = ConnectionStatus.DISCONNECTED;

    // Blocks or unblocks touch input on the whole window
    public void blockScreen(boolean block)
    {
        // Passing FLAG_NOT_TOUCHABLE as both value and mask sets only that bit and leaves the
        // other window flags alone. Touches stay blocked until blockScreen(false) clears the bit.
        if (block)
        {
            getWindow().setFlags( //
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        else
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public boolean isLoading()
    {
        return m_Loading;
    }

    protected void onCreate(Bundle savedInstanceState) {
        // super runs first so the AppCompat setup is done before the subclass hook touches views
        // or the action bar.
        super.onCreate(savedInstanceState);

        doOnCreate(savedInstanceState);
    }

    /**
     * Subclasses do their setup here rather than overriding onCreate.
     */
    protected abstract void doOnCreate(Bundle savedInstanceState);

    protected void onDestroy()
    {
        super.onDestroy();

        if (m_LogoutBroadcastReceiver != null)
        {
            unregisterReceiver(m_LogoutBroadcastReceiver);
        }

        // Cleared after super.onDestroy, so code that checks the flag during teardown still sees
        // the last value.
        m_ActivityRunning = false;
    }

    public void showCustomTimedAlert(int iconResource, int stringMessageResource, VoidListener onCloseListener)
    {
        // A timed alert with no button label, no button color and no second button. Only the close
        // listener is passed.
        CustomDialog.showAlert(this, iconResource, stringMessageResource, true, null, null, null, onCloseListener, null);
    }

    public void showCustomOkAlert(int iconResource, int stringMessageResource, boolean dismissable, VoidListener onCloseListener)
    {
        // The argument named dismissable fills the success slot of the five-argument overload, and
        // timedAlert is fixed to true. So dismissable=true gives a stars_rating_yellow close
        // button and false gives btnDarkGreen.
        showCustomOkAlert(iconResource, stringMessageResource, true, dismissable, onCloseListener);
    }

    public void showCustomOkAlert(int iconResource, int stringMessageResource, boolean timedAlert, boolean success, VoidListener onCloseListener)
    {
        // getString turns the resource id into text before delegating. An unknown id throws
        // Resources.NotFoundException here.
        String alertMessage = getString(stringMessageResource);
        showCustomOkAlert(iconResource, alertMessage, timedAlert, success, onCloseListener);
    }

    public void showCustomOkAlert(int iconResource, String alertMessage, boolean dismissable, VoidListener onCloseListener)
    {
        showCustomOkAlert(iconResource, alertMessage, true, dismissable, onCloseListener);
    }

    public void showCustomOkMessageAlert(int iconResource, String alertMessage, int okButtonText, boolean dismissable, VoidListener onYesListener)
    {
        // For example, dismissable=false picks btnDarkGreen for the OK button, whose label comes
        // from the caller's okButtonText resource.
        int yesButtonColorResource = dismissable ? R.color.stars_rating_yellow : R.color.btnDarkGreen;
        CustomDialog.showAlert(this, iconResource, alertMessage, true, okButtonText, yesButtonColorResource, null, onYesListener, null);
    }

    public void showCustomOkAlert(int iconResource, String alertMessage, boolean timedAlert, boolean success, VoidListener onCloseListener)
    {
        // The close button always uses the alert_close_btn label. success only chooses its color:
        // true gives stars_rating_yellow and false gives btnDarkGreen.
        int closeButtonColorResource = success ? R.color.stars_rating_yellow : R.color.btnDarkGreen;
        CustomDialog.showAlert(this, iconResource, alertMessage, timedAlert, R.string.alert_close_btn, closeButtonColorResource, null, onCloseListener, null);
    }

    public void showCustomYesNoAlert(int iconResource, int stringMessageResource, VoidListener onYesListener)
    {
        // Default yes/no labels with a null no-listener, so the no button only closes the dialog
        // without a callback.
        showCustomYesNoAlert( //
                iconResource,
                stringMessageResource,
                R.string.alert_yes_btn,
                R.string.alert_no_btn,
                onYesListener, null);
    }


    public void showCustomYesNoAlert(int iconResource, String alertMessage, VoidListener onYesListener)
    {
        showCustomYesNoAlert( //
                iconResource,
                alertMessage,
                R.string.alert_yes_btn,
                R.string.alert_no_btn,
                onYesListener, null);
    }

    public void showCustomYesNoAlert(int iconResource, int stringMessageResource, VoidListener onYesListener, VoidListener onNoListener)
    {
        showCustomYesNoAlert( //
                iconResource,
                stringMessageResource,
                R.string.alert_yes_btn,
                R.string.alert_no_btn,
                onYesListener, onNoListener);
    }

    public void showCustomYesNoAlert(int iconResource, int stringMessageResource, int stringYesResource, int stringNoResource, VoidListener onYesListener, VoidListener onNoListener)
    {
        // Every int-message yes/no overload passes through here, so the message is resolved once
        // before the String overload.
        String alertMessage = getString(stringMessageResource);

        showCustomYesNoAlert(iconResource, alertMessage, stringYesResource, stringNoResource, onYesListener, onNoListener);
    }

    public void showCustomYesNoAlert(int iconResource, String alertMessage, int stringYesResource, int stringNoResource, VoidListener onYesListener, VoidListener onNoListener)
    {
        // The dialog is timed and the yes-button color is null. The no-button label and listener
        // follow the yes pair in showAlert's argument order.
        CustomDialog.showAlert(this, iconResource, alertMessage, true, stringYesResource, null, stringNoResource, onYesListener, onNoListener);
    }

    public void showKeyboardForInput(EditText editText)
    {
        // Focus comes first so the keyboard types into this field. toggleSoftInput toggles, so
        // calling it while the keyboard is already open hides it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    public void hideKeyboard(IBinder windowToken)
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The token must belong to a window that currently has the keyboard. Flags 0 means no
        // special hide conditions.
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    public BroadcastReceiver registerReceiverForAction(BroadcastReceiver localBroadcastReceiver, String serviceName, String actionName)
    {
        // Wraps the single action in a one-element array so both paths share one registration.
        return registerReceiverForActions(localBroadcastReceiver, serviceName, new String[]{actionName});
    }

    public BroadcastReceiver registerReceiverForActions(final BroadcastReceiver localBroadcastReceiver, String serviceName, String[] actions)
    {
        IntentFilter intentFilter = new IntentFilter();

        for (String action : actions)
        {
            // Names are joined with no separator. For example, serviceName "Sync" and action
            // "Done" register "SyncDone".
            intentFilter.addAction(serviceName + action);
        }

        registerReceiver(localBroadcastReceiver, intentFilter);

        // The same receiver is returned so callers can store it. Unregistering it is the caller's
        // job.
        return localBroadcastReceiver;
    }

    protected void onResume() {
        super.onResume();
        m_ActivityRunning = true;
    }

    public void onBackPressed() {

        // The flag is cleared before finish, and super.onBackPressed is not called, so every back
        // path here just closes the activity.
        m_ActivityRunning = false;
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the action-bar up arrow. It is treated exactly like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.back_button)
    @Optional
    public void backButtonClick(View button)
    {
        // The keyboard is hidden first, using the button's window token, so it does not linger
        // after the screen finishes.
        hideKeyboard(button.getWindowToken());
        onBackPressed();
    }
}
