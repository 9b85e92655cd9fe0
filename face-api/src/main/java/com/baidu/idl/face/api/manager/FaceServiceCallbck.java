package com.baidu.idl.face.api.manager;

import java.util.Map;

/**
 * Result of a FaceServiceManager flow: FaceConst.SUCCESS or an error code, with the result map.
 */
public interface FaceServiceCallbck {
    void onCallback(int resultCode, Map<String, Object> resultMap);
}
