/*
 * Draws a row of starCount stars and fills them up to the rating in starMark, which can be set in
 * code or by touching or dragging. init reads size, spacing, count and the two drawables from the
 * RatingBar styleable. The fill drawable is turned into a starSize bitmap and set as a clamped
 * BitmapShader, so drawing a rectangle with paint shows filled star pixels. onTouchEvent maps x to
 * a rating and passes it to setStarMark, which rounds it, tells the listener and redraws.
 */
package com.drarovik.main.chaosw.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarovik.main.chaosw.R;

/**
 * 功能：星标评分控件
 */

public class StarBar extends View {

	private int starDistance = 0;// 星星间距，单位像素

	private Drawable starEmptyDrawable;// 未选中星星
	private Bitmap starFillBitmap;// 选中星星

	private Paint paint;

	private int starCount = 5;// 星星总数
	private float starMark = 0;// 当前评分

	/**
	 * Must be read before drawableToBitmap runs, because that method sizes the fill bitmap from
	 * it; init reads it first.
	 */
	private int starSize;// 星星大小
	private boolean integerMark = true;// 是否是整数评分
	// 是否允许通过触摸设置评分
	private boolean isClickable = true;
	public StarBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context, attrs);
	}


	public StarBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setClickable(true);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
		starDistance = (int) array.getDimension(R.styleable.RatingBar_starDistance, 0.0f);
		// getDimension returns pixels, so the default of 20.0f means 20 px, not 20 dp.
		starSize = (int) array.getDimension(R.styleable.RatingBar_starSize, 20.0f);
		starCount = array.getInteger(R.styleable.RatingBar_starCount, 5);
		starEmptyDrawable = array.getDrawable(R.styleable.RatingBar_starEmpty);
		starFillBitmap = drawableToBitmap(array.getDrawable(R.styleable.RatingBar_starFill));
		array.recycle();//回收资源

		paint = new Paint();
		paint.setAntiAlias(true);// 抗锯齿

		// Without a fill drawable no shader is set, and onDraw draws nothing at all.
		if (starFillBitmap != null) {
			BitmapShader bitmapShader = new BitmapShader(starFillBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			paint.setShader(bitmapShader);
		}
	}


	public void setIntegerMark(boolean integerMark) {
		this.integerMark = integerMark;
	}

	public void setStarMark(float starMark) {
		if (integerMark) {
			// Math.ceil rounds any fraction up: 1.1 becomes 2, while 3.0 stays 3.
			this.starMark = (int) Math.ceil(starMark);//每一个评分按钮表示1分，点击表示小于等于该数值 ，即在某一个评分按钮位置点击表示包含该按钮数值，而1.1分在2个评分按钮之间点击表示2分
		} else {
			// Rounds to one decimal: 2.46 becomes 24.6, then 25, then 2.5.
			this.starMark = Math.round(starMark * 10) * 1.0f / 10;//四舍五入
		}
		if (this.onStarChangeListener != null) {
			this.onStarChangeListener.onStarChange(this.starMark);
		}
		this.invalidate();
	}

	public float getStarMark() {
		return starMark;
	}

	public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
		this.onStarChangeListener = onStarChangeListener;
	}

	public interface OnStarChangeListener {
		void onStarChange(float mark);
	}

	private OnStarChangeListener onStarChangeListener;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// For example, 5 stars of 20 px with 4 px gaps give 5*20+4*4 = 116 px by 20 px. The
		// parent's measure specs are ignored.
		this.setMeasuredDimension(starCount * starSize + starDistance * (starCount - 1), starSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (starFillBitmap != null && starEmptyDrawable != null) {
			for (int i = 0; i < starCount; i++) {// 先画完全图标
				// Star i starts at i*(starDistance+starSize), so with 20 px stars and 4 px gaps
				// star 2 covers 48 to 68.
				starEmptyDrawable.setBounds(i * (starDistance + starSize), 0, i * (starDistance + starSize) + starSize, starSize);//设置边界
				starEmptyDrawable.draw(canvas);
			}

			// canvas.translate accumulates, so each drawRect at the origin lands on the next star
			// slot.
			if (this.starMark > 1) {// 再画选中的图标
				canvas.drawRect(0, 0, starSize, starSize, this.paint);// 第一个图标
				if(this.starMark - (int)this.starMark==0){//如果是整数分数
					// For a mark of 3, i runs 1 to 2, filling stars 2 and 3 after the first.
					for (int i = 1; i< this.starMark ; i++) {
						canvas.translate(starDistance + starSize, 0);
						canvas.drawRect(0, 0, starSize, starSize, this.paint);
					}
				}else{
					// For 3.5, i runs 1 and 2, so stars 1 to 3 are full and star 4 is filled to
					// 0.5*starSize.
					for (int i = 1; i< this.starMark - 1 ; i++) {
						canvas.translate(starDistance + starSize, 0);
						canvas.drawRect(0, 0, starSize, starSize, this.paint);
					}
					// 处理含有小数的星星评分的情况
					canvas.translate(starDistance + starSize, 0);
					canvas.drawRect(0, 0, starSize * (Math.round((this.starMark - (int)this.starMark) * 10) * 1.0f / 10), starSize, this.paint);// 按比例画出小数部分
				}
			} else {
				// A mark of 0.4 fills 40% of the first star; a mark of 0 gives a zero-width
				// rectangle.
				canvas.drawRect(0, 0, starSize * (this.starMark), starSize, this.paint);
			}

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		// 如果落点位置在左边边缘外
		if (x < 0) {
			x = 0;
		}
		if (x > getMeasuredWidth()) {// 如果落点位置在右边边缘外
			x = getMeasuredWidth();
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 设置星星的评分数
			case MotionEvent.ACTION_MOVE:
				if(isClickable)
					this.setStarMark(x * 1.0f / (getMeasuredWidth() * 1.0f / starCount));// 计算评分
				break;
		}
		invalidate();
		// setClickable(true) in init makes View.onTouchEvent consume the events, so MOVE events
		// keep arriving.
		return super.onTouchEvent(event);
	}
	public void setIsClickable(boolean isClickable) {
		// When this is false, touches are still consumed but the rating stays as it is.
		this.isClickable = isClickable;
	}

	private Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// ARGB_8888 keeps the drawable's transparency in the starSize-square bitmap used by the
		// shader.
		Bitmap bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, starSize, starSize);
		drawable.draw(canvas);
		return bitmap;
	}

}
