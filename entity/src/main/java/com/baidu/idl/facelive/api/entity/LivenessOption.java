package com.baidu.idl.facelive.api.entity;

import java.io.Serializable;

/**
 * 活体检测参数，作为Intent extra传递
 */
public class LivenessOption implements Serializable {
}
