/*
 * Holds liveness settings: a type tag, an action list that starts empty, a score threshold and a
 * random action count.
 */
package com.baidu.idl.facelive.api.entity;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 活体参数：动作列表、活体分数阈值及随机动作个数
 */
public class LivenessValueModel {
    // 活体类型标记：静默0，动作1，炫彩2
    public int tag;
    public List<LivenessTypeEnum> actionList = new ArrayList<>();
    public float livenessScore;
    public int actionRandomNumber;
}
