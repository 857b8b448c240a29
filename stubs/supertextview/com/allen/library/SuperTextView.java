// Stand-in for SuperTextView 2.x (com.allen.library): a row with a left icon/text, a centre text and a right text/icon.
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Only a left icon and text, a centred text and a right text and icon; the library's SuperTextView
 * also has sub-texts, dividers, a switch, a checkbox and far more setters.
 */
public class SuperTextView extends RelativeLayout {

    private final TextView mLeftText;
    private final TextView mCenterText;
    private final TextView mRightText;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int margin = dp(15);
        Attrs a = Attrs.obtain(context, attrs, "sLeftTextString", "sCenterTextString", "sRightTextString",
                "sLeftIconRes", "sRightIconRes");

        ImageView leftIcon = icon(a.getResourceId(context, "sLeftIconRes"));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = margin;
        addView(leftIcon, lp);

        mLeftText = text(a.getString(context, "sLeftTextString"));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RIGHT_OF, leftIcon.getId());
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = margin;
        addView(mLeftText, lp);

        ImageView rightIcon = icon(a.getResourceId(context, "sRightIconRes"));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        lp.rightMargin = margin;
        addView(rightIcon, lp);

        mRightText = text(a.getString(context, "sRightTextString"));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(LEFT_OF, rightIcon.getId());
        lp.addRule(CENTER_VERTICAL);
        lp.rightMargin = margin;
        addView(mRightText, lp);

        mCenterText = text(a.getString(context, "sCenterTextString"));
        mCenterText.setGravity(Gravity.CENTER);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mCenterText, lp);
        a.recycle();
    }

    public SuperTextView setCenterString(String string) {
        mCenterText.setText(string);
        return this;
    }

    public String getCenterString() {
        return mCenterText.getText().toString();
    }

    /**
     * Colour, size and single-line are fixed here, whereas the library lets XML attributes set
     * them for each text.
     */
    private TextView text(String string) {
        TextView tv = new TextView(getContext());
        tv.setId(View.generateViewId());
        tv.setTextColor(Color.DKGRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setSingleLine(true);
        tv.setText(string);
        return tv;
    }

    private ImageView icon(int resId) {
        ImageView iv = new ImageView(getContext());
        iv.setId(View.generateViewId());
        if (resId != 0) {
            iv.setImageResource(resId);
        } else {
            iv.setVisibility(GONE);
        }
        return iv;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
