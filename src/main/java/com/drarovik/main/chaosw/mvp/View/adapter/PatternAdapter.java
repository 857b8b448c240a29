/*
 * Binds pattern entries of a paper into list rows, showing each title and its description.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;

import com.zhy.adapter.abslistview.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonLVAdapter;
import com.drarovik.main.chaosw.mvp.model.PaperBean;

import java.util.ArrayList;
import java.util.List;

public class PatternAdapter extends BaseCommonLVAdapter<PaperBean.PatternBean> {


    public PatternAdapter(Context context, List<PaperBean.PatternBean> mDatas) {
        super(context, R.layout.pattern_item, mDatas);
    }

    /**
     * Starts with an empty list so that data can be supplied after creation.
     */
    public PatternAdapter(Context context) {
        super(context, R.layout.pattern_item, new ArrayList<PaperBean.PatternBean>());
    }

    @Override
    protected void convert(ViewHolder holder, final PaperBean.PatternBean patternBean, int position) {
        holder.setText(R.id.tv_title, patternBean.getTitle());
        holder.setText(R.id.tv_content, patternBean.getDescription());
    }

}
