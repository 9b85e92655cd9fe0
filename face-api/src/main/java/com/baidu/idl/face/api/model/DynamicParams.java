/*
 * Gathers request parameters into one string-keyed map, with named setters for fixed keys;
 * getStringParams hands back that same map, so later puts still show in it.
 */
package com.baidu.idl.face.api.model;

import java.util.HashMap;
import java.util.Map;

public class DynamicParams implements RequestParams {
    private Map<String, Object> params;

    public DynamicParams() {
        params = new HashMap<>();
    }

    @Override
    public Map<String, Object> getStringParams() {
        return params;
    }

    /**
     * A null map is ignored; keys already present are overwritten by the incoming entries.
     */
    public void putParam(Map<String, Object> params) {
        if (params != null) {
            this.params.putAll(params);
        }
    }

    /**
     * A null value is dropped, so an earlier value under that key stays.
     */
    public void putParam(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    /**
     * Stored unconditionally, since a primitive boolean cannot be null.
     */
    public void putBooleanParam(String key, boolean value) {
        params.put(key, value);
    }

    public void putArrayParam(String key, String[] value) {
        // Skipped when null, as putParam(String, String) does.
        if (value != null) {
            params.put(key, value);
        }
    }

    /**
     * Each named setter goes through putParam(String, String) and so skips null too.
     */
    public void setData(String data) {
        putParam("data", data);
    }

    public void setScene(String scene) {
        putParam("scene", scene);
    }

    public void setSecLevel(String level) {
        putParam("sec_level", level);
    }

    public void setSdkVersion(String version) {
        putParam("sdk_version", version);
    }

    public void setApp(String app) {
        putParam("app", app);
    }
}
