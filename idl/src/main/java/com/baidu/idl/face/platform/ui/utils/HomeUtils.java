/*
 * Registers a receiver for ACTION_CLOSE_SYSTEM_DIALOGS that calls back only when the broadcast's
 * reason extra is homekey; other reasons are ignored. The caller keeps the returned receiver and
 * unregisters it exactly once, since Android throws when unregistering a receiver that is not
 * registered.
 */
package com.baidu.idl.face.platform.ui.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听HOME键：系统因HOME键关闭系统对话框时回调
 */
public class HomeUtils {
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    public static BroadcastReceiver registerHomeReceiver(Context context, final HomeCallback callback) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Calling equals on the constant keeps a missing reason extra from throwing.
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
                    callback.onClickHomeKey();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        return receiver;
    }

    public static void unRegisterHomeReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public interface HomeCallback {
        void onClickHomeKey();
    }
}
