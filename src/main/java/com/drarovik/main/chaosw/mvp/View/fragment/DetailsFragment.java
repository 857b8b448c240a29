/*
 * Shows a course's description as rich text in a RichText view. The data can arrive before or
 * after the view exists: setDatas stores it and renders it at once if rt is already bound, and
 * initView renders any stored details when the view is built.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.topic.RichText;

/*
* 课程详情
*/
public class DetailsFragment extends MvpFragment {
   public CourseDetails courseDetails;
    @BindView(R.id.rt)
    RichText rt;
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_details;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        if(courseDetails!=null){
            LogUtils.d("DetailsFragment设置课程详情数据："+courseDetails.getDesc());
            rt.setRichText(courseDetails.getDesc());
        }


    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * courseDetails must not be null, because getDesc is called for the log line before anything
     * else.
     */
    public void setDatas(CourseDetails courseDetails) {
        LogUtils.d("DetailsFragment获得课程详情数据："+courseDetails.getDesc());
        this.courseDetails = courseDetails;
        if (rt != null) rt.setRichText(courseDetails.getDesc());

    }
}
