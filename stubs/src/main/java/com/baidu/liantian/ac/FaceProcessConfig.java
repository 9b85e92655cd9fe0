package com.baidu.liantian.ac;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.List;

/**
 * Stand-in for the security module's capture settings.
 */
public class FaceProcessConfig {

    private static List<LivenessTypeEnum> sActionLists;
    private static int sRandomCount;
    private static boolean sFrameExtraction;

    public static List<LivenessTypeEnum> getActionLists() {
        return sActionLists;
    }

    public static void setActionLists(List<LivenessTypeEnum> actionLists) {
        sActionLists = actionLists;
    }

    public static int getRandomCount() {
        return sRandomCount;
    }

    public static void setRandomCount(int randomCount) {
        sRandomCount = randomCount;
    }

    public static boolean isFrameExtraction() {
        return sFrameExtraction;
    }

    public static void setFrameExtraction(boolean frameExtraction) {
        sFrameExtraction = frameExtraction;
    }
}
