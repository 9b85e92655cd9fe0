package com.baidu.idl.face.platform.manager;

/**
 * Stand-in for the face engine's timer settings: the time an action's guide animation runs.
 */
public class TimeManager {

    private static final TimeManager INSTANCE = new TimeManager();

    private int activeAnimTime;

    public static TimeManager getInstance() {
        return INSTANCE;
    }

    public int getActiveAnimTime() {
        return activeAnimTime;
    }

    public void setActiveAnimTime(int activeAnimTime) {
        this.activeAnimTime = activeAnimTime;
    }
}
