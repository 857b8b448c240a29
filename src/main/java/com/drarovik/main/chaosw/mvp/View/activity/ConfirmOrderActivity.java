/*
 * Shows an order confirmation screen whose content the ConfirmOrderPresenter fills in through the
 * IConfirmOrderView setters, and turns taps into presenter calls. initView first builds the coupon
 * popup and its adapter, then subscribes the click streams that use them, and then sets up the
 * WebView. Payment choice is kept in payType, but taps only ask the presenter; the presenter
 * answers through cbAlipay, cbWechat and setType, and the pay button sends whatever payType holds
 * at that moment. onResume asks the presenter for the payment state, and onDestroy tears the
 * WebView down.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.ConfirmOrderPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.PopwindowCouponsAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.IConfirmOrderView;
import com.drarovik.main.chaosw.mvp.model.MakeSureOrder;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.CustomPopWindow;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

/*
 * 确认订单页面的Activity
 * */
public class ConfirmOrderActivity extends MvpActivity<ConfirmOrderPresenter> implements IConfirmOrderView {

    /**
     * Codes handed to the presenter to name a payment method; payType starts as ALIPAY, so paying
     * without any tap sends the Alipay code.
     */
    public static final String ALIPAY = "alipay";//支付宝code码
    public static final String WECHAT = "wechat";//微信code码
    public static final String BkY = "不可用";//判断优惠券的可用不可用
    public static final String KSY = "可使用";//可使用状态

    @BindView(R.id.ll)
    LinearLayout ll;//布局
    @BindView(R.id.ll_yhq)
    LinearLayout ll_yhq;//优惠券布局
    @BindView(R.id.ll_hj)
    LinearLayout ll_hj;//总价布局
    @BindView(R.id.mb)
    MyActionBar mb;//标题
    @BindView(R.id.tv_title_pop)
    TextView tvTitlePop;//订单图片和标题
    @BindView(R.id.iv_mag_pop)
    ImageView ivMagPop;//图片
    @BindView(R.id.tv_subjects)
    TextView tvSubjects;//科目
    @BindView(R.id.tv_price_pop)
    TextView tvPricePop;
    @BindView(R.id.kecheng)
    LinearLayout kecheng;//组合2
    @BindView(R.id.tv_subjects2)
    TextView tvSubjects2;//科目2
    @BindView(R.id.tv_price_pop2)
    TextView tvPricePop2;//时间2
    @BindView(R.id.tiku)
    LinearLayout tiku;//组合
    @BindView(R.id.tv_quan)
    TextView tvQuan;//张数
    @BindView(R.id.youhuiquan)
    LinearLayout youhuiquan;//选择优惠券
    @BindView(R.id.tv_orderid)
    TextView tvOrderid;//订单号
    @BindView(R.id.tv_time)
    TextView tvTime;//订单时间
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;//支付宝
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;//支付宝
    @BindView(R.id.cb_wechat)
    CheckBox cbWechat;//微信
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;//微信
    @BindView(R.id.tv_yhq_price)
    TextView tv_yhq_price;//优惠券价格
    @BindView(R.id.tv_price)
    TextView tvPrice;//总价
    @BindView(R.id.btn_confirm_pay)
    Button btnConfirmPay;//去支付
    @BindView(R.id.iv_delete)
    ImageView iv_delete;//删除优惠券
    /**
     * Set up in intWeb, given to the presenter through getWebView, and destroyed and set to null
     * in onDestroy, after which getWebView returns null.
     */
    @BindView(R.id.webview)
    WebView webview;


    /**
     * Changed only in setType, so tapping a checkbox changes it only once the presenter calls
     * back; the pay handler reads it at the moment of the tap.
     */
    public String payType = ALIPAY;//支付的方式

    @Override
    protected int setLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mb.setOnClickListener(this);//监听

        // Must run before intEvent: the subscriptions there read radioButton1, radioButton2, bt
        // and couponsAdapter, which stay null until this method assigns them, so swapping the two
        // calls would throw a NullPointerException.
        intPopWindow();

        intEvent();

        // No page is loaded here; the presenter reaches the view through getWebView.
        intWeb();
    }

    /**
     * Enables JavaScript, lays content out in one column fitted to the screen, routes link taps,
     * and hides the loading indicator when a page finishes.
     */
    private void intWeb() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);


        //设置WebViewClient
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the app has dealt with the link; false lets the
                // WebView load it as usual.
                boolean handled = false;
                try {
                    // A null url leaves handled false, so the WebView handles the load itself.
                    if (url != null) {
                        // Links starting with http or www are loaded again in this same WebView;
                        // anything else, such as a custom scheme link, goes to the system as an
                        // ACTION_VIEW intent so another app can open it.
                        if (url.startsWith("http") || url.startsWith("https") || url.startsWith("www")) {
                            view.loadUrl(url);
                            handled = true;
                        } else {
                            //非网页链接交给系统处理
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // If no app accepts the intent, startActivity throws; the catch says so
                            // and keeps the WebView from loading the link itself.
                            startActivity(intent);
                            handled = true;
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the block lands here, including one from loadUrl or
                    // Uri.parse, not only a missing app for the intent.
                    AppToast.showToast("未找到可以打开该链接的应用");
                    handled = true;
                }
                return handled;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100; the loading indicator is hidden only when it
                // reaches 100.
                if (newProgress == 100) {
                    hideLoading();
                }
            }
        });
    }

    /*事件处理*/
    private void intEvent() {
        //微信选中
        RxView.clicks(cbWechat).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The checkbox and its row make the same presenter call; this handler checks
                // nothing itself, and the presenter decides which box is ticked through cbAlipay
                // and cbWechat.
                getMvpPresenter().setCheckWechatAlipay(WECHAT);
            }
        });
        //支付宝选中
        RxView.clicks(cbAlipay).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getMvpPresenter().setCheckWechatAlipay(ALIPAY);
            }
        });
        //支付宝点击选中
        RxView.clicks(llAlipay).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Tapping anywhere on the Alipay row acts the same as tapping its checkbox.
                getMvpPresenter().setCheckWechatAlipay(ALIPAY);
            }
        });
        //微信点击选中
        RxView.clicks(llWechat).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getMvpPresenter().setCheckWechatAlipay(WECHAT);
            }
        });
        //去支付
        RxView.clicks(btnConfirmPay).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Sends the code currently in payType: ALIPAY unless the presenter has called
                // setType with another value.
                getMvpPresenter().pay(payType);
            }
        });
        //优惠券提框出现
        RxView.clicks(youhuiquan).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // A new popup is built on each tap around the same couponsPopupView, and the
                // newest instance goes in customPopWindow so the confirm button can close it. It
                // spans the full width, wraps its height, dims the background to alpha 0.5 and is
                // placed at the bottom of the screen.
                customPopWindow = new CustomPopWindow.PopupWindowBuilder(ConfirmOrderActivity.this)
                        .setView(couponsPopupView)
                        .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                        .enableBackgroundDark(true)
                        .setBgDarkAlpha(0.5f)
                        .create().showAtLocation(youhuiquan, Gravity.BOTTOM, 0, 0);
                // Each time the popup opens it starts on tab 0, the same call that tapping
                // radioButton1 makes.
                getMvpPresenter().setView(0);
            }
        });
        //radiobutton1
        RxView.clicks(radioButton1).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // setView gets the tab index: 0 for the first radio button, 1 for the second.
                getMvpPresenter().setView(0);
            }
        });
        //radiobutton2
        RxView.clicks(radioButton2).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getMvpPresenter().setView(1);
            }
        });
        //列表的点击
        couponsAdapter.setSelectedPosition(new PopwindowCouponsAdapter.SelectedPosition() {
            @Override
            public void selectedPosition(MakeSureOrder.CouponsBean couponsBean) {
                // Picking any coupon only shows the confirm button; the coupon passed in is not
                // used here, because the presenter reads the choice from the adapter when confirm
                // is tapped.
                setBt(View.VISIBLE);
            }
        });//设置点击status状态
        //status列表确定按钮
        RxView.clicks(bt).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The presenter takes the whole adapter and reads the selection from it.
                // customPopWindow is set by then, since bt sits inside the popup and can only be
                // tapped after the youhuiquan handler has created and shown it.
                getMvpPresenter().selectedCoupons(couponsAdapter);//字段改变,和优惠券列表表示优惠券可用
                customPopWindow.dissmiss();
            }
        });
    }


    /* -----------------------提框------------------------------- */
    private PopwindowCouponsAdapter couponsAdapter;//提框的adapter
    /**
     * Replaced on every opening of the coupon popup; it always refers to the popup built most
     * recently.
     */
    private CustomPopWindow customPopWindow;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private RadioGroup radioGroup;
    /**
     * couponsPopupView is inflated once and reused by every popup; the presenter shows and hides
     * view1 and view2 through view1() and view2().
     */
    private View couponsPopupView, view1, view2;
    /**
     * Confirm button inside the popup; setBt and botton both change its visibility, and the
     * adapter's selection callback makes it visible.
     */
    private Button bt;

    /*初始化优惠券提框*/
    private void intPopWindow() {
        // Inflated with no parent because it becomes a popup's content and is not part of the
        // activity's own layout.
        couponsPopupView = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.popwindow_coupons, null);
        radioButton1 = couponsPopupView.findViewById(R.id.rb1);
        radioGroup = couponsPopupView.findViewById(R.id.rg);
        radioButton2 = couponsPopupView.findViewById(R.id.rb2);
        view1 = couponsPopupView.findViewById(R.id.view1);
        view2 = couponsPopupView.findViewById(R.id.view2);
        RecyclerView recyclerView = couponsPopupView.findViewById(R.id.rc);
        bt = couponsPopupView.findViewById(R.id.bt);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the presenter's Coupons list, so getMvpPresenter must already return a
        // presenter at this point; refreshAdapter later passes a state string to the adapter and
        // redraws the list.
        couponsAdapter = new PopwindowCouponsAdapter(ConfirmOrderActivity.this, R.layout.coupons_iten1, getMvpPresenter().Coupons);
        recyclerView.setAdapter(couponsAdapter);
    }


    @Override
    protected ConfirmOrderPresenter createPresenter() {
        // The presenter gets this activity as its IConfirmOrderView, which is how every setter
        // below is reached.
        return new ConfirmOrderPresenter(this);
    }


    @Override
    public void view1(int visible) {
        view1.setVisibility(visible);
    }

    @Override
    public void view2(int visible) {
        view2.setVisibility(visible);
    }

    @Override
    public void botton(int visible) {
        bt.setVisibility(visible);
    }


    @Override
    public void Fail(Object t) {
        // Casts its argument to String, so the presenter must pass a String message; any other
        // type throws ClassCastException.
        AppToast.showToast((String) t);
    }


    @Override
    public void textVieQuan(String s) {
        tvQuan.setText(s);
    }

    @Override
    public void refreshAdapter(String mParam) {
        // Passes the state string to the adapter first, then redraws the whole list so every row
        // shows the new state.
        couponsAdapter.setmParam1(mParam);//更新状态
        couponsAdapter.notifyDataSetChanged();

    }

    /* --------------view----------------*/

    @Override
    public void cbAlipay(boolean b) {
        cbAlipay.setChecked(b);
    }

    @Override
    public void cbWechat(boolean b) {
        cbWechat.setChecked(b);
    }

    @Override
    public void setType(String s) {
        payType = s;
    }

    @Override
    public void setLl(int visibility) {
        ll.setVisibility(visibility);
    }

    @Override
    public void setBtn_Confirm_Pay(String s) {
        btnConfirmPay.setText(s);
    }

    @Override
    public void setTiku(int visibility) {
        tiku.setVisibility(visibility);
    }

    @Override
    public void setKecheng(int visibility) {
        kecheng.setVisibility(visibility);
    }

    @Override
    public void setTvTitlePop(String s) {
        tvTitlePop.setText(s);
    }

    @Override
    public ImageView getIvMagPop() {
        return ivMagPop;
    }

    @Override
    public void setTvSubjects(int visibility) {
        tvSubjects.setVisibility(visibility);
    }

    @Override
    public void setTvSubjects(String s) {
        tvSubjects.setText(s);
    }

    @Override
    public void setTvPricePop(String s) {
        tvPricePop.setText(s);
    }

    @Override
    public void setTvSubjects2(String s) {
        tvSubjects2.setText(s);
    }

    @Override
    public void setTvSubjects2(int visibility) {
        tvSubjects2.setVisibility(visibility);
    }

    @Override
    public void setTvPricePop2(String s) {
        tvPricePop2.setText(s);
    }

    @Override
    public void setTvOrderid(String s) {
        tvOrderid.setText(s);
    }

    @Override
    public void setTvTime(String s) {
        tvTime.setText(s);
    }

    @Override
    public void setLl_Yhq(int visibility) {
        ll_yhq.setVisibility(visibility);
    }

    @Override
    public void setLlYouHuiQuan(int visibility) {
        youhuiquan.setVisibility(visibility);
    }

    /**
     * Acts on the same row as the int overload, but enables or disables it instead of hiding it; a
     * disabled row gives no clicks, so the popup cannot be opened.
     */
    @Override
    public void setLlYouHuiQuan(boolean b) {
        youhuiquan.setEnabled(b);
    }

    @Override
    public void setll_Hj(int visibility) {
        ll_hj.setVisibility(visibility);
    }

    @Override
    public void setTv_Price(String s) {
        tvPrice.setText(s);
    }

    @Override
    public void setBt(int visibility) {
        bt.setVisibility(visibility);
    }


    @Override
    public void setTv_Yhq_Price(String s) {
        tv_yhq_price.setText(s);
    }

    /**
     * Reads the button's current label back, which lets the presenter check what it last set
     * through setBtn_Confirm_Pay.
     */
    @Override
    public String getBtnConfirmPay() {
        return btnConfirmPay.getText().toString();
    }

    @Override
    public void setIv_Delete(int visibility) {
        iv_delete.setVisibility(visibility);
    }

    @Override
    public void setLl_alipay(int visibility) {
        llAlipay.setVisibility(visibility);
    }

    @Override
    public void setLl_wechat(int visibility) {
        llWechat.setVisibility(visibility);
    }

    /**
     * Hands the whole row to the presenter, so it can do more than change visibility as
     * setLl_alipay does.
     */
    @Override
    public LinearLayout getLl_alipay() {
        return llAlipay;
    }

    @Override
    public LinearLayout getLl_wechat() {
        return llWechat;
    }


    @Override
    public WebView getWebView() {
        return webview;
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first; then the WebView drops its child views, is hidden,
        // destroyed and set to null, and the null check skips all of this if the field is already
        // empty.
        super.onDestroy();
        if (webview != null) {
            webview.removeAllViews();
            webview.setVisibility(View.GONE);
            webview.destroy();
            webview = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter checks the payment state again each time the
        // screen comes back to the foreground.
        getMvpPresenter().paymentState();
    }
}
