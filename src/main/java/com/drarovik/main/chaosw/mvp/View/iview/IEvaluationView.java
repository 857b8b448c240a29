/*
 * Contract for a screen that takes two strings from other code and hands out its
 * HeaderAndFooterWrapper around a RecyclerView adapter.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.drarovik.main.chaosw.base.BaseView;

public interface IEvaluationView extends BaseView {

    void tv_course_high_praise(String cd);

    void tv_the_teachers_praised(String cd);

    HeaderAndFooterWrapper getmHeaderAndFooterWrapper();
}
