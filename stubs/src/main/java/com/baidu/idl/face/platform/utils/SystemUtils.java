package com.baidu.idl.face.platform.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.idl.face.platform.model.VersionInfo;

/**
 * Stand-in for the face engine's system helper: the version of the app that carries the engine.
 */
public class SystemUtils {

    public static VersionInfo getVersionInfo(Context context) throws PackageManager.NameNotFoundException {
        return new VersionInfo(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0).versionName);
    }
}
