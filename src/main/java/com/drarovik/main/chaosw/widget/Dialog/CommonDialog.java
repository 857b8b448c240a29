/*
 * Builds a prompt dialog from settings collected in a Builder and applies them when the dialog is
 * first created. The Builder only stores values. create wraps it in a CommonDialog that keeps a
 * reference to it, and onCreate inflates dialog_common and reads every setting from that Builder.
 * A button with no text is hidden, and a button with text but no listener just dismisses the
 * dialog. The optional build hook runs last, after every view is filled in.
 */
package com.drarovik.main.chaosw.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;

/**
 * 通用提示对话框：标题、内容、确定与取消按钮，通过 Builder 创建
 */
public class CommonDialog extends Dialog {
    /**
     * This is the same Builder that made the dialog, not a copy, so any change made to it before
     * onCreate runs still shows up.
     */
    private Builder mBuilder;

    private CommonDialog(Builder builder) {
        super(builder.mContext);
        mBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_common, null);
        setContentView(view);
        TextView tvTitle = view.findViewById(R.id.dialog_title);
        TextView tvContent = view.findViewById(R.id.dialog_content);
        Button btnPositive = view.findViewById(R.id.dialog_positive);
        Button btnNegative = view.findViewById(R.id.dialog_negative);
        // Parts that were not set stay hidden.
        tvTitle.setVisibility(TextUtils.isEmpty(mBuilder.mTitle) ? View.GONE : View.VISIBLE);
        // The text is set even when the title is hidden. A null title leaves the view empty and
        // gone.
        tvTitle.setText(mBuilder.mTitle);
        // Content has no hiding rule, so unset content leaves a visible but empty view.
        tvContent.setText(mBuilder.mContent);
        bindButton(btnPositive, mBuilder.mPositiveText, mBuilder.mPositiveListener);
        bindButton(btnNegative, mBuilder.mNegativeText, mBuilder.mNegativeListener);
        setCancelable(mBuilder.mCancelable);
        setCanceledOnTouchOutside(mBuilder.mCancelableOutSide);
        // Runs after all views are bound, so the hook can override the texts, visibility or click
        // handlers set above.
        if (mBuilder.mBuildChildListener != null) {
            mBuilder.mBuildChildListener.onBuildChildView(this, view, R.layout.dialog_common);
        }
    }

    /**
     * Only a null text hides the button, while the title also hides on an empty string. On click
     * the listener receives the dialog and must dismiss it itself if the dialog should close. With
     * no listener, the click only dismisses.
     */
    private void bindButton(Button button, String text, OnClickListener listener) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            } else {
                dismiss();
            }
        });
    }

    /**
     * Inside this class this interface shadows the OnClickListener inherited through
     * DialogInterface, and it receives the dialog itself rather than a which-button index.
     */
    public interface OnClickListener {
        void onClick(CommonDialog dialog);
    }

    /**
     * Called once the dialog's views exist, to adjust them (e.g. R.id.dialog_content); the last
     * argument is the layout id the dialog inflated.
     */
    public interface OnBuildChildListener {
        void onBuildChildView(CommonDialog dialog, View view, int layoutRes);
    }

    /**
     * Each setter returns the Builder for chaining. Setting a button a second time replaces both
     * its text and its listener.
     */
    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mContent;
        private String mPositiveText;
        private String mNegativeText;
        private OnClickListener mPositiveListener;
        private OnClickListener mNegativeListener;
        private OnBuildChildListener mBuildChildListener;
        /**
         * Both cancel flags start true, so back and an outside touch cancel the dialog unless they
         * are turned off.
         */
        private boolean mCancelable = true;
        private boolean mCancelableOutSide = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setBuildChildListener(OnBuildChildListener listener) {
            mBuildChildListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            mCancelableOutSide = cancelableOutSide;
            return this;
        }

        public CommonDialog create() {
            return new CommonDialog(this);
        }

        /**
         * Combines create with show. The first show runs onCreate, which is where the stored
         * values reach the views.
         */
        public CommonDialog show() {
            CommonDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
