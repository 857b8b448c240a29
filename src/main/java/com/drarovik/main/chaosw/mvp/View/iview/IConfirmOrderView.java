/*
 * Contract a screen implements so other code can set widget visibility through int arguments (most
 * parameter names mark them as visibility values), set text through String arguments, set checkbox
 * state through booleans, and fetch its WebView, ImageView and LinearLayout widgets and the
 * confirm button's text directly.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarovik.main.chaosw.base.BaseView;

public interface IConfirmOrderView extends BaseView {
    WebView getWebView();
    void setKecheng(int vis);
    void setTiku(int vis);
    void setll_Hj(int kecheng);
    void setLl(int ky);

    String getBtnConfirmPay();
    void setBt(int xs);
    /**
     * setLlYouHuiQuan has a boolean overload and an int overload, so the argument type picks which
     * one runs.
     */
    void setLlYouHuiQuan(boolean ky);
    void setLlYouHuiQuan(int visibility);
    void setBtn_Confirm_Pay(String s);
    void setTv_Price(String price);
    void setTv_Yhq_Price(String price);
    void setLl_wechat(int vs);
    void setLl_alipay(int vs);
    void cbWechat(boolean bool);
    void cbAlipay(boolean bool);
    ImageView getIvMagPop();
    void setTvTitlePop(String name);
    void setTvPricePop(String s);
    void setTvPricePop2(String s);
    LinearLayout getLl_wechat();
    LinearLayout getLl_alipay();
    void setIv_Delete(int visibility);
    void setLl_Yhq(int visibility);
    void refreshAdapter(String msg);
    void setTvOrderid(String orderid);
    void setTvTime(String timeljsj);

    void view1(int visibility);

    void botton(int visible);

    /**
     * setTvSubjects and setTvSubjects2 each have an int overload and a String overload.
     */
    void setTvSubjects(int visibility);

    void setTvSubjects2(int visibility);

    void textVieQuan(String s);

    void setTvSubjects(String name);

    void setType(String s);

    void setTvSubjects2(String name);

    void view2(int visibility);
}
