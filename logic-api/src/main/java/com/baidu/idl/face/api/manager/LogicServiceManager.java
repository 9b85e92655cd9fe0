/*
 * Entry point of the face flow: init sets up LH and the liveness SDK, and the start methods run a
 * camera liveness capture and report to the one LogicServiceCallbck kept in a public field.
 * startFaceCollect reports the capture result directly. startFaceRecognize and startFaceLiveness
 * store and tag the caller's map, validate it, capture, and on a good capture hand off to
 * LogicCollectVerifyActivity for the server call. Each path that reports nulls the callback field
 * afterwards, and the activity reads that field and paramsMap back through getInstance, so a new
 * start call overwrites whatever an earlier one left there.
 */
package com.baidu.idl.face.api.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.idl.face.api.LogicCollectVerifyActivity;
import com.baidu.idl.face.api.utils.IntentUtil;
import com.baidu.idl.face.api.utils.VerifyErrorCodeUtils;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.callback.InitCallback;
import com.baidu.idl.facelive.api.callback.LivenessCallback;
import com.baidu.idl.facelive.api.entity.InitOption;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.liantian.ac.LH;

import java.util.HashMap;
import java.util.Map;

public class LogicServiceManager {

    private static final String TAG = "LogicServiceManager";

    /**
     * Set by the start methods and cleared after each report; LogicCollectVerifyActivity reads and
     * clears it too, so it has to stay set until that activity answers.
     */
    public LogicServiceCallbck logicServiceCallbck;
    /**
     * Raw map shared with LogicCollectVerifyActivity, which copies all of its entries into the request
     * body.
     */
    public Map paramsMap;

    private LogicServiceManager() {}

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static final class Holder {
        private static final LogicServiceManager INSTANCE = new LogicServiceManager();
    }

    public static LogicServiceManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Both setups get the same licenseKey; only the liveness SDK outcome reaches
     * logicInitCallback, passing its code through with a fixed message, plus the SDK message on
     * failure.
     */
    public void init(Context context, String licenseKey, String licenseName, final LogicInitCallback logicInitCallback) {
        /***************** 安全SDK相关 *****************/

        // 设置隐私协议开关
        LH.setAgreePolicy(context.getApplicationContext(), true);
        // 设置授权码初始化（加载安全模型）到初始化时设置
        LH.init(context.getApplicationContext(), licenseKey, null);

        /***************** 活体SDK相关 *****************/

        InitOption option = new InitOption();
        option.licenseKey = licenseKey;
        option.licenseFileName = licenseName;
        FaceLiveManager.getInstance().init(context, option, new InitCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                if (logicInitCallback != null) {
                    logicInitCallback.onCallback(code, "face init success!");
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (logicInitCallback != null) {
                    logicInitCallback.onCallback(code, "face init failed:" + msg);
                }
            }
        });
    }

    public void startFaceCollect(final Context context, final LogicServiceCallbck logicServiceCallbck) {
        // A null callback ends the call silently, since there is nowhere to report to.
        if (logicServiceCallbck == null) {
            return;
        }
        this.logicServiceCallbck = logicServiceCallbck;

        // 鉴权采集需要安全SDK，此处进行判断使用
        if (!LH.isInitSuc(1)) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put(LogicConst.RESULT_MSG, LogicConst.MESSAGE_SAFE_SDK_NOT_INIT);
            logicServiceCallbck.onCallback(LogicConst.ILLEGAL_SAFE_SDK_NOT_INIT, resultMap);
            LogicServiceManager.getInstance().logicServiceCallbck = null;
            return;
        }

        // FaceSDK采集
        FaceLiveManager.getInstance().startFaceLiveness((Activity) context, null, new LivenessCallback() {
            @Override
            public void onLivenessResult(LivenessResult result) {
                if (result == null) {
                    return;
                }
                // A result is reported only when the SDK is not showing its own result view;
                // otherwise nothing is reported and the stored callback is left as it is.
                if (!FaceLiveManager.getInstance().getFaceConfig().isShowResultView()) {
                    // This is the argument captured by the listener, which shadows the field.
                    if (logicServiceCallbck != null) {
                        int errorCode = result.getSafetyCode();
                        Map<String, Object> resultMap = new HashMap<>();
                        // A safety code of 1 counts as success and is reported as SUCCESS (0); any
                        // other code is turned into a string resource by VerifyErrorCodeUtils and
                        // passed through as the error code.
                        if (errorCode == 1) {
                            resultMap.put(LogicConst.RESULT_MSG, LogicConst.FACE_COLLECT + " Success!");
                            resultMap.put(LogicConst.RESULT_SCORE, result.getLivenessScore());
                            resultMap.put(LogicConst.RESULT_SKEY, result.getRequestInfo().sKey);
                            resultMap.put(LogicConst.RESULT_XDEVICEID, result.getRequestInfo().xDeviceId);
                            resultMap.put(LogicConst.RESULT_DATA, result.getRequestInfo().data);
                            if (!TextUtils.isEmpty(result.getRequestInfo().path)) {
                                resultMap.put(LogicConst.RESULT_PATH, result.getRequestInfo().path);
                            }
                            logicServiceCallbck.onCallback(LogicConst.SUCCESS, resultMap);
                            LogicServiceManager.getInstance().logicServiceCallbck = null;
                        } else {
                            resultMap.put(LogicConst.RESULT_MSG, context.getResources().getString(
                                    VerifyErrorCodeUtils.getCodeMessage(errorCode)));
                            resultMap.put(LogicConst.RESULT_SCORE, result.getLivenessScore());
                            logicServiceCallbck.onCallback(errorCode, resultMap);
                            LogicServiceManager.getInstance().logicServiceCallbck = null;
                        }
                    }
                }
            }
        });
    }

    public void startFaceRecognize(Context context, Map<String, Object> paramsMap, final LogicServiceCallbck logicServiceCallbck) {
        // A null map returns without any report, not even to the callback.
        if (paramsMap == null) {
            return;
        }
        this.paramsMap = paramsMap;
        if (paramsMap != null) {
            // Overwrites any recogType the caller set; the caller's own map is stored and changed
            // in place.
            paramsMap.put(LogicConst.RECOG_TYPE, LogicConst.FACE_RECOGNIZE);
        }
        accessLogicService(context, paramsMap, logicServiceCallbck);
    }

    public void startFaceLiveness(Context context, Map<String, Object> paramsMap, final LogicServiceCallbck logicServiceCallbck) {
        if (paramsMap == null) {
            return;
        }
        this.paramsMap = paramsMap;
        if (paramsMap != null) {
            paramsMap.put(LogicConst.RECOG_TYPE, LogicConst.FACE_LIVENESS);
        }
        accessLogicService(context, paramsMap, logicServiceCallbck);
    }

    /**
     * Checks run in a fixed order: callback and map, LH state, access_token, then name and
     * id_card_number for recognize. The first failure reports its code and stops the flow.
     * Example: a recognize map with a token and a name but no id_card_number reports -1004.
     */
    private void accessLogicService(Context context, Map<String, Object> paramsMap, final LogicServiceCallbck logicServiceCallbck) {
        if (logicServiceCallbck == null || paramsMap == null) {
            return;
        }
        this.logicServiceCallbck = logicServiceCallbck;

        // 在线验证需要安全SDK，此处进行判断使用
        if (!LH.isInitSuc(1)) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put(LogicConst.RESULT_MSG, LogicConst.MESSAGE_SAFE_SDK_NOT_INIT);
            logicServiceCallbck.onCallback(LogicConst.ILLEGAL_SAFE_SDK_NOT_INIT, resultMap);
            LogicServiceManager.getInstance().logicServiceCallbck = null;
            return;
        }
        /***************** params值合法性判断部分 *****************/

        // token -1002
        if (!checkStringField(paramsMap, LogicConst.ACCESSTOKEN, LogicConst.ILLEGAL_PARAMETER_ACCESSTOKEN,
                LogicConst.MESSAGE_PARAMETER_ACCESSTOKEN)) {
            return;
        }

        // 人脸识别校验
        if (LogicConst.FACE_RECOGNIZE.equals(paramsMap.get(LogicConst.RECOG_TYPE))) {
            // 姓名参数 -1003
            if (!checkStringField(paramsMap, LogicConst.USERNAME, LogicConst.ILLEGAL_PARAMETER_USERNAME,
                    LogicConst.MESSAGE_PARAMETER_USERNAME)) {
                return;
            }

            // 证件号 -1004
            if (!checkStringField(paramsMap, LogicConst.IDCARDNUMBER, LogicConst.ILLEGAL_PARAMETER_IDCARDNUMBER,
                    LogicConst.MESSAGE_PARAMETER_IDCARDNUMBER)) {
                return;
            }
        }

        // FaceSDK人脸活体认证，开始进入在线验证
        startFaceVerify(context, paramsMap);
    }

    /**
     * Three cases fail with the same code and message: key absent, value not a String (null
     * included, since instanceof is false for null), or an empty String. Example: {"name": 123}
     * fails at the instanceof test. It reports through the field rather than a parameter and then
     * nulls it.
     */
    private boolean checkStringField(Map<String, Object> paramsMap, String field,
                                     int errorCode, String errorMessage) {
        if (!paramsMap.containsKey(field)) {
            if (logicServiceCallbck != null) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put(LogicConst.RESULT_MSG, errorMessage);
                logicServiceCallbck.onCallback(errorCode, resultMap);
                logicServiceCallbck = null;
            }
            return false;
        }
        Object object = paramsMap.get(field);
        if (!(object instanceof String)) {
            if (logicServiceCallbck != null) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put(LogicConst.RESULT_MSG, errorMessage);
                logicServiceCallbck.onCallback(errorCode, resultMap);
                logicServiceCallbck = null;
            }
            return false;
        }
        if (TextUtils.isEmpty((String) paramsMap.get(field))) {
            if (logicServiceCallbck != null) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put(LogicConst.RESULT_MSG, errorMessage);
                logicServiceCallbck.onCallback(errorCode, resultMap);
                logicServiceCallbck = null;
            }
            return false;
        }
        return true;
    }

    /**
     * Runs the capture with the validated map; a good capture opens the verification page, and any
     * other safety code reports the mapped error.
     */
    private void startFaceVerify(final Context context, final Map<String, Object> paramsMap) {
        // FaceSDK人脸活体认证
        FaceLiveManager.getInstance().startFaceLiveness((Activity) context, null, new LivenessCallback() {
            @Override
            public void onLivenessResult(LivenessResult result) {
                if (result == null) {
                    return;
                }
                if (!FaceLiveManager.getInstance().getFaceConfig().isShowResultView()) {
                    int errorCode = result.getSafetyCode();
                    // On success the result is reported later by LogicCollectVerifyActivity. A null
                    // getRequestInfo() reports nothing and leaves the callback set.
                    if (errorCode == 1) {
                        if (result.getRequestInfo() != null) {
                            startVerifyPage(context, paramsMap, result);
                        }
                    } else {
                        // Reads the field here, unlike startFaceCollect, which uses its captured
                        // argument.
                        if (LogicServiceManager.this.logicServiceCallbck != null) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put(LogicConst.RESULT_MSG, context.getResources()
                                    .getString(VerifyErrorCodeUtils.getCodeMessage(errorCode)));
                            resultMap.put(LogicConst.RESULT_SCORE, result.getLivenessScore());

                            LogicServiceManager.this.logicServiceCallbck
                                    .onCallback(errorCode, resultMap);
                            LogicServiceManager.getInstance().logicServiceCallbck = null;
                        }
                    }
                }
            }
        });
    }

    /**
     * The image data is passed through IntentUtil instead of the extras; LogicCollectVerifyActivity
     * reads it and clears it in onDestroy.
     */
    private void startVerifyPage(Context context, Map<String, Object> paramsMap, LivenessResult result) {
        // Always true on the path from startFaceVerify, since accessLogicService returns early on
        // a null map.
        if (paramsMap != null) {
            Intent intent = new Intent(context, LogicCollectVerifyActivity.class);
            IntentUtil.getInstance().setImageData(result.getRequestInfo().data);
            intent.putExtra("sKey", result.getRequestInfo().sKey);
            intent.putExtra("xDeviceId", result.getRequestInfo().xDeviceId);
            intent.putExtra("path", result.getRequestInfo().path);
            // The token was already checked to be a String, and recogType was put by a start
            // method.
            intent.putExtra("accessToken", (String) paramsMap.get(LogicConst.ACCESSTOKEN));
            intent.putExtra("recogType", (String) paramsMap.get(LogicConst.RECOG_TYPE));
            intent.putExtra("livenessScore", result.getLivenessScore());
            context.startActivity(intent);
        }
    }

    /**
     * Static, and releases only the liveness SDK; the stored callback and paramsMap stay as they
     * are.
     */
    public static void release() {
        FaceLiveManager.getInstance().release();
    }
}
