/*
 * Draws a filled circle behind the normal image and, if text is set, the text centred on top.
 * setFillColorResource picks the fill and a readable text colour.
 */
package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 带文字的圆形ImageView（答题卡的题号）：圆形底色加居中文字
 */
public class CircleTextImageView extends AppCompatImageView {
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText;

    public CircleTextImageView(Context context) {
        this(context, null);
    }

    public CircleTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fill is transparent until one is set, so only the image and text show.
        mFillPaint.setColor(Color.TRANSPARENT);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.BLACK);
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setFillColorResource(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        mFillPaint.setColor(color);
        // Light fills get dark text, dark fills white text.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        mTextPaint.setColor(luminance > 160 ? Color.BLACK : Color.WHITE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, Math.min(getWidth(), getHeight()) / 2f, mFillPaint);
        super.onDraw(canvas);
        if (mText != null) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent centres the glyphs vertically:
            // ascent -30 and descent 8 put it 11 px below centre.
            canvas.drawText(mText, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }
}
