/*
 * Fills the area outside the circle with currentColor on the recording parent; preColor is not
 * read.
 */
package com.baidu.idl.face.platform.ui;

/**
 * 炫彩活体（录制视频）：屏幕按引擎当前颜色闪烁
 */
public class FaceColorLivenessVideoActivity extends FaceActionLivenessVideoActivity {

    @Override
    public void setBackgroundColor(int currentColor, int preColor) {
        mFaceDetectRoundView.setBgColor(currentColor);
    }
}
