/*
 * Robolectric tests for the logic service manager and its collect-verify page, with a Recorder as
 * the callback that keeps every result code and answer in arrival order. The first test drives the
 * manager through init and its three start calls, then checks release. The second test builds the
 * verify page directly from intent extras, with the manager's callback and params set by hand, and
 * waits for the page's request to fail. AppHarness.reset runs after each test because the manager
 * and IntentUtil are shared instances whose fields would otherwise carry into the next test.
 */
package com.ralvalor.baiduface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.idl.face.api.LogicCollectVerifyActivity;
import com.baidu.idl.face.api.manager.LogicConst;
import com.baidu.idl.face.api.manager.LogicServiceManager;
import com.baidu.idl.face.api.utils.IntentUtil;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.ralvalor.baiduface.AppHarness.Recorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The logic service and its verify page. Its URLs are constants; the tests' host lookup
 * maps their host to this machine, where nothing answers.
 */
@RunWith(RobolectricTestRunner.class)
public class LogicServiceManagerTest {

    private final LogicServiceManager manager = LogicServiceManager.getInstance();
    /**
     * Each test gets a fresh Recorder, so the codes list starts empty and its order reflects only
     * that test's calls.
     */
    private final Recorder recorder = new Recorder();

    @After
    public void reset() {
        AppHarness.reset();
    }

    @Test
    public void logicServiceAnswersNotReadyWhileTheSecurityModuleIsNot() {
        Activity host = AppHarness.host();
        // No local license file matches this name, so init reports 1012 with the license-file
        // error as the first recorded code.
        manager.init(host, "key", "idl-license.face-android", recorder);
        Map<String, Object> params = new HashMap<>();
        params.put(LogicConst.ACCESSTOKEN, "tok");
        manager.startFaceCollect(host, recorder);
        manager.startFaceRecognize(host, params, recorder);
        manager.startFaceLiveness(host, params, recorder);

        // The sequence is one 1012 from init, then one -1005 for each start call in call order,
        // and none of the calls opened an activity.
        assertEquals(Arrays.asList(1012, -1005, -1005, -1005), recorder.codes);
        assertEquals("face init failed:[BDFACELICENSE_LOCAL_FILE_ERROR]", recorder.answers.get(0));
        assertEquals(LogicConst.MESSAGE_SAFE_SDK_NOT_INIT, ((Map<?, ?>) recorder.last()).get(LogicConst.RESULT_MSG));
        assertNull(shadowOf(host).getNextStartedActivity());

        // A result is stored just before release so that the null afterwards shows release clears
        // it.
        IntentUtils.getInstance().setLivenessResult(new LivenessResult());
        LogicServiceManager.release();
        assertNull(IntentUtils.getInstance().getLivenessResult());
    }

    @Test
    public void verifyPageReportsANetworkErrorWithTheScore() throws Exception {
        // The page needs image data in place before it is built.
        IntentUtil.getInstance().setImageData(AppHarness.requestInfo().data);
        // The callback and params are set on the manager directly instead of through a start call,
        // so the page finds them when it reports.
        manager.logicServiceCallbck = recorder;
        manager.paramsMap = Collections.singletonMap(LogicConst.ACCESSTOKEN, "tok");
        Intent intent = new Intent().putExtra("sKey", "sk").putExtra("xDeviceId", "dev")
                .putExtra("recogType", LogicConst.FACE_LIVENESS).putExtra("accessToken", "tok")
                .putExtra("livenessScore", 0.9f);
        LogicCollectVerifyActivity page = Robolectric.buildActivity(LogicCollectVerifyActivity.class, intent)
                .setup().get();
        // The page posts on a background thread and answers through the main looper, so the test
        // polls until a code arrives.
        AppHarness.await(() -> !recorder.codes.isEmpty());

        assertEquals(Collections.singletonList(LogicConst.ILLEGAL_NETWORK_ERROR), recorder.codes);
        Map<String, Object> result = recorder.last();
        assertEquals(LogicConst.MESSAGE_NETWORK_ERROR, result.get(LogicConst.RESULT_MSG));
        // The livenessScore extra, 0.9f, is carried through into the error result unchanged.
        assertEquals(0.9f, result.get(LogicConst.RESULT_SCORE));
        // The callback is cleared once it has reported, so no later answer reaches the recorder.
        assertNull(manager.logicServiceCallbck);
        assertTrue(page.isFinishing());
    }
}
