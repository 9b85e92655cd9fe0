package com.ralvalor.baiduface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.idl.face.api.manager.FaceInitCallback;
import com.baidu.idl.face.api.manager.FaceServiceCallbck;
import com.baidu.idl.face.api.manager.FaceServiceManager;
import com.baidu.idl.face.api.manager.HttpService;
import com.baidu.idl.face.api.manager.LogicInitCallback;
import com.baidu.idl.face.api.manager.LogicServiceCallbck;
import com.baidu.idl.face.api.manager.LogicServiceManager;
import com.baidu.idl.face.api.utils.IntentUtil;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.callback.InitCallback;
import com.baidu.idl.facelive.api.callback.LivenessCallback;
import com.baidu.idl.facelive.api.entity.FaceLiveConfig;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.idl.facelive.api.manager.FaceCallbackManager;
import com.baidu.liantian.ac.FaceProcessCallback;
import com.baidu.liantian.ac.LH;
import com.baidu.liantian.ac.RequestInfo;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts screens as Android would, plays the security module's part in a capture, and
 * resets the singletons that tests change.
 */
final class AppHarness {

    private static final String RECOGNIZE_URL = HttpService.getInstance().getRecognizeUrl();

    private AppHarness() {
    }

    static void reset() {
        FaceLiveManager.getInstance().setFaceConfig(new FaceLiveConfig());
        FaceSDKManager.getInstance().release();
        FaceCallbackManager.getInstance().mLivenessCallback = null;
        FaceServiceManager.getInstance().faceServiceCallbck = null;
        LogicServiceManager.getInstance().logicServiceCallbck = null;
        IntentUtils.getInstance().release();
        IntentUtil.getInstance().setImageData(null);
        IntentUtil.getInstance().setImageArray(null);
        HttpService.getInstance().setSafe(true);
        HttpService.getInstance().setRecognizeUrl(RECOGNIZE_URL);
        HttpService.getInstance().setLivenessUrl("");
        LH.cancelFaceProcess();
        LH.setSoundEnable(true);
    }

    /**
     * A plain screen of the calling app, from which the libraries start theirs.
     */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the screen that from started last, as Android would. The licence check stays in force:
     * a capture screen is opened behind it, with initSuccess=true.
     */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent.putExtra("initSuccess", true)).setup().get();
        idle();
        return activity;
    }

    /**
     * Idles the main looper until done holds, while a request runs off the main thread.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static RequestInfo requestInfo() {
        RequestInfo info = new RequestInfo();
        info.path = "/data/record/video.mp4";
        info.data = new JSONObject(Collections.singletonMap("data", "signed"));
        return info;
    }

    /**
     * The security module's reports of a successful capture: the score, the OK status with the
     * images keyed "type_index_score", then the end with status 1.
     */
    static void captureSucceeds(FaceProcessCallback screen, RequestInfo info) {
        HashMap<String, ImageInfo> images = new HashMap<>();
        images.put("crop_1_0.70", new ImageInfo("low"));
        images.put("crop_2_0.95", new ImageInfo("best"));
        screen.setLiveScore(0.92f);
        screen.onCollectCompletion(FaceStatusNewEnum.OK, "非常好", images, new HashMap<>(images), 1);
        screen.onEnd(1, info, null);
        idle();
    }

    /**
     * Records what each kind of callback of the project hands back.
     */
    static class Recorder implements InitCallback, LivenessCallback, FaceInitCallback, LogicInitCallback,
            FaceServiceCallbck, LogicServiceCallbck {
        final List<Integer> codes = new ArrayList<>();
        final List<Object> answers = new ArrayList<>();

        @Override
        public void onSuccess(int code, String msg) {
            add(code, msg);
        }

        @Override
        public void onError(int code, String msg) {
            add(code, msg);
        }

        @Override
        public void onLivenessResult(LivenessResult livenessResult) {
            add(livenessResult.getSafetyCode(), livenessResult);
        }

        @Override
        public void onCallback(int resultCode, String resultMsg) {
            add(resultCode, resultMsg);
        }

        @Override
        public void onCallback(int resultCode, Map<String, Object> resultMap) {
            add(resultCode, resultMap);
        }

        private void add(int code, Object answer) {
            codes.add(code);
            answers.add(answer);
        }

        @SuppressWarnings("unchecked")
        <T> T last() {
            return (T) answers.get(answers.size() - 1);
        }
    }
}
