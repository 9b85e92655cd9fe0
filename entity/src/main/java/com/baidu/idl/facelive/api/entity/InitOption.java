/*
 * Holds the license key and license file name used by initialisation.
 */
package com.baidu.idl.facelive.api.entity;

/**
 * 初始化参数
 */
public class InitOption {
    public String licenseKey;
    public String licenseFileName;
}
