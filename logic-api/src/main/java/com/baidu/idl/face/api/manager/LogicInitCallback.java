/*
 * Reports a numeric result code together with a message text.
 */
package com.baidu.idl.face.api.manager;

/**
 * Result of LogicServiceManager.init.
 */
public interface LogicInitCallback {
    void onCallback(int resultCode, String resultMsg);
}
