package com.drarovik.main.chaosw.event;

import com.drarovik.main.chaosw.mvp.model.CommonBean;

/**
 * Tells the home tabs that the user picked another exam.
 */
public class SwitchExamEvent {
    public CommonBean commonBean;

    public SwitchExamEvent(CommonBean commonBean) {
        this.commonBean = commonBean;
    }
}
