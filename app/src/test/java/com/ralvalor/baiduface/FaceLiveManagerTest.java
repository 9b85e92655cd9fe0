/*
 * Tests the FaceLiveManager singleton and its FaceLiveConfig: init against the licence, conversion
 * of engine init codes, the capture screen chosen for each flag combination, and the guards on
 * starting. It also covers release, version lookup, quality levels and the per-type liveness
 * models. A Recorder serves as both the init and the liveness callback, and its codes list records
 * how many answers came back. reset runs after each test, because start, release and config
 * setters all change process-wide singletons.
 */
package com.ralvalor.baiduface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.baidu.idl.face.platform.FaceEnvironment;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.ui.FaceActionLivenessActivity;
import com.baidu.idl.face.platform.ui.FaceActionLivenessVideoActivity;
import com.baidu.idl.face.platform.ui.FaceColorLivenessActivity;
import com.baidu.idl.face.platform.ui.FaceColorLivenessVideoActivity;
import com.baidu.idl.face.platform.ui.FaceSilenceLivenessActivity;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.facelive.api.FaceInitStatusConvert;
import com.baidu.idl.facelive.api.FaceInitStatusEnum;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.entity.FaceLiveConfig;
import com.baidu.idl.facelive.api.entity.FaceLivenessType;
import com.baidu.idl.facelive.api.entity.InitOption;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.idl.facelive.api.entity.LivenessValueModel;
import com.baidu.idl.facelive.api.manager.FaceCallbackManager;
import com.ralvalor.baiduface.AppHarness.Recorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The liveness API's init, start, release, version and config.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLiveManagerTest {

    /**
     * The same singleton in every test. Only AppHarness.reset, run after each test, gives it a
     * fresh config.
     */
    private final FaceLiveManager manager = FaceLiveManager.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();
    private final Recorder recorder = new Recorder();

    @After
    public void reset() {
        AppHarness.reset();
    }

    @Test
    public void initReportsTheLicenceRefusalWithItsEnumName() {
        InitOption option = new InitOption();
        option.licenseKey = "key";
        option.licenseFileName = "idl-license.face-android";
        // The named licence file is not among the test assets, so the engine's check fails before
        // the key is used.
        manager.init(app, option, recorder);

        // The engine's code 12 arrives converted to 1012, with the enum's name in brackets as the
        // message.
        assertEquals(Collections.singletonList(1012), recorder.codes);
        assertEquals("[BDFACELICENSE_LOCAL_FILE_ERROR]", recorder.last());
    }

    @Test
    public void initStatusConvertMapsLicenceEngineAndUnknownCodes() {
        // Licence codes are offset by 1000, so 11 becomes 1011.
        assertEquals(1011, FaceInitStatusConvert.getConvertInitStatusCode(11).getState());
        // An engine code such as -7 maps to its own enum, and the state that enum carries, 2007,
        // is what callers see.
        assertEquals(FaceInitStatusEnum.BDFACENN_CREATE_FAILED, FaceInitStatusConvert.getConvertInitStatusCode(-7));
        assertEquals(2007, FaceInitStatusConvert.getConvertInitStatusCode(-7).getState());
        // A code with no mapping, such as 42, falls back to the catch-all enum.
        assertEquals(FaceInitStatusEnum.BDFACEOTHER_ERROR, FaceInitStatusConvert.getConvertInitStatusCode(42));
    }

    @Test
    public void startPicksTheScreenForEachFlagCombination() {
        // Colour wins over action. Record selects a video screen only for colour or action, and
        // with neither flag the silent screen opens, even when record is set.
        Object[][] cases = {
                // colour, action, record, screen
                {true, false, false, FaceColorLivenessActivity.class},
                {true, true, false, FaceColorLivenessActivity.class},
                {false, false, false, FaceSilenceLivenessActivity.class},
                {false, true, false, FaceActionLivenessActivity.class},
                {true, false, true, FaceColorLivenessVideoActivity.class},
                {true, true, true, FaceColorLivenessVideoActivity.class},
                {false, true, true, FaceActionLivenessVideoActivity.class},
                {false, false, true, FaceSilenceLivenessActivity.class},
        };
        Activity host = AppHarness.host();
        FaceLiveConfig config = manager.getFaceConfig();
        for (Object[] c : cases) {
            config.setIsOpenColorLive((Boolean) c[0]);
            config.setIsOpenActionLive((Boolean) c[1]);
            config.setOpenRecord((Boolean) c[2]);
            // The same host and recorder are used for every case. Each start is read back with
            // getNextStartedActivity, which takes that intent off the host's queue.
            manager.startFaceLiveness(host, null, recorder);

            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(((Class<?>) c[3]).getName(), started.getComponent().getClassName());
            // getBooleanExtra defaults to true, so these checks need both extras present and set
            // to false.
            assertFalse(started.getBooleanExtra("frameExtraction", true));
            assertFalse(started.getBooleanExtra("initSuccess", true));
            assertTrue(started.hasExtra("livenessOption"));
        }
        // Choosing and starting a screen reports nothing to the callback.
        assertTrue(recorder.codes.isEmpty());
    }

    @Test
    public void startWithoutActivityOrCallbackOrWhileCapturing() {
        // With no activity there is nothing to start, so the callback gets -1.
        manager.startFaceLiveness(null, null, recorder);
        assertEquals(Collections.singletonList(-1), recorder.codes);

        Activity host = AppHarness.host();
        // With no callback, nothing starts and no callback is stored.
        manager.startFaceLiveness(host, null, null);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNull(FaceCallbackManager.getInstance().mLivenessCallback);

        manager.getFaceConfig().setOpenRecord(true);
        manager.startFaceLiveness(host, null, recorder);
        // open builds the screen with initSuccess=true, which starts LH's capture. The next start
        // comes while that capture is running.
        AppHarness.open(host, FaceActionLivenessVideoActivity.class);
        Recorder second = new Recorder();
        manager.startFaceLiveness(host, null, second);
        // A start during a running capture is refused: no screen opens and the first callback
        // stays stored.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(recorder, FaceCallbackManager.getInstance().mLivenessCallback);
    }

    @Test
    public void releaseAndVersion() {
        IntentUtils.getInstance().setLivenessResult(new LivenessResult());
        FaceSDKManager.getInstance().getFaceConfig().setIsSound(false);
        // release returns true, drops the stored result and restores the SDK config's sound flag.
        assertTrue(manager.release());
        assertNull(IntentUtils.getInstance().getLivenessResult());
        assertTrue(FaceSDKManager.getInstance().getFaceConfig().isSound());

        assertEquals("3.3.0.0", manager.getVersion(app));
        // A context whose package the package manager can't find makes the lookup fall back to the
        // SDK's own version.
        Context unknownApp = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "no.such.app";
            }
        };
        assertEquals(FaceSDKManager.getVersion(), manager.getVersion(unknownApp));
    }

    @Test
    public void qualityLevelReadsTheFileOrAppliesTheDefaults() throws Exception {
        FaceLiveConfig config = new FaceLiveConfig();
        // Level 1 yields blurness 0.8 and head pitch 30.
        config.setQualityLevel(app, 1);
        assertEquals(0.8f, config.getBlurnessValue(), 0f);
        assertEquals(30, config.getHeadPitchValue());

        // Level 7 is stored as given but yields different values, blurness 0.7 and pitch 20.
        config.setQualityLevel(app, 7);
        assertEquals(7, config.getQualityLevel());
        assertEquals(0.7f, config.getBlurnessValue(), 0f);
        assertEquals(20, config.getHeadPitchValue());
    }

    @Test
    public void livenessTypeSettingsPerType() throws Exception {
        FaceLiveConfig config = new FaceLiveConfig();
        LivenessValueModel action = config.getLivenessValueModel(FaceLivenessType.ACTIONLIVENESS);
        action.livenessScore = 0.8f;
        action.actionRandomNumber = 2;
        // setFaceLivenessType stores the model under its type. The getter without an argument
        // returns the model of the type set last.
        config.setFaceLivenessType(FaceLivenessType.ACTIONLIVENESS, action);
        // An empty action list takes the default list.
        assertEquals(FaceEnvironment.livenessTypeDefaultList, config.getLivenessValueModel().actionList);
        assertEquals(0.8f, config.getLivenessValueModel().livenessScore, 0f);

        action.actionList = new ArrayList<>(Arrays.asList(LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth));
        // A non-empty list is kept as given, in order.
        config.setFaceLivenessType(FaceLivenessType.ACTIONLIVENESS, action);
        assertEquals(Arrays.asList(LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth),
                config.getLivenessValueModel(FaceLivenessType.ACTIONLIVENESS).actionList);

        // Silent liveness runs no actions.
        LivenessValueModel silent = config.getLivenessValueModel(FaceLivenessType.SILENTLIVENESS);
        silent.actionList.add(LivenessTypeEnum.Eye);
        silent.actionRandomNumber = 3;
        config.setFaceLivenessType(FaceLivenessType.SILENTLIVENESS, silent);
        assertTrue(config.getLivenessValueModel().actionList.isEmpty());
        assertEquals(0, config.getLivenessValueModel().actionRandomNumber);

        // Another type's model is refused.
        try {
            // The action model under the colour type is rejected with an exception. fail() makes
            // sure the call doesn't return normally.
            config.setFaceLivenessType(FaceLivenessType.COLORLIVENESS, action);
            fail();
        } catch (Exception e) {
            assertEquals("活体类型不匹配", e.getMessage());
        }
    }
}
