/*
 * Success result screen: it shows the score passed in the Intent and holds the LivenessResult
 * stored earlier in IntentUtils. The return button clears the IntentUtils holder, closes the
 * screen and hands the result to the caller's callback once. The recollect and back buttons only
 * close the screen and deliver nothing.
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

public class CollectionSuccessActivity extends BaseUIActivity {

    private static final String TAG = CollectionSuccessActivity.class.getSimpleName();

    private LivenessResult mLivenessResult;
    private TextView mTextScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewUtils.changeTheme(this);
        setContentView(R.layout.activity_collect_success);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mLivenessResult != null) {
            mLivenessResult = null;
        }
    }

    private void initView() {
        mTextScore = findViewById(R.id.text_score);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The result comes from the IntentUtils holder; only the score comes in the extras.
            mLivenessResult = IntentUtils.getInstance().getLivenessResult();
            // A missing extra shows as 0.0.
            mTextScore.setText(String.valueOf(intent.getFloatExtra("livenessScore", 0f)));
        }
    }

    /**
     * 返回首页
     */
    public void onReturnHome(View v) {
        // 回收事件Intent
        IntentUtils.destroyActivity();
        // mLivenessResult already holds the result from initData, so the delivery below does not
        // depend on the holder.
        finish();

        if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
            FaceCallbackManager.getInstance().mLivenessCallback.onLivenessResult(mLivenessResult);
            FaceCallbackManager.getInstance().mLivenessCallback = null;
        }
    }

    /**
     * 重新采集
     */
    public void onRecollect(View v) {
        // Closes without calling the callback, which stays registered.
        finish();
    }

    public void onBack(View v) {
        finish();
    }
}
