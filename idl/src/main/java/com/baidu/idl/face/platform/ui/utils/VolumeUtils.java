/*
 * Registers a receiver on the volume-changed broadcast that calls volumeChanged on every delivery,
 * without reading the stream or level from the intent. The caller keeps the receiver and passes it
 * back to unregister.
 */
package com.baidu.idl.face.platform.ui.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听音量变化
 */
public class VolumeUtils {
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    public static BroadcastReceiver registerVolumeReceiver(Context context, final VolumeCallback callback) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                callback.volumeChanged();
            }
        };
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
        return receiver;
    }

    /**
     * 未注册时（receiver为null）不做处理
     */
    public static void unRegisterVolumeReceiver(Context context, BroadcastReceiver receiver) {
        // A receiver that was already unregistered still throws from Context.unregisterReceiver;
        // only null is skipped.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface VolumeCallback {
        void volumeChanged();
    }
}
