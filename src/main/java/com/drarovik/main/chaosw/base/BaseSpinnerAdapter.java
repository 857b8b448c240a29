/*
 * List adapter of CommonBean items for spinners that writes each item's name into one text view of
 * the row layout.
 */
package com.drarovik.main.chaosw.base;

import android.content.Context;

import com.zhy.adapter.abslistview.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.mvp.model.CommonBean;

import java.util.ArrayList;
import java.util.List;

//自定义 BaseSpinnerAdapter
public class BaseSpinnerAdapter extends BaseCommonLVAdapter<CommonBean> {
    public BaseSpinnerAdapter(Context context) {
        // Defaults to the platform activity_list_item layout and an empty list.
        this(context, android.R.layout.activity_list_item, new ArrayList<>());
    }

    public BaseSpinnerAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<>());
    }

    public BaseSpinnerAdapter(Context context, int layoutId, List<CommonBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CommonBean item, int position) {
        // The platform layout shows text in android.R.id.text1; any other layout must contain
        // R.id.tv_name.
        if (mLayoutId == android.R.layout.activity_list_item) {
            //系统默认布局
            holder.setText(android.R.id.text1, item.getName());
        } else {
            //自定义布局
            holder.setText(R.id.tv_name, item.getName());
        }
    }
}
