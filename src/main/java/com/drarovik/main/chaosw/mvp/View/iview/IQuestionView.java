/*
 * View contract exposing its Banner and a setter for test text.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.youth.banner.Banner;

public interface IQuestionView extends BaseView {
    void setTvTest(String string);

    Banner getBanner();
}
