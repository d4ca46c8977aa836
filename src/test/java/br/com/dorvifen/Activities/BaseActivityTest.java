/*
 * Checks the helpers that MainActivity inherits from BaseActivity, using a started MainActivity as
 * the host for each one. The alert tests read the dialog Robolectric saw last and check which
 * button rows are hidden and what the buttons say. They then close the dialog by clicking or
 * cancelling and compare m_Calls with the listeners expected to run, in order. Cancelling goes
 * through the main looper, so those tests idle it before checking. The remaining tests cover the
 * back key, touch blocking, the soft keyboard and registering a receiver by action.
 */
package br.com.dorvifen.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import br.com.dorvifen.AppTest;
import br.com.dorvifen.R;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BaseActivityTest extends AppTest {
    /**
     * Each listener appends a tag here, so the list shows both which callbacks ran and their
     * order. JUnit creates a new instance per test, so the list starts empty each time.
     */
    private final List<String> m_Calls = new ArrayList<>();

    private static MaterialButton button(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void backKeyClosesTheScreen() {
        MainActivity activity = startMain();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back down then back up makes a full key press, which must finish the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timedAlertHasNoButtonAndCancelRunsItsListener() {
        MainActivity activity = startMain();
        activity.showCustomTimedAlert(R.drawable.ic_warning, R.string.request_error_text, () -> m_Calls.add("closed"));
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertEquals(activity.getString(R.string.request_error_text), ((TextView) dialog.findViewById(R.id.alert_message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.alert_btn).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.alert_ok_cancel).getVisibility());
        // Dialog.cancel posts its cancel message to the main looper, so the listener has not run
        // until the looper is idled.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("closed"), m_Calls);
    }

    @Test
    public void okAlertsShowOneColouredButtonThatClosesThenCallsBack() {
        MainActivity activity = startMain();
        // The callback records whether the dialog is still showing when it runs; "closed false"
        // shows that the dialog is dismissed before the callback.
        activity.showCustomOkAlert(R.drawable.ic_warning, "Saved", true, true, () -> m_Calls.add("closed " + ShadowDialog.getLatestDialog().isShowing()));
        MaterialButton close = button(ShadowDialog.getLatestDialog(), R.id.alert_btn);
        assertEquals("Close", close.getText().toString());
        assertEquals(activity.getColor(R.color.stars_rating_yellow), close.getBackgroundTintList().getDefaultColor());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok_cancel).getVisibility());
        close.performClick();
        assertEquals(List.of("closed false"), m_Calls);

        // With a string resource for the label and false, the button takes that label and the dark
        // green tint instead. A null listener must also be accepted.
        activity.showCustomOkMessageAlert(R.drawable.ic_warning, "Saved", R.string.ok, false, null);
        MaterialButton ok = button(ShadowDialog.getLatestDialog(), R.id.alert_btn);
        assertEquals("OK", ok.getText().toString());
        assertEquals(activity.getColor(R.color.btnDarkGreen), ok.getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void yesNoAlertRunsEachButtonsListenerAndCancelRunsNo() {
        MainActivity activity = startMain();
        // Three rounds: click Yes, click No, then 0, meaning cancel the dialog, which must run the
        // No listener. The expected result is yes, no, no.
        for (int button : new int[] {R.id.alert_ok_btn, R.id.alert_cancel_btn, 0}) {
            activity.showCustomYesNoAlert(R.drawable.ic_warning, R.string.request_error_text, () -> m_Calls.add("yes"), () -> m_Calls.add("no"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(View.GONE, dialog.findViewById(R.id.alert_btn).getVisibility());
            assertEquals("Yes", button(dialog, R.id.alert_ok_btn).getText().toString());
            assertEquals("No", button(dialog, R.id.alert_cancel_btn).getText().toString());
            if (button == 0) {
                dialog.cancel();
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                button(dialog, button).performClick();
            }
            // Every way out, button clicks included, must also dismiss the dialog.
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("yes", "no", "no"), m_Calls);
    }

    @Test
    public void blocksTheScreenAndShowsAndHidesTheKeyboard() {
        MainActivity activity = startMain();
        activity.blockScreen(true);
        // blockScreen sets and clears FLAG_NOT_TOUCHABLE on the window; only that bit is checked.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        activity.blockScreen(false);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        EditText input = new EditText(activity);
        // The input must be attached to the window so that it can take focus and has a window
        // token for hideKeyboard.
        activity.addContentView(input, new android.view.ViewGroup.LayoutParams(100, 50));
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        activity.showKeyboardForInput(input);
        assertTrue(input.hasFocus());
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        activity.hideKeyboard(input.getWindowToken());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void registersTheReceiverForEachActionUnderTheServiceName() {
        MainActivity activity = startMain();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                m_Calls.add(intent.getAction());
            }
        };
        // The returned receiver is the one passed in, and each action is registered with the
        // prefix in front of it.
        assertEquals(receiver, activity.registerReceiverForActions(receiver, "svc.", new String[] {"START", "STOP"}));
        // The bare START is sent to show that only the prefixed names reach the receiver.
        for (String action : new String[] {"svc.START", "START", "svc.STOP"}) {
            activity.sendBroadcast(new Intent(action));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("svc.START", "svc.STOP"), m_Calls);
        // Unregistered by hand, because nothing else removes this receiver.
        activity.unregisterReceiver(receiver);
    }
}
