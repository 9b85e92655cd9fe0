/*
 * Holds settings as plain fields with getters and setters. getLivenessTypeList returns a copy of
 * all actions, or a shuffled first randomCount of them when randomCount is smaller than the list,
 * which is empty for a negative count.
 */
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the face engine's settings bean: the values the project sets and reads.
 */
public class FaceConfig {

    private boolean isOpenActionLive = true;
    private boolean isOpenColorLive = false;
    private boolean isSound = true;
    private int cacheImageNum = 3;

    private float blurnessValue;
    private float brightnessValue;
    private float brightnessMaxValue;
    private float occlusionLeftEyeValue;
    private float occlusionRightEyeValue;
    private float occlusionNoseValue;
    private float occlusionMouthValue;
    private float occlusionLeftContourValue;
    private float occlusionRightContourValue;
    private float occlusionChinValue;
    private int headPitchValue;
    private int headYawValue;
    private int headRollValue;

    public boolean isOpenActionLive() {
        return isOpenActionLive;
    }

    public void setIsOpenActionLive(boolean openActionLive) {
        isOpenActionLive = openActionLive;
    }

    public boolean isOpenColorLive() {
        return isOpenColorLive;
    }

    public void setIsOpenColorLive(boolean openColorLive) {
        isOpenColorLive = openColorLive;
    }

    public boolean isSound() {
        return isSound;
    }

    public void setIsSound(boolean sound) {
        isSound = sound;
    }

    public int getCacheImageNum() {
        return cacheImageNum;
    }

    /**
     * The actions one session runs: randomCount of them picked at random, or all of them when
     * randomCount is not smaller than the list.
     */
    public List<LivenessTypeEnum> getLivenessTypeList(List<LivenessTypeEnum> actions, int randomCount) {
        List<LivenessTypeEnum> list = new ArrayList<>(actions);
        if (randomCount >= list.size()) {
            return list;
        }
        Collections.shuffle(list);
        return list.subList(0, Math.max(randomCount, 0));
    }

    public float getBlurnessValue() {
        return blurnessValue;
    }

    public void setBlurnessValue(float blurnessValue) {
        this.blurnessValue = blurnessValue;
    }

    public void setBrightnessValue(float brightnessValue) {
        this.brightnessValue = brightnessValue;
    }

    public void setBrightnessMaxValue(float brightnessMaxValue) {
        this.brightnessMaxValue = brightnessMaxValue;
    }

    public void setOcclusionLeftEyeValue(float occlusionLeftEyeValue) {
        this.occlusionLeftEyeValue = occlusionLeftEyeValue;
    }

    public void setOcclusionRightEyeValue(float occlusionRightEyeValue) {
        this.occlusionRightEyeValue = occlusionRightEyeValue;
    }

    public void setOcclusionNoseValue(float occlusionNoseValue) {
        this.occlusionNoseValue = occlusionNoseValue;
    }

    public void setOcclusionMouthValue(float occlusionMouthValue) {
        this.occlusionMouthValue = occlusionMouthValue;
    }

    public void setOcclusionLeftContourValue(float occlusionLeftContourValue) {
        this.occlusionLeftContourValue = occlusionLeftContourValue;
    }

    public void setOcclusionRightContourValue(float occlusionRightContourValue) {
        this.occlusionRightContourValue = occlusionRightContourValue;
    }

    public void setOcclusionChinValue(float occlusionChinValue) {
        this.occlusionChinValue = occlusionChinValue;
    }

    public int getHeadPitchValue() {
        return headPitchValue;
    }

    public void setHeadPitchValue(int headPitchValue) {
        this.headPitchValue = headPitchValue;
    }

    public void setHeadYawValue(int headYawValue) {
        this.headYawValue = headYawValue;
    }

    public void setHeadRollValue(int headRollValue) {
        this.headRollValue = headRollValue;
    }
}
