package com.baidu.idl.face.platform.utils;

import android.util.Log;

/**
 * Stand-in for the face engine's event tracking, which keeps a trace of the screens; here the
 * events go to the log.
 */
public class EventTrackUtils {

    public static void saveStringToFile(String event) {
        Log.i("EventTrack", event);
    }
}
