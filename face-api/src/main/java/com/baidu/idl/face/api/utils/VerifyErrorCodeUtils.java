package com.baidu.idl.face.api.utils;

import com.baidu.idl.face.platform.ui.R;

/**
 * Message of a capture's safety code.
 */
public class VerifyErrorCodeUtils {

    /**
     * @return the string resource: -401 (timeout) error_collect_timeout, every other code
     * error_live_verify_exception
     */
    public static int getCodeMessage(int safetyCode) {
        if (safetyCode == -401) {
            return R.string.error_collect_timeout;
        }
        return R.string.error_live_verify_exception;
    }
}
