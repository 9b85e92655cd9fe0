/*
 * Exposes one shared instance that initializes the face SDK, remembers whether that succeeded, and
 * starts one liveness Activity chosen from the color-light, action and recording flags of its
 * FaceLiveConfig. init hands the license data to FaceSDKManager and turns the SDK's result into a
 * FaceInitStatusEnum code for the caller. startFaceLiveness stores the caller's callback in
 * FaceCallbackManager, picks the Activity, and passes the init outcome along as an Intent extra
 * rather than refusing to start. The config is shared with FaceSDKManager through setFaceConfig
 * and setIsOpenActionLive, which write the action flag into the SDK's own config before some
 * launches.
 */
package com.baidu.idl.facelive.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.baidu.idl.face.platform.model.VersionInfo;
import com.baidu.idl.face.platform.ui.FaceActionLivenessActivity;
import com.baidu.idl.face.platform.ui.FaceActionLivenessVideoActivity;
import com.baidu.idl.face.platform.ui.FaceColorLivenessActivity;
import com.baidu.idl.face.platform.ui.FaceColorLivenessVideoActivity;
import com.baidu.idl.face.platform.ui.FaceSilenceLivenessActivity;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.face.platform.utils.SystemUtils;
import com.baidu.idl.facelive.api.callback.InitCallback;
import com.baidu.idl.facelive.api.callback.LivenessCallback;
import com.baidu.idl.facelive.api.entity.FaceLiveConfig;
import com.baidu.idl.facelive.api.entity.InitOption;
import com.baidu.idl.facelive.api.entity.LivenessOption;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.idl.facelive.api.manager.FaceCallbackManager;
import com.baidu.liantian.ac.LH;

public class FaceLiveManager {
    private static final String TAG = FaceLiveManager.class.getName();

    // 活体检测配置对象
    private FaceLiveConfig mFaceLiveConfig = new FaceLiveConfig();

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same config and init flag.
     */
    private static FaceLiveManager faceLiveManager = new FaceLiveManager();

    public static FaceLiveManager getInstance() {
        return faceLiveManager;
    }

    /**
     * 获取原配置文件
     *
     * @return
     */
    public FaceLiveConfig getFaceConfig() {
        return mFaceLiveConfig;
    }

    /**
     * 设置配置文件
     *
     * @param faceLiveConfig
     */
    public void setFaceConfig(FaceLiveConfig faceLiveConfig) {
        // The same object is kept here and pushed into FaceSDKManager, so both managers work from
        // this config after the call.
        mFaceLiveConfig = faceLiveConfig;
        FaceSDKManager.getInstance().setFaceConfig(mFaceLiveConfig);
    }

    /**
     * Stays false until the SDK reports initSuccess and is set back to false on any failure;
     * startFaceLiveness copies its current value into the launch Intent.
     */
    private boolean mInitSuccess;

    /**
     * 初始化
     *
     * @param context
     * @param initOption   初始化参数对象
     * @param initCallback 初始化回调
     */
    public void init(Context context, InitOption initOption, final InitCallback initCallback) {
        // initOption is dereferenced at once, so it must not be null; initCallback may be null, in
        // which case the outcome only updates mInitSuccess.
        FaceSDKManager.getInstance().initialize(context, initOption.licenseKey, initOption.licenseFileName,
                new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        mInitSuccess = true;
                        if (initCallback != null) {
                            // Success is mapped from code 0, so callers get the enum's state code
                            // and its name in brackets, never the SDK's raw code or message.
                            FaceInitStatusEnum status = FaceInitStatusConvert.getConvertInitStatusCode(0);
                            initCallback.onSuccess(status.getState(), "[" + status + "]");
                        }
                    }

                    @Override
                    public void initFailure(int errCode, String errMsg) {
                        mInitSuccess = false;
                        if (initCallback != null) {
                            // The raw errCode is converted before reporting, so the value passed
                            // to onError is the converted enum's state, not errCode itself.
                            FaceInitStatusEnum status = FaceInitStatusConvert.getConvertInitStatusCode(errCode);
                            initCallback.onError(status.getState(), "[" + status + "]");
                        }
                    }
                });
    }

    /**
     * 开始活体检测
     *
     * @param activity
     * @param livenessOption
     * @param livenessCallback
     */
    public void startFaceLiveness(Activity activity, LivenessOption livenessOption,
                                  LivenessCallback livenessCallback) {
        // With no callback there is no way to report a result, so the call does nothing.
        if (livenessCallback == null) {
            return;
        }

        // When this check is true the call returns without starting anything or notifying the
        // callback.
        if (LH.isProcessRunnning()) {
            return;
        }
        // A null activity is reported synchronously as a result with safety code -1 instead of
        // throwing.
        if (activity == null) {
            LivenessResult livenessResult = new LivenessResult();
            livenessResult.setSafetyCode(-1);
            livenessCallback.onLivenessResult(livenessResult);
            return;
        }
        // Stored in a shared field before the launch; a later call replaces it, so only the most
        // recent caller's callback is kept.
        FaceCallbackManager.getInstance().mLivenessCallback = livenessCallback;
        // Without recording, the non-video Activities are used and frame extraction is off.
        if (!mFaceLiveConfig.isOpenRecord()) {
            selectActivityForLiveType(activity, livenessOption, false);
        } else {
            boolean isPhoneNoCompatible = false;
            String brand;
            String model;
            // Entries have the form "brand_model" and are compared exactly with Build.BRAND and
            // Build.MODEL.
            if (mFaceLiveConfig.getPhoneList() != null && mFaceLiveConfig.getPhoneList().size() != 0) {
                // Each entry must contain an underscore, or index 1 of the split is out of range;
                // for "acme_x_1" only "acme" and "x" are compared.
                for (int i = 0; i < mFaceLiveConfig.getPhoneList().size(); i++) {
                    String phone = mFaceLiveConfig.getPhoneList().get(i);
                    brand = phone.split("_")[0];
                    model = phone.split("_")[1];
                    if (brand.equals(Build.BRAND) && model.equals(Build.MODEL)) {
                        isPhoneNoCompatible = true;
                    }
                }
            } else {
                isPhoneNoCompatible = false;
            }
            // A listed device gets the non-video Activities with frame extraction on; any other
            // device gets the video-recording Activities.
            if (isPhoneNoCompatible) {
                selectActivityForLiveType(activity, livenessOption, true);
            } else {
                // 仅彩光
                if (mFaceLiveConfig.isOpenColorLive() && !mFaceLiveConfig.isOpenActionLive()) {
                    setIsOpenActionLive(false);
                    startActivity(activity, FaceColorLivenessVideoActivity.class, false, mInitSuccess, livenessOption);
                    // 彩光+动作
                } else if (mFaceLiveConfig.isOpenColorLive() && mFaceLiveConfig.isOpenActionLive()) {
                    setIsOpenActionLive(true);
                    startActivity(activity, FaceColorLivenessVideoActivity.class, false, mInitSuccess, livenessOption);
                    // 仅动作
                } else if (!mFaceLiveConfig.isOpenColorLive() && mFaceLiveConfig.isOpenActionLive()) {
                    // This branch does not call setIsOpenActionLive, so the SDK config keeps
                    // whatever action flag it already holds.
                    startActivity(activity, FaceActionLivenessVideoActivity.class, false, mInitSuccess, livenessOption);
                    // 静默
                } else {
                    startActivity(activity, FaceSilenceLivenessActivity.class, false, mInitSuccess, livenessOption);
                }
            }
        }
    }

    /**
     * sdk使用的资源回收
     *
     * @return true: 成功 ; false: 失败
     */
    public boolean release() {
        // Always returns true; any exception from the two release calls propagates instead.
        FaceSDKManager.getInstance().release();
        IntentUtils.getInstance().release();
        return true;
    }

    /**
     * 获取SDK当前版本
     */
    public String getVersion(Context context) {
        // If reading the version info throws, the trace is printed and the SDK's own version
        // string is returned instead.
        try {
            VersionInfo info = SystemUtils.getVersionInfo(context);
            return info.getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return FaceSDKManager.getVersion();
    }

    /**
     * The four branches cover every combination of the two flags, so exactly one Activity is
     * started.
     */
    private void selectActivityForLiveType(Activity activity, LivenessOption livenessOption, boolean isFrameExtraction) {
        // 仅彩光
        if (mFaceLiveConfig.isOpenColorLive() && !mFaceLiveConfig.isOpenActionLive()) {
            setIsOpenActionLive(false);
            startActivity(activity, FaceColorLivenessActivity.class, isFrameExtraction, mInitSuccess, livenessOption);
            // 彩光+动作
        } else if (mFaceLiveConfig.isOpenColorLive() && mFaceLiveConfig.isOpenActionLive()) {
            setIsOpenActionLive(true);
            startActivity(activity, FaceColorLivenessActivity.class, isFrameExtraction, mInitSuccess, livenessOption);
            // 静默
        } else if (!mFaceLiveConfig.isOpenColorLive() && !mFaceLiveConfig.isOpenActionLive()) {
            startActivity(activity, FaceSilenceLivenessActivity.class, isFrameExtraction, mInitSuccess, livenessOption);
            // 仅动作
        } else if (!mFaceLiveConfig.isOpenColorLive() && mFaceLiveConfig.isOpenActionLive()) {
            startActivity(activity, FaceActionLivenessActivity.class, isFrameExtraction, mInitSuccess, livenessOption);
        }
    }

    /**
     * The option, the frame-extraction flag and the init outcome travel as extras under these
     * three keys.
     */
    private void startActivity(Context context, Class<?> activityClass, boolean isFrameExtraction, boolean isInitSuccess, LivenessOption livenessOption) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("livenessOption", livenessOption);
        intent.putExtra("frameExtraction", isFrameExtraction);
        intent.putExtra("initSuccess", isInitSuccess);
        context.startActivity(intent);
    }

    /**
     * Reads the SDK's current config, changes only the action flag and writes it back, leaving its
     * other settings as they were.
     */
    private void setIsOpenActionLive(boolean isOpenActionLive) {
        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        faceConfig.setIsOpenActionLive(isOpenActionLive);
        FaceSDKManager.getInstance().setFaceConfig(faceConfig);
    }

}
