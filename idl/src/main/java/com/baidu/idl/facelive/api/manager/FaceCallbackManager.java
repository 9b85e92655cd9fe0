/*
 * A singleton with a public callback field. CollectFailureActivity nulls the field after
 * delivering, so later results are dropped until the field is set again.
 */
package com.baidu.idl.facelive.api.manager;

import com.baidu.idl.facelive.api.callback.LivenessCallback;

/**
 * 持有当前活体检测的结果回调，由FaceLiveManager设置，采集及结果页面使用
 */
public class FaceCallbackManager {
    private static final FaceCallbackManager INSTANCE = new FaceCallbackManager();

    public LivenessCallback mLivenessCallback;

    private FaceCallbackManager() {
    }

    public static FaceCallbackManager getInstance() {
        return INSTANCE;
    }
}
