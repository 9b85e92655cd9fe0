/*
 * Waiting screen that sends the captured face data to the cloud verification service and reports
 * the outcome. onCreate starts an endless spinner, then initData reads the extras that
 * FaceServiceManager put in the Intent and calls policeVerifyFromServer. That method builds a
 * DynamicParams body and a URL from the image data held in IntentUtil, the safe-mode flag and the
 * recognition type. The server's result or error becomes a result map, which is handed once to the
 * callback stored in FaceServiceManager before the activity finishes.
 */
package com.baidu.idl.face.api;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.idl.face.api.exception.FaceException;
import com.baidu.idl.face.api.manager.FaceConst;
import com.baidu.idl.face.api.manager.FaceServiceCallbck;
import com.baidu.idl.face.api.manager.FaceServiceManager;
import com.baidu.idl.face.api.manager.HttpService;
import com.baidu.idl.face.api.model.DynamicParams;
import com.baidu.idl.face.api.utils.IntentUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class CollectVerifyActivity extends BaseActivity {

    private ImageView mImageAnim;
    /**
     * Only FACE_LIVENESS selects the liveness request; any other value, null included, is sent as
     * a recognize request.
     */
    private String recogType;
    private String accessToken;
    /**
     * Read with a default of 0 when the extra is absent; returned in both success and error
     * results.
     */
    private float liveScore;
    /**
     * sKey and xDeviceId are read only in safe mode and stay null otherwise, so results then carry
     * null for them.
     */
    private String sKey;
    private String xDeviceId;
    /**
     * Taken from the stored JSON in safe mode; in plain mode it stays null but is still put in the
     * success result.
     */
    private String data;
    private String path;
    private ObjectAnimator mRotationAnimator;
    /**
     * Base64 images from IntentUtil in plain mode; for recognize requests only index 0 is sent, as
     * image.
     */
    private String[] imageArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_verify);
        initView();
        initData();
    }

    private void initView() {
        mImageAnim = findViewById(R.id.image_anim);
        startAnim(mImageAnim);
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an Intent nothing is read and no request is sent, so the spinner keeps turning.
        if (intent != null) {
            if (HttpService.getInstance().isSafe()) {
                sKey = intent.getStringExtra(VerifyConst.SKEY);
                xDeviceId = intent.getStringExtra(VerifyConst.XDEVICEID);
            }
            path = intent.getStringExtra(VerifyConst.PATH);
            recogType = intent.getStringExtra(VerifyConst.RECOG_TYPE);
            accessToken = intent.getStringExtra(VerifyConst.ACCESS_TOKEN);
            liveScore = intent.getFloatExtra(VerifyConst.LIVENESS_SCORE, 0f);
            policeVerifyFromServer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelAnim();
    }

    private void startAnim(ImageView imageView) {
        mRotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        mRotationAnimator.setDuration(1000);
        mRotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mRotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mRotationAnimator.start();
    }

    private void cancelAnim() {
        if (mRotationAnimator != null) {
            mRotationAnimator.cancel();
            mRotationAnimator.end();
        }
    }

    private void policeVerifyFromServer() {
        StringBuilder urlBuilder = null;
        DynamicParams params = new DynamicParams();
        // Safe mode sends the signed data string with risk_identify on; plain mode sends the raw
        // base64 images as image_list with it off.
        if (HttpService.getInstance().isSafe()) {
            params.putBooleanParam("risk_identify", true);
            try {
                // If the stored JSON has no data key, the exception is only printed and data stays
                // null, which then goes into the body.
                data = IntentUtil.getInstance().getImageData().getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.setData(data);
        } else {
            params.putBooleanParam("risk_identify", false);
            imageArray = IntentUtil.getInstance().getImageArray();
            params.putArrayParam("image_list", imageArray);
        }

        if (FaceConst.FACE_LIVENESS.equals(recogType)) {
            urlBuilder = new StringBuilder(HttpService.getInstance().getLivenessUrl());
            urlBuilder.append("?model=").append("sec");
            urlBuilder.append("&access_token=").append(accessToken);
            params.setScene("financial_level");

            // The SDK version sent is 4 in safe mode and 1 in plain mode; for liveness the key and
            // device id travel in the body.
            if (HttpService.getInstance().isSafe()) {
                params.setSdkVersion("4");
                params.putParam("s_key", sKey);
                params.putParam("device_id", xDeviceId);
            } else {
                params.setSdkVersion("1");
            }

            params.putParam("face_field", "age,beauty,expression,face_shape,gender,"
                    + "glasses,landmark,quality,face_type,spoofing");
            // Adds the caller's params map, which also holds access_token and recogType, after the
            // fixed fields.
            params.putParam(FaceServiceManager.getInstance().paramsMap);
        } else {
            urlBuilder = new StringBuilder(HttpService.getInstance().getRecognizeUrl());
            urlBuilder.append("?model=").append("sec");
            urlBuilder.append("&access_token=").append(accessToken);
            // For recognize, sKey and xDeviceId go URL-encoded into the query string instead of
            // the body; an encoding error is only printed.
            if (HttpService.getInstance().isSafe()) {
                try {
                    urlBuilder.append("&skey=").append(URLEncoder.encode(sKey, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    urlBuilder.append("&x_device_id=")
                            .append(URLEncoder.encode(xDeviceId, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Security level is lite in safe mode and common in plain mode, where only the
                // first image is sent.
                params.setSecLevel("lite");
            } else {
                params.setSecLevel("common");
                params.putParam("image", imageArray[0]);
            }
            params.putParam(FaceServiceManager.getInstance().paramsMap);
        }
        params.setApp("android");

        // Both listener branches use the shared callback, set it to null so it fires at most once,
        // then finish this screen.
        HttpService.getInstance().policeVerify(urlBuilder.toString(), params,
                new OnResultListener<String>() {
                    @Override
                    public void onResult(String result) {
                        // A null result returns without calling back or finishing.
                        if (result == null) {
                            return;
                        }
                        // Example: a successful liveness call gives resultMsg "FaceLiveness
                        // Success!" plus score, keys, data and the raw response under resultJson.
                        Map<String, Object> resultParams = new HashMap<>();
                        resultParams.put(FaceConst.RESULT_DATA, data);
                        resultParams.put(FaceConst.RESULT_MSG, recogType + " Success!");
                        resultParams.put(FaceConst.RESULT_SCORE, liveScore);
                        resultParams.put(FaceConst.RESULT_SKEY, sKey);
                        resultParams.put(FaceConst.RESULT_XDEVICEID, xDeviceId);

                        if (!TextUtils.isEmpty(path)) {
                            resultParams.put(FaceConst.RESULT_PATH, path);
                        }
                        resultParams.put(FaceConst.RESULT_JSON, result);

                        FaceServiceCallbck faceServiceCallbck =
                                FaceServiceManager.getInstance().faceServiceCallbck;
                        if (faceServiceCallbck != null) {
                            faceServiceCallbck.onCallback(FaceConst.SUCCESS, resultParams);
                            FaceServiceManager.getInstance().faceServiceCallbck = null;
                        }

                        finish();
                    }

                    @Override
                    public void onError(FaceException error) {
                        if (error == null) {
                            return;
                        }

                        // Error results carry only the message and score; the error's own code
                        // becomes the callback code.
                        Map<String, Object> resultParams = new HashMap<>();
                        resultParams.put(FaceConst.RESULT_MSG, error.getErrorMessage());
                        resultParams.put(FaceConst.RESULT_SCORE, liveScore);

                        FaceServiceCallbck faceServiceCallbck =
                                FaceServiceManager.getInstance().faceServiceCallbck;
                        if (faceServiceCallbck != null) {
                            faceServiceCallbck.onCallback(error.getErrorCode(), resultParams);
                            FaceServiceManager.getInstance().faceServiceCallbck = null;
                        }

                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the image JSON held by the IntentUtil singleton once this screen is gone.
        IntentUtil.getInstance().setImageData(null);
    }
}
