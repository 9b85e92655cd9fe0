/*
 * Shows a spinning image while it sends one server verification request for a face capture that
 * LogicServiceManager has already taken, then reports the outcome and closes. The capture's key,
 * device id, path, token, recognition type and liveness score arrive as intent extras, while the
 * image JSON is read from the IntentUtil singleton, which onDestroy clears. policeVerifyFromServer
 * picks an endpoint by recogType, fills a DynamicParams body that also takes the entries of
 * LogicServiceManager's shared paramsMap, and posts it through APIService. The listener passes a
 * result map to the callback stored in LogicServiceManager, clears that field and finishes the
 * activity.
 */
package com.baidu.idl.face.api;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.idl.face.api.exception.FaceException;
import com.baidu.idl.face.api.manager.APIService;
import com.baidu.idl.face.api.manager.LogicConst;
import com.baidu.idl.face.api.manager.LogicServiceCallbck;
import com.baidu.idl.face.api.manager.LogicServiceManager;
import com.baidu.idl.face.api.model.DynamicParams;
import com.baidu.idl.face.api.utils.IntentUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class LogicCollectVerifyActivity extends BaseActivity {
    private String sKey;
    private String xDeviceId;
    /**
     * Taken from the IntentUtil image JSON, not from the intent; it stays null when the JSON
     * lookup throws, and is sent both in the request body and in the success map.
     */
    private String data;
    private String recogType;
    private String accessToken;
    /**
     * Defaults to 0 when the extra is missing, and is reported on both success and error.
     */
    private float liveScore;
    /**
     * Added to the success map only when it is non-empty.
     */
    private String path;

    private ImageView mImageAnim;
    /**
     * Kept so onStop can stop the endless rotation.
     */
    private ObjectAnimator mRotationAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_verify);
        initView();
        // The spinner starts first so it is already turning while the request is in flight.
        initData();
    }

    private void initView() {
        mImageAnim = findViewById(R.id.image_anim);
        startAnim(mImageAnim);
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an intent nothing is read and no request is sent, so the spinner keeps turning
        // and no callback fires.
        if (intent != null) {
            sKey = intent.getStringExtra("sKey");
            xDeviceId = intent.getStringExtra("xDeviceId");
            path = intent.getStringExtra("path");
            recogType = intent.getStringExtra("recogType");
            accessToken = intent.getStringExtra("accessToken");
            // The key "livenessScore" matches the extra that LogicServiceManager.startVerifyPage
            // writes.
            liveScore = intent.getFloatExtra("livenessScore", 0f);
            policeVerifyFromServer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelAnim();
    }

    private void startAnim(ImageView imageAnim) {
        // One full turn from 0 to 360 degrees every 1000 ms, restarting from 0 until cancelAnim
        // runs.
        mRotationAnimator = ObjectAnimator.ofFloat(imageAnim, "rotation", 0f, 360f);
        mRotationAnimator.setDuration(1000);
        mRotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        mRotationAnimator.start();
    }

    private void cancelAnim() {
        if (mRotationAnimator != null) {
            mRotationAnimator.cancel();
            mRotationAnimator.end();
        }
    }

    private void policeVerifyFromServer() {
        DynamicParams params = new DynamicParams();
        try {
            // getImageData returns the JSON that startVerifyPage stored; a JSONException is only
            // printed, and data keeps its previous value.
            data = IntentUtil.getInstance().getImageData().getString(LogicConst.RESULT_DATA);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setData(data);
        StringBuilder urlBuilder = null;

        if (LogicConst.FACE_LIVENESS.equals(recogType)) {
            // 构建url
            urlBuilder = new StringBuilder(APIService.LIVENESS_URL_V4);
            // For token abc the URL becomes LIVENESS_URL_V4 followed by
            // ?model=sec&access_token=abc; the token is appended without URL encoding.
            urlBuilder.append("?model=").append("sec");
            urlBuilder.append("&" + LogicConst.ACCESSTOKEN + "=").append(accessToken);
            params.setScene("financial_level");
            params.setSdkVersion("4");
            // In this branch sKey and the device id travel in the body, while the recognize branch
            // puts them in the query string.
            params.putParam("s_key", sKey);
            params.putParam("device_id", xDeviceId);
            params.putParam("face_field",
                    "age,beauty,expression,face_shape,gender,glasses,landmark,quality,face_type,spoofing");
            // Added after the fixed fields; the map also holds access_token and recogType, which
            // LogicServiceManager wrote or checked.
            params.putParam(LogicServiceManager.getInstance().paramsMap);
        } else {
            // 构建url
            urlBuilder = new StringBuilder(APIService.RECOGNIZE_URL_V4);
            urlBuilder.append("?model=").append("sec");
            urlBuilder.append("&" + LogicConst.ACCESSTOKEN + "=").append(accessToken);

            try {
                // UTF-8 URL encoding turns characters such as '+' and '/' into %2B and %2F; UTF-8
                // is a charset every Java platform must support, so the catch is not expected to
                // run.
                urlBuilder.append("&skey=").append(URLEncoder.encode(sKey, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                urlBuilder.append("&x_device_id=").append(URLEncoder.encode(xDeviceId, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The recognize request sets only a lite security level, with no scene, SDK version or
            // face_field.
            params.setSecLevel("lite");
            params.putParam(LogicServiceManager.getInstance().paramsMap);
        }
        // Set for both branches.
        params.setApp("android");

        // Both listener paths call finish, and the activity's onStop then stops the spinner.
        APIService.getInstance().policeVerify(urlBuilder.toString(), params, new OnResultListener<String>() {
            @Override
            public void onResult(String result) {
                // A null result returns early: no callback fires and the activity stays open.
                if (result == null) {
                    return;
                }
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put(LogicConst.RESULT_DATA, data);
                // With recogType FaceLiveness, for example, the message reads "FaceLiveness
                // Success!".
                resultMap.put(LogicConst.RESULT_MSG, recogType + " Success!");
                resultMap.put(LogicConst.RESULT_SCORE, liveScore);
                resultMap.put(LogicConst.RESULT_SKEY, sKey);
                resultMap.put(LogicConst.RESULT_XDEVICEID, xDeviceId);
                if (!TextUtils.isEmpty(path)) {
                    resultMap.put(LogicConst.RESULT_PATH, path);
                }
                // The raw response string, unparsed; SUCCESS is reported for any non-null
                // response, whatever it contains.
                resultMap.put(LogicConst.RESULT_JSON, result);

                LogicServiceCallbck callback = LogicServiceManager.getInstance().logicServiceCallbck;
                if (callback != null) {
                    callback.onCallback(LogicConst.SUCCESS, resultMap);
                    // The field is shared with LogicServiceManager, and clearing it right after
                    // the call leaves no callback behind for a later flow.
                    LogicServiceManager.getInstance().logicServiceCallbck = null;
                }
                finish();
            }

            @Override
            public void onError(FaceException exception) {
                if (exception == null) {
                    return;
                }
                Map<String, Object> resultMap = new HashMap<>();
                // The error map carries only the message and the score, and the exception's own
                // code is passed instead of SUCCESS.
                resultMap.put(LogicConst.RESULT_MSG, exception.getErrorMessage());
                resultMap.put(LogicConst.RESULT_SCORE, liveScore);

                LogicServiceCallbck callback = LogicServiceManager.getInstance().logicServiceCallbck;
                if (callback != null) {
                    callback.onCallback(exception.getErrorCode(), resultMap);
                    LogicServiceManager.getInstance().logicServiceCallbck = null;
                }
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the image JSON held by the singleton once the page is gone, so it does not outlive
        // this verification.
        IntentUtil.getInstance().setImageData(null);
    }
}
