/*
 * Shows the failure page after a capture. The message depends on the isColorError extra, and the
 * livenessScore extra is shown as text, with 0.0 when it is missing. The saved result is read from
 * IntentUtils once, in onCreate. Returning home finishes every recorded capture page and this one,
 * then hands that result to the shared liveness callback. Recollect and back only close this page.
 */
package com.baidu.idl.face.platform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.face.platform.ui.utils.ViewUtils;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.idl.facelive.api.manager.FaceCallbackManager;

/**
 * 采集失败页面，返回首页时将保存的结果交给调用方
 */
public class CollectFailureActivity extends BaseUIActivity {

    private LivenessResult mLivenessResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.changeTheme(this);
        setContentView(R.layout.activity_collect_failure);

        Intent intent = getIntent();
        boolean isColorError = intent.getBooleanExtra("isColorError", false);
        ((TextView) findViewById(R.id.text_err_message)).setText(
                isColorError ? R.string.faceLivenessColorError : R.string.collect_failure);
        ((TextView) findViewById(R.id.text_score)).setText(
                String.valueOf(intent.getFloatExtra("livenessScore", 0f)));
        mLivenessResult = IntentUtils.getInstance().getLivenessResult();
    }

    /**
     * 返回首页
     */
    public void onReturnHome(View v) {
        IntentUtils.destroyActivity();
        finish();
        if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
            FaceCallbackManager.getInstance().mLivenessCallback.onLivenessResult(mLivenessResult);
            // The callback is cleared after use, so through this path the caller is told at most
            // once.
            FaceCallbackManager.getInstance().mLivenessCallback = null;
        }
    }

    /**
     * 重新采集
     */
    public void onRecollect(View v) {
        finish();
    }

    public void onBack(View v) {
        finish();
    }
}
