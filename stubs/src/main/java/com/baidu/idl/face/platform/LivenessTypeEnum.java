package com.baidu.idl.face.platform;

/**
 * Stand-in for the face engine's liveness actions.
 */
public enum LivenessTypeEnum {
    Eye,
    Mouth,
    HeadUp,
    HeadDown,
    HeadLeft,
    HeadRight,
    HeadUpDown,
    HeadShake
}
