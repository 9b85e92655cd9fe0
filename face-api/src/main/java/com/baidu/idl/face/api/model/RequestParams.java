package com.baidu.idl.face.api.model;

import java.util.Map;

/**
 * The fields of a request body, sent as JSON by HttpUtil.
 */
public interface RequestParams {
    Map<String, Object> getStringParams();
}
