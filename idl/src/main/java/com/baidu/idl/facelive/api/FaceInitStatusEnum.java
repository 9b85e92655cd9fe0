package com.baidu.idl.facelive.api;

/**
 * These are the status codes handed to InitCallback. The license group runs from 1000 to 1015,
 * with 1000 meaning success. The engine group runs from 2001 to 2016, and there is no 2000. The
 * callback receives the number as its code, while the constant name appears only in the bracketed
 * message.
 */
public enum FaceInitStatusEnum {
    /**
     * 没有错误
     */
    BDFACEOK(1000),
    /**
     * license not init error
     * license 没有初始化
     */
    BDFACELICENSE_NOT_INIT_ERROR(1001),

    /**
     * license decrypt error
     * license 解密失败
     */
    BDFACELICENSE_DECRYPT_ERROR(1002),

    /**
     * license information format error
     * license 信息格式错误
     */
    BDFACELICENSE_INFO_FORMAT_ERROR(1003),

    /**
     * license key check error
     * license 密钥校验错误
     */
    BDFACELICENSE_KEY_CHECK_ERROR(1004),

    /**
     * license algorithm check error
     * license 算法校验失败
     */
    BDFACELICENSE_ALGORITHM_CHECK_ERROR(1005),

    /**
     * license Md5 check error
     * license md5校验错误
     */
    BDFACELICENSE_MD5_CHECK_ERROR(1006),

    /**
     * license device id check error
     * license 设备id 校验错误
     */
    BDFACELICENSE_DEVICE_ID_CHECK_ERROR(1007),

    /**
     * license package name check error
     * license 包名校验错误
     */
    BDFACELICENSE_PACKAGE_NAME_CHECK_ERROR(1008),

    /**
     * license expired time check error
     * license 过期时间检验错误
     */
    BDFACELICENSE_EXPIRED_TIME_CHECK_ERROR(1009),

    /**
     * license function check error
     * license 功能校验错误
     */
    BDFACELICENSE_FUNCTION_CHECK_ERROR(1010),

    /**
     * license time expired
     * license 时间过期
     */
    BDFACELICENSE_TIME_EXPIRED(1011),

    /**
     * license local file not found
     * license 本地文件没有找到
     */
    BDFACELICENSE_LOCAL_FILE_ERROR(1012),

    /**
     * license remote data invalid
     * license 远程数据没有数据
     */
    BDFACELICENSE_REMOTE_DATA_ERROR(1013),

    /**
     * local device time verify failed
     * 本地时间验证失败
     */
    BDFACELICENSE_LOCAL_TIME_ERROR(1014),

    /**
     * other errors
     * 其它错误
     */
    BDFACEOTHER_ERROR(1015),

    /** illegal parameters 非法参数 */
    BDFACEILLEGAL_PARAMS(2001),

    /** memory allocation failed 内存申请失败 */
    BDFACEMEMORY_ALLOCATION_FAILED(2002),

    /** model manager instance is empty 模型管理对象为空 */
    BDFACEINSTANCE_IS_EMPTY(2003),

    /** model data is empty 模型数据为空 */
    BDFACEMODEL_IS_EMPTY(2004),

    /** unsupport ability type 不支持的能力类型 */
    BDFACEUNSUPPORT_ABILITY_TYPE(2005),

    /** unsupport infer type 不支持的预测类型 */
    BDFACEUNSUPPORT_INFER_TYPE(2006),

    /** nn create failed nn实例化失败 */
    BDFACENN_CREATE_FAILED(2007),

    /** nn init failed nn初始化失败 */
    BDFACENN_INIT_FAILED(2008),

    /** image data is empty 图片为空 */
    BDFACEIMAGE_IS_EMPTY(2009),

    /** ability init failed 能力初始化失败 */
    BDFACEABILITY_INIT_FAILED(2010),

    /** ability unlod 能力未初始化 */
    BDFACEABILITY_UNLOAD(2011),

    /** ability already loaded 能力已初始化 */
    BDFACEABILITY_ALREADY_LOADED(2012),

    /** not authorized 未授权 */
    BDFACENOT_AUTHORIZED(2013),

    /** ability run exception 能力运行出现异常 */
    BDFACEABILITY_RUN_EXCEPTION(2014),

    /** unsupport image type 不支持的图片类型 */
    BDFACEUNSUPPORT_IMAGE_TYPE(2015),

    /** image transform failed 图片转换失败 */
    BDFACEIMAGE_TRANSFORM_FAILED(2016);

    private int mState;

    private FaceInitStatusEnum(int state) {
        this.mState = state;
    }

    public int getState() {
        return mState;
    }
}
