/*
 * View callback that receives a TopicBean list, with a flag telling whether it comes from a
 * refresh.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.topic.TopicBean;

import java.util.List;

public interface TopicListView extends BaseView {
    void returnTopicList(boolean isRefresh, List<TopicBean> data);
}
