/*
 * Routes every toast through one method, which reposts itself to the main looper when called from
 * another thread and then shows the toast with the application context, centred if asked.
 */
package com.sylavik.edu.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/** Toasts; callers on other threads (the web page's bridge) are served on the main thread. */
public class CustomToast {

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, false);
    }

    public static void showToastCenter(Context context, String msg, int duration) {
        show(context, msg, duration, true);
    }

    /**
     * Behaves exactly like showToast: short duration, default position.
     */
    public static void showNetworkExceptionToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, false);
    }

    private static void show(final Context context, final String msg, final int duration, final boolean center) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // A new Handler is made for each off-thread call; the repost enters show again, and
            // this time it passes the looper check.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, msg, duration, center);
                }
            });
            return;
        }
        // The application context means a pending toast does not keep an Activity alive after it
        // finishes.
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
