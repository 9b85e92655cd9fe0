/*
 * Entry point of the face SDK wrapper, kept as one lazily created instance. init sets up the
 * security module and the face liveness SDK. startFaceCollect runs a liveness capture and returns
 * its data directly, while startFaceRecognize and startFaceLiveness validate the caller's map, run
 * the capture and open CollectVerifyActivity to send it to the server. The caller's callback and
 * params map sit in public fields shared with that activity, and every path that reports a result
 * clears the callback so it is used once.
 */
package com.baidu.idl.face.api.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.idl.face.api.CollectVerifyActivity;
import com.baidu.idl.face.api.VerifyConst;
import com.baidu.idl.face.api.utils.IntentUtil;
import com.baidu.idl.face.api.utils.VerifyErrorCodeUtils;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.callback.InitCallback;
import com.baidu.idl.facelive.api.callback.LivenessCallback;
import com.baidu.idl.facelive.api.entity.InitOption;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.liantian.ac.LH;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceServiceManager {

    private static final String TAG = "FaceServiceManager";
    /**
     * Caller's params map from the last startFaceRecognize or startFaceLiveness call;
     * CollectVerifyActivity adds it to the request body.
     */
    public Map paramsMap;
    /**
     * Callback of the flow in progress; set at each start, read by CollectVerifyActivity, and set
     * to null after a result is delivered.
     */
    public FaceServiceCallbck faceServiceCallbck;

    private FaceServiceManager() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily
     * and only once per class loader.
     */
    private static final class Holder {
        private static final FaceServiceManager INSTANCE = new FaceServiceManager();
    }

    public static FaceServiceManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 人脸SDK初始化
     *
     * @param context          上下文
     * @param licenseKey       鉴权key
     * @param licenseName      licence名字（注意大小写）
     * @param keyName          鉴权使用加密数据包名字（注意大小写）
     * @param faceInitCallback 人脸SDK初始化回调
     */
    public void init(final Context context, String licenseKey, String licenseName,
                     String keyName, final FaceInitCallback faceInitCallback) {
        // 设置同意隐私协议
        LH.setAgreePolicy(context.getApplicationContext(), true);

        // 初始化安全模块（联天SDK）
        LH.init(context.getApplicationContext(), licenseKey, null, keyName);

        // The same license key goes to the security module and to the face SDK, while the license
        // file name goes only to the latter.
        InitOption initOption = new InitOption();
        initOption.licenseKey = licenseKey;
        initOption.licenseFileName = licenseName;
        // The SDK's code is passed through as is; on success its description is replaced by a
        // fixed text, and on error it is appended to one.
        FaceLiveManager.getInstance().init(context, initOption, new InitCallback() {
            @Override
            public void onSuccess(int code, String description) {
                if (faceInitCallback != null) {
                    faceInitCallback.onCallback(code, "face init success!");
                }
            }

            @Override
            public void onError(int code, String error) {
                if (faceInitCallback != null) {
                    faceInitCallback.onCallback(code, "face init failed:" + error);
                }
            }
        });
    }

    /**
     * 人脸采集，仅采集，不做网络请求，采集结果通过FaceServiceCallbck返回
     *
     * @param context             上下文
     * @param faceServiceCallbck 人脸采集结果回调
     */
    public void startFaceCollect(Context context, final FaceServiceCallbck faceServiceCallbck) {
        // Without a callback nothing is started, since there would be nobody to report to.
        if (faceServiceCallbck == null) {
            return;
        }

        this.faceServiceCallbck = faceServiceCallbck;

        // In safe mode, a security module that did not initialize ends the call with
        // ILLEGAL_SAFE_SDK_NOT_INIT before any capture; plain mode skips this check.
        boolean isInitSuccess = LH.isInitSuc(1);
        if (!isInitSuccess && HttpService.getInstance().isSafe()) {
            Map<String, Object> resultParams = new HashMap<>();
            resultParams.put(FaceConst.RESULT_MSG,
                    FaceConst.MESSAGE_SAFE_SDK_NOT_INIT);
            faceServiceCallbck.onCallback(FaceConst.ILLEGAL_SAFE_SDK_NOT_INIT, resultParams);
            FaceServiceManager.getInstance().faceServiceCallbck = null;
            return;
        }

        // The context is cast to Activity, so a non-Activity context fails here with
        // ClassCastException.
        FaceLiveManager.getInstance().startFaceLiveness((Activity) context, null, new LivenessCallback() {
            @Override
            public void onLivenessResult(LivenessResult livenessResult) {
                if (livenessResult == null) {
                    return;
                }

                // When the face SDK shows its own result view, nothing is reported from here and
                // the stored callback stays set.
                if (FaceLiveManager.getInstance().getFaceConfig().isShowResultView()) {
                    return;
                }

                if (faceServiceCallbck != null) {
                    int code = livenessResult.getSafetyCode();
                    Map<String, Object> resultParams = new HashMap<>();
                    // Safety code 1 means success; any other code is passed as the callback code
                    // and mapped by VerifyErrorCodeUtils to a string resource for resultMsg.
                    if (code == 1) {
                        resultParams.put(FaceConst.RESULT_MSG,
                                FaceConst.FACE_COLLECT + " Success!");

                        // sKey and xDeviceId are returned only in safe mode; data is always
                        // returned, and path only when it is non-empty.
                        if (HttpService.getInstance().isSafe()) {
                            resultParams.put(FaceConst.RESULT_SKEY,
                                    livenessResult.getRequestInfo().sKey);
                            resultParams.put(FaceConst.RESULT_XDEVICEID,
                                    livenessResult.getRequestInfo().xDeviceId);
                        }

                        resultParams.put(FaceConst.RESULT_DATA, livenessResult.getRequestInfo().data);

                        if (!TextUtils.isEmpty(livenessResult.getRequestInfo().path)) {
                            resultParams.put(FaceConst.RESULT_PATH, livenessResult.getRequestInfo().path);
                        }

                        faceServiceCallbck.onCallback(FaceConst.SUCCESS, resultParams);
                        FaceServiceManager.getInstance().faceServiceCallbck = null;
                    } else {
                        resultParams.put(FaceConst.RESULT_MSG, context.getResources().
                                getString(VerifyErrorCodeUtils.getCodeMessage(code)));
                        faceServiceCallbck.onCallback(code, resultParams);
                        FaceServiceManager.getInstance().faceServiceCallbck = null;
                    }
                }
            }
        });
    }

    /**
     * 人脸身份证验证
     *
     * @param context             上下文
     * @param params              请求参数，数据为空、类型不对时返回异常信息
     * @param faceServiceCallbck 人脸识别结果回调方法
     */
    public void startFaceRecognize(Context context, Map<String, Object> params,
                                   final FaceServiceCallbck faceServiceCallbck) {
        // A null map returns without any callback call.
        if (params == null) {
            return;
        }

        // The map is stored and changed in place: for example {access_token, name, id_card_number}
        // gains recogType=FaceRecognize, which makes accessFaceService require the name and ID
        // number.
        this.paramsMap = params;
        if (params != null) {
            params.put(FaceConst.RECOG_TYPE, FaceConst.FACE_RECOGNIZE);
        }

        accessFaceService(context, params, faceServiceCallbck);
    }

    /**
     * 人脸识别
     *
     * @param context             上下文
     * @param params              请求参数，数据为空、类型不对时返回异常信息
     * @param faceServiceCallbck 人脸识别结果回调方法
     */
    public void startFaceLiveness(Context context, Map<String, Object> params,
                                  final FaceServiceCallbck faceServiceCallbck) {
        if (params == null) {
            return;
        }

        // Same as above but tags the map FaceLiveness, so only access_token is checked.
        this.paramsMap = params;
        if (params != null) {
            params.put(FaceConst.RECOG_TYPE, FaceConst.FACE_LIVENESS);
        }

        accessFaceService(context, params, faceServiceCallbck);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each reporting its own code once:
     * callback and map present, security module ready in safe mode, access_token, then name and
     * id_card_number for recognize.
     */
    private void accessFaceService(Context context, Map<String, Object> params,
                                   FaceServiceCallbck faceServiceCallbck) {
        if (faceServiceCallbck == null || params == null) {
            return;
        }

        // Stored before any check, since checkStringField reports through this field.
        this.faceServiceCallbck = faceServiceCallbck;

        boolean isInitSuccess = LH.isInitSuc(1);
        if (!isInitSuccess && HttpService.getInstance().isSafe()) {
            Map<String, Object> resultParams = new HashMap<>();
            resultParams.put(FaceConst.RESULT_MSG,
                    FaceConst.MESSAGE_SAFE_SDK_NOT_INIT);
            faceServiceCallbck.onCallback(FaceConst.ILLEGAL_SAFE_SDK_NOT_INIT, resultParams);
            FaceServiceManager.getInstance().faceServiceCallbck = null;
            return;
        }

        if (!checkStringField(params, FaceConst.ACCESSTOKEN, FaceConst.ILLEGAL_PARAMETER_ACCESSTOKEN,
                FaceConst.MESSAGE_PARAMETER_ACCESSTOKEN)) {
            return;
        }

        // The cast holds because the start methods wrote a String under this key.
        String recogType = (String) params.get(FaceConst.RECOG_TYPE);
        if (FaceConst.FACE_RECOGNIZE.equals(recogType)) {
            if (!checkStringField(params, FaceConst.USERNAME, FaceConst.ILLEGAL_PARAMETER_USERNAME,
                    FaceConst.MESSAGE_PARAMETER_USERNAME)) {
                return;
            }

            if (!checkStringField(params, FaceConst.IDCARDNUMBER, FaceConst.ILLEGAL_PARAMETER_IDCARDNUMBER,
                    FaceConst.MESSAGE_PARAMETER_IDCARDNUMBER)) {
                return;
            }
        }

        startFaceVerify(context, params);
    }

    /**
     * Returns true only for a non-empty String under fieldName. A missing key, a non-String value
     * (a key mapped to null lands here too) or an empty string reports code with message and
     * clears the callback; for example name=123 reports ILLEGAL_PARAMETER_USERNAME. If the
     * callback is already null, it just returns false.
     */
    private boolean checkStringField(Map<String, Object> params, String fieldName,
                                     int code, String message) {
        if (!params.containsKey(fieldName)) {
            if (faceServiceCallbck != null) {
                Map<String, Object> resultParams = new HashMap<>();
                resultParams.put(FaceConst.RESULT_MSG, message);
                faceServiceCallbck.onCallback(code, resultParams);
                faceServiceCallbck = null;
            }
            return false;
        }

        Object fieldObject = params.get(fieldName);
        if (!(fieldObject instanceof String)) {
            if (faceServiceCallbck != null) {
                Map<String, Object> resultParams = new HashMap<>();
                resultParams.put(FaceConst.RESULT_MSG, message);
                faceServiceCallbck.onCallback(code, resultParams);
                faceServiceCallbck = null;
            }
            return false;
        }

        String fieldValue = (String) params.get(fieldName);
        if (TextUtils.isEmpty(fieldValue)) {
            if (faceServiceCallbck != null) {
                Map<String, Object> resultParams = new HashMap<>();
                resultParams.put(FaceConst.RESULT_MSG, message);
                faceServiceCallbck.onCallback(code, resultParams);
                faceServiceCallbck = null;
            }
            return false;
        }

        return true;
    }

    /**
     * Runs the capture for recognize and liveness: on safety code 1 with request info it opens the
     * verify page, and on another code it reports the mapped message; success without request info
     * reports nothing.
     */
    private void startFaceVerify(final Context context, final Map<String, Object> params) {
        FaceLiveManager.getInstance().startFaceLiveness((Activity) context, null, new LivenessCallback() {
            @Override
            public void onLivenessResult(LivenessResult livenessResult) {
                if (livenessResult == null) {
                    return;
                }
                if (FaceLiveManager.getInstance().getFaceConfig().isShowResultView()) {
                    return;
                }
                int code = livenessResult.getSafetyCode();
                if (code == 1) {
                    if (livenessResult.getRequestInfo() != null) {
                        startVerifyPage(context, params, livenessResult);
                    }
                } else {
                    if (faceServiceCallbck != null) {
                        Map<String, Object> resultParams = new HashMap<>();
                        resultParams.put(FaceConst.RESULT_MSG, context.getResources().
                                getString(VerifyErrorCodeUtils.getCodeMessage(code)));
                        faceServiceCallbck.onCallback(code, resultParams);
                        FaceServiceManager.getInstance().faceServiceCallbck = null;
                    }
                }
            }
        });
    }

    /**
     * The image data goes through IntentUtil rather than an extra: the signed data in safe mode,
     * the images' base64, best first, in plain mode.
     */
    private void startVerifyPage(Context context, Map<String, Object> params, LivenessResult livenessResult) {
        // For a null map no page is opened and nothing is reported.
        if (params != null) {
            Intent intent = new Intent(context, CollectVerifyActivity.class);
            if (HttpService.getInstance().isSafe()) {
                IntentUtil.getInstance().setImageData(livenessResult.getRequestInfo().data);
                intent.putExtra(VerifyConst.SKEY, livenessResult.getRequestInfo().sKey);
                intent.putExtra(VerifyConst.XDEVICEID, livenessResult.getRequestInfo().xDeviceId);
            } else {
                // Copies each cropped image's base64 in list order; an empty list gives an empty
                // array.
                List<Map.Entry<String, ImageInfo>> images = livenessResult.getBase64ImageCropList();
                String[] imageArray = new String[images.size()];
                for (int i = 0; i < imageArray.length; i++) {
                    imageArray[i] = images.get(i).getValue().getBase64();
                }
                IntentUtil.getInstance().setImageArray(imageArray);
            }
            intent.putExtra(VerifyConst.LIVENESS_SCORE, livenessResult.getLivenessScore());
            // startFaceVerify checked getRequestInfo as non-null, so path can be read in both
            // modes.
            intent.putExtra(VerifyConst.PATH, livenessResult.getRequestInfo().path);
            // access_token was checked as a non-empty String and recogType was set by the start
            // method, so both casts hold.
            intent.putExtra(VerifyConst.ACCESS_TOKEN, (String) params.get(FaceConst.ACCESSTOKEN));
            intent.putExtra(VerifyConst.RECOG_TYPE, (String) params.get(FaceConst.RECOG_TYPE));
            // The result of the started activity reaches the caller through faceServiceCallbck,
            // not through an activity result.
            context.startActivity(intent);
        }
    }

    /**
     * 人脸SDK资源释放
     */
    public static void release() {
        // 人脸资源释放
        FaceLiveManager.getInstance().release();
    }
}
