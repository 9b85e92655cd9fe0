/*
 * Builds a non-cancelable permission dialog whose confirm button runs a caller-supplied callback
 * or, if none is set, opens this app's system settings page, while cancel only dismisses it. Set
 * the listener first (setListener returns this for chaining), then call a build overload; the int
 * overload maps a permission constant to a message and delegates to the string overload.
 */
package com.baidu.idl.face.platform.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.baidu.idl.face.platform.ui.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于权限dialog的弹出
 */
public class SinglePermissionDialog {
    BindIdentifyDialog dialog;
    int permission;
    OnClickListener listener;

    public SinglePermissionDialog setListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the dialog immediately and returns it, keeping it in the field so show() can reuse it.
     */
    public BindIdentifyDialog build(Context context, String content) {
        dialog = new BindIdentifyDialog(context);
        dialog.setTitle(R.string.verify_permission_title);
        dialog.setMessage(content);
        dialog.setModel(2);
        dialog.setNegativeButtonText(R.string.refuse);
        dialog.setPositiveButtonText(R.string.acu_can_not_open_power_right_button);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setClickListener(new BindIdentifyDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // Dismisses before handing off, so the dialog is gone whether the callback or the
                // settings page follows.
                dialog.dismiss();
                if (listener != null) {
                    listener.onPositive();
                } else {
                    gotoSetting(context);
                }
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    public BindIdentifyDialog build(Context context, @PermissionType int permission) {
        // The permission's own string is inserted into the permission_content template to form the
        // message.
        return build(context, context.getString(R.string.permission_content, context.getString(getPermissionMessage(permission))));
    }

    /**
     * The dialog field is only assigned in build, so build must run before this.
     */
    public void show() {
        dialog.show();
    }

    /**
     * Values outside the four constants fall through to 0.
     */
    private int getPermissionMessage(@PermissionType int permission) {
        if (permission == SinglePermissionDialog.PERMISSION_PHONE) {
            return R.string.permission_phone;
        } else if (permission == SinglePermissionDialog.PERMISSION_STORAGE_TAKE_PHOTO) {
            return R.string.permission_storage_take_photo;
        } else if (permission == SinglePermissionDialog.PERMISSION_TAKE_PHOTO) {
            return R.string.permission_take_photo;
        } else if (permission == SinglePermissionDialog.PERMISSION_STORAGE) {
            return R.string.permission_storage;
        }
        return 0;
    }

    private void gotoSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme with this app's name targets its own application details screen.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * SOURCE retention means the annotation is dropped after compiling.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionType {
    }

    /**
     * These are the values getPermissionMessage matches.
     */
    public static final int PERMISSION_PHONE = 0;
    public static final int PERMISSION_STORAGE_TAKE_PHOTO = 1;
    public static final int PERMISSION_TAKE_PHOTO = 2;
    public static final int PERMISSION_STORAGE = 3;

    public interface OnClickListener {
        void onPositive();
    }
}
