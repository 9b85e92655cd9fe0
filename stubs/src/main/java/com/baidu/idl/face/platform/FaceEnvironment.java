package com.baidu.idl.face.platform;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the face engine's environment: the default action list and the tip string of each
 * status, which the engine would show.
 */
public class FaceEnvironment {

    public static final List<LivenessTypeEnum> livenessTypeDefaultList = Arrays.asList(
            LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth, LivenessTypeEnum.HeadLeft,
            LivenessTypeEnum.HeadRight, LivenessTypeEnum.HeadUp, LivenessTypeEnum.HeadDown);

    private static final Map<FaceStatusNewEnum, Integer> TIPS = new EnumMap<>(FaceStatusNewEnum.class);

    public static void setTipsId(FaceStatusNewEnum status, int tipsId) {
        TIPS.put(status, tipsId);
    }
}
