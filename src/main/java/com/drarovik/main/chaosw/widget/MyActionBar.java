/*
 * Inflates the bar layout into this RelativeLayout and fills the title and right text from the
 * mbTitle and mbRightText XML attributes. Clicks on the left and right buttons go to a single
 * listener. That listener is read at click time, so it can be set or replaced after inflation, and
 * with none set clicks do nothing. The caller tells the two buttons apart by the id of v.
 */
package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;

/**
 * The screens' own action bar: back button (iv_back_left), title and an optional right button
 * (tv_back_right). Clicks on the two buttons go to one OnClickListener.
 */
public class MyActionBar extends RelativeLayout {

    public interface OnClickListener {
        void clickListener(View v);
    }

    private final TextView tvTitle;
    private final Button tvRight;
    private OnClickListener listener;

    public MyActionBar(Context context) {
        this(context, null);
    }

    public MyActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_my_action_bar, this, true);
        setBackgroundResource(R.color.colorPrimary);
        tvTitle = findViewById(R.id.tv_action_bar_title);
        tvRight = findViewById(R.id.tv_back_right);
        // When the bar is built in code, attrs is null. Both strings then come back null and the
        // right button starts hidden.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyActionBar);
        setTitle(array.getString(R.styleable.MyActionBar_mbTitle));
        setTvRight(array.getString(R.styleable.MyActionBar_mbRightText));
        array.recycle();
        // One handler serves both buttons, and it looks up the current listener on each click
        // instead of capturing it.
        View.OnClickListener click = v -> {
            if (listener != null) listener.clickListener(v);
        };
        findViewById(R.id.iv_back_left).setOnClickListener(click);
        tvRight.setOnClickListener(click);
    }

    /**
     * An overload beside View.setOnClickListener. The inherited method would instead handle taps
     * on the whole bar.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The right button shows only while it has a text.
     */
    public void setTvRight(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public CharSequence getTvRight() {
        return tvRight.getText();
    }

    /**
     * An overload of View.setVisibility for a child. childId must exist in the inflated layout,
     * otherwise findViewById returns null and this throws.
     */
    public void setVisibility(int childId, boolean visible) {
        findViewById(childId).setVisibility(visible ? VISIBLE : GONE);
    }
}
