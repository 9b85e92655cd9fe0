package com.baidu.liantian.ac;

import org.json.JSONObject;

/**
 * Stand-in for the security module's signed capture: the request data for the verify server.
 */
public class RequestInfo {
    public String sKey;
    public String xDeviceId;
    public String path;
    public JSONObject data;
}
