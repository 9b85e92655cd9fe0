/*
 * Shared constants for the face flow: integer result codes with their messages, keys used in the
 * caller's parameter map and in result maps, recognition type names, and ID document type codes.
 * SUCCESS (0) goes to callbacks when a flow succeeds. LogicServiceManager reports -1002 to -1005
 * itself before any capture starts. Other failures pass on a code from the capture SDK or from the
 * server exception.
 */
package com.baidu.idl.face.api.manager;

public class LogicConst {

    // 成功
    public static final int SUCCESS = 0;

    // 网络异常
    public static final int ILLEGAL_NETWORK_ERROR = -1001;
    public static final String MESSAGE_NETWORK_ERROR = "网络异常";

    // token为空
    public static final int ILLEGAL_PARAMETER_ACCESSTOKEN = -1002;
    public static final String MESSAGE_PARAMETER_ACCESSTOKEN = "accessToken参数不合法";

    // 姓名参数为空
    public static final int ILLEGAL_PARAMETER_USERNAME = -1003;
    public static final String MESSAGE_PARAMETER_USERNAME = "姓名参数不合法";

    // 证件号为空
    public static final int ILLEGAL_PARAMETER_IDCARDNUMBER = -1004;
    public static final String MESSAGE_PARAMETER_IDCARDNUMBER = "证件号参数不合法";

    // 安全模块未下载成功
    public static final int ILLEGAL_SAFE_SDK_NOT_INIT = -1005;
    public static final String MESSAGE_SAFE_SDK_NOT_INIT = "安全模块未下载成功";

    /***************** 接口相关 *****************/

    public static final String ACCESSTOKEN = "access_token";
    public static final String USERNAME = "name";
    public static final String IDCARDNUMBER = "id_card_number";
    /**
     * RESULT_* keys name entries in the map handed to LogicServiceCallbck; success maps hold more
     * of them than error maps, which carry only the message and usually the score.
     */
    public static final String RESULT_SKEY = "sKey";
    public static final String RESULT_XDEVICEID = "xDeviceId";
    public static final String RESULT_DATA = "data";
    public static final String RESULT_PATH = "path";
    public static final String RESULT_MSG = "resultMsg";
    public static final String RESULT_JSON = "resultJson";
    public static final String RESULT_SCORE = "resultScore";
    /**
     * Written into the caller's map by the start methods, with one of the two names below as its
     * value.
     */
    public static final String RECOG_TYPE = "recogType";
    /**
     * Used only in the success message text of startFaceCollect, never as a recogType.
     */
    public static final String FACE_COLLECT = "FaceCollect";
    /**
     * FACE_LIVENESS picks the liveness endpoint in LogicCollectVerifyActivity; every other recogType
     * uses the recognize endpoint.
     */
    public static final String FACE_LIVENESS = "FaceLiveness";
    public static final String FACE_RECOGNIZE = "FaceRecognize";

    /**
     * 证件类型
     */
    public static final int MAIN_LAND_IDCARD = 0;  // 大陆身份证
    public static final int HONGKONG_IDCARD = 1;  // 香港身份证
    public static final int FOREIGNER_PERMANENTCARD = 2;  // 外国人居留证
    public static final int CHINESE_PASSPORT = 3;  // 中国护照
}
