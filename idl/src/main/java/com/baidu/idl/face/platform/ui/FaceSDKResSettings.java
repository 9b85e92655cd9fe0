/*
 * Registers, through FaceEnvironment.setTipsId, the string resource the engine shows for each
 * detection status. These cover placement and distance reminders, head-pose corrections, the six
 * action prompts, completion and timeout.
 */
package com.baidu.idl.face.platform.ui;

import com.baidu.idl.face.platform.FaceEnvironment;
import com.baidu.idl.face.platform.FaceStatusNewEnum;

/**
 * 将各检测状态的提示文字交给人脸引擎
 */
public class FaceSDKResSettings {

    public static void initializeResId() {
        // Several statuses share one message: no face detected and beyond the preview frame both
        // ask the user to move into the frame.
        FaceEnvironment.setTipsId(FaceStatusNewEnum.DetectRemindCodeNoFaceDetected, R.string.faceLivenessMovetoFrameText);
        FaceEnvironment.setTipsId(FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame, R.string.faceLivenessMovetoFrameText);
        FaceEnvironment.setTipsId(FaceStatusNewEnum.DetectRemindCodeTooClose, R.string.faceLivenessZoomOutText);
        FaceEnvironment.setTipsId(FaceStatusNewEnum.DetectRemindCodeTooFar, R.string.faceLivenessZoomInText);
        // Each pose tip asks for the opposite of the status. Pitch beyond the up range gets the
        // head-down text and beyond the down range the head-up text. Likewise, yaw beyond the left
        // range asks for head right, and beyond the right range for head left.
        FaceEnvironment.setTipsId(FaceStatusNewEnum.DetectRemindCodePitchOutofUpRange, R.string.faceLivenessHeadDownText);
        FaceEnvironment.setTipsId(FaceStatusNewEnum.DetectRemindCodePitchOutofDownRange, R.string.faceLivenessHeadUpText);
        FaceEnvironment.setTipsId(FaceStatusNewEnum.DetectRemindCodeYawOutofLeftRange, R.string.faceLivenessHeadRightText);
        FaceEnvironment.setTipsId(FaceStatusNewEnum.DetectRemindCodeYawOutofRightRange, R.string.faceLivenessHeadLeftText);
        FaceEnvironment.setTipsId(FaceStatusNewEnum.DetectRemindCodeFaceMoreThanOne, R.string.faceLivenessMoreThanOneText);
        FaceEnvironment.setTipsId(FaceStatusNewEnum.FaceLivenessActionTypeLiveEye, R.string.faceLivenessActionEyeText);
        FaceEnvironment.setTipsId(FaceStatusNewEnum.FaceLivenessActionTypeLiveMouth, R.string.faceLivenessActionMouthText);
        FaceEnvironment.setTipsId(FaceStatusNewEnum.FaceLivenessActionTypeLivePitchUp, R.string.faceLivenessActionHeadUpText);
        FaceEnvironment.setTipsId(FaceStatusNewEnum.FaceLivenessActionTypeLivePitchDown, R.string.faceLivenessActionHeadDownText);
        FaceEnvironment.setTipsId(FaceStatusNewEnum.FaceLivenessActionTypeLiveYawLeft, R.string.faceLivenessActionHeadLeftText);
        FaceEnvironment.setTipsId(FaceStatusNewEnum.FaceLivenessActionTypeLiveYawRight, R.string.faceLivenessActionHeadRightText);
        // Action complete and OK both map to the same completion text.
        FaceEnvironment.setTipsId(FaceStatusNewEnum.FaceLivenessActionComplete, R.string.faceLivenessCompletionText);
        FaceEnvironment.setTipsId(FaceStatusNewEnum.OK, R.string.faceLivenessCompletionText);
        FaceEnvironment.setTipsId(FaceStatusNewEnum.FaceLivenessActionCodeTimeout, R.string.faceLivenessDetectTimeoutText);
    }
}
