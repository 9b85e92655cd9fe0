/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.ralvalor.baiduface;

public class BaiduConfig {
}
