/*
 * Shows a grid of answer images as thumbnails. Tapping a thumbnail calls showPigImageView, which
 * inflates a full-screen popup with a dimmed background and returns its PhotoView. Glide then
 * loads the same path again as a Bitmap and places it in that PhotoView once it is ready. The
 * popup therefore opens empty and is filled after the load finishes.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.MyAskanswer;
import com.drarovik.main.chaosw.util.CustomPopWindow;
import com.drarovik.main.chaosw.util.CustomRequestOption;
import com.drarovik.main.chaosw.util.photoview.PhotoView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 图片列表查看大图
 */

public class ImageViewAdapter extends BaseCommonAdapter<MyAskanswer.ListBean.ImagesBean> {

    public ImageViewAdapter(Context context, int layoutId, List<MyAskanswer.ListBean.ImagesBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MyAskanswer.ListBean.ImagesBean bean, int position) {
        Glide.with(mContext).load(bean.getPath()).apply(CustomRequestOption.options).into((ImageView) viewHolder.getView(R.id.iv1_wd));
        // The listener sits on the image view itself, not on the whole row.
        viewHolder.getView(R.id.iv1_wd).setOnClickListener(view -> {
            PhotoView photoView = showPigImageView(viewHolder.getView(R.id.iv1_wd));
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The full-size load skips CustomRequestOption.options, and the bitmap is set only in
            // onResourceReady, so a failed load leaves the popup blank.
            Glide.with(mContext).asBitmap().load(bean.getPath()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    photoView.setImageBitmap(bitmap);
                }
            });
        });
    }

    /**
     * 查看大图
     */
    public PhotoView showPigImageView(View view) {
        // The layout is inflated with no parent because its size comes from the popup builder,
        // which makes it match the parent in both directions.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.activity_image_details, null);
        CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f)      //控制亮度
                .create()
                .showAtLocation(view, Gravity.CENTER, 0, 0);
        PhotoView photoView = contentView.findViewById(R.id.photoView);
        // Tapping the rl_gb view in the popup dismisses it, and the popup reference is captured by
        // the lambda for that purpose.
        contentView.findViewById(R.id.rl_gb).setOnClickListener(v -> {
            if (mCustomPopWindow != null) {
                mCustomPopWindow.dissmiss();
            }
        });
        return photoView;
    }

}
