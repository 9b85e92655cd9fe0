/*
 * Robolectric tests that run a capture screen through to its success or failure page, and that
 * check the single-permission dialog. startCapture turns recording on, starts liveness from a host
 * activity with the Recorder as callback, and opens the capture activity the host started. From
 * there, AppHarness either makes the capture succeed or the test ends it with a failure code, and
 * the result page the screen starts is opened. The tests then click page buttons and check the
 * reported codes, which activities are finishing, and whether FaceCallbackManager still holds a
 * callback. The dialog tests build one dialog per permission type and check its message text and
 * what each button does.
 */
package com.ralvalor.baiduface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.baidu.idl.face.platform.ui.CollectFailureActivity;
import com.baidu.idl.face.platform.ui.CollectionSuccessActivity;
import com.baidu.idl.face.platform.ui.FaceActionLivenessVideoActivity;
import com.baidu.idl.face.platform.ui.R;
import com.baidu.idl.face.platform.ui.dialog.BindIdentifyDialog;
import com.baidu.idl.face.platform.ui.dialog.SinglePermissionDialog;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.idl.facelive.api.manager.FaceCallbackManager;
import com.ralvalor.baiduface.AppHarness.Recorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The success and failure pages, and the permission dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesAndDialogsTest {

    private final Recorder recorder = new Recorder();

    @After
    public void reset() {
        AppHarness.reset();
    }

    private FaceActionLivenessVideoActivity startCapture() {
        // Recording is switched on before startFaceLiveness, so the start sees it in the config.
        FaceLiveManager.getInstance().getFaceConfig().setOpenRecord(true);
        Activity host = AppHarness.host();
        // No liveness options are passed, and the recorder receives the final result code.
        FaceLiveManager.getInstance().startFaceLiveness(host, null, recorder);
        // open builds the activity that the host has just started.
        return AppHarness.open(host, FaceActionLivenessVideoActivity.class);
    }

    @Test
    public void successPageShowsTheScoreAndReturnsTheResultHomeOnce() {
        FaceActionLivenessVideoActivity screen = startCapture();
        AppHarness.captureSucceeds(screen, AppHarness.requestInfo());
        CollectionSuccessActivity page = AppHarness.open(screen, CollectionSuccessActivity.class);
        // The page shows the score carried by the capture result that AppHarness.requestInfo
        // supplies.
        assertEquals("0.92", ((TextView) page.findViewById(R.id.text_score)).getText().toString());

        page.findViewById(R.id.btn_return_home).performClick();
        // A second tap before the page closes finds no callback and reports nothing more.
        page.findViewById(R.id.btn_return_home).performClick();
        // Two taps still give exactly one code 1.
        assertEquals(Collections.singletonList(1), recorder.codes);
        // The reported result is the object stored in IntentUtils.
        assertEquals(IntentUtils.getInstance().getLivenessResult(), recorder.last());
        assertTrue(page.isFinishing());
        assertTrue(screen.isFinishing());
        assertNull(FaceCallbackManager.getInstance().mLivenessCallback);
    }

    @Test
    public void successPageRecollectAndBackCloseOnlyThePage() {
        FaceActionLivenessVideoActivity screen = startCapture();
        AppHarness.captureSucceeds(screen, AppHarness.requestInfo());
        // The success intent is reused, so each pass of the loop builds a fresh page with the same
        // extras.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        for (int button : new int[]{R.id.btn_recollect, R.id.image_back}) {
            CollectionSuccessActivity page = Robolectric.buildActivity(CollectionSuccessActivity.class, intent)
                    .setup().get();
            page.findViewById(button).performClick();
            assertTrue(page.isFinishing());
        }
        // Neither button finishes the capture screen or reports a code, so the capture can go on.
        assertFalse(screen.isFinishing());
        assertTrue(recorder.codes.isEmpty());
    }

    @Test
    public void failurePageReturnsTheResultHomeOnce() {
        FaceActionLivenessVideoActivity screen = startCapture();
        // The failure code -404 comes straight from onEnd, and idle lets the queued start of the
        // failure page run.
        screen.onEnd(-404, AppHarness.requestInfo(), "failed");
        AppHarness.idle();
        CollectFailureActivity page = AppHarness.open(screen, CollectFailureActivity.class);
        // Without the isColorError extra, the page shows the general collection-failure message.
        assertEquals("采集失败", ((TextView) page.findViewById(R.id.text_err_message)).getText().toString());

        page.findViewById(R.id.btn_return_home_failure).performClick();
        // The code given to onEnd reaches the callback unchanged.
        assertEquals(Collections.singletonList(-404), recorder.codes);
        assertTrue(page.isFinishing());
        assertTrue(screen.isFinishing());
        assertNull(FaceCallbackManager.getInstance().mLivenessCallback);
    }

    @Test
    public void failurePageShowsTheColourErrorAndItsScore() {
        // A stored liveness result is in place because this page is built directly, with no
        // capture before it.
        IntentUtils.getInstance().setLivenessResult(new LivenessResult());
        // isColorError selects the colour-liveness message, and the float score 0.4f is displayed
        // as "0.4".
        Intent intent = new Intent().putExtra("isColorError", true).putExtra("livenessScore", 0.4f);
        CollectFailureActivity page = Robolectric.buildActivity(CollectFailureActivity.class, intent).setup().get();
        assertEquals("炫彩活体检测失败", ((TextView) page.findViewById(R.id.text_err_message)).getText().toString());
        assertEquals("0.4", ((TextView) page.findViewById(R.id.text_score)).getText().toString());
        page.findViewById(R.id.btn_recollect_failure).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void permissionDialogNamesThePermission() {
        Activity host = AppHarness.host();
        // types and names are parallel arrays: names[i] is the permission word expected in the
        // message for types[i].
        int[] types = {SinglePermissionDialog.PERMISSION_PHONE, SinglePermissionDialog.PERMISSION_STORAGE_TAKE_PHOTO,
                SinglePermissionDialog.PERMISSION_TAKE_PHOTO, SinglePermissionDialog.PERMISSION_STORAGE};
        String[] names = {"电话", "存储和相机", "相机", "存储"};
        for (int i = 0; i < types.length; i++) {
            // build shows the dialog at once, which the isShowing check relies on.
            BindIdentifyDialog dialog = new SinglePermissionDialog().build(host, types[i]);
            assertTrue(dialog.isShowing());
            assertEquals("需要" + names[i] + "权限才能继续，请在设置中开启",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
    }

    @Test
    public void permissionDialogButtons() {
        Activity host = AppHarness.host();
        // A one-element array lets the lambda set a flag that the test can read afterwards.
        boolean[] positive = {false};
        BindIdentifyDialog dialog = new SinglePermissionDialog().setListener(() -> positive[0] = true)
                .build(host, SinglePermissionDialog.PERMISSION_TAKE_PHOTO);
        // With a listener set, the positive button runs the listener and dismisses the dialog, and
        // it opens no settings page.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHarness.idle();
        assertTrue(positive[0]);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());

        // Without a listener the positive button opens the app's system settings.
        dialog = new SinglePermissionDialog().build(host, SinglePermissionDialog.PERMISSION_STORAGE);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHarness.idle();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is a package URI naming the app under test.
        assertEquals("package:com.ralvalor.aircert2", settings.getData().toString());

        dialog = new SinglePermissionDialog().build(host, SinglePermissionDialog.PERMISSION_PHONE);
        // The negative button only dismisses the dialog and starts nothing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHarness.idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
