/*
 * Callbacks that the topic screen receives after collecting, cancelling a collect, deleting a
 * wrong item and submitting.
 */
package com.drarovik.main.chaosw.topic;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.event.TopicResultEvent;

public interface TopicView extends BaseView {
    void collect(boolean isSuccess);

    void delWrong(boolean isSuccess);

    void cancalCollect(boolean isSuccess);

    /**
     * Gets the finished result as a TopicResultEvent, unlike the three boolean callbacks.
     */
    void submitcomplete(TopicResultEvent event);
}
