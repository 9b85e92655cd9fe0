/*
 * Receives the engine initialization outcome, with success and failure on separate methods.
 */
package com.baidu.idl.facelive.api.callback;

/**
 * 初始化回调：code为FaceInitStatusEnum的状态码，信息为"[枚举名]"
 */
public interface InitCallback {
    void onSuccess(int code, String msg);

    void onError(int code, String msg);
}
