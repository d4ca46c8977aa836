/*
 * Builds and shows a title-less dialog from the custom_alert layout, with an image, a message and
 * up to two buttons. Which buttons appear depends on which labels are null. No primary label shows
 * no buttons, a primary label alone shows one tinted button, and two labels show the OK/Cancel
 * row. Each button dismisses the dialog before calling its listener. A cancel by back press or
 * outside touch calls the secondary listener when a secondary label exists, and the primary one
 * otherwise.
 */
package br.com.dorvifen.UIElements;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.dorvifen.R;
import br.com.dorvifen.Util.VoidListener;

import com.google.android.material.button.MaterialButton;

public class CustomDialog {
    /**
     * Resolves the message resource to text and delegates to the String overload.
     */
    public static void showAlert(Context context, int imageResource, int messageResource, boolean messageCentered, Integer primaryBtnMessage, Integer primaryBtnBackgroundColor, Integer secondaryBtnMessage, VoidListener primaryBtnListener, VoidListener secondaryBtnListener) {
        showAlert(context, imageResource, context.getString(messageResource), messageCentered, primaryBtnMessage, primaryBtnBackgroundColor, secondaryBtnMessage, primaryBtnListener, secondaryBtnListener);
    }

    public static void showAlert(Context context, int imageResource, String message, boolean messageCentered, Integer primaryBtnMessage, Integer primaryBtnBackgroundColor, Integer secondaryBtnMessage, VoidListener primaryBtnListener, VoidListener secondaryBtnListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_alert);

        ImageView image = dialog.findViewById(R.id.alert_image);
        TextView txtMessage = dialog.findViewById(R.id.alert_message);
        MaterialButton btnPrimaryAction = dialog.findViewById(R.id.alert_btn);
        // Primary button of the two-button row; it shares its click handler with the single
        // primary button.
        MaterialButton btnPrimaryAction2 = dialog.findViewById(R.id.alert_ok_btn);
        MaterialButton btnSecondaryAction = dialog.findViewById(R.id.alert_cancel_btn);
        LinearLayout layoutOkCancel = dialog.findViewById(R.id.alert_ok_cancel);

        image.setImageResource(imageResource);
        txtMessage.setText(message);
        txtMessage.setGravity(messageCentered ? Gravity.CENTER : Gravity.START);

        // Unlike cancel, dismiss does not fire the cancel listener below, so a click runs only its
        // own listener, and only once.
        View.OnClickListener primaryBtnClick = view -> {
            dialog.dismiss();
            if (primaryBtnListener != null)
                primaryBtnListener.complete();
        };

        View.OnClickListener secondaryBtnClick = view -> {
            dialog.dismiss();
            if (secondaryBtnListener != null)
                secondaryBtnListener.complete();
        };

        dialog.setOnCancelListener((dialogInterface) -> {
            if (secondaryBtnMessage != null) {
                if (secondaryBtnListener != null)
                    secondaryBtnListener.complete();
            } else {
                if (primaryBtnListener != null)
                    primaryBtnListener.complete();
            }
        });

        btnPrimaryAction.setOnClickListener(primaryBtnClick);
        btnPrimaryAction2.setOnClickListener(primaryBtnClick);
        btnSecondaryAction.setOnClickListener(secondaryBtnClick);

        if (primaryBtnMessage == null) {
            btnPrimaryAction.setVisibility(View.GONE);
            layoutOkCancel.setVisibility(View.GONE);
        } else if (secondaryBtnMessage == null) {
            layoutOkCancel.setVisibility(View.GONE);
            btnPrimaryAction.setText(primaryBtnMessage);
            // primaryBtnBackgroundColor is unboxed here, so it must be a non-null color resource
            // whenever a primary label is given without a secondary one.
            btnPrimaryAction.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(primaryBtnBackgroundColor)));
        } else {
            // The two-button row keeps the tint from its layout, and primaryBtnBackgroundColor is
            // not read in this branch.
            btnPrimaryAction.setVisibility(View.GONE);
            btnPrimaryAction2.setText(primaryBtnMessage);
            btnSecondaryAction.setText(secondaryBtnMessage);
        }

        dialog.show();
    }
}
