/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralvalor.baiduface;

public class Sample {
}
