package com.baidu.idl.face.api.utils;

import org.json.JSONObject;

/**
 * Hands the captured image data to the verify page, which is too large for intent extras.
 */
public class IntentUtil {

    private static final IntentUtil INSTANCE = new IntentUtil();

    // 安全模式：安全模块签名后的图片数据
    private JSONObject imageData;
    // 非安全模式：按分数降序排列的base64图片
    private String[] imageArray;

    private IntentUtil() {
    }

    public static IntentUtil getInstance() {
        return INSTANCE;
    }

    public JSONObject getImageData() {
        return imageData;
    }

    public void setImageData(JSONObject imageData) {
        this.imageData = imageData;
    }

    public String[] getImageArray() {
        return imageArray;
    }

    public void setImageArray(String[] imageArray) {
        this.imageArray = imageArray;
    }
}
