package com.baidu.idl.face.platform.model;

/**
 * Stand-in for the face engine's face information during recording; the project reads none of it.
 */
public class FaceExtInfo {
}
