package com.ralvalor.baiduface;

/**
 * 百度人脸相关
 */

public class BaiduFaceActivity {
}
