package com.baidu.idl.face.platform.model;

/**
 * Stand-in for the face engine's version information.
 */
public class VersionInfo {

    private final String versionName;

    public VersionInfo(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }
}
