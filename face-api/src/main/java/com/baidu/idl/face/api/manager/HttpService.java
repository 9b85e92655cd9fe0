/*
 * Process-wide holder of the verification service URLs and the safe-mode flag, created lazily with
 * double-checked locking; policeVerify hands the POST to HttpUtil.
 */
package com.baidu.idl.face.api.manager;

import com.baidu.idl.face.api.OnResultListener;
import com.baidu.idl.face.api.model.DynamicParams;
import com.baidu.idl.face.api.utils.HttpUtil;

public class HttpService {

    private String recognizeUrl = "https://aip.baidubce.com/rest/2.0/face/v4/mingjing/verify";
    private String livenessUrl = "https://aip.baidubce.com/rest/2.0/face/v4/faceverify";
    /**
     * Defaults to safe mode; across the SDK this flag decides whether the security module and
     * signed data are used.
     */
    private boolean isSafe = true;
    private static volatile HttpService instance;

    private HttpService() {
    }

    public static HttpService getInstance() {
        if (instance == null) {
            synchronized (HttpService.class) {
                if (instance == null) {
                    instance = new HttpService();
                }
            }
        }
        return instance;
    }

    public String getRecognizeUrl() {
        return recognizeUrl;
    }

    public void setRecognizeUrl(String recognizeUrl) {
        this.recognizeUrl = recognizeUrl;
    }

    public String getLivenessUrl() {
        return livenessUrl;
    }

    public void setLivenessUrl(String livenessUrl) {
        // An empty string restores the default liveness URL; null and any other value are stored
        // as given, and the recognize setter has no such reset.
        if ("".equals(livenessUrl)) {
            this.livenessUrl = "https://aip.baidubce.com/rest/2.0/face/v4/faceverify";
        } else {
            this.livenessUrl = livenessUrl;
        }
    }

    public boolean isSafe() {
        return isSafe;
    }

    public void setSafe(boolean safe) {
        isSafe = safe;
    }

    /**
     * Posts the params to the full URL built by the caller and reports through listener.
     */
    public void policeVerify(String serviceUrl, DynamicParams dynamicParams, OnResultListener<String> listener) {
        HttpUtil.getInstance().post(serviceUrl, dynamicParams, listener);
    }
}
