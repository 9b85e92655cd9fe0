/*
 * Drives the liveness capture screens by making, by hand, the calls the security module would
 * make: setLiveScore, onCollectCompletion, onEnd, onConfigCamera and setBackgroundColor. Each test
 * then checks the tips, shades, dialogs, result pages and callbacks that follow. Most tests set
 * flags on the shared FaceLiveConfig through start(), which calls
 * FaceLiveManager.startFaceLiveness from a bare host activity and opens the started screen with
 * initSuccess=true through AppHarness.open. The Recorder receives whatever result reaches the
 * caller. After each test, AppHarness.reset puts the singletons (config, callbacks, LH state,
 * IntentUtils) back, so flags and a running capture don't leak into the next test.
 */
package com.ralvalor.baiduface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.manager.TimeManager;
import com.baidu.idl.face.platform.ui.CollectFailureActivity;
import com.baidu.idl.face.platform.ui.CollectionSuccessActivity;
import com.baidu.idl.face.platform.ui.FaceActionLivenessActivity;
import com.baidu.idl.face.platform.ui.FaceActionLivenessVideoActivity;
import com.baidu.idl.face.platform.ui.FaceColorLivenessActivity;
import com.baidu.idl.face.platform.ui.FaceColorLivenessVideoActivity;
import com.baidu.idl.face.platform.ui.FaceSilenceLivenessActivity;
import com.baidu.idl.face.platform.ui.R;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;
import com.baidu.idl.face.platform.ui.widget.TimeoutDialog;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.entity.FaceLiveConfig;
import com.baidu.idl.facelive.api.entity.FaceLivenessType;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.idl.facelive.api.entity.LivenessValueModel;
import com.baidu.idl.facelive.api.manager.FaceCallbackManager;
import com.baidu.liantian.ac.FaceProcessConfig;
import com.baidu.liantian.ac.LH;
import com.baidu.liantian.ac.RequestInfo;
import com.ralvalor.baiduface.AppHarness.Recorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * The capture screens and their timeout dialog, driven by the calls the security module would make.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read when the test instance is built. JUnit builds a new instance for each test, and reset
     * installs a new FaceLiveConfig after each one, so every test gets a fresh config.
     */
    private final FaceLiveConfig config = FaceLiveManager.getInstance().getFaceConfig();
    private final Recorder recorder = new Recorder();
    /**
     * Its path and its data object show up again in the LivenessResult and the result maps, and
     * the tests compare against them.
     */
    private final RequestInfo info = AppHarness.requestInfo();

    /**
     * Runs after each test because every test changes singletons: the config, LH's running
     * capture, its sound flag, and the stored callbacks and results.
     */
    @After
    public void reset() {
        AppHarness.reset();
    }

    /**
     * Starts the capture through FaceLiveManager from the config's flags and opens the screen.
     */
    private <T extends Activity> T start(boolean color, boolean action, boolean record, Class<T> screen) {
        // The flags have to be set before startFaceLiveness, because it picks the screen class
        // from them. FaceLiveManagerTest lists each combination.
        config.setIsOpenColorLive(color);
        config.setIsOpenActionLive(action);
        config.setOpenRecord(record);
        Activity host = AppHarness.host();
        // A null option is passed. The recorder becomes FaceCallbackManager's mLivenessCallback,
        // as homeKeyReportsWithoutClosing shows, and that is where any direct result goes.
        FaceLiveManager.getInstance().startFaceLiveness(host, null, recorder);
        // open fails the test if the started intent names a class other than screen.
        return AppHarness.open(host, screen);
    }

    private FaceActionLivenessVideoActivity startActionVideo() {
        // Colour off, action on and record on select FaceActionLivenessVideoActivity.
        return start(false, true, true, FaceActionLivenessVideoActivity.class);
    }

    /**
     * The round view holds the top and second tip texts, the shade flag and the background colour
     * that the tests read.
     */
    private static FaceDetectRoundView round(Activity screen) {
        return screen.findViewById(R.id.liveness_face_round);
    }

    @Test
    public void actionVideoCaptureOpensTheSuccessPageWithTheSortedResult() {
        FaceActionLivenessVideoActivity screen = startActionVideo();
        // Opening the screen with initSuccess=true is enough to start LH's capture, with recording
        // on because record was set.
        assertTrue(LH.isProcessRunnning());
        assertTrue(LH.isRecord());
        assertEquals("把脸移入框内", round(screen).getTipTopText());

        // Score 0.92, then the OK status with images keyed "crop_1_0.70" (value "low") and
        // "crop_2_0.95" (value "best"), then onEnd with status 1.
        AppHarness.captureSucceeds(screen, info);
        // The result view was left at its default here, and the screen opens the success page
        // rather than calling back.
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollectionSuccessActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(0.92f, page.getFloatExtra("livenessScore", 0f), 0f);
        LivenessResult result = IntentUtils.getInstance().getLivenessResult();
        assertEquals(1, result.getSafetyCode());
        assertEquals(info, result.getRequestInfo());
        assertEquals(0.92f, result.getLivenessScore(), 0f);
        // The crop list is ordered by the score in each key, so "best" (0.95) comes before "low"
        // (0.70).
        assertEquals("best", result.getBase64ImageCropList().get(0).getValue().getBase64());
        // The source images, passed as a copy of the same map, follow the same order: "low" is
        // second.
        assertEquals("low", result.getBase64ImageSrcList().get(1).getValue().getBase64());
        // With a result page shown, the caller's callback receives nothing yet.
        assertTrue(recorder.codes.isEmpty());
    }

    @Test
    public void failedInitShowsTheFailureTipAndStartsNoCapture() {
        // A plain intent without the initSuccess extra makes the screen treat the engine's init as
        // failed.
        FaceActionLivenessVideoActivity screen = Robolectric.buildActivity(FaceActionLivenessVideoActivity.class,
                new Intent(app, FaceActionLivenessVideoActivity.class)).setup().get();
        AppHarness.idle();
        assertEquals("活体检测初始化失败", round(screen).getTipTopText());
        // The failed init leaves LH without a running capture.
        assertFalse(LH.isProcessRunnning());
    }

    @Test
    public void statusesSetTheTips() {
        FaceActionLivenessVideoActivity screen = startActionVideo();
        FaceDetectRoundView round = round(screen);
        // For this status the screen puts the status message in the top tip and leaves the second
        // tip empty.
        screen.onCollectCompletion(FaceStatusNewEnum.DetectRemindCodeTooFar, "请将手机拿近一点", null, null, 0);
        AppHarness.idle();
        assertEquals("请将手机拿近一点", round.getTipTopText());
        assertEquals("", round.getTipSecondText());

        // For a yaw out of range the top tip becomes a fixed text and the message moves to the
        // second tip.
        screen.onCollectCompletion(FaceStatusNewEnum.DetectRemindCodeYawOutofLeftRange, "请略微向右转头", null, null, 0);
        AppHarness.idle();
        assertEquals("请保持正脸", round.getTipTopText());
        assertEquals("请略微向右转头", round.getTipSecondText());

        // The message is empty, yet the top tip gets a fixed text chosen by the status.
        screen.onCollectCompletion(FaceStatusNewEnum.DetectRemindCodeFaceMoreThanOne, "", null, null, 0);
        AppHarness.idle();
        assertEquals("请保证框内只有一张人脸", round.getTipTopText());
    }

    @Test
    public void actionTimeoutPlaysTheTypesAnimationUntilTheNextStatus() {
        FaceActionLivenessVideoActivity screen = startActionVideo();
        View overlay = screen.findViewById(R.id.relative_add_image_view);
        // The current type must be set before the timeout, because the animation that plays is
        // chosen from it.
        screen.setCurrentLiveType(LivenessTypeEnum.HeadShake);
        screen.onCollectCompletion(FaceStatusNewEnum.FaceLivenessActionCodeTimeout, "", null, null, 0);
        AppHarness.idle();
        // A timeout shades the round view and shows the overlay that holds the animation.
        assertTrue(round(screen).isShowShade());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // anim_shake: four frames of 500 ms.
        assertEquals(2000, TimeManager.getInstance().getActiveAnimTime());

        // Any following status ends the animation: the shade goes and the overlay becomes
        // INVISIBLE.
        screen.onCollectCompletion(FaceStatusNewEnum.DetectRemindCodeTooClose, "", null, null, 0);
        AppHarness.idle();
        assertFalse(round(screen).isShowShade());
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Test
    public void withoutResultPageTheResultGoesToTheCallerOnce() {
        // Set before start, so the screen hands the result straight to the callback instead of
        // opening the success page.
        config.setShowResultView(false);
        FaceActionLivenessVideoActivity screen = startActionVideo();
        AppHarness.captureSucceeds(screen, info);

        // Exactly one report, with code 1 from onEnd.
        assertEquals(Collections.singletonList(1), recorder.codes);
        LivenessResult result = recorder.last();
        assertEquals(0.92f, result.getLivenessScore(), 0f);
        assertEquals("best", result.getBase64ImageCropList().get(0).getValue().getBase64());
        assertTrue(screen.isFinishing());
        // After answering, the screen finishes and clears the stored callback, so a later end
        // status can't report a second time.
        assertEquals(null, FaceCallbackManager.getInstance().mLivenessCallback);
    }

    @Test
    public void failureOpensTheFailurePage() {
        FaceActionLivenessVideoActivity screen = startActionVideo();
        screen.setLiveScore(0.3f);
        // No OK status came first, and onEnd with -404 alone leads to the failure page.
        screen.onEnd(-404, info, "failed");
        AppHarness.idle();

        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollectFailureActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(0.3f, page.getFloatExtra("livenessScore", 0f), 0f);
        // getBooleanExtra defaults to true here, so this check needs the extra to be present and
        // false.
        assertFalse(page.getBooleanExtra("isColorError", true));
        // The failure's code is stored in IntentUtils for the failure page.
        assertEquals(-404, IntentUtils.getInstance().getLivenessResult().getSafetyCode());
    }

    @Test
    public void timeoutDialogRecollects() {
        FaceActionLivenessVideoActivity screen = startActionVideo();
        // The code -401 is the timeout; FaceServiceManagerTest maps it to its timeout message.
        screen.onEnd(-401, info, null);
        AppHarness.idle();
        TimeoutDialog dialog = (TimeoutDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A timeout shows the dialog over a visible background and stops LH's capture.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_live_bg).getVisibility());
        assertFalse(LH.isProcessRunnning());

        // Recollect closes the dialog, hides the background and starts a new capture without
        // reporting anything.
        dialog.findViewById(R.id.btn_dialog_recollect).performClick();
        AppHarness.idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, screen.findViewById(R.id.view_live_bg).getVisibility());
        assertTrue(LH.isProcessRunnning());
        assertTrue(recorder.codes.isEmpty());
    }

    @Test
    public void timeoutReturnsTheLastResultFromTheDialogOrAtOnce() {
        FaceActionLivenessVideoActivity screen = startActionVideo();
        screen.onEnd(-401, info, null);
        AppHarness.idle();
        // The return button hands the timeout, with its RequestInfo, to the caller once and closes
        // the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_return).performClick();
        assertEquals(Collections.singletonList(-401), recorder.codes);
        assertEquals(info, ((LivenessResult) recorder.last()).getRequestInfo());
        assertTrue(screen.isFinishing());

        // With the dialog turned off, the timeout goes to the caller as soon as onEnd arrives.
        config.setIsShowTimeoutDialog(false);
        Recorder direct = new Recorder();
        screen = startActionVideo();
        // A fresh Recorder replaces the stored callback, so the second report is counted apart
        // from the first test's codes.
        FaceCallbackManager.getInstance().mLivenessCallback = direct;
        screen.onEnd(-401, info, null);
        AppHarness.idle();
        assertEquals(Collections.singletonList(-401), direct.codes);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void homeKeyReportsWithoutClosing() {
        FaceActionLivenessVideoActivity screen = startActionVideo();
        // The "homekey" reason on a close-system-dialogs broadcast marks that the home key was
        // pressed.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        AppHarness.idle();
        // After the home key, an interrupt is reported, but the screen stays open and keeps its
        // callback for a later answer.
        screen.onEnd(-10, info, "interrupted");
        AppHarness.idle();
        assertEquals(Collections.singletonList(-10), recorder.codes);
        assertFalse(screen.isFinishing());
        assertEquals(recorder, FaceCallbackManager.getInstance().mLivenessCallback);
    }

    @Test
    public void anotherEndStatusClosesTheScreenAndReportsOnce() {
        FaceActionLivenessVideoActivity screen = startActionVideo();
        // Without the home key, the same -10 closes the screen and clears the callback after one
        // report.
        screen.onEnd(-10, info, "interrupted");
        AppHarness.idle();
        assertEquals(Collections.singletonList(-10), recorder.codes);
        assertTrue(screen.isFinishing());
        assertEquals(null, FaceCallbackManager.getInstance().mLivenessCallback);
    }

    @Test
    public void soundButtonAndVolumeChangeSwitchTheSound() {
        // Set before start so the screen opens with the sound icon on. The volume is read as the
        // screen is created.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        FaceActionLivenessVideoActivity screen = startActionVideo();
        ImageView sound = screen.findViewById(R.id.liveness_sound);
        assertEquals(R.mipmap.icon_titlebar_voice2, shadowOf(sound.getDrawable()).getCreatedFromResId());

        // The button turns the icon to its closed image and turns LH's sound off.
        sound.performClick();
        assertEquals(R.mipmap.icon_titlebar_voice_close, shadowOf(sound.getDrawable()).getCreatedFromResId());
        assertFalse(LH.isSoundEnable());

        // Any volume above zero turns the sound on again.
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        AppHarness.idle();
        assertEquals(R.mipmap.icon_titlebar_voice2, shadowOf(sound.getDrawable()).getCreatedFromResId());
        assertTrue(LH.isSoundEnable());
    }

    @Test
    public void cameraConfigSetsThePreviewAndTheDetectArea() {
        FaceActionLivenessVideoActivity screen = startActionVideo();
        Camera camera = Camera.open();
        Rect preview = new Rect();
        Rect detect = new Rect();
        // Fills preview and detect in place and sets the camera's preview size.
        screen.onConfigCamera(camera, preview, detect);

        assertEquals(640, camera.getParameters().getPreviewSize().width);
        // The preview is in portrait, 480 wide and 640 tall. The detect square is 468 on a side
        // and centred: 6 = (480 − 468) / 2 and 86 = (640 − 468) / 2.
        assertEquals(new Rect(0, 0, 480, 640), preview);
        // The circle's area in the 480 x 640 preview, which is centred on the circle.
        assertEquals(new Rect(6, 86, 474, 554), detect);
    }

    @Test
    public void actionScreenWithoutVideoTakesFrameExtractionForListedPhones() {
        // The list holds this device's BRAND_MODEL, so the phone is listed.
        config.setPhoneList(Collections.singletonList(Build.BRAND + "_" + Build.MODEL));
        // A listed phone asking for a recorded action capture gets the screen without video.
        start(false, true, true, FaceActionLivenessActivity.class);
        assertTrue(LH.isProcessRunnning());
        assertFalse(LH.isRecord());
        // Frame extraction is on instead of recording.
        assertTrue(FaceProcessConfig.isFrameExtraction());
    }

    @Test
    public void colourVideoScreenPaintsTheEngineColour() {
        FaceColorLivenessVideoActivity screen = start(true, false, true, FaceColorLivenessVideoActivity.class);
        // Starting a colour capture with action off carries that flag into FaceSDKManager's
        // config.
        assertFalse(FaceSDKManager.getInstance().getFaceConfig().isOpenActionLive());
        assertTrue(LH.isRecord());
        // The first colour given is the one the round view is painted with.
        screen.setBackgroundColor(Color.RED, Color.WHITE);
        assertEquals(Color.RED, round(screen).getBgColor());
    }

    @Test
    public void colourScreenWithoutVideoPaintsTheEngineColour() {
        // Turned off first, so the check after start shows that start copies the action flag into
        // the SDK config.
        FaceSDKManager.getInstance().getFaceConfig().setIsOpenActionLive(false);
        FaceColorLivenessActivity screen = start(true, true, false, FaceColorLivenessActivity.class);
        assertTrue(FaceSDKManager.getInstance().getFaceConfig().isOpenActionLive());
        assertFalse(LH.isRecord());
        // Without record, neither recording nor frame extraction is set.
        assertFalse(FaceProcessConfig.isFrameExtraction());
        screen.setBackgroundColor(Color.GREEN, Color.RED);
        assertEquals(Color.GREEN, round(screen).getBgColor());
    }

    @Test
    public void silentScreenRunsTheSilentSettings() {
        LivenessValueModel action = config.getLivenessValueModel(FaceLivenessType.ACTIONLIVENESS);
        // The action model is given one action and a random count of 1. The silent screen must
        // ignore both.
        action.actionList.add(LivenessTypeEnum.Eye);
        action.actionRandomNumber = 1;
        start(false, false, false, FaceSilenceLivenessActivity.class);
        assertTrue(LH.isProcessRunnning());
        // The silent capture runs with no actions and a random count of zero.
        assertTrue(FaceProcessConfig.getActionLists().isEmpty());
        assertEquals(0, FaceProcessConfig.getRandomCount());
    }
}
