/*
 * Holds an eagerly created shared instance plus static helpers for pixel and dp conversion, screen
 * width, measuring text height and looking up resource ids by name. The two instance methods
 * return fixed answers.
 */
package br.com.dorvifen.Util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import br.com.dorvifen.Activities.BaseActivity;

import java.lang.reflect.Field;

public class Globals {
    private static Globals m_SharedInstance = new Globals();

    public boolean isAppInBackground() {
        // TODO - Colocar verificação futuramente, se for necessário.

        return false;
    }

    public boolean isOnline() {
        // TODO - Colocar verificação futuramente, se for necessário.

        return true;
    }

    public static Globals SharedInstance() {
        return m_SharedInstance;
    }

    public static int pxToDp(final int px, Context context) {
        // The scale is the screen's horizontal dpi divided by DENSITY_DEFAULT (160). Example: an
        // xdpi of 320 gives a factor of 2, so 100 px becomes 50 dp.
        return Math.round(px / (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static int dpToPx(final int dp, Context context) {
        // Inverse of pxToDp with the same xdpi factor: 50 dp at an xdpi of 320 gives 100 px.
        return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static int screenWidth(BaseActivity activity) {
        Point size = new Point();
        // getSize fills in the display size available to the app, in pixels.
        activity.getWindowManager().getDefaultDisplay().getSize(size);

        return size.x;
    }

    public static int getTextViewHeight(TextView text, int padding, BaseActivity activity) {
        // Measures in pixels, then converts the height to dp with the xdpi-based factor.
        return pxToDp(getTextViewHeightInPx(text, padding, activity), text.getContext());
    }

    public static int getTextViewHeightInPx(TextView text, int padding, BaseActivity activity) {
        int extraSpacePx = dpToPx(padding, text.getContext());
        // padding is in dp and is subtracted once from the screen width. AT_MOST lets the text
        // wrap within that width, and the unspecified height lets it grow to its full line count.
        // measure also changes the view's measured size.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth(activity) - extraSpacePx, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        text.measure(widthMeasureSpec, heightMeasureSpec);
        return text.getMeasuredHeight();
    }

    /**
     * Reads a static int field by name from a class such as an R inner class, for example
     * getResourceId("ic_warning", R.drawable.class).
     */
    public static int getResourceId(String pResourceName, Class<?> pClass) {
        try {
            Field idField = pClass.getDeclaredField(pResourceName);

            // The field is static, so no object is given. A missing or unreadable field gives -1.
            return idField.getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }
}
