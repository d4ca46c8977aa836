/*
 * Opens GafitAlertBuilder's dialogs on a started MainActivity and reads the newest one back
 * through ShadowDialog to check its texts, button and icon. Plain and success alerts are AppCompat
 * AlertDialogs with a positive button, while error alerts use a layout with their own message,
 * button and image views.
 */
package br.com.dorvifen.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.dorvifen.Activities.MainActivity;
import br.com.dorvifen.AppTest;
import br.com.dorvifen.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GafitAlertBuilderTest extends AppTest {
    /**
     * Reads a view's text by id; the id must name a TextView inside the dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void alertsHaveATitleAndAnOkButtonThatClosesThem() {
        MainActivity activity = startMain();
        GafitAlertBuilder.GafitAlert(activity, R.string.app_name, R.string.request_error_text);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.app_name), text(alert, R.id.alertTitle));
        assertEquals(activity.getString(R.string.request_error_text), text(alert, android.R.id.message));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so any work the click queued has run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());

        GafitAlertBuilder.GafitSuccessAlert(activity, R.string.turbo_finished);
        assertEquals("Success", text(ShadowDialog.getLatestDialog(), R.id.alertTitle));
    }

    @Test
    public void errorAlertsShowTheWarningAndFallBackToTheRequestError() {
        MainActivity activity = startMain();
        GafitAlertBuilder.GafitErrorAlert(activity, R.string.turbo_finished);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Finished", text(dialog, R.id.alert_message));
        assertEquals("Close", text(dialog, R.id.alert_btn));
        // getCreatedFromResId confirms the image was loaded from ic_warning.
        assertEquals(R.drawable.ic_warning, shadowOf(((ImageView) dialog.findViewById(R.id.alert_image)).getDrawable()).getCreatedFromResId());

        GafitAlertBuilder.GafitDefaultErrorAlert(activity, "No network");
        assertEquals("No network", text(ShadowDialog.getLatestDialog(), R.id.alert_message));
        // A null message falls back to request_error_text rather than showing empty text.
        GafitAlertBuilder.GafitDefaultErrorAlert(activity, null);
        assertEquals(activity.getString(R.string.request_error_text), text(ShadowDialog.getLatestDialog(), R.id.alert_message));
    }
}
