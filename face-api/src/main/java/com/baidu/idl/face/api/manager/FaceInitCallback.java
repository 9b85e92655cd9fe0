/*
 * Receives the init outcome as a numeric code and a message.
 */
package com.baidu.idl.face.api.manager;

/**
 * Result of FaceServiceManager.init.
 */
public interface FaceInitCallback {
    void onCallback(int resultCode, String resultMsg);
}
