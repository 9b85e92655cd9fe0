/*
 * Reuses the non-recording action page with the silent-liveness parameters from the
 * FaceLiveManager config. It turns off active liveness on the round view, so onDraw never draws
 * the action progress arc.
 */
package com.baidu.idl.face.platform.ui;

import android.os.Bundle;

import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.entity.FaceLivenessType;
import com.baidu.idl.facelive.api.entity.LivenessValueModel;

/**
 * 静默活体：按静默活体参数采集，无动作
 */
public class FaceSilenceLivenessActivity extends FaceActionLivenessActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFaceDetectRoundView.setIsActiveLive(false);
    }

    @Override
    protected LivenessValueModel getLivenessValueModel() {
        return FaceLiveManager.getInstance().getFaceConfig()
                .getLivenessValueModel(FaceLivenessType.SILENTLIVENESS);
    }
}
