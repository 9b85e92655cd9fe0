package com.baidu.liantian.ac;

import android.graphics.Rect;
import android.hardware.Camera;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

/**
 * Stand-in for the security module's capture callback: what the module reports to the screen.
 */
public interface FaceProcessCallback {
    void onBegin();

    void onBeginCollectFaceInfo();

    void onConfigCamera(Camera camera, Rect previewRect, Rect detectRect);

    void onCollectCompletion(FaceStatusNewEnum status, String message,
                             HashMap<String, ImageInfo> base64ImageCropMap,
                             HashMap<String, ImageInfo> base64ImageSrcMap,
                             int currentLivenessCount);

    void onBeginBuildData();

    void onEnd(int status, RequestInfo requestInfo, String safeErrMsg);

    void setCurrentLiveType(LivenessTypeEnum liveType);

    void viewReset();

    void setFaceInfo(FaceExtInfo faceInfo);

    void setLiveScore(float liveScore);
}
