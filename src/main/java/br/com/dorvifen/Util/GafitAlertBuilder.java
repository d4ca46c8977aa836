/*
 * Entry points for the app's alerts. The success alert uses a platform AlertDialog with a title, a
 * message and an OK button. The error alerts go through CustomDialog in its single-button form,
 * with a yellow tint and no listeners, so closing them only dismisses the dialog.
 */
package br.com.dorvifen.Util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import br.com.dorvifen.R;
import br.com.dorvifen.UIElements.CustomDialog;

public class GafitAlertBuilder {
    public static void GafitAlert(Context context, int textRessourceId, int textRessourceIdMessage) {
        // Uses the platform light dialog theme with a minimum width rather than the app theme.
        AlertDialog.Builder alert = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth);

        alert.setTitle(textRessourceId)
                .setMessage(textRessourceIdMessage)
                .setPositiveButton(R.string.ok, (dialog, button) -> dialog.cancel())
                .setOnCancelListener(dialog -> {})
                .setOnKeyListener((dialogInterface, keyCode, event) -> {
                    // Returning false leaves every key event, including back, to the dialog's
                    // default handling.
                    return false;
                }).show();
    }

    public static void GafitSuccessAlert(Context context, int textRessource) {
        GafitAlert(context, R.string.alert_success, textRessource);
    }

    public static void GafitErrorAlert(Context context, int textRessource) {
        CustomDialog.showAlert(context, R.drawable.ic_warning, textRessource, true, R.string.alert_close_btn, R.color.stars_rating_yellow, null, null, null);
    }

    public static void GafitErrorAlert(Context context, String errorMessage) {
        CustomDialog.showAlert(context, R.drawable.ic_warning, errorMessage, true, R.string.alert_close_btn, R.color.stars_rating_yellow, null, null, null);
    }

    public static void GafitDefaultErrorAlert(Context context, String errorMessage) {
        // Falls back to the generic request error text when no message is given.
        if (errorMessage != null)
            GafitErrorAlert(context, errorMessage);
        else
            GafitErrorAlert(context, R.string.request_error_text);
    }
}
