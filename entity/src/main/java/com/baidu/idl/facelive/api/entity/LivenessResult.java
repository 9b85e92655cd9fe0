/*
 * A plain result holder: each setter stores its argument as given and each getter returns that
 * same reference, so callers share the list and RequestInfo objects rather than copies.
 */
package com.baidu.idl.facelive.api.entity;

import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.liantian.ac.RequestInfo;

import java.util.List;
import java.util.Map;

/**
 * Holds the output of one liveness check. Each field stays null or 0 until its setter is called.
 */
public class LivenessResult {
    private int safetyCode;
    private RequestInfo requestInfo;
    /**
     * A list of entries rather than a map, so entry order and any repeated keys are exactly what
     * the caller's list holds.
     */
    private List<Map.Entry<String, ImageInfo>> base64ImageCropList;
    private List<Map.Entry<String, ImageInfo>> base64ImageSrcList;
    /**
     * No range is enforced here, so 0 can mean either never set or a real score of zero.
     */
    private float livenessScore;
    private String safeErrorMessage;

    public float getLivenessScore() {
        return livenessScore;
    }

    public void setLivenessScore(float livenessScore) {
        this.livenessScore = livenessScore;
    }

    public List<Map.Entry<String, ImageInfo>> getBase64ImageCropList() {
        return base64ImageCropList;
    }

    /**
     * The caller's list is kept without copying, so later edits to it show through
     * getBase64ImageCropList.
     */
    public void setBase64ImageCropList(
            List<Map.Entry<String, ImageInfo>> base64ImageCropList) {
        this.base64ImageCropList = base64ImageCropList;
    }

    public List<Map.Entry<String, ImageInfo>> getBase64ImageSrcList() {
        return base64ImageSrcList;
    }

    public void setBase64ImageSrcList(
            List<Map.Entry<String, ImageInfo>> base64ImageSrcList) {
        this.base64ImageSrcList = base64ImageSrcList;
    }

    public int getSafetyCode() {
        return safetyCode;
    }

    public void setSafetyCode(int safetyCode) {
        this.safetyCode = safetyCode;
    }

    public void setSafeErrorMessage(String safeErrorMessage) {
        this.safeErrorMessage = safeErrorMessage;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }
}
