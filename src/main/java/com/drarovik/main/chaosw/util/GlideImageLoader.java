/*
 * Lets the Banner widget load each slide with Glide, passing its path object straight to
 * Glide.load with the shared placeholder options.
 */
package com.drarovik.main.chaosw.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 的图片加载器：用 Glide 加载轮播图
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).apply(CustomRequestOption.options).into(imageView);
    }
}
