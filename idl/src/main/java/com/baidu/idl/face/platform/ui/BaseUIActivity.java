package com.baidu.idl.face.platform.ui;

import android.app.Activity;

/**
 * 采集及结果页面的基类
 */
public class BaseUIActivity extends Activity {
}
