/*
 * Draws a grey full ring, a gradient arc for value over max that starts at twelve o'clock, the
 * value in the middle and "/max" below it. setData stores all inputs and colours, then redraws.
 * onDraw derives the geometry from the current size on every draw.
 */
package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度：value/max 画成圆弧，中间显示数值（整数或一位小数），下面显示总数
 */
public class CircleProgress extends View {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private double value;
    private double max;
    private boolean integer = true;
    /**
     * Before setData, value and max are 0, so only the grey ring, "0" and "/0" appear.
     */
    private int startColor = Color.BLUE;
    private int endColor = Color.BLUE;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = dp(8);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setColor(0xFFE0E0E0);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(dp(28));
        mHintPaint.setTextAlign(Paint.Align.CENTER);
        mHintPaint.setTextSize(dp(13));
    }

    /**
     * @param value        the part drawn (right answers, or the score)
     * @param max          the whole (answered questions, or the full score)
     * @param integer      show the numbers as whole numbers, else with one decimal
     * @param startColor   arc colour at its start
     * @param endColor     arc colour at its end
     * @param valueColor   colour of the value in the middle
     * @param hintColor    colour of the total under it
     */
    public void setData(double value, double max, boolean integer, int startColor, int endColor, int valueColor, int hintColor) {
        this.value = value;
        this.max = max;
        this.integer = integer;
        this.startColor = startColor;
        this.endColor = endColor;
        mValuePaint.setColor(valueColor);
        mHintPaint.setColor(hintColor);
        invalidate();
    }

    private String format(double number) {
        // Whole numbers round half up, so 7.5 gives "8"; otherwise one decimal, so 3.14 gives
        // "3.1", with the default locale's decimal separator.
        return integer ? String.valueOf(Math.round(number)) : String.format("%.1f", number);
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mBgPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Uses a square of the shorter side, centred and inset by half the stroke so the stroke
        // stays inside. At 8 dp and density 2 the stroke is 16 px, so a 300x200 view gets the rect
        // from 58,8 to 242,192.
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        mRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        // Value is capped at max: 7 of 10 sweeps 252 degrees, 12 of 10 a full circle, and a max of
        // 0 or less draws no arc.
        float sweep = max > 0 ? (float) (360 * Math.min(value, max) / max) : 0;
        mArcPaint.setShader(new SweepGradient(mRect.centerX(), mRect.centerY(), startColor, endColor));
        canvas.save();
        // Rotating the canvas -90 degrees moves the arc start, and the gradient with it, from
        // three o'clock to twelve.
        canvas.rotate(-90, mRect.centerX(), mRect.centerY());
        canvas.drawArc(mRect, 0, sweep, false, mArcPaint);
        canvas.restore();
        // The value's baseline sits on the centre line, so the number stands above centre, and the
        // total sits 1.5 hint text sizes below it.
        canvas.drawText(format(value), mRect.centerX(), mRect.centerY(), mValuePaint);
        canvas.drawText("/" + format(max), mRect.centerX(), mRect.centerY() + mHintPaint.getTextSize() * 1.5f, mHintPaint);
    }
}
