package com.ralvalor.baiduface;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher screen. The README's start command runs this test, which prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduFaceActivityTest {

    @Test
    public void startShowsInitFailureAndCollectionAnswer() {
        BaiduFaceActivity activity = Robolectric.setupActivity(BaiduFaceActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        String shown = ((TextView) content.getChildAt(0)).getText().toString();
        System.out.println("BaiduFaceActivity shows:\n" + shown);

        // The licence file of Config is not among the assets: the engine's check answers 12.
        assertEquals("1012 face init failed:[BDFACELICENSE_LOCAL_FILE_ERROR]\n"
                + "-1005 {resultMsg=安全模块未下载成功}\n", shown);
    }
}
