package com.baidu.idl.face.platform.utils;

import android.content.Context;

/**
 * Stand-in for the face engine's density helper.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
