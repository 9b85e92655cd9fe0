package com.baidu.idl.face.platform.model;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.baidu.idl.face.platform.model";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1000;
    public static final String VERSION_NAME = "3.3.0.0";
    public static final boolean DEBUG = false;
}
