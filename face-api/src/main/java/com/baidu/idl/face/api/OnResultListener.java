/*
 * Callback pair for an asynchronous request: onResult receives the result, onError a
 * FaceException.
 */
package com.baidu.idl.face.api;

import com.baidu.idl.face.api.exception.FaceException;

public interface OnResultListener<T> {
    void onResult(T result);
    void onError(FaceException error);
}
