/*
 * Contract for a vlayout list. initRecyclerView returns a DelegateAdapter for the given
 * RecyclerView, and each other method returns one BaseDelegateAdapter section. initTitle also
 * takes a title string and a showMore flag.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.drarovik.main.chaosw.base.BaseDelegateAdapter;
import com.drarovik.main.chaosw.base.BaseView;

public interface ITopicResultView extends BaseView {
    DelegateAdapter initRecyclerView(RecyclerView recyclerView);


    BaseDelegateAdapter initRecommendAdapter();


    BaseDelegateAdapter initStatAdapter();

    BaseDelegateAdapter initSheetAdapter();

    /**
     * 顶部Title
     */
    BaseDelegateAdapter initTitle(String title, boolean showMore);

    BaseDelegateAdapter initTestcentreAdapter();

    BaseDelegateAdapter initRankingAdapter();
}
