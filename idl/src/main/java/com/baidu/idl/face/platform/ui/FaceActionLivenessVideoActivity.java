/*
 * Runs a camera-based action liveness check, places the preview under the round face frame and
 * turns the detection pipeline's status callbacks into tip text, a step counter and guide
 * animations. The action list, random count and score threshold come from the FaceLiveManager
 * liveness model and are copied into FaceProcessConfig before any preview starts. The preview is
 * started from BaseRecordActivity in onResume and stopped in onPause. An OK collection status
 * stores the cropped and source image maps. onEnd later combines them with the score from
 * setLiveScore into a LivenessResult and opens the success or failure screen, or shows the timeout
 * dialog. Sound state follows the music-stream volume and the title-bar toggle, and is always
 * pushed to LH.
 */
package com.baidu.idl.face.platform.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.manager.TimeManager;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.utils.BrightnessUtils;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.face.platform.ui.utils.ViewUtils;
import com.baidu.idl.face.platform.ui.utils.VolumeUtils;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.idl.facelive.api.entity.LivenessValueModel;
import com.baidu.liantian.ac.FaceProcessConfig;
import com.baidu.liantian.ac.LH;
import com.baidu.liantian.ac.RequestInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 视频活体
 */
public class FaceActionLivenessVideoActivity extends BaseRecordActivity implements VolumeUtils.VolumeCallback {
    private static final String TAG = FaceActionLivenessVideoActivity.class.getName();
    private TextureView mTextureView;
    protected FrameLayout mFrameLayout;
    protected FaceDetectRoundView mFaceDetectRoundView;
    protected ImageView mCloseView;
    protected ImageView mSuccessView;
    protected View mRootView;
    protected ImageView mSoundView;
    protected TextView mTipsTopView;
    protected LinearLayout mImageLayout;
    protected LinearLayout mImageLayout2;
    protected FaceConfig mFaceConfig;
    protected int mDisplayWidth = 0;
    protected int mDisplayHeight = 0;
    /**
     * Whether prompts are voiced. onCreate seeds it from the volume and the config, the sound
     * button flips it, and volumeChanged recomputes it from the volume alone.
     */
    protected volatile boolean mIsEnableSound = true;
    // 音量调节广播
    protected BroadcastReceiver mVolumeReceiver;
    /**
     * Set by the first OK collection status so that later collection callbacks are ignored.
     * onPause clears it so a resumed session can complete again.
     */
    protected boolean mIsCompletion = false;
    /**
     * Action the pipeline currently asks for, set through setCurrentLiveType. It picks the guide
     * animation in loadAnimSource and is null until the first call.
     */
    private LivenessTypeEnum mLivenessType = null;
    private ImageView mImageAnim;
    /**
     * Guide animation now playing. stopAnim stops it and sets it back to null.
     */
    private AnimationDrawable mAnimationDrawable;
    private List<LivenessTypeEnum> mActionLists;
    /**
     * Read from the launching intent. When false, onResume shows the failure tip and never starts
     * the preview.
     */
    private boolean mInitSuccess;
    /**
     * Together with mActionLists, this gives the step total that every progress update passes to
     * the round view.
     */
    private int mRandomCount;
    private RelativeLayout mRelativeAddImageView;
    private RelativeLayout mRelativeAddImageView2;
    private ImageView mImageFrame;
    private Context mContext;
    private float mLiveScoreThreshold;
    /**
     * Latest value from setLiveScore, copied into the result and handed to the success or failure
     * screen.
     */
    private float mLiveScore;
    /**
     * Image maps kept from the OK collection status for onEnd. They stay null if onEnd runs
     * without an earlier OK status.
     */
    private HashMap<String, ImageInfo> mBase64ImageCropMap;
    private HashMap<String, ImageInfo> mBase64ImageSrcMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme, full brightness and keep-screen-on are applied before the layout is inflated.
        ViewUtils.changeTheme(this);
        setScreenBright();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_face_action_v3100);
        mContext = this;
        IntentUtils.addDestroyActivity(this, "FaceActionLivenessVideoActivity");
        // This must run before anything reads mActionLists or mRandomCount, such as the progress
        // reset in onPause.
        getIntentData();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        mDisplayWidth = dm.widthPixels;
        mDisplayHeight = dm.heightPixels;
        FaceSDKResSettings.initializeResId();

        // Step totals come from this FaceSDKManager config, while the sound and timeout-dialog
        // switches are read from the FaceLiveManager config.
        mFaceConfig = FaceSDKManager.getInstance().getFaceConfig();
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Sound starts on only if the music stream is audible and the config allows sound. At
        // volume 0 it is off whatever the config says.
        mIsEnableSound = volume > 0 && FaceLiveManager.getInstance().getFaceConfig().isSound();
        mRootView = findViewById(R.id.liveness_root_layout);
        mFaceDetectRoundView = mRootView.findViewById(R.id.liveness_face_round);
        mFaceDetectRoundView.setIsActiveLive(true);
        mFrameLayout = mRootView.findViewById(R.id.liveness_surface_layout);

        // The view is created here but attached in the posted runnable, because the round view
        // must be laid out first so its circle center is known.
        mTextureView = new TextureView(this);
        mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                // With a 1080 px wide screen: 1080 × 0.75 × 0.9 gives a width of 729, and 729 ×
                // 640 / 480 gives a height of 972.
                int textureViewWidth = (int) ((mDisplayWidth * 0.75f) * 0.9f);
                // The preview is sized to 90% of three quarters of the screen width, with a
                // 480:640 (3:4) aspect ratio.
                int textureViewHeight = (int) ((mDisplayWidth * 0.75f) * 0.9f * 640f / 480f);
                FrameLayout.LayoutParams cameraFL = new FrameLayout.LayoutParams(textureViewWidth, textureViewHeight,
                        Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                // This top margin centers the preview vertically on the circle. For a circle
                // center at 900 and a height of 972, the margin is 900 − 486 = 414.
                cameraFL.setMargins(0, (int) (mFaceDetectRoundView.getCircleCenterY() - textureViewHeight / 2), 0, 0);
                mTextureView.setLayoutParams(cameraFL);
                mFrameLayout.addView(mTextureView);
            }
        });


        // The close button goes through onBackPressed, so it leaves the screen the same way the
        // system back key does.
        mRootView.findViewById(R.id.liveness_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mCloseView = mRootView.findViewById(R.id.liveness_close);
        mSoundView = mRootView.findViewById(R.id.liveness_sound);
        mSoundView.setImageResource(
                mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
        mSoundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsEnableSound = !mIsEnableSound;
                mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                // LH receives every change to the sound state, so the pipeline's voice prompts
                // match the icon.
                LH.setSoundEnable(mIsEnableSound);
            }
        });
        mTipsTopView = mRootView.findViewById(R.id.liveness_top_tips);
        mSuccessView = mRootView.findViewById(R.id.liveness_success_image);
        mImageLayout = mRootView.findViewById(R.id.liveness_result_image_layout);
        mImageLayout2 = mRootView.findViewById(R.id.liveness_result_image_layout2);
        mRelativeAddImageView = mRootView.findViewById(R.id.relative_add_image_view);
        mRelativeAddImageView2 = mRootView.findViewById(R.id.relative_add_image_view2);
        // This only posts work to the round view. mImageAnim and mImageFrame exist only after that
        // runnable has run.
        addImageView();
        // mViewBg is shown behind the timeout dialog in onEnd.
        mViewBg = findViewById(R.id.view_live_bg);
        initData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to false, so the activity then treats initialization as
            // failed.
            mInitSuccess = intent.getBooleanExtra("initSuccess", false);
        }
        LivenessValueModel livenessValueModel = getLivenessValueModel();
        mActionLists = livenessValueModel.actionList;
        mRandomCount = livenessValueModel.actionRandomNumber;
        mLiveScoreThreshold = livenessValueModel.livenessScore;
        FaceProcessConfig.setActionLists(mActionLists);
        FaceProcessConfig.setRandomCount(mRandomCount);
        // The action settings are written into FaceProcessConfig before onResume starts the
        // preview that uses them.
        FaceProcessConfig.setFrameExtraction(false);
    }

    /**
     * 本页面使用的活体参数：当前活体类型的参数
     */
    protected LivenessValueModel getLivenessValueModel() {
        // Subclasses may override this to supply other parameters. getIntentData reads the
        // actions, random count and score threshold from it.
        return FaceLiveManager.getInstance().getFaceConfig().getLivenessValueModel();
    }

    /**
     * 初始化数据
     */
    private void initData() {


    }

    private void setScreenBright() {
        BrightnessUtils.setBrightness(this, 255);
    }

    /**
     * The guide image and the frame overlay are both positioned from the round view's measured
     * size, so they are built in a runnable posted to that view.
     */
    private void addImageView() {
        mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                mImageAnim = new ImageView(mContext);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The guide image is a fixed 87 × 110 dp, converted to pixels for the current
                // density.
                layoutParams.height = DensityUtils.dip2px(mContext, 110);
                layoutParams.width = DensityUtils.dip2px(mContext, 87);

                // The margin puts the image's center at 90% of the round view's half height.
                float halfHeight = mFaceDetectRoundView.getHeight() / 2;
                // For a round-view height of 1000, halfHeight is 500 and the image center sits at
                // 450. With a height of 330 px, the top margin is 450 − 165 = 285.
                layoutParams.setMargins(0,
                        (int) (halfHeight - (halfHeight * 0.1f)) - layoutParams.height / 2,
                        0, 0);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mImageAnim.setLayoutParams(layoutParams);
                mImageAnim.setScaleType(ImageView.ScaleType.FIT_XY);
                mRelativeAddImageView.addView(mImageAnim);

                mImageFrame = new ImageView(mContext);
                // The frame image goes into the second container, placed relative to the round
                // view.
                ViewUtils.addFrame(mRelativeAddImageView2, mImageFrame, mFaceDetectRoundView);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // 超时对话框显示中
        if (mHasShownTimeoutDialog) {
            // Returning here keeps the preview and the volume receiver from restarting while the
            // dialog is up.
            return;
        }
        // After a failed initialization only the failure tip is set; no receiver is registered and
        // no preview starts.
        if (!mInitSuccess && mFaceDetectRoundView != null) {
            mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessVerifyFailedText));
            return;
        }
        // Any previous recording is deleted before a new preview begins.
        deleteVideo();
        // Volume keys then adjust the music stream, which is the stream that volumeChanged reads.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The receiver is kept so onPause can unregister it.
        mVolumeReceiver = VolumeUtils.registerVolumeReceiver(this, this);
        if (mFaceDetectRoundView != null) {
            mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessMovetoFrameText));
        }
        // A post to a detached view waits until it is attached, so the preview starts only after
        // the runnable from onCreate has added the view.
        mTextureView.post(new Runnable() {
            @Override
            public void run() {
                startPreview(mTextureView,true);
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
        VolumeUtils.unRegisterVolumeReceiver(this, mVolumeReceiver);
        mVolumeReceiver = null;
        // Progress resets to zero out of the full step count, and clearing mIsCompletion allows a
        // fresh run after the next onResume.
        mFaceDetectRoundView.setProcessCount(0, mFaceConfig.getLivenessTypeList(mActionLists, mRandomCount).size());
        mIsCompletion = false;
        stopPreview();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes the key registered in onCreate.
        IntentUtils.removeDestroyActivity("FaceActionLivenessVideoActivity");
    }

    @Override
    public void volumeChanged() {
        try {
            AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (am != null) {
                int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                mIsEnableSound = volume > 0;
                mSoundView.setImageResource(
                        mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                LH.setSoundEnable(mIsEnableSound);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCollectCompletion(final FaceStatusNewEnum status, final String message,
                                    final HashMap<String, ImageInfo> base64ImageCropMap,
                                    final HashMap<String, ImageInfo> base64ImageSrcMap,
                                    final int currentLivenessCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once a run has succeeded, later statuses no longer change the view or the stored
                // images.
                if (mIsCompletion) {
                    return;
                }
                // The current sound state is pushed to LH before each view update.
                LH.setSoundEnable(mIsEnableSound);
                onRefreshView(status, message, currentLivenessCount);
                // Only an OK status stores the image maps that onEnd needs to build the result.
                if (status == FaceStatusNewEnum.OK) {
                    // 成功
                    mIsCompletion = true;
                    mBase64ImageCropMap = base64ImageCropMap;
                    mBase64ImageSrcMap = base64ImageSrcMap;
                }
            }
        });
    }

    @Override
    public void onEnd(final int status, final RequestInfo info, final String safeErrMsg) {
        super.onEnd(status, info, safeErrMsg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status == 1) {
                    // 成功
                    LivenessResult livenessResult = setLivenessResult(status, info, mBase64ImageCropMap, mBase64ImageSrcMap, safeErrMsg);
                    if (livenessResult != null) {
                        livenessResult.setLivenessScore(mLiveScore);
                        startSuccessActivity(mContext, mLiveScore, livenessResult);
                    }
                } else if (status == -401) {
                    // 超时
                    if (!FaceLiveManager.getInstance().getFaceConfig().isShowTimeoutDialog()) {
                        setDialogLivenessResult(status, info, safeErrMsg);
                        return;
                    }
                    if (mViewBg != null) {
                        mViewBg.setVisibility(View.VISIBLE);
                    }
                    showMessageDialog();
                } else if (status == -404) {
                    // 失败
                    LivenessResult livenessResult = setLivenessResult(status, info, mBase64ImageCropMap, mBase64ImageSrcMap, safeErrMsg);
                    if (livenessResult != null) {
                        livenessResult.setLivenessScore(mLiveScore);
                        startFailureActivity(mContext, mLiveScore, false, livenessResult);
                    }
                }
            }
        });
    }

    /**
     * The status is mapped to the round view's top tip, second tip and step counter. Only the
     * timeout status starts a guide animation.
     */
    private void onRefreshView(FaceStatusNewEnum status, String message, int currentLivenessCount) {
        switch (status) {
            // Position and completion statuses show the SDK message, clear the second line, update
            // progress and stop any guide animation or shade.
            case OK:
            case FaceLivenessActionComplete:
            case DetectRemindCodeTooClose:
            case DetectRemindCodeTooFar:
            case DetectRemindCodeBeyondPreviewFrame:
            case DetectRemindCodeNoFaceDetected:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                mFaceDetectRoundView.setProcessCount(currentLivenessCount, mFaceConfig.getLivenessTypeList(mActionLists, mRandomCount).size());
                stopAnim();
                break;
            // Action prompts show the message and update progress, but leave a running guide
            // animation alone.
            case FaceLivenessActionTypeLiveEye:
            case FaceLivenessActionTypeLiveMouth:
            case FaceLivenessActionTypeLivePitchUp:
            case FaceLivenessActionTypeLivePitchDown:
            case FaceLivenessActionTypeLiveYawLeft:
            case FaceLivenessActionTypeLiveYawRight:
            case FaceLivenessActionTypeLiveYaw:
            case FaceLivenessActionTypeLivePitch:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                mFaceDetectRoundView.setProcessCount(currentLivenessCount, mFaceConfig.getLivenessTypeList(mActionLists, mRandomCount).size());
                break;
            // When the head angle is out of range, a fixed keep-face-straight text goes on top and
            // the SDK message below.
            case DetectRemindCodePitchOutofUpRange:
            case DetectRemindCodePitchOutofDownRange:
            case DetectRemindCodeYawOutofLeftRange:
            case DetectRemindCodeYawOutofRightRange:
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessKeepFacePositiveText));
                mFaceDetectRoundView.setTipSecondText(message);
                mFaceDetectRoundView.setProcessCount(currentLivenessCount, mFaceConfig.getLivenessTypeList(mActionLists, mRandomCount).size());
                break;
            // A multiple-faces status changes only the text; the step counter keeps its last
            // value.
            case DetectRemindCodeFaceMoreThanOne:
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessMoreThanOneText));
                mFaceDetectRoundView.setTipSecondText("");
                break;
            // 动作超时  出动画
            case FaceLivenessActionCodeTimeout:
                mFaceDetectRoundView.setProcessCount(currentLivenessCount, mFaceConfig.getLivenessTypeList(mActionLists, mRandomCount).size());
                // 出动画 && 阴影
                mFaceDetectRoundView.setIsShowShade(true);
                // The container is made visible here, and stopAnim hides it again.
                if (mRelativeAddImageView.getVisibility() == View.INVISIBLE) {
                    mRelativeAddImageView.setVisibility(View.VISIBLE);
                }

                loadAnimSource();
                int duration = 0;
                // The frame durations are summed to get one full pass of the animation, which is
                // handed to TimeManager as the active animation time.
                for (int i = 0; i < mAnimationDrawable.getNumberOfFrames(); i++) {
                    duration += mAnimationDrawable.getDuration(i);
                }
                TimeManager.getInstance().setActiveAnimTime(duration);
                break;
            default:
                // Any status not listed falls back to the keep-face-straight layout with the SDK
                // message underneath.
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessKeepFacePositiveText));
                mFaceDetectRoundView.setTipSecondText(message);
                mFaceDetectRoundView.setProcessCount(currentLivenessCount, mFaceConfig.getLivenessTypeList(mActionLists, mRandomCount).size());
                break;
        }
    }

    /**
     * 加载动画资源
     */
    private void loadAnimSource() {
        //具体资源加载
        if (mLivenessType != null) {
            // Each listed action has its own animation. Any other action keeps whatever background
            // the image already had.
            switch (mLivenessType) {
                case Eye:
                    mImageAnim.setBackgroundResource(R.drawable.anim_eye);
                    break;
                case HeadLeft:
                    mImageAnim.setBackgroundResource(R.drawable.anim_left);
                    break;
                case HeadRight:
                    mImageAnim.setBackgroundResource(R.drawable.anim_right);
                    break;
                case HeadDown:
                    mImageAnim.setBackgroundResource(R.drawable.anim_down);
                    break;
                case HeadUp:
                    mImageAnim.setBackgroundResource(R.drawable.anim_up);
                    break;
                case Mouth:
                    mImageAnim.setBackgroundResource(R.drawable.anim_mouth);
                    break;
                case HeadUpDown:
                    mImageAnim.setBackgroundResource(R.drawable.anim_up_down);
                    break;
                case HeadShake:
                    mImageAnim.setBackgroundResource(R.drawable.anim_shake);
                    break;
            }
            // The background set above is taken as a frame animation and started at once.
            mAnimationDrawable = (AnimationDrawable) mImageAnim.getBackground();
            mAnimationDrawable.start();
        }
    }

    @Override
    public void setCurrentLiveType(LivenessTypeEnum liveType) {
        mLivenessType = liveType;
    }

    @Override
    public void viewReset() {
        // Unlike other progress updates, this resets the counter to 0 out of 1 rather than to the
        // configured step total.
        mFaceDetectRoundView.setProcessCount(0, 1);
    }

    @Override
    public void animStop() {
        // The work is posted with runOnUiThread because it changes views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopAnim();
            }
        });
    }

    @Override
    public void setFaceInfo(FaceExtInfo faceInfo) {

    }

    @Override
    public void setLiveScore(float liveScore) {
        mLiveScore = liveScore;
    }

    @Override
    public void setBackgroundColor(int currentColor, int preColor) {

    }

    /**
     * This clears the shade, stops and drops the animation so the next timeout loads a fresh one,
     * and hides the guide container.
     */
    private void stopAnim() {
        mFaceDetectRoundView.setIsShowShade(false);
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
            mAnimationDrawable = null;
        }
        if (mRelativeAddImageView.getVisibility() == View.VISIBLE) {
            mRelativeAddImageView.setVisibility(View.INVISIBLE);
        }
    }
}
