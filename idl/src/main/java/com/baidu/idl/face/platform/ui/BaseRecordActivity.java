/*
 * Capture screen variant that feeds a TextureView to the face process and can delete its temporary
 * recording folder.
 */
package com.baidu.idl.face.platform.ui;

import android.view.TextureView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.utils.FileUtils;
import com.baidu.liantian.ac.LH;

import java.io.File;

public class BaseRecordActivity extends BaseCameraActivity {

    /**
     * 开启采集 - 传入TextureView，可自定义是否开启视频录制
     *
     * @param textureView TextureView
     * @param record      是否开启视频录制
     */
    protected void startPreview(TextureView textureView, boolean record) {
        // Unlike the SurfaceHolder version, this one lets the caller turn video recording on.
        LH.startFaceProcessTexture(this, textureView, this, record, false,
                FaceSDKManager.getInstance().getFaceConfig().getCacheImageNum());
    }

    /**
     * 删除采集过程中临时文件夹
     */
    protected void deleteVideo() {
        // Deletes the whole record_tmp_dir folder under the app's files directory.
        File file = new File(getFilesDir() + "/record_tmp_dir");
        FileUtils.deleteDir(file);
    }
}
