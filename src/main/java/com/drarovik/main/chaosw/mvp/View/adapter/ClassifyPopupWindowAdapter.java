/*
 * Shows the same subjects as a popup list and keeps its highlight in step with a
 * ClassifyCouserAdapter. When that adapter is given, each bind reads its getmClickPosition and
 * gives the matching row the accent background with white text, and every other row a white4
 * background with black text. A click writes the row's position back into that adapter and then
 * reports the subject to ChooseClassify. Neither list is redrawn on a click, so a new highlight
 * shows only after the owners refresh them.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.CourseHome;

import java.util.List;

public class ClassifyPopupWindowAdapter extends BaseCommonAdapter<CourseHome.SubjectBean> {
    public ClassifyCouserAdapter classifyCouserAdapter;



    public ClassifyPopupWindowAdapter(Context context, int layoutId, List<CourseHome.SubjectBean> datas,ClassifyCouserAdapter mclassifyCouserAdapter) {
        super(context, layoutId, datas);
        classifyCouserAdapter=mclassifyCouserAdapter;
    }

    /**
     * This constructor leaves classifyCouserAdapter null, so convert applies no highlight colours
     * and a click updates no shared position.
     */
    public ClassifyPopupWindowAdapter(Context context, int layoutId, List<CourseHome.SubjectBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final CourseHome.SubjectBean subject, final int position) {
        holder.setText(R.id.tv4, subject.getName());
        if (classifyCouserAdapter!=null){
            if (position==classifyCouserAdapter.getmClickPosition()){
                holder.getView(R.id.tv4).setBackground(mContext.getResources().getDrawable(R.color.colorAccent));
                holder.setTextColorRes(R.id.tv4,R.color.white);
            } else {
                holder.getView(R.id.tv4).setBackground(mContext.getResources().getDrawable(R.color.white4));
                holder.setTextColorRes(R.id.tv4,R.color.black);
            }
        }
        // Only setmClickPosition is called here, and it does not redraw the other list.
        holder.getView(R.id.tv4).setOnClickListener(v -> {
            if (classifyCouserAdapter!=null){
                classifyCouserAdapter.setmClickPosition(position);
            }
            if (chooseClassify != null) {
                chooseClassify.ChooseClassify(subject);
            }
        });
    }

    public ChooseClassify chooseClassify;

    public interface ChooseClassify {
        void ChooseClassify(CourseHome.SubjectBean subjectBean);
    }

    public void setChooseClassify(ChooseClassify chooseClassify) {
        this.chooseClassify = chooseClassify;
    }
}
