/*
 * Bare enum whose ordinals run WHITE 0, BLACK 1, CUSTOM 2, so reordering the constants changes
 * ordinal() values.
 */
package com.baidu.idl.facelive.api.entity;

/**
 * 检测界面背景色：白色、黑色、自定义
 */
public enum ViewBackgroundType {
    WHITE,
    BLACK,
    CUSTOM
}
