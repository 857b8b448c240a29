/*
 * View contract exposing its Banner and ClassifyCouserAdapter for a presenter to fill, plus a
 * setter for test text.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.View.adapter.ClassifyCouserAdapter;
import com.youth.banner.Banner;

public interface ICourseView extends BaseView {
    Banner getBanner();

    void setTvTest(String string);

    ClassifyCouserAdapter getClassifyCouserAdapter();
}
