/*
 * Tests FaceServiceManager's collect, recognize and liveness flows end to end. The parameters are
 * checked first, then the capture screen is opened through AppHarness, and captureSucceeds replays
 * a finished capture. For recognize and liveness, CollectVerifyActivity then posts the images to
 * the local VerifyServer that setUp points HttpService at. The Recorder receives each code with
 * its result map, and AppHarness.await idles the main looper until the request, which runs off the
 * main thread, has answered. Other tests open the verify page directly, check its error paths, and
 * check the default liveness URL. tearDown stops the server before reset restores HttpService's
 * URLs and the other singletons.
 */
package com.ralvalor.baiduface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.idl.face.api.CollectVerifyActivity;
import com.baidu.idl.face.api.VerifyConst;
import com.baidu.idl.face.api.manager.FaceConst;
import com.baidu.idl.face.api.manager.FaceServiceManager;
import com.baidu.idl.face.api.manager.HttpService;
import com.baidu.idl.face.api.utils.IntentUtil;
import com.baidu.idl.face.platform.ui.FaceActionLivenessActivity;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.liantian.ac.LH;
import com.baidu.liantian.ac.RequestInfo;
import com.ralvalor.baiduface.AppHarness.Recorder;
import com.ralvalor.stubs.VerifyServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The face service, its verify page against the verify-server stand-in, and HttpService.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceServiceManagerTest {

    private final FaceServiceManager manager = FaceServiceManager.getInstance();
    private final Recorder recorder = new Recorder();
    private final RequestInfo info = AppHarness.requestInfo();
    /**
     * A new server for each test. getLastUri and getLastBody read the request it received last.
     */
    private VerifyServer server;
    private Activity host;

    /**
     * Both URLs must point at the server before any start, because the verify page reads them when
     * it posts.
     */
    @Before
    public void setUp() throws Exception {
        server = new VerifyServer();
        HttpService.getInstance().setRecognizeUrl(server.url("/verify"));
        HttpService.getInstance().setLivenessUrl(server.url("/faceverify"));
        host = AppHarness.host();
    }

    @After
    public void tearDown() {
        server.stop();
        AppHarness.reset();
    }

    /**
     * Plain mode, with the capture's result handed straight back: the way past the security
     * module's check that the code offers.
     */
    private void plainModeWithoutResultPage() {
        // With setSafe(true), a start first checks the security module and answers -1005 when it
        // is missing; turning it off lets captures start.
        HttpService.getInstance().setSafe(false);
        // The capture screen then hands its result straight to the service instead of opening a
        // result page.
        FaceLiveManager.getInstance().getFaceConfig().setShowResultView(false);
    }

    /**
     * Takes keys and values in turn, for example params("a", 1) gives {a=1}. An odd count throws
     * on the missing value, and a non-String key throws ClassCastException.
     */
    private static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    @Test
    public void initReportsTheEngineLicenceRefusal() {
        // The licence file is among the assets here, so the key check refuses.
        manager.init(host, "key", "quality_config.json", null, recorder);
        // Here the service's init refuses with 1004, and its message starts with "face init
        // failed:".
        assertEquals(Collections.singletonList(1004), recorder.codes);
        assertEquals("face init failed:[BDFACELICENSE_KEY_CHECK_ERROR]", recorder.last());
    }

    @Test
    public void collectHandsBackTheCapturedData() {
        plainModeWithoutResultPage();
        manager.startFaceCollect(host, recorder);
        // Collect opens the action screen without video, because the config's action flag is on by
        // default.
        AppHarness.captureSucceeds(AppHarness.open(host, FaceActionLivenessActivity.class), info);

        assertEquals(Collections.singletonList(FaceConst.SUCCESS), recorder.codes);
        Map<String, Object> result = recorder.last();
        assertEquals("FaceCollect Success!", result.get(FaceConst.RESULT_MSG));
        // In plain mode, the result map carries the signed data and the recording path from
        // RequestInfo, and no s_key.
        assertEquals(info.data, result.get(FaceConst.RESULT_DATA));
        assertEquals(info.path, result.get(FaceConst.RESULT_PATH));
        assertFalse(result.containsKey(FaceConst.RESULT_SKEY));
        // The service drops its callback once it has answered.
        assertNull(manager.faceServiceCallbck);
    }

    @Test
    public void collectFailureCodesCarryTheirMessages() {
        plainModeWithoutResultPage();
        // The timeout is then reported at once instead of waiting in a dialog.
        FaceLiveManager.getInstance().getFaceConfig().setIsShowTimeoutDialog(false);
        manager.startFaceCollect(host, recorder);
        AppHarness.open(host, FaceActionLivenessActivity.class).onEnd(-401, info, null);
        AppHarness.idle();
        // The closed screen's onPause ends its capture.
        LH.cancelFaceProcess();
        manager.startFaceCollect(host, recorder);
        AppHarness.open(host, FaceActionLivenessActivity.class).onEnd(-10, info, "interrupted");
        AppHarness.idle();

        assertEquals(Arrays.asList(-401, -10), recorder.codes);
        // Each failure code carries its own message in the result map.
        assertEquals("采集超时", ((Map<?, ?>) recorder.answers.get(0)).get(FaceConst.RESULT_MSG));
        assertEquals("活体验证异常", ((Map<?, ?>) recorder.answers.get(1)).get(FaceConst.RESULT_MSG));
    }

    @Test
    public void recognizePostsTheBestImageToTheRecognizeUrl() throws Exception {
        plainModeWithoutResultPage();
        manager.startFaceRecognize(host, params("access_token", "tok", "name", "张三",
                "id_card_number", "110101199001011234"), recorder);
        AppHarness.captureSucceeds(AppHarness.open(host, FaceActionLivenessActivity.class), info);
        // A successful recognize capture is followed by the verify page, which posts the images.
        CollectVerifyActivity page = AppHarness.open(host, CollectVerifyActivity.class);
        assertEquals(FaceConst.FACE_RECOGNIZE, page.getIntent().getStringExtra(VerifyConst.RECOG_TYPE));
        // Both captured images are handed over, as an array of two.
        assertEquals(2, IntentUtil.getInstance().getImageArray().length);
        // Waits for the server's answer, which arrives off the main thread.
        AppHarness.await(() -> !recorder.codes.isEmpty());

        // The access token moves from the params to the query, next to model=sec.
        assertEquals("/verify?model=sec&access_token=tok", server.getLastUri());
        JSONObject body = server.getLastBody();
        // Recognize sends the highest-scored crop, "best", as the single image.
        assertEquals("best", body.getString("image"));
        assertEquals("common", body.getString("sec_level"));
        assertEquals("张三", body.getString("name"));
        // In plain mode, risk identification is off; with setSafe(true) the page sends it as true.
        assertFalse(body.getBoolean("risk_identify"));
        assertEquals(Collections.singletonList(FaceConst.SUCCESS), recorder.codes);
        Map<String, Object> result = recorder.last();
        assertEquals("FaceRecognize Success!", result.get(FaceConst.RESULT_MSG));
        // The score comes from setLiveScore in captureSucceeds.
        assertEquals(0.92f, result.get(FaceConst.RESULT_SCORE));
        // RESULT_JSON holds the server's answer as a string.
        assertEquals("best", new JSONObject((String) result.get(FaceConst.RESULT_JSON))
                .getJSONObject("result").getString("image"));
        // The verify page closes after answering.
        assertTrue(page.isFinishing());
    }

    @Test
    public void livenessPostsTheImageListToTheLivenessUrl() throws Exception {
        plainModeWithoutResultPage();
        manager.startFaceLiveness(host, params("access_token", "tok"), recorder);
        AppHarness.captureSucceeds(AppHarness.open(host, FaceActionLivenessActivity.class), info);
        AppHarness.open(host, CollectVerifyActivity.class);
        AppHarness.await(() -> !recorder.codes.isEmpty());

        assertEquals("/faceverify?model=sec&access_token=tok", server.getLastUri());
        JSONObject body = server.getLastBody();
        // Liveness sends every crop in score order, "best" before "low".
        assertEquals(new JSONArray("[\"best\",\"low\"]").toString(), body.getJSONArray("image_list").toString());
        assertEquals("financial_level", body.getString("scene"));
        // Plain mode sends sdk_version "1"; the setSafe(true) page sends "4".
        assertEquals("1", body.getString("sdk_version"));
        assertEquals(Collections.singletonList(FaceConst.SUCCESS), recorder.codes);
        assertEquals("FaceLiveness Success!", ((Map<?, ?>) recorder.last()).get(FaceConst.RESULT_MSG));
    }

    @Test
    public void checksRunInOrderWithTheirCodes() {
        // In safe mode the security module is checked first.
        manager.startFaceRecognize(host, params(), recorder);
        HttpService.getInstance().setSafe(false);
        // Seven calls follow the first, and the codes list ends with six entries, so the call with
        // a null map adds none. The codes are: no token, a token that is not a String, and an
        // empty token give -1002; an empty name gives -1003; a name without an ID card number
        // gives -1004.
        manager.startFaceRecognize(host, params(), recorder);
        manager.startFaceRecognize(host, params("access_token", 5), recorder);
        manager.startFaceLiveness(host, params("access_token", ""), recorder);
        manager.startFaceRecognize(host, params("access_token", "tok", "name", ""), recorder);
        manager.startFaceRecognize(host, params("access_token", "tok", "name", "张三"), recorder);
        manager.startFaceRecognize(host, null, recorder);
        assertEquals(Arrays.asList(-1005, -1002, -1002, -1002, -1003, -1004), recorder.codes);
        assertEquals(FaceConst.MESSAGE_PARAMETER_IDCARDNUMBER, ((Map<?, ?>) recorder.last()).get(FaceConst.RESULT_MSG));
        // No call that failed a check started a screen.
        assertNull(shadowOf(host).getNextStartedActivity());

        // Liveness needs no name: the capture starts.
        manager.startFaceLiveness(host, params("access_token", "tok"), recorder);
        assertEquals(FaceActionLivenessActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    private CollectVerifyActivity openVerifyPage(String recogType) {
        // Sets the callback and params directly, as a start would, so the page can be opened
        // without a capture.
        manager.faceServiceCallbck = recorder;
        manager.paramsMap = params("access_token", "tok");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectVerifyActivity.class)
                .putExtra(VerifyConst.SKEY, "sk").putExtra(VerifyConst.XDEVICEID, "dev")
                .putExtra(VerifyConst.RECOG_TYPE, recogType).putExtra(VerifyConst.ACCESS_TOKEN, "tok")
                .putExtra(VerifyConst.LIVENESS_SCORE, 0.9f);
        // The page starts its request as it is created and reads the s_key, device id, type, token
        // and score from the intent.
        return Robolectric.buildActivity(CollectVerifyActivity.class, intent).setup().get();
    }

    @Test
    public void verifyPageInSafeModePostsTheSignedDataAndAnswersOnce() throws Exception {
        // With setSafe(true), the reset default, the page posts the signed data that IntentUtil
        // holds.
        IntentUtil.getInstance().setImageData(info.data);
        CollectVerifyActivity page = openVerifyPage(FaceConst.FACE_LIVENESS);
        AppHarness.await(() -> !recorder.codes.isEmpty());

        JSONObject body = server.getLastBody();
        assertEquals("signed", body.getString("data"));
        assertEquals("sk", body.getString("s_key"));
        assertEquals("dev", body.getString("device_id"));
        assertEquals("4", body.getString("sdk_version"));
        assertTrue(body.getBoolean("risk_identify"));
        Map<String, Object> result = recorder.last();
        assertEquals("signed", result.get(FaceConst.RESULT_DATA));
        assertEquals("sk", result.get(FaceConst.RESULT_SKEY));
        // The score in the result is the one passed in the intent, 0.9.
        assertEquals(0.9f, result.get(FaceConst.RESULT_SCORE));
        assertNull(manager.faceServiceCallbck);
        assertTrue(page.isFinishing());
    }

    @Test
    public void verifyPageReportsServerAndNetworkErrors() throws Exception {
        // Image data without its "data" field: the server answers with an error code.
        IntentUtil.getInstance().setImageData(new JSONObject());
        openVerifyPage(FaceConst.FACE_LIVENESS);
        AppHarness.await(() -> !recorder.codes.isEmpty());
        // The server's error code and message go to the caller as they are.
        assertEquals(Collections.singletonList(222001), recorder.codes);
        assertEquals("no image data in the request", ((Map<?, ?>) recorder.last()).get(FaceConst.RESULT_MSG));

        IntentUtil.getInstance().setImageData(info.data);
        // Nothing listens on port 1 of the loopback address, so the connection fails.
        HttpService.getInstance().setRecognizeUrl("http://127.0.0.1:1/verify");
        // openVerifyPage sets the callback again, so the second answer lands in the same recorder
        // as its second entry.
        openVerifyPage(FaceConst.FACE_RECOGNIZE);
        AppHarness.await(() -> recorder.codes.size() == 2);
        assertEquals(FaceConst.ILLEGAL_NETWORK_ERROR, (int) recorder.codes.get(1));
        Map<String, Object> result = recorder.last();
        assertEquals(FaceConst.MESSAGE_NETWORK_ERROR, result.get(FaceConst.RESULT_MSG));
        // The network failure still carries the score from the intent.
        assertEquals(0.9f, result.get(FaceConst.RESULT_SCORE));
    }

    @Test
    public void emptyLivenessUrlRestoresTheDefault() {
        // AppHarness.reset clears the liveness URL in this same way, which brings back the
        // default.
        HttpService.getInstance().setLivenessUrl("");
        assertEquals("https://aip.baidubce.com/rest/2.0/face/v4/faceverify",
                HttpService.getInstance().getLivenessUrl());
    }

    @Test
    public void releaseFreesTheCapturesResult() {
        IntentUtils.getInstance().setLivenessResult(new LivenessResult());
        // The static release also drops the result stored in IntentUtils.
        FaceServiceManager.release();
        assertNull(IntentUtils.getInstance().getLivenessResult());
    }
}
