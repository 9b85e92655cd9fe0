package com.baidu.idl.face.platform.listener;

/**
 * Stand-in for the face engine's initialisation callback.
 */
public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
