/*
 * Sizes a placeholder view to the framework's status bar height, looked up by resource name, and
 * paints it with colorRes.
 */
package com.king.base.utils;

import android.app.Activity;
import android.view.View;

public class StatusUtils {

    public static void setStatusBarView(Activity activity, View view, int colorRes) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        view.getLayoutParams().height = activity.getResources().getDimensionPixelSize(id);
        view.setBackgroundColor(activity.getColor(colorRes));
    }
}
