/*
 * Static shortcuts for device feedback and for handing off to other apps: vibration, the default
 * notification sound, the dialer and a URL viewer. The three constants are vibration lengths in
 * milliseconds, meant to be passed to vibrate.
 */
package br.com.dorvifen.Util;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;

public abstract class DeviceHelper {
    public static long SHORT_VIBRATION = 100, MEDIUM_VIBRATION = 175, LONG_VIBRATION = 250;

    public static void vibrate(Context context, long milliseconds) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            // Posted to the calling thread's Handler, so the caller needs a Looper, and the
            // vibration starts after the current message finishes.
            new Handler().post(() -> v.vibrate(milliseconds));
        }
    }

    public static void playRingtone(Context context) {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        r.play();
    }

    public static void vibrateAndRingtone(Context context, long milliseconds) {
        vibrate(context, milliseconds);
        playRingtone(context);
    }

    public static void callPhone(Context context, String number) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // startActivity throws ActivityNotFoundException if no app can handle the URL.
        context.startActivity(intent);
    }
}
