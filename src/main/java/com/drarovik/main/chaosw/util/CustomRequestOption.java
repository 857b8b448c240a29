/*
 * Holds one shared Glide RequestOptions that shows the same placeholder image while loading and
 * after a failed load.
 */
package com.drarovik.main.chaosw.util;

import com.bumptech.glide.request.RequestOptions;
import com.drarovik.main.chaosw.R;

/**
 * Glide 加载图片的公共配置：加载中与加载失败时的占位图
 */
public class CustomRequestOption {
    public static RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.placeholder_figure)
            .error(R.drawable.placeholder_figure);
}
