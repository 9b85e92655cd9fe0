/*
 * Fills the area outside the detection circle with currentColor; preColor is not read.
 */
package com.baidu.idl.face.platform.ui;

/**
 * 炫彩活体（不录制视频）
 */
public class FaceColorLivenessActivity extends FaceActionLivenessActivity {

    @Override
    public void setBackgroundColor(int currentColor, int preColor) {
        mFaceDetectRoundView.setBgColor(currentColor);
    }
}
