/*
 * Sets only this activity window's brightness, mapping 0-255 to the 0-1 float the window expects;
 * for example, 128 gives about 0.50.
 */
package com.baidu.idl.face.platform.ui.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 页面亮度
 */
public class BrightnessUtils {

    /**
     * @param brightness 0-255
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
