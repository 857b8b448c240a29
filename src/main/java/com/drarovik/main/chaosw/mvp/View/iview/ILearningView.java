/*
 * View contract that sets four visibilities in one call, two for empty parts and two for normal
 * ones, plus an image string.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface ILearningView extends BaseView {
    void setEmptyVisibility(int visibilityEmpty1, int visibilityEmpty2, int visibilityNormal1, int visibilityNormal2);

    void setIvLog(String ivLog);
}
