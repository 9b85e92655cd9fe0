/*
 * Reads one quality level's thresholds out of a JSON object with fixed key names and keeps them in
 * final fields that only getters expose. The constructor is the only way the values are set, so an
 * instance never changes after it is built.
 */
package com.baidu.idl.facelive.api.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个质量等级的阈值，字段名与质量配置文件中的名称相同
 */
public class QualityConfig {
    private final float blur;
    private final float minIllum;
    private final float maxIllum;
    private final float leftEyeOcclusion;
    private final float rightEyeOcclusion;
    private final float noseOcclusion;
    private final float mouseOcclusion;
    private final float leftContourOcclusion;
    private final float rightContourOcclusion;
    private final float chinOcclusion;
    private final int pitch;
    private final int yaw;
    private final int roll;

    /**
     * All thirteen keys are required, and getDouble and getInt throw JSONException when a key is
     * missing or not numeric. No partial object is created, and QualityConfigManager then keeps a
     * null config.
     */
    public QualityConfig(JSONObject json) throws JSONException {
        // Each value is read as a double and narrowed to float, so 0.7 becomes the nearest float
        // rather than exactly 0.7.
        blur = (float) json.getDouble("blur");
        minIllum = (float) json.getDouble("minIllum");
        maxIllum = (float) json.getDouble("maxIllum");
        leftEyeOcclusion = (float) json.getDouble("leftEyeOcclusion");
        rightEyeOcclusion = (float) json.getDouble("rightEyeOcclusion");
        noseOcclusion = (float) json.getDouble("noseOcclusion");
        mouseOcclusion = (float) json.getDouble("mouseOcclusion");
        leftContourOcclusion = (float) json.getDouble("leftContourOcclusion");
        rightContourOcclusion = (float) json.getDouble("rightContourOcclusion");
        chinOcclusion = (float) json.getDouble("chinOcclusion");
        // Angles are ints. Android's getInt truncates a fractional number, so 15.7 becomes 15, and
        // it parses a numeric string such as "20".
        pitch = json.getInt("pitch");
        yaw = json.getInt("yaw");
        roll = json.getInt("roll");
    }

    public float getBlur() {
        return blur;
    }

    public float getMinIllum() {
        return minIllum;
    }

    public float getMaxIllum() {
        return maxIllum;
    }

    public float getLeftEyeOcclusion() {
        return leftEyeOcclusion;
    }

    public float getRightEyeOcclusion() {
        return rightEyeOcclusion;
    }

    public float getNoseOcclusion() {
        return noseOcclusion;
    }

    public float getMouseOcclusion() {
        return mouseOcclusion;
    }

    public float getLeftContourOcclusion() {
        return leftContourOcclusion;
    }

    public float getRightContourOcclusion() {
        return rightContourOcclusion;
    }

    public float getChinOcclusion() {
        return chinOcclusion;
    }

    public int getPitch() {
        return pitch;
    }

    public int getYaw() {
        return yaw;
    }

    public int getRoll() {
        return roll;
    }
}
