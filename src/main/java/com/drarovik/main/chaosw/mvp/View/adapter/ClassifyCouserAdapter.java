/*
 * Shows a horizontal row of subject tabs in which only the tab at mClickPosition shows its
 * underline view. The selection is stored by position and starts at 0, so the first subject is
 * marked before any click. A click records the row's position, passes the subject to
 * ChooseClassify if one is set and redraws all rows so that the underline moves.
 * ClassifyPopupWindowAdapter reads and writes this same position.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.CourseHome;

import java.util.List;

public class ClassifyCouserAdapter extends BaseCommonAdapter<CourseHome.SubjectBean> {
    public int mClickPosition = 0;
    public ChooseClassify chooseClassify;


    public ClassifyCouserAdapter(Context context, int layoutId, List<CourseHome.SubjectBean> datas) {
        super(context, layoutId, datas);

    }

    public interface ChooseClassify {
        void ChooseClassify(CourseHome.SubjectBean subjectBean);
    }

    public void setChooseClassify(ChooseClassify chooseClassify) {
        this.chooseClassify = chooseClassify;
    }


    @Override
    protected void convert(ViewHolder holder, final CourseHome.SubjectBean subject, final int position) {
        holder.setText(R.id.tv, subject.getName());
        // The underline is hidden first so that a recycled row does not keep it from its previous
        // position.
        holder.getView(R.id.tv_xiahua).setVisibility(View.GONE);
        if (position == mClickPosition) {
            holder.getView(R.id.tv_xiahua).setVisibility(View.VISIBLE);
        }
        holder.getView(R.id.tv).setOnClickListener(v -> {
            mClickPosition = position;
            if (chooseClassify != null) {
                chooseClassify.ChooseClassify(subject);
            }
            notifyDataSetChanged();
        });
    }


    /**
     * Does not redraw this list; callers that change the position this way must call
     * notifyDataSetChanged themselves.
     */
    public void setmClickPosition(int mClickPosition) {
        this.mClickPosition = mClickPosition;
    }

    public int getmClickPosition() {
        return mClickPosition;
    }
}
