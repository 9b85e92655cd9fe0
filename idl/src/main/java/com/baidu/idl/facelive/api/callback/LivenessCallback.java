/*
 * Receives one LivenessResult; CollectFailureActivity calls it when the user returns home.
 */
package com.baidu.idl.facelive.api.callback;

import com.baidu.idl.facelive.api.entity.LivenessResult;

/**
 * 活体检测结果回调
 */
public interface LivenessCallback {
    void onLivenessResult(LivenessResult livenessResult);
}
