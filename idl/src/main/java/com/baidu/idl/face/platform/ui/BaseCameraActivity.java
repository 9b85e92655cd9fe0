/*
 * Base screen for face capture: it starts and cancels the LH face process, answers its
 * FaceProcessCallback events, and turns the final status and image maps into a LivenessResult.
 * Results reach the caller in one of two ways: through FaceCallbackManager's mLivenessCallback,
 * which is cleared after use so it fires once, or through a success or failure result screen when
 * the config asks for one. onEnd saves the last status so that the timeout dialog's return button
 * can report it later. The home-key receiver follows onResume and onPause, and once the home key
 * is seen, onEnd reports without closing the screen. Most feedback hooks are left empty here and
 * can be overridden.
 */
package com.baidu.idl.face.platform.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.utils.CameraPreviewUtils;
import com.baidu.idl.face.platform.ui.utils.HomeUtils;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;
import com.baidu.idl.face.platform.ui.widget.TimeoutDialog;
import com.baidu.idl.face.platform.utils.EventTrackUtils;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.idl.facelive.api.manager.FaceCallbackManager;
import com.baidu.liantian.ac.FaceProcessCallback;
import com.baidu.liantian.ac.LH;
import com.baidu.liantian.ac.RequestInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseCameraActivity extends BaseUIActivity implements FaceProcessCallback, TimeoutDialog.OnTimeoutDialogClickListener, HomeUtils.HomeCallback {

    private static final String TAG = BaseCameraActivity.class.getName();

    protected SurfaceView mSurfaceView;
    protected View mViewBg;
    /**
     * Read from the camera on the first onConfigCamera call and reused afterwards, so later calls
     * change the same parameters object.
     */
    protected Camera.Parameters mCameraParam;
    protected int mPreviewWidth;
    protected int mPreviewHeight;

    private TimeoutDialog mTimeoutDialog;
    /**
     * Last status, request info and error message from onEnd; onReturn reports these when the user
     * leaves through the timeout dialog.
     */
    private int mStatus;
    private RequestInfo mRequestInfo;
    private String mSafeErrMsg;

    protected BroadcastReceiver mHomeReceiver;
    /**
     * Set true by onClickHomeKey and not cleared anywhere in this class; while true, onEnd reports
     * results without finishing the screen.
     */
    protected boolean mIsClickHomeKey;
    /**
     * True from showMessageDialog until onRecollect or onReturn dismisses the dialog.
     */
    protected boolean mHasShownTimeoutDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the home-key receiver is registered only while the screen is in
        // front, and only once when onRecollect calls this again.
        if (mHomeReceiver == null) {
            mHomeReceiver = HomeUtils.registerHomeReceiver(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHomeReceiver != null) {
            HomeUtils.unRegisterHomeReceiver(this, mHomeReceiver);
            mHomeReceiver = null;
        }
    }

    /**
     * 开始检测 - 传入SurfaceHolder
     *
     * @param holder SurfaceHolder
     */
    public void startPreview(SurfaceHolder holder) {
        // 开始采集/检测
        LH.startFaceProcessSurface(this, holder, this,
                FaceSDKManager.getInstance().getFaceConfig().getCacheImageNum());
    }

    /**
     * 停止检测
     */
    protected void stopPreview() {
        LH.cancelFaceProcess();
    }

    /**
     * Builds the result from the status fields and, when they are present, the two image maps
     * turned into lists sorted by score, highest first; a null or empty map leaves its list unset.
     * The result is also stored in the IntentUtils holder, where CollectionSuccessActivity reads
     * it, and is returned for direct delivery.
     */
    public LivenessResult setLivenessResult(int status, RequestInfo requestInfo,
                                            HashMap<String, ImageInfo> base64ImageCropMap,
                                            HashMap<String, ImageInfo> base64ImageSrcMap,
                                            String safeErrMsg) {
        // 返回采集接口的信息
        LivenessResult livenessResult = new LivenessResult();
        livenessResult.setSafetyCode(status);
        livenessResult.setRequestInfo(requestInfo);
        livenessResult.setSafeErrorMessage(safeErrMsg);

        // 将最优图及视频帧按照分数降序排列
        if (base64ImageCropMap != null && base64ImageCropMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> base64ImageCropList = new ArrayList<>(base64ImageCropMap.entrySet());
            // Each key must split on "_" into at least three parts with a float in the third, or
            // the comparator throws. For example, keys x_y_0.9 (o1) and x_y_0.7 (o2) compare 0.7
            // against 0.9, which gives a negative value, so the 0.9 entry sorts first.
            Collections.sort(base64ImageCropList, new Comparator<Map.Entry<String, ImageInfo>>() {

                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    // The key's third "_" field is the score.
                    String[] key1 = o1.getKey().split("_");
                    String score1 = key1[2];
                    String[] key2 = o2.getKey().split("_");
                    String score2 = key2[2];
                    return Float.valueOf(score2).compareTo(Float.valueOf(score1));
                }
            });
            livenessResult.setBase64ImageCropList(base64ImageCropList);
        }
        if (base64ImageSrcMap != null && base64ImageSrcMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> base64ImageSrcList = new ArrayList<>(base64ImageSrcMap.entrySet());
            Collections.sort(base64ImageSrcList, new Comparator<Map.Entry<String, ImageInfo>>() {

                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String[] key1 = o1.getKey().split("_");
                    String score1 = key1[2];
                    String[] key2 = o2.getKey().split("_");
                    String score2 = key2[2];
                    return Float.valueOf(score2).compareTo(Float.valueOf(score1));
                }
            });
            livenessResult.setBase64ImageSrcList(base64ImageSrcList);
        }

        // Stored before returning so a result screen opened afterwards can fetch it without
        // passing it in the Intent.
        IntentUtils.getInstance().setLivenessResult(livenessResult);

        return livenessResult;
    }

    /**
     * 活体检测成功
     *
     * @param thisContext   BaseCameraActivity.this
     * @param liveScore     活体检测分数
     * @param livenessResult LivenessResult
     */
    public void startSuccessActivity(Context thisContext, float liveScore, LivenessResult livenessResult) {
        // 不显示结果页面
        if (!FaceLiveManager.getInstance().getFaceConfig().isShowResultView()) {
            // With the result view off, the screen closes and the caller's callback gets the
            // result at once; the callback is then cleared so it is not called twice.
            finish();
            if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
                FaceCallbackManager.getInstance().mLivenessCallback.onLivenessResult(livenessResult);
                FaceCallbackManager.getInstance().mLivenessCallback = null;
            }
            return;
        }
        // 显示结果页面
        Intent intent = new Intent(thisContext, CollectionSuccessActivity.class);
        // Only the score travels in the extras; CollectionSuccessActivity takes the full result
        // from IntentUtils.
        intent.putExtra("livenessScore", liveScore);
        startActivity(intent);
    }

    /**
     * 活体检测失败
     *
     * @param thisContext   BaseCameraActivity.this
     * @param livenessScore 活体检测分数
     * @param isColorError  是否闪烁颜色检测失败
     * @param livenessResult LivenessResult
     */
    public void startFailureActivity(Context thisContext, float livenessScore, boolean isColorError, LivenessResult livenessResult) {
        // 不显示结果页面
        if (!FaceLiveManager.getInstance().getFaceConfig().isShowResultView()) {
            // Same direct-delivery path as in startSuccessActivity when the result view is off.
            finish();
            if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
                FaceCallbackManager.getInstance().mLivenessCallback.onLivenessResult(livenessResult);
                FaceCallbackManager.getInstance().mLivenessCallback = null;
            }
            return;
        }
        // 显示结果页面
        Intent intent = new Intent(thisContext, CollectFailureActivity.class);
        // The failure screen gets the score and whether the color flash check failed.
        intent.putExtra("livenessScore", livenessScore);
        intent.putExtra("isColorError", isColorError);
        startActivity(intent);
    }

    /**
     * 显示超时对话框
     */
    public void showMessageDialog() {
        // A new dialog is made on each call; it cannot be dismissed by touch or back, so the user
        // must choose recollect or return.
        mTimeoutDialog = new TimeoutDialog(this);
        mTimeoutDialog.setDialogListener(this);
        mTimeoutDialog.setCanceledOnTouchOutside(false);
        mTimeoutDialog.setCancelable(false);
        mTimeoutDialog.show();
        mHasShownTimeoutDialog = true;

        // Called directly to unregister the home-key receiver while the dialog is up; onRecollect
        // calls onResume to register it again.
        onPause();
    }

    /**
     * 对外直接返回结果
     *
     * @param status       状态码
     * @param requestInfo  请求参数
     */
    public void setDialogLivenessResult(int status, RequestInfo requestInfo, String safeErrMsg) {
        // No image maps are passed, so the result carries only the status, request info and
        // message.
        LivenessResult livenessResult = setLivenessResult(status, requestInfo, null, null, safeErrMsg);
        if (livenessResult != null) {
            finish();
            if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
                FaceCallbackManager.getInstance().mLivenessCallback.onLivenessResult(livenessResult);
                FaceCallbackManager.getInstance().mLivenessCallback = null;
            }
        }
    }

    /**
     * Timeout Dialog 重新采集
     */
    @Override
    public void onRecollect() {
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        mHasShownTimeoutDialog = false;
        if (mViewBg != null) {
            mViewBg.setVisibility(View.GONE);
        }
        // Re-runs onResume to restore the home-key receiver that showMessageDialog removed.
        onResume();
    }

    /**
     * Timeout Dialog 返回
     */
    @Override
    public void onReturn() {
        // 返回采集接口的信息
        LivenessResult livenessResult = new LivenessResult();
        // Uses the values saved by the last onEnd; if onEnd has not run, the status is 0 and the
        // request info and message are null.
        livenessResult.setSafetyCode(mStatus);
        livenessResult.setRequestInfo(mRequestInfo);
        livenessResult.setSafeErrorMessage(mSafeErrMsg);

        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        mHasShownTimeoutDialog = false;
        // As on the other delivery paths, finish comes first, and the callback is cleared after
        // use so it fires once.
        finish();
        if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
            FaceCallbackManager.getInstance().mLivenessCallback.onLivenessResult(livenessResult);
            FaceCallbackManager.getInstance().mLivenessCallback = null;
        }
    }

    //           FaceProcessCallback Interface

    /**
     * 初始化
     */
    @Override
    public void onBegin() {
        Log.d(TAG, "onBegin");
    }

    /**
     * 活体检测开始，开始采集人脸
     */
    @Override
    public void onBeginCollectFaceInfo() {

    }

    /**
     * 摄像头设置
     *
     * @param camera     Camera
     * @param previewRect 预览区域 Rect
     * @param detectRect  检测区域 Rect
     */
    @Override
    public void onConfigCamera(Camera camera, Rect previewRect, Rect detectRect) {
        // Without a camera nothing is configured and both rects stay untouched.
        if (camera == null) {
            return;
        }

        if (mCameraParam == null) {
            mCameraParam = camera.getParameters();
        }
        // 预览区域宽高与预览尺寸宽高互换
        Point point = CameraPreviewUtils.getBestPreview(mCameraParam, new Point(640, 480));
        // Picks the supported preview size that CameraPreviewUtils judges the best match for
        // 640x480.
        mPreviewWidth = point.x;
        mPreviewHeight = point.y;

        // previewRect gets the size with width and height swapped: a 640x480 preview gives the
        // rect 0,0,480,640, while the camera keeps 640x480 as its preview size.
        previewRect.set(0, 0, mPreviewHeight, mPreviewWidth);
        mCameraParam.setPreviewSize(mPreviewWidth, mPreviewHeight);

        DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        // The detect rect comes from the screen width and the swapped preview size, passed as
        // height and then width.
        detectRect.set(FaceDetectRoundView.getPreviewDetectRect(
                dm.widthPixels, mPreviewHeight, mPreviewWidth));

        camera.setParameters(mCameraParam);
    }

    /**
     * 根据人脸检测情况及当前动作反馈界面显示
     *
     * @param status                 FaceStatusNewEnum
     * @param message                提示信息
     * @param base64ImageCropMap     HashMap
     * @param base64ImageSrcMap      HashMap
     * @param currentLivenessCount   当前动作 Count
     */
    @Override
    public void onCollectCompletion(FaceStatusNewEnum status, String message,
                                    HashMap<String, ImageInfo> base64ImageCropMap,
                                    HashMap<String, ImageInfo> base64ImageSrcMap,
                                    int currentLivenessCount) {
    }

    /////////////////////////////////////////////////////////////////////////////
    //                      反馈界面显示接口
    /////////////////////////////////////////////////////////////////////////////

    /**
     * 数据验证中
     */
    @Override
    public void onBeginBuildData() {

    }

    /**
     * 人脸检测返回结果
     *
     * @param status 返回码
     * @param requestInfo 返回信息
     * @param safeErrMsg Safe Exception Message
     */
    @Override
    public void onEnd(final int status, final RequestInfo requestInfo, final String safeErrMsg) {
        // Saved before posting so that onReturn can report this outcome if the timeout dialog is
        // used.
        Log.e(TAG, "error status = " + status);
        mStatus = status;
        mRequestInfo = requestInfo;
        mSafeErrMsg = safeErrMsg;
        // 状态码为1及-401至-404时不在此回调结果；点击HOME键后只回调结果，不关闭页面
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For these five codes the runnable does nothing: the screen stays open and no
                // callback fires from here.
                if (status == 1 ||
                        status == -401 ||
                        status == -402 ||
                        status == -403 ||
                        status == -404) {
                } else if (mIsClickHomeKey) {
                    // After the home key, the result is sent but the callback is kept and the
                    // screen is not finished, so a later result can still be delivered.
                    LivenessResult livenessResult = new LivenessResult();
                    livenessResult.setSafetyCode(status);
                    livenessResult.setRequestInfo(requestInfo);
                    livenessResult.setSafeErrorMessage(safeErrMsg);
                    if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
                        FaceCallbackManager.getInstance().mLivenessCallback.onLivenessResult(livenessResult);
                    }
                } else {
                    // isFinishing stops a second finish call if another path has already closed
                    // the screen; the callback is then cleared so it is called only once.
                    if (!isFinishing()) {
                        finish();
                    }
                    LivenessResult livenessResult = new LivenessResult();
                    livenessResult.setSafetyCode(status);
                    livenessResult.setRequestInfo(requestInfo);
                    livenessResult.setSafeErrorMessage(safeErrMsg);
                    if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
                        FaceCallbackManager.getInstance().mLivenessCallback.onLivenessResult(livenessResult);
                        FaceCallbackManager.getInstance().mLivenessCallback = null;
                    }
                }
            }
        });
    }

    /**
     * 获取当前动作类型
     */
    @Override
    public void setCurrentLiveType(LivenessTypeEnum liveType) {

    }

    /**
     * 重置界面
     */
    @Override
    public void viewReset() {

    }

    /**
     * 动画停止
     */
    public void animStop() {

    }

    /**
     * 视频录制中，返回人脸信息给用户
     *
     * @param faceInfo FaceExtInfo
     */
    @Override
    public void setFaceInfo(FaceExtInfo faceInfo) {

    }

    /**
     * View闪烁
     *
     * @param currentColor int
     * @param preColor     int
     */
    public void setBackgroundColor(int currentColor, int preColor) {

    }

    @Override
    public void setLiveScore(float liveScore) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs the exit from the capture screen through EventTrackUtils.
        EventTrackUtils.saveStringToFile("退出采集页面");
    }

    @Override
    public void onClickHomeKey() {
        // Only sets the flag; onEnd checks it on the UI thread when the next result arrives.
        mIsClickHomeKey = true;
    }
}
