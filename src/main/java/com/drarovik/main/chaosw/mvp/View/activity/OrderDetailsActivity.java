/*
 * Shows one order's details: course or question-bank section, price, coupon, total, order number,
 * times and payment info. initView wires the action bar, attaches a call action to the tvQx text,
 * and asks the presenter for the order; the presenter then fills the screen through the
 * IOrderDetailsView setters below, each of which sets one view's text, visibility or image.
 * Tapping tvQx dials the contact number taken from the stored user's agency data.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.Presenter.OrderDetailsPresenter;
import com.drarovik.main.chaosw.mvp.View.iview.IOrderDetailsView;
import com.drarovik.main.chaosw.util.CallSerVice;
import com.drarovik.main.chaosw.util.CustomRequestOption;
import com.drarovik.main.chaosw.widget.MyActionBar;

/**
 * 订单详情
 */

public class OrderDetailsActivity extends MvpActivity<OrderDetailsPresenter> implements IOrderDetailsView {

    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.tv_title_pop)
    TextView tvTitlePop;
    @BindView(R.id.tv_subjects)
    TextView tvSubjects;
    @BindView(R.id.tv_price_pop)
    TextView tvPricePop;
    @BindView(R.id.tv_quan)
    TextView tvQuan;
    @BindView(R.id.kecheng)
    LinearLayout llKecheng;
    @BindView(R.id.tv_hj)
    TextView tvHj;
    @BindView(R.id.ll_hi)
    LinearLayout llHi;
    @BindView(R.id.tv_orderid)
    TextView tvOrderid;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.payment_time)
    TextView paymentTime;
    @BindView(R.id.tv_qx)
    TextView tvQx;
    @BindView(R.id.iv_mag_pop)
    ImageView ivMagPop;
    @BindView(R.id.tv_price_pop2)
    TextView tvPricePop2;
    @BindView(R.id.tv_subjects2)
    TextView tvSubjects2;
    @BindView(R.id.tiku)
    LinearLayout llTiku;
    @BindView(R.id.ll_yhq)
    LinearLayout llYhq;
    @BindView(R.id.tv_yhj)
    TextView tvYhj;
    @BindView(R.id.youhuiquan)
    LinearLayout llYouhuiquan;
    @BindView(R.id.ll_payment)
    LinearLayout ll_payment;
    @BindView(R.id.tv_fq)
    TextView tv_fq;

    @Override
    protected int setLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The activity itself handles action-bar clicks.
        mb.setOnClickListener(this);
        setEvent();
        // The request is made last, after the click handler exists, so the presenter's callbacks
        // can fill a fully wired screen.
        mvpPresenter.request();
    }

    private void setEvent() {
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the stored user on each tap, so the number dialled follows the user saved
                // at that time.
                String agency_contact = CustomActionController.getAgencyIconBean(UserDaoHelper.readUser()).getAgency_contact();
                // CallSerVice is handed the contact string and this activity as the context.
                CallSerVice.callSerVicePhone(agency_contact,OrderDetailsActivity.this);
            }
        });
    }

    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter(this);
    }

    @Override
    public void setLlKeCheng(int visibility) {
        // The visibility settings here take View.VISIBLE, View.INVISIBLE or View.GONE, since the
        // value goes straight to setVisibility.
        llKecheng.setVisibility(visibility);
    }

    @Override
    public void setLlTiku(int visibility) {
        llTiku.setVisibility(visibility);
    }

    @Override
    public void setLlYouHuiQuan(int visibility) {
        llYouhuiquan.setVisibility(visibility);
    }

    @Override
    public void setLlyhq(int visibility) {
        llYhq.setVisibility(visibility);
    }

    /**
     * setLlhj controls the view bound from R.id.ll_hi, which is the field llHi.
     */
    @Override
    public void setLlhj(int visibility) {
        llHi.setVisibility(visibility);
    }

    @Override
    public void tv_qx(int visible) {
        // This tv_qx takes an int and sets visibility; the tv_qx taking a String below sets the
        // text of the same view.
        tvQx.setVisibility(visible);
    }

    @Override
    public void tv_orderid(String Orderid) {
        tvOrderid.setText(Orderid);
    }

    @Override
    public void tv_time(String time) {
        tvTime.setText(time);
    }

    @Override
    public void payment_time(String time) {
        paymentTime.setText(time);
    }

    @Override
    public void tv_qx(String serviceNo) {
        // The text shown may differ from the number dialled on tap, which is read from the user's
        // agency data instead.
        tvQx.setText(serviceNo);
    }

    @Override
    public void tv_subjects2(String text) {
        tvSubjects2.setText(text);
    }

    @Override
    public void tv_price_pop2(String text) {
        tvPricePop2.setText(text);
    }

    @Override
    public void tv_yhj(String text) {
        tvYhj.setText(text);
    }

    /**
     * url is the image source given to Glide. The shared CustomRequestOption.options are applied
     * before loading into ivMagPop.
     */
    @Override
    public void iv_mag_pop(String url) {
        Glide.with(mContext)
                .load(url)
                .apply(CustomRequestOption.options)
                .into(ivMagPop);
    }

    @Override
    public void tv_title_pop(String text) {
        tvTitlePop.setText(text);
    }

    @Override
    public void tv_subjects(String text) {
        tvSubjects.setText(text);
    }

    @Override
    public void tv_price_pop(String text) {
        tvPricePop.setText(text);
    }

    @Override
    public void tv_quan(String text) {
        tvQuan.setText(text);
    }

    @Override
    public void tv_hj(String text) {
        tvHj.setText(text);
    }

    @Override
    public void setLl_Payment(int visibility) {
        ll_payment.setVisibility(visibility);
    }

    @Override
    public void setTv_subjects(int visibility) {
        // Sets the visibility of tvSubjects; tv_subjects above sets its text.
        tvSubjects.setVisibility(visibility);
    }

    @Override
    public void setTv_fq(String name) {
        // Sets the text of the view bound from R.id.tv_fq.
        tv_fq.setText(name);
    }
}
