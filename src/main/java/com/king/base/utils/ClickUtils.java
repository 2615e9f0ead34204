/*
 * Shared tap throttle: click(ms) is true on the first call, then only once ms have passed since
 * the last true.
 */
package com.king.base.utils;

import android.os.SystemClock;

public class ClickUtils {
    private static long last;

    public static boolean click(long ms) {
        long now = SystemClock.elapsedRealtime();
        if (last != 0 && now - last < ms) return false;
        last = now;
        return true;
    }
}
