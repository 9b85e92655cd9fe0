/*
 * A custom view drawn in layers: a background with a circular hole, an optional shade inside the
 * hole, the circle outline, a progress arc for active liveness, and two centred tip lines above
 * the circle. The circle's size and position are fixed ratios of the view's width and height.
 * getPreviewDetectRect maps that same circle into camera preview coordinates. Each setter stores
 * its value and calls invalidate, so the next onDraw shows the latest state. Colours come from the
 * FaceDetectRoundView styleable attributes, with defaults when they are unset.
 */
package com.baidu.idl.face.platform.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.idl.face.platform.ui.R;

/**
 * 人脸检测框：圆形检测区域外为背景色，显示提示文字、动作进度及超时阴影
 */
public class FaceDetectRoundView extends View {

    // 检测圆半径与视图宽度之比
    private static final float CIRCLE_RADIUS_RATIO = 0.33f;
    // 圆心纵坐标与视图高度之比
    private static final float CIRCLE_CENTER_Y_RATIO = 0.4f;
    // 预览宽度与屏幕宽度之比，与采集页面中TextureView的宽度一致
    private static final float PREVIEW_WIDTH_RATIO = 0.75f * 0.9f;

    private final Paint mBgPaint;
    private final Paint mCirclePaint;
    private final Paint mProgressPaint;
    private final Paint mShadePaint;
    private final Paint mTipTopPaint;
    private final Paint mTipSecondPaint;
    private final Path mBgPath = new Path();

    private String mTipTopText = "";
    private String mTipSecondText = "";
    /**
     * Completed and total action counts; the arc covers current divided by total of the circle.
     */
    private int mCurrentCount;
    private int mTotalCount;
    private boolean mIsActiveLive;
    private boolean mIsShowShade;

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths and text sizes below are in dp, multiplied by density to get pixels; at
        // density 3 the 4 dp stroke is 12 px.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FaceDetectRoundView);
        mBgPaint = newPaint(a.getColor(R.styleable.FaceDetectRoundView_face_liveness_verify_bg, Color.WHITE));
        mCirclePaint = newPaint(a.getColor(
                R.styleable.FaceDetectRoundView_face_liveness_initial_border, Color.LTGRAY));
        mProgressPaint = newPaint(a.getColor(
                R.styleable.FaceDetectRoundView_face_liveness_progress_border, Color.BLUE));
        mTipTopPaint = newPaint(a.getColor(R.styleable.FaceDetectRoundView_face_liveness_tips_text, Color.BLACK));
        mTipSecondPaint = newPaint(a.getColor(
                R.styleable.FaceDetectRoundView_face_liveness_tips_small_text, Color.DKGRAY));
        a.recycle();
        // Half-transparent black (alpha 0x80), so the preview inside the circle stays visible but
        // darkened; this colour is not taken from the attributes.
        mShadePaint = newPaint(0x80000000);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(4 * density);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(4 * density);
        mTipTopPaint.setTextAlign(Paint.Align.CENTER);
        mTipTopPaint.setTextSize(22 * density);
        mTipSecondPaint.setTextAlign(Paint.Align.CENTER);
        mTipSecondPaint.setTextSize(16 * density);
        // With EVEN_ODD, the circle added inside the rectangle becomes a hole, so the background
        // fills only the area outside the circle.
        mBgPath.setFillType(Path.FillType.EVEN_ODD);
    }

    private static Paint newPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        return paint;
    }

    /**
     * 检测圆在预览图像中的区域。预览以检测圆圆心为中心显示，宽度为屏幕宽度的PREVIEW_WIDTH_RATIO
     *
     * @param displayWidth  屏幕宽度
     * @param previewHeight 预览高度（竖屏时的宽度）
     * @param previewWidth  预览宽度（竖屏时的高度）
     */
    public static Rect getPreviewDetectRect(int displayWidth, int previewHeight, int previewWidth) {
        // scale converts screen pixels to preview pixels. Example: displayWidth 1080 shows the
        // preview 729 px wide, so previewHeight 480 gives scale 0.658, and radius (int)(356.4 *
        // 0.658) = 234. With previewWidth 640 the centre is (240, 320), so the result is Rect(6,
        // 86, 474, 554).
        float scale = previewHeight / (displayWidth * PREVIEW_WIDTH_RATIO);
        int radius = (int) (displayWidth * CIRCLE_RADIUS_RATIO * scale);
        int centerX = previewHeight / 2;
        int centerY = previewWidth / 2;
        return new Rect(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    /**
     * This getter and getCircleRadius read the laid-out size, so both return 0 before layout.
     */
    public float getCircleCenterY() {
        return getHeight() * CIRCLE_CENTER_Y_RATIO;
    }

    public float getCircleRadius() {
        return getWidth() * CIRCLE_RADIUS_RATIO;
    }

    public String getTipTopText() {
        return mTipTopText;
    }

    /**
     * Null becomes an empty string, so onDraw never passes null to drawText.
     */
    public void setTipTopText(String text) {
        mTipTopText = text == null ? "" : text;
        invalidate();
    }

    public String getTipSecondText() {
        return mTipSecondText;
    }

    public void setTipSecondText(String text) {
        mTipSecondText = text == null ? "" : text;
        invalidate();
    }

    /**
     * A total of 0 or less hides the arc. Counts are not clamped, and a current count above the
     * total draws a full circle.
     */
    public void setProcessCount(int currentCount, int totalCount) {
        mCurrentCount = currentCount;
        mTotalCount = totalCount;
        invalidate();
    }

    public void setIsActiveLive(boolean isActiveLive) {
        mIsActiveLive = isActiveLive;
        invalidate();
    }

    public boolean isShowShade() {
        return mIsShowShade;
    }

    public void setIsShowShade(boolean isShowShade) {
        mIsShowShade = isShowShade;
        invalidate();
    }

    public int getBgColor() {
        return mBgPaint.getColor();
    }

    public void setBgColor(int color) {
        mBgPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getCircleCenterY();
        float radius = getCircleRadius();
        // The path is reset on each draw; otherwise the rectangle and circle from earlier frames
        // would pile up in it.
        mBgPath.reset();
        mBgPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mBgPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.drawPath(mBgPath, mBgPaint);
        // The shade is drawn before the outline, so the border stays on top.
        if (mIsShowShade) {
            canvas.drawCircle(centerX, centerY, radius, mShadePaint);
        }
        canvas.drawCircle(centerX, centerY, radius, mCirclePaint);
        // The arc starts at -90 degrees, the top, and sweeps clockwise. The 360f keeps the
        // division in floating point; with 2 of 3 actions done it sweeps 240 degrees.
        if (mIsActiveLive && mTotalCount > 0) {
            canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    -90, 360f * mCurrentCount / mTotalCount, false, mProgressPaint);
        }
        float topY = centerY - radius - mTipSecondPaint.getTextSize() * 3;
        canvas.drawText(mTipTopText, centerX, topY, mTipTopPaint);
        canvas.drawText(mTipSecondText, centerX, topY + mTipSecondPaint.getTextSize() * 1.5f, mTipSecondPaint);
    }
}
