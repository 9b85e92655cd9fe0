/*
 * Applies the page theme chosen by the FaceLiveManager background type, and places the frame image
 * over the detection circle.
 */
package com.baidu.idl.face.platform.ui.utils;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.idl.face.platform.ui.R;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.entity.ViewBackgroundType;

/**
 * 页面主题及检测框装饰
 */
public class ViewUtils {

    /**
     * 按配置的背景类型设置页面主题
     */
    public static void changeTheme(Activity activity) {
        // BLACK and CUSTOM get their own themes; any other value, null included, falls to the
        // white theme. Call this before setContentView, as CollectFailureActivity does, so the
        // views are inflated with the theme.
        ViewBackgroundType type = FaceLiveManager.getInstance().getFaceConfig().getBackgroundType();
        if (type == ViewBackgroundType.BLACK) {
            activity.setTheme(R.style.Theme_Black);
        } else if (type == ViewBackgroundType.CUSTOM) {
            activity.setTheme(R.style.Theme_Custom);
        } else {
            activity.setTheme(R.style.Theme_White);
        }
    }

    /**
     * 在检测圆上方放置边框图片
     */
    public static void addFrame(RelativeLayout layout, ImageView imageFrame, FaceDetectRoundView roundView) {
        // The frame is a square as wide as the circle's diameter, centred horizontally, with its
        // top at centerY minus the radius. For example, radius 200 and centerY 640 give a 400 px
        // square with a 440 px top margin. Both values are 0 until roundView is laid out.
        int size = (int) (roundView.getCircleRadius() * 2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = (int) (roundView.getCircleCenterY() - size / 2f);
        imageFrame.setLayoutParams(layoutParams);
        imageFrame.setImageResource(R.mipmap.icon_collect_frame);
        layout.addView(imageFrame);
    }
}
