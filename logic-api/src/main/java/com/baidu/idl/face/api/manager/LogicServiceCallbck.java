package com.baidu.idl.face.api.manager;

import java.util.Map;

/**
 * Result of a LogicServiceManager flow: LogicConst.SUCCESS or an error code, with the result map.
 */
public interface LogicServiceCallbck {
    void onCallback(int resultCode, Map<String, Object> resultMap);
}
