/*
 * Debounces taps per view, using elapsedRealtime so that wall-clock changes don't matter.
 */
package com.sylavik.edu.hooklistener;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/** Ignores a second click on the same view within the interval. */
public class AntiShakeUtils {

    private static final Map<View, Long> sLastClicks = new WeakHashMap<>();

    /**
     * Returns true for a tap less than intervalMs after the last accepted one, without updating
     * the stored time. For example, with interval 500 and a tap accepted at 1000, a tap at 1300 is
     * rejected and one at 1500 is accepted. Weak keys let views be collected.
     */
    public static boolean isInvalidClick(View view, long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = sLastClicks.get(view);
        if (last != null && now - last < intervalMs) {
            return true;
        }
        sLastClicks.put(view, now);
        return false;
    }
}
