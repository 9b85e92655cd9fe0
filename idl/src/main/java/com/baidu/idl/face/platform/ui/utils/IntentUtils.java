/*
 * Keeps one liveness result in a process-wide singleton for the result pages to read. It also
 * keeps a static name-to-activity map of capture pages to close later. Adding a page under a name
 * already in use replaces the earlier page. destroyActivity finishes every recorded page but
 * leaves its entry in the map until removeDestroyActivity is called with that name.
 */
package com.baidu.idl.face.platform.ui.utils;

import android.app.Activity;

import com.baidu.idl.facelive.api.entity.LivenessResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 保存采集结果供结果页面读取，并记录结果页面返回时需要关闭的采集页面
 */
public class IntentUtils {
    private static final IntentUtils INSTANCE = new IntentUtils();
    private static final Map<String, Activity> DESTROY_MAP = new HashMap<>();

    private LivenessResult mLivenessResult;

    private IntentUtils() {
    }

    public static IntentUtils getInstance() {
        return INSTANCE;
    }

    public LivenessResult getLivenessResult() {
        return mLivenessResult;
    }

    public void setLivenessResult(LivenessResult livenessResult) {
        mLivenessResult = livenessResult;
    }

    public void release() {
        mLivenessResult = null;
    }

    public static void addDestroyActivity(Activity activity, String activityName) {
        DESTROY_MAP.put(activityName, activity);
    }

    public static void removeDestroyActivity(String activityName) {
        DESTROY_MAP.remove(activityName);
    }

    /**
     * 关闭所有记录的页面
     */
    public static void destroyActivity() {
        // A copy is iterated, so changes to the map during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(DESTROY_MAP.values())) {
            activity.finish();
        }
    }
}
