/*
 * View callback that receives a list of EvaluationSectionBean, each grouping knowledge items under
 * one subject.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.EvaluationSectionBean;

import java.util.List;

public interface PhaseMeasurementView extends BaseView {
    void returnEvaluationknowledge(List<EvaluationSectionBean> beans);
}
