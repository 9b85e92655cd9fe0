/*
 * Intent extra keys that FaceServiceManager.startVerifyPage writes and CollectVerifyActivity reads
 * to pass the liveness outcome and caller parameters.
 */
package com.baidu.idl.face.api;

public class VerifyConst {

    public static final String SKEY = "sKey";
    public static final String XDEVICEID = "xDeviceId";
    public static final String PATH = "path";
    public static final String RECOG_TYPE = "recogType";
    public static final String LIVENESS_SCORE = "livenessScore";
    public static final String ACCESS_TOKEN = "accessToken";

}
