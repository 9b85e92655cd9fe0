/*
 * Converts an integer init status from the face SDK into a FaceInitStatusEnum constant, whose
 * number and name FaceLiveManager then passes to InitCallback. One static switch does all the work
 * and keeps no state, so calls need no order. Every input, known or not, yields a constant.
 */
package com.baidu.idl.facelive.api;

/**
 * description: 初始化错误状态码转换
 */
public class FaceInitStatusConvert {

    /**
     * Maps a native init code to its enum constant. Codes 0 to 15 fall in the license group, where
     * code n gives state 1000 + n. Codes -1 to -16 fall in the engine group, where code -n gives
     * state 2000 + n.
     */
    public static FaceInitStatusEnum getConvertInitStatusCode(int state) {
        // Every branch assigns this local, including the default, so it is always set by the time
        // it is returned.
        FaceInitStatusEnum faceInitStatusEnum;
        // Adding a native code needs both a case here and an enum constant carrying the matching
        // state number.
        switch (state) {
            // Code 0 is the only one that init's success path passes in, so it must stay mapped to
            // BDFACEOK.
            case 0:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACEOK;
                break;
            case 1:
                // Example: native code 1 selects BDFACELICENSE_NOT_INIT_ERROR, and getState gives
                // 1001, which becomes the onError code.
                faceInitStatusEnum = FaceInitStatusEnum.BDFACELICENSE_NOT_INIT_ERROR;
                break;
            case 2:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACELICENSE_DECRYPT_ERROR;
                break;
            case 3:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACELICENSE_INFO_FORMAT_ERROR;
                break;
            case 4:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACELICENSE_KEY_CHECK_ERROR;
                break;
            case 5:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACELICENSE_ALGORITHM_CHECK_ERROR;
                break;
            case 6:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACELICENSE_MD5_CHECK_ERROR;
                break;
            case 7:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACELICENSE_DEVICE_ID_CHECK_ERROR;
                break;
            case 8:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACELICENSE_PACKAGE_NAME_CHECK_ERROR;
                break;
            case 9:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACELICENSE_EXPIRED_TIME_CHECK_ERROR;
                break;
            case 10:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACELICENSE_FUNCTION_CHECK_ERROR;
                break;
            case 11:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACELICENSE_TIME_EXPIRED;
                break;
            case 12:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACELICENSE_LOCAL_FILE_ERROR;
                break;
            case 13:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACELICENSE_REMOTE_DATA_ERROR;
                break;
            case 14:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACELICENSE_LOCAL_TIME_ERROR;
                break;
            case 15:
                // Code 15 selects BDFACEOTHER_ERROR (1015), the same constant the default picks,
                // so a caller cannot tell a native 15 from an unrecognised code by the result
                // alone.
                faceInitStatusEnum = FaceInitStatusEnum.BDFACEOTHER_ERROR;
                break;
            // The negative codes are the engine errors, and they line up one for one with the
            // constants numbered 2001 to 2016.
            case -1:
                // Example: native code -1 selects BDFACEILLEGAL_PARAMS, and getState gives 2001;
                // the callback message would be "[BDFACEILLEGAL_PARAMS]".
                faceInitStatusEnum = FaceInitStatusEnum.BDFACEILLEGAL_PARAMS;
                break;
            case -2:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACEMEMORY_ALLOCATION_FAILED;
                break;
            case -3:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACEINSTANCE_IS_EMPTY;
                break;
            case -4:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACEMODEL_IS_EMPTY;
                break;
            case -5:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACEUNSUPPORT_ABILITY_TYPE;
                break;
            case -6:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACEUNSUPPORT_INFER_TYPE;
                break;
            case -7:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACENN_CREATE_FAILED;
                break;
            case -8:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACENN_INIT_FAILED;
                break;
            case -9:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACEIMAGE_IS_EMPTY;
                break;
            case -10:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACEABILITY_INIT_FAILED;
                break;
            case -11:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACEABILITY_UNLOAD;
                break;
            case -12:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACEABILITY_ALREADY_LOADED;
                break;
            case -13:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACENOT_AUTHORIZED;
                break;
            case -14:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACEABILITY_RUN_EXCEPTION;
                break;
            case -15:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACEUNSUPPORT_IMAGE_TYPE;
                break;
            case -16:
                // The -16 case closes the engine range, so -17 does not become 2017; it goes to
                // the default and reports 1015.
                faceInitStatusEnum = FaceInitStatusEnum.BDFACEIMAGE_TRANSFORM_FAILED;
                break;
            // Any value outside -16 to 15, such as 16, -17 or Integer.MIN_VALUE, lands here and
            // becomes BDFACEOTHER_ERROR. The method therefore neither throws nor returns null for
            // any int.
            default:
                faceInitStatusEnum = FaceInitStatusEnum.BDFACEOTHER_ERROR;
        }

        // The result is never null, so FaceLiveManager calls getState and builds the bracketed
        // message from it without checking.
        return faceInitStatusEnum;
    }
}
