/*
 * Holds the two server endpoint URLs and a lazily created singleton whose policeVerify hands a
 * URL, a DynamicParams body and a listener to HttpUtil's post. LogicCollectVerifyActivity appends
 * the query string to one of these URLs and receives the outcome through the listener.
 */
package com.baidu.idl.face.api.manager;

import com.baidu.idl.face.api.OnResultListener;
import com.baidu.idl.face.api.model.DynamicParams;
import com.baidu.idl.face.api.utils.HttpUtil;

public class APIService {

    // 增强版主URL
    public static final String RECOGNIZE_URL_V4 = "https://aip.baidubce.com/rest/2.0/face/v4/mingjing/verify";

    // 增强版活体URL
    public static final String LIVENESS_URL_V4 = "https://aip.baidubce.com/rest/2.0/face/v4/faceverify";

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile APIService instance = null;

    public static APIService getInstance() {
        if (instance == null) {
            synchronized (APIService.class) {
                if (instance == null) {
                    instance = new APIService();
                }
            }
        }

        return instance;
    }

    private APIService() {
    }

    /**
     * 在线认证逻辑
     *
     * @param url      服务器地址
     * @param params 请求参数实体
     * @param listener 回调
     */
    public void policeVerify(String url, DynamicParams params, OnResultListener<String> listener) {
        HttpUtil.getInstance().post(url, params, listener);
    }
}
