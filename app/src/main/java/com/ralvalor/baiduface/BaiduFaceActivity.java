/*
 * Shows a single text view as the whole screen, initializes the face service with the license ID
 * and license file name from Config, then starts face collection, with both calls' callbacks
 * writing their result code and message or result map to the view.
 */
package com.ralvalor.baiduface;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.idl.face.api.manager.FaceInitCallback;
import com.baidu.idl.face.api.manager.FaceServiceCallbck;
import com.baidu.idl.face.api.manager.FaceServiceManager;
import com.baidu.idl.face.example.Config;

import java.util.Map;

/**
 * 百度人脸相关
 */

public class BaiduFaceActivity extends Activity {

    /**
     * Sole content view; results are appended to it, never cleared.
     */
    private TextView mAnswerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAnswerView = new TextView(this);
        setContentView(mAnswerView);

        // Config holds no key name for the security module, so none is passed.
        FaceServiceManager.getInstance().init(this, Config.licenseID, Config.licenseFileName, null,
                new FaceInitCallback() {
                    @Override
                    public void onCallback(int resultCode, String resultMsg) {
                        showAnswer(resultCode + " " + resultMsg);
                    }
                });
        FaceServiceManager.getInstance().startFaceCollect(this, new FaceServiceCallbck() {
            @Override
            public void onCallback(int resultCode, Map<String, Object> resultMap) {
                showAnswer(resultCode + " " + resultMap);
            }
        });
    }

    /**
     * Appends one line per callback, so init and collection results stack up in arrival order.
     */
    private void showAnswer(String answer) {
        mAnswerView.append(answer + "\n");
    }
}
