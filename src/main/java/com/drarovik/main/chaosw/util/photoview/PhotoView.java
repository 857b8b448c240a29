/*
 * Zoomable image view that draws through three matrices. mBaseMatrix fits the drawable to the view
 * by scale type, mSuppMatrix holds the user's zoom and pan, and mDrawMatrix is base followed by
 * supp, set as the image matrix. Touch events feed a ScaleGestureDetector for pinch zoom clamped
 * to 1x to 3x, and a GestureDetector for panning, double-tap zoom and taps. A new drawable or a
 * size change rebuilds the base fit, and a new drawable also clears the zoom.
 */
package com.drarovik.main.chaosw.util.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可缩放的ImageView：双指缩放、拖动，双击在原始大小与放大之间切换
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3.0f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is called directly because the override below ignores MATRIX, and ImageView itself
        // must draw through the image matrix.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the product to the range 1 to 3: at scale 2.5 a factor of 1.5 becomes 1.2
                // (result 3.0); at scale 1.2 a factor of 0.5 becomes about 0.83 (result 1.0).
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1.0f) {
                    factor = 1.0f / scale;
                }
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pans only while zoomed; the distances are the finger's movement reversed, hence
                // the negation.
                if (getScale() > 1.0f) {
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoomed: reset to the base fit. Not zoomed: scale 3x, the maximum, about the tap
                // point.
                if (getScale() > 1.0f) {
                    mSuppMatrix.reset();
                } else {
                    mSuppMatrix.postScale(MAX_SCALE, MAX_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view always draws through its own matrix; the scale type only picks the base fit.
        if (scaleType != ScaleType.MATRIX) {
            mScaleType = scaleType;
            updateBaseMatrix();
        }
    }

    @Override
    public ScaleType getScaleType() {
        return mScaleType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from the ImageView constructor, before the matrices exist.
        if (mSuppMatrix != null) {
            mSuppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Consumes every event so the detectors see whole gestures; clicks come only from
        // onSingleTapConfirmed.
        return true;
    }

    /**
     * Reads the X scale of mSuppMatrix alone, which is the zoom relative to the base fit; supp
     * only ever gets uniform scales and translations, so X equals Y.
     */
    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // mBaseMatrix is null when this runs from ImageView's constructor, before the field
        // initializers.
        if (mBaseMatrix == null || drawable == null) {
            return;
        }
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        mBaseMatrix.reset();
        // Until the view is laid out and the drawable has a size, the base stays identity.
        if (viewWidth > 0 && viewHeight > 0 && drawableWidth > 0 && drawableHeight > 0) {
            float widthScale = viewWidth / drawableWidth;
            float heightScale = viewHeight / drawableHeight;
            float scale;
            // E.g. a 200x200 drawable in a 1000x500 area gives widthScale 5 and heightScale 2.5.
            // The default FIT_CENTER takes 2.5 and shifts x by 250; CENTER_CROP takes 5 and shifts
            // y by -250; CENTER_INSIDE caps at 1 and places it at (400, 150). Types other than
            // these three all fit-centre.
            if (mScaleType == ScaleType.CENTER) {
                scale = 1.0f;
            } else if (mScaleType == ScaleType.CENTER_CROP) {
                scale = Math.max(widthScale, heightScale);
            } else if (mScaleType == ScaleType.CENTER_INSIDE) {
                scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            } else {
                scale = Math.min(widthScale, heightScale);
            }
            mBaseMatrix.postScale(scale, scale);
            mBaseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2, (viewHeight - drawableHeight * scale) / 2);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // Post-concatenating applies supp after base, so gesture focus points, given in view
        // coordinates, act directly on the fitted image.
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }
}
