/*
 * Picks the supported preview size nearest the wanted one by summed width and height difference;
 * on a tie the earlier size is kept. Wanting 640x480, 800x600 scores 280 and 640x360 scores 120,
 * so 640x360 wins.
 */
package com.baidu.idl.face.platform.ui.utils;

import android.graphics.Point;
import android.hardware.Camera;

/**
 * 预览尺寸选择
 */
public class CameraPreviewUtils {

    /**
     * 支持的预览尺寸中与期望尺寸最接近的一个，没有支持的尺寸时返回期望尺寸
     */
    public static Point getBestPreview(Camera.Parameters parameters, Point wanted) {
        Point best = wanted;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            int diff = Math.abs(size.width - wanted.x) + Math.abs(size.height - wanted.y);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = new Point(size.width, size.height);
            }
        }
        return best;
    }
}
