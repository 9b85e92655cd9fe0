/*
 * Runs the parent's action-liveness page without recording, because startPreview always passes
 * false for record. onCreate turns the engine's frame extraction on or off from the
 * frameExtraction extra, which is off when absent.
 */
package com.baidu.idl.face.platform.ui;

import android.os.Bundle;
import android.view.TextureView;

import com.baidu.liantian.ac.FaceProcessConfig;

/**
 * 动作活体（不录制视频），可按需开启抽帧
 */
public class FaceActionLivenessActivity extends FaceActionLivenessVideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaceProcessConfig.setFrameExtraction(getIntent().getBooleanExtra("frameExtraction", false));
    }

    @Override
    protected void startPreview(TextureView textureView, boolean record) {
        super.startPreview(textureView, false);
    }
}
