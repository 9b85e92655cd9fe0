package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the face engine's entry point (a native detection engine with an offline licence,
 * which cannot be had here). Its licence check always refuses; nothing passes it.
 */
public class FaceSDKManager {

    private static final String VERSION = "stand-in";
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig mFaceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public static String getVersion() {
        return VERSION;
    }

    public FaceConfig getFaceConfig() {
        return mFaceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        mFaceConfig = faceConfig;
    }

    /**
     * The licence check: reports 12 (local licence file not found) when licenseFileName is not
     * among the app's assets, else 4 (licence key check failed). It never reports success.
     */
    public void initialize(Context context, String licenseKey, String licenseFileName,
                           IInitCallback callback) {
        int code;
        try (InputStream licenseFile = context.getAssets().open(String.valueOf(licenseFileName))) {
            code = 4;
        } catch (IOException e) {
            code = 12;
        }
        callback.initFailure(code, "license check refused");
    }

    public void release() {
        mFaceConfig = new FaceConfig();
    }
}
