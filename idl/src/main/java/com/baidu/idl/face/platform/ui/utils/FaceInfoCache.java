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
        faceInfoStr = null;
    }

    private FaceInfoCache() {
    }

    /**
     * Creates the single shared instance on first call; the second null check runs under the class
     * lock so only one is built.
     */
    public static FaceInfoCache getInStance() {
        if (null == inStance) {
            synchronized (FaceInfoCache.class) {
                if (null == inStance) {
                    inStance = new FaceInfoCache();
                }
            }
        }
        return inStance;
    }
}
