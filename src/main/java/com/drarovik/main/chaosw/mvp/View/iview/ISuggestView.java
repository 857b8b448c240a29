/*
 * View contract that returns the suggestion content and phone and sets the phone. It shows or
 * hides three sections by visibility value, and exposes three TextViews and its action bar.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import android.widget.TextView;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.widget.MyActionBar;

public interface ISuggestView extends BaseView {
    String getEtSuggestContent();

    String getEtetSuggestPhone();

    void setEtetSuggestPhone(String phone);

    void setLl_Suggest(int visbleType);

    void setLl_Helpe(int visbleType);

    void setScrollView(int visbleType);

    TextView getTv_Us_Introduce();

    TextView getTv_Us_Detail();

    TextView getTv_Us_Helpe();

    MyActionBar getMb();
}
