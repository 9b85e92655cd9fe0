package com.baidu.liantian.ac;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceHolder;
import android.view.TextureView;

/**
 * Stand-in for the security and capture module, which drives the camera (a device) and signs the
 * captured data. Its licence cannot be had here, so its initialisation check always reports not
 * ready. A capture it starts opens no camera: what the real module reports reaches the screen
 * through the FaceProcessCallback calls.
 */
public class LH {

    private static boolean sSoundEnable = true;
    private static boolean sRecord;
    private static FaceProcessCallback sCallback;

    public static void setAgreePolicy(Context context, boolean agree) {
        // The privacy agreement only matters to the real module.
    }

    public static void init(Context context, String licenseKey, String licenseFile) {
        init(context, licenseKey, licenseFile, null);
    }

    public static void init(Context context, String licenseKey, String licenseFile, String keyName) {
        // The module's licence cannot be checked here: it stays not ready.
    }

    /**
     * The licence / initialisation check: never ready.
     */
    public static boolean isInitSuc(int type) {
        return false;
    }

    public static void startFaceProcessSurface(Activity activity, SurfaceHolder holder,
                                               FaceProcessCallback callback, int cacheImageNum) {
        begin(callback);
    }

    public static void startFaceProcessTexture(Activity activity, TextureView textureView,
                                               FaceProcessCallback callback, boolean record,
                                               boolean mirror, int cacheImageNum) {
        sRecord = record;
        begin(callback);
    }

    private static void begin(FaceProcessCallback callback) {
        sCallback = callback;
        callback.onBegin();
    }

    public static void cancelFaceProcess() {
        sCallback = null;
    }

    public static boolean isProcessRunnning() {
        return sCallback != null;
    }

    /**
     * @return whether the last capture started on a TextureView records video
     */
    public static boolean isRecord() {
        return sRecord;
    }

    public static boolean isSoundEnable() {
        return sSoundEnable;
    }

    public static void setSoundEnable(boolean enable) {
        sSoundEnable = enable;
    }
}
