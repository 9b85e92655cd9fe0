package com.baidu.idl.face.platform;

/**
 * Stand-in for the face engine's detection statuses that the project names.
 */
public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeNoFaceDetected,
    DetectRemindCodeBeyondPreviewFrame,
    DetectRemindCodeTooClose,
    DetectRemindCodeTooFar,
    DetectRemindCodePitchOutofUpRange,
    DetectRemindCodePitchOutofDownRange,
    DetectRemindCodeYawOutofLeftRange,
    DetectRemindCodeYawOutofRightRange,
    DetectRemindCodeFaceMoreThanOne,
    FaceLivenessActionTypeLiveEye,
    FaceLivenessActionTypeLiveMouth,
    FaceLivenessActionTypeLivePitchUp,
    FaceLivenessActionTypeLivePitchDown,
    FaceLivenessActionTypeLiveYawLeft,
    FaceLivenessActionTypeLiveYawRight,
    FaceLivenessActionTypeLiveYaw,
    FaceLivenessActionTypeLivePitch,
    FaceLivenessActionComplete,
    FaceLivenessActionCodeTimeout
}
