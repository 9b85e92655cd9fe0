/*
 * Two static helpers that change an activity window's status bar. The colour helper adds the
 * system-bar-background flag first, so setStatusBarColor takes effect, and resolves the colour
 * resource through getColor.
 */
package com.baidu.idl.face.api.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Status bar colour and icon style.
 */
public class StatusBarUtils {

    public static void setWindowStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(activity.getColor(colorRes));
    }

    /**
     * @param dark true: dark icons for a light status bar
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes: OR sets it and AND-NOT clears it, and the other
        // visibility flags are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
