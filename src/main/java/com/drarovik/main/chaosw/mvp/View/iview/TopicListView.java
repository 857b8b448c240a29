package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.topic.TopicBean;

import java.util.List;

public interface TopicListView extends BaseView {
    /**
     * data is null when the request failed or nobody is logged in.
     */
    void returnTopicList(boolean isRefresh, List<TopicBean> data);
}
