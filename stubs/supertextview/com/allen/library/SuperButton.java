// Stand-in for SuperButton 2.x (com.allen.library): a Button whose background can be a shape of solid/stroke colours.
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

/**
 * Only a rectangle with solid colour, stroke and one corner radius; the library's SuperButton also
 * offers other shape types, gradients and pressed-state selectors.
 */
public class SuperButton extends Button {

    private int mSolidColor = Color.TRANSPARENT;
    private int mStrokeColor = Color.TRANSPARENT;
    private int mStrokeWidth;
    private int mCornersRadius;

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() instanceof ColorDrawable) {
            mSolidColor = ((ColorDrawable) getBackground()).getColor();
        }
        Attrs a = Attrs.obtain(context, attrs, "sSolidColor", "sStrokeColor", "sStrokeWidth", "sCornersRadius", "sUseShape");
        mSolidColor = a.getColor(context, "sSolidColor", mSolidColor);
        mStrokeColor = a.getColor(context, "sStrokeColor", mStrokeColor);
        mStrokeWidth = a.getDimensionPixelSize(context, "sStrokeWidth", 0);
        mCornersRadius = a.getDimensionPixelSize(context, "sCornersRadius", 0);
        boolean useShape = a.getBoolean(context, "sUseShape", a.has(context, "sSolidColor") || a.has(context, "sStrokeColor"));
        a.recycle();
        if (useShape) {
            setUseShape();
        }
    }

    public SuperButton setShapeSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    /** A stroke colour with no stroke width yet gets a 1dp border, so the colour shows. */
    public SuperButton setShapeStrokeColor(int color) {
        mStrokeColor = color;
        if (mStrokeWidth == 0) {
            mStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    getResources().getDisplayMetrics());
        }
        return this;
    }

    /** Makes the background the shape set so far. */
    public void setUseShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(mSolidColor);
        shape.setCornerRadius(mCornersRadius);
        if (mStrokeWidth > 0) {
            shape.setStroke(mStrokeWidth, mStrokeColor);
        }
        setBackground(shape);
    }
}
