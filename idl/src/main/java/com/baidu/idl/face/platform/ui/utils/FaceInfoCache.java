/*
 * Keeps one face-info string in a single shared instance created on first getInStance() call;
 * callers set, read or clear that string through it.
 */
package com.baidu.idl.face.platform.ui.utils;

/**
 * 用于存储人脸信息
 */
public class FaceInfoCache {
    private String faceInfoStr;
    private static FaceInfoCache inStance;

    public String getFaceInfoStr() {
        return faceInfoStr;
    }

    public void setFaceInfoStr(String faceInfoStr) {
        this.faceInfoStr = faceInfoStr;
    }

    public void clearFaceInfo() {
        // After clearing, getFaceInfoStr returns null until setFaceInfoStr is called again.
        faceInfoStr = null;
    }

    private FaceInfoCache() {
    }

    public static FaceInfoCache getInStance() {
        if (null == inStance) {
            synchronized (FaceInfoCache.class) {
                // Rechecked under the lock so two threads that both passed the first check create
                // only one instance.
                if (null == inStance) {
                    inStance = new FaceInfoCache();
                }
            }
        }
        return inStance;
    }
}
