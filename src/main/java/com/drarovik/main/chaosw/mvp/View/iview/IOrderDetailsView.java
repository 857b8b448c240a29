package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IOrderDetailsView extends BaseView {
    void setLlKeCheng(int llKeCheng);

    void setLlTiku(int llTiku);

    void setLlYouHuiQuan(int llYouHuiQuan);

    void setLlyhq(int llyhq);

    void setLlhj(int llhj);

    void tv_qx(int visible);

    void tv_orderid(String orderid);

    void tv_time(String time);

    void payment_time(String time);

    void tv_qx(String serviceNo);

    void tv_subjects2(String str);

    void tv_price_pop2(String str);

    void tv_yhj(String str);

    void iv_mag_pop(String str);

    void tv_title_pop(String str);

    void tv_subjects(String str);

    void tv_price_pop(String str);

    void tv_quan(String str);

    void tv_hj(String str);

    void setLl_Payment(int vsble);

    void setTv_subjects(int vsble);

    void setTv_fq(String name);
}
