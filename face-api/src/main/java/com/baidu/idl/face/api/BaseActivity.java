/*
 * Base screen for the SDK's activities: on creation it sets the status bar color to the verify
 * background resource and turns on the light status bar style.
 */
package com.baidu.idl.face.api;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.idl.face.api.utils.StatusBarUtils;

public class BaseActivity extends Activity {

    public static final String SHOW_NET_ERROR = "show_net_error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.verify_background);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
    }
}
