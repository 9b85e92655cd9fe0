/*
 * Lists the three liveness kinds: silent, action and colour.
 */
package com.baidu.idl.facelive.api.entity;

/**
 * 活体类型
 */
public enum FaceLivenessType {
    SILENTLIVENESS,
    ACTIONLIVENESS,
    COLORLIVENESS
}
