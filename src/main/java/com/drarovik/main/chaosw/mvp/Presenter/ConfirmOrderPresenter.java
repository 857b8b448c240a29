/*
 * Drives the order-confirmation screen. The constructor reads the "order", "courseDetails" and
 * "ProductInfoBean" intent extras and starts a flow only when exactly one of them is set. For a
 * course, request() loads a preview and labels the button "去开通", so the next pay() call loads
 * payment methods, which then creates the order. For a stored order or a product, payment methods
 * load at once, then setUi or createOrder runs. When sn is set and the button reads "立即付款", pay()
 * fetches payment parameters: alipay reports back through MyHandler, and wechat stores wxsn for
 * paymentState to check.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.activity.ConfirmOrderActivity;
import com.drarovik.main.chaosw.mvp.View.activity.CourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyOrderActivity;
import com.drarovik.main.chaosw.mvp.View.adapter.PopwindowCouponsAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.IConfirmOrderView;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.mvp.model.CreateOrder;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.MakeSureOrder;
import com.drarovik.main.chaosw.mvp.model.Order;
import com.drarovik.main.chaosw.mvp.model.Pay;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.ActivityManager;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.CustomRequestOption;
import com.drarovik.main.chaosw.util.connector.ZfbPayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderPresenter extends BasePresenter<IConfirmOrderView> {

    /**
     * Set from the "courseDetails" extra; its id and type are used for both the preview request
     * and createOrder.
     */
    public CourseDetails courseDetails;
    /**
     * Preview stored by request(); its price is the base for coupon discounts, and its two coupon
     * lists fill the popup through setView.
     */
    public MakeSureOrder makeSureOrder;
    /**
     * Coupon id chosen in selectedCoupons; createOrder sends it only when it is non-empty and the
     * course path is active, so it affects only orders created after the choice.
     */
    public  String couponId="";
    /**
     * Order serial number set by createOrder or setUi; requestPayParameter sends it, and pay()
     * reaches that request only after the button reads "立即付款".
     */
    public  String sn="";
    /**
     * Payment methods appended on each successful methodOfPayment call; pay() refuses to continue
     * while this list is empty.
     */
    public List<String> stringList=new ArrayList<>();
    public Order order;
    /**
     * Serial number from a wechat payment response; paymentState does nothing while it is empty.
     */
    public String wxsn="";
    /**
     * Set from the "ProductInfoBean" extra; orders for it are created with type "tiku" and its id
     * converted to a string.
     */
    public ProductInfoBean productInfoBean;

    /**
     * Backing list for the coupon popup adapter, refilled by setView whenever a tab is chosen.
     */
    public ArrayList<Object> Coupons=new ArrayList<>();

    /**
     * The three checks are exclusive, so only one flow starts. If two or more extras are set, or
     * none are, no request is made here.
     */
    public ConfirmOrderPresenter(IConfirmOrderView mvpView) {
        super(mvpView);
        order= (Order) mvpView.getActivity().getIntent().getSerializableExtra("order");
        courseDetails= (CourseDetails) mvpView.getActivity().getIntent().getSerializableExtra("courseDetails");
        productInfoBean= (ProductInfoBean) mvpView.getActivity().getIntent().getSerializableExtra("ProductInfoBean");
        if(courseDetails!=null&&order==null&&productInfoBean==null){
            request();
        }
        if(order!=null&&courseDetails==null&&productInfoBean==null){
            methodOfPayment();
        }
        if(productInfoBean!=null&&courseDetails==null&&order==null){
            methodOfPayment();
        }

    }

    /**
     * 支付方式
     */
    public void methodOfPayment(){
        // Both outcomes end with the same per-extra dispatch, so a failed load still creates or
        // draws the order, with both payment rows hidden. On success, a two-item list shows both
        // rows. A one-item list shows alipay only when the item equals "alipay"; for example,
        // ["wechat"] hides alipay and shows wechat. A list of three or more items leaves both rows
        // as they are.
        addSubscribe(api.MethodOfPayment(), new BaseObserver<List<String>>(mvpView,false) {

            @Override
            protected void onSuccees(List<String> data) {
                LogUtils.d("支付方式种类："+data.size()+" 种"+"\n"+data.toString());
                stringList.addAll(data);
                if(data.size()>0){
                    if(data.size()==2){
                        mvpView.setLl_alipay(View.VISIBLE);
                        mvpView.setLl_wechat(View.VISIBLE);
                    }else if (data.size()==1){
                        if ("alipay".equals(data.get(0))){
                            mvpView.setLl_alipay(View.VISIBLE);
                            mvpView.setLl_wechat(View.GONE);
                        }else{
                            mvpView.setLl_alipay(View.GONE);
                            mvpView.setLl_wechat(View.VISIBLE);
                        }
                    }
                }else{
                    mvpView.setLl_alipay(View.GONE);
                    mvpView.setLl_wechat(View.GONE);
                }
                if(courseDetails!=null&&order==null&&productInfoBean==null){
                    createOrder(courseDetails.getId(),courseDetails.getType());
                }
                if(order!=null&&courseDetails==null&&productInfoBean==null){
                    setUi();
                }
                if(productInfoBean!=null&&courseDetails==null&&order==null){
                    createOrder(productInfoBean.getId()+"","tiku");
                }
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.setLl_alipay(View.GONE);
                mvpView.setLl_wechat(View.GONE);
                if(courseDetails!=null&&order==null&&productInfoBean==null){
                    createOrder(courseDetails.getId(),courseDetails.getType());
                }
                if(order!=null&&courseDetails==null&&productInfoBean==null){
                    setUi();
                }
                if(productInfoBean!=null&&courseDetails==null&&order==null){
                    createOrder(productInfoBean.getId()+"","tiku");
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * 支付状态
     */
    public void paymentState(){
        // Only the wechat flow sets wxsn, so this check only runs after a wechat payment was
        // started. On success it opens MyOrderActivity with index 1 and closes both this screen
        // and CourseDetailsActivity. Any failure shows a toast.
        if(!wxsn.isEmpty()){
            HashMap map=new HashMap();
            map.put("type","wechat");
            map.put("sn",wxsn);
            addSubscribe(api.paymentState(map), new BaseObserver<HttpData>(mvpView,false) {
                @Override
                protected void onSuccees(HttpData data) {
                    Intent intent=new Intent(mvpView.getActivity(), MyOrderActivity.class);
                    intent.putExtra("index",1);
                    mvpView.getActivity().startActivity(intent);
                    mvpView.getActivity().finish();
                    ActivityManager.getInstance().finishActivity(CourseDetailsActivity.class);
                }

                @Override
                protected void onFailure(String msg) {
                    AppToast.showToast("支付失败");
                }

                @Override
                protected void onFinish() {

                }
            });
        }

    }

    /**
     * Draws an order that already exists and copies its sn so pay() can request parameters for it.
     * Outside "tiku", the course block shows the image and deadline. The coupon rows stay hidden
     * when the coupon amount is "0.00", "0" or empty; otherwise the amount is shown as a
     * deduction.
     */
    private void setUi(){
        sn=order.getSn();
        mvpView.setLl(View.VISIBLE);
        mvpView.setBtn_Confirm_Pay("立即付款");
        if(!"tiku".equals(order.getTarget_type())){
            mvpView.setLlYouHuiQuan(false);
            mvpView.setTiku(View.GONE);
            mvpView.setKecheng(View.VISIBLE);
            mvpView.setTvTitlePop(order.getGoods_name());
            Glide.with(mvpView.getContext()).load(order.getGoods_img()).apply(CustomRequestOption.options).into(mvpView.getIvMagPop());
            mvpView.setTvSubjects("有效期至："+order.getDeadline());
            mvpView.setTvSubjects(View.VISIBLE);
            if("0.00".equals(order.getCoupon_amount())||"0".equals(order.getCoupon_amount())||"".equals(order.getCoupon_amount())){
                mvpView.setLlYouHuiQuan(View.GONE);
                mvpView.setLl_Yhq(View.GONE);
            }else{
                mvpView.setLlYouHuiQuan(View.VISIBLE);
                mvpView.setLl_Yhq(View.VISIBLE);
                mvpView.textVieQuan("减"+order.getCoupon_amount());
                mvpView.setTv_Yhq_Price(order.getCoupon_amount()+"元");
            }
            mvpView.setTvPricePop("¥"+order.getGoods_price());
            mvpView.setTv_Price(order.getPrice());
            mvpView.setTvOrderid(order.getSn());
            mvpView.setTvTime(order.getCreate_time());
        }else{
            // The "tiku" branch never shows coupon rows, whatever the order's coupon amount is.
            mvpView.setLlYouHuiQuan(View.GONE);
            mvpView.setLl_Yhq(View.GONE);
            mvpView.setTiku(View.VISIBLE);
            mvpView.setKecheng(View.GONE);
            mvpView.setTvTitlePop(order.getGoods_name());
            mvpView.setTvSubjects2(View.GONE);
            mvpView.setTvPricePop2("¥"+order.getGoods_price());
            mvpView.setTv_Price(order.getPrice());
            mvpView.setTvOrderid(order.getSn());
            mvpView.setTvTime(order.getCreate_time());
        }

    }

    /**
     * Runs only on the course path. It stores the preview, hides the order-number section and sets
     * the button to "去开通", which is what makes the next pay() call go through methodOfPayment and
     * on to createOrder. The price shown here does not yet include any coupon.
     */
    @Override
    public void request() {
        addSubscribe(api.makeSureOrder(courseDetails.getType(),courseDetails.getId()), new BaseObserver<MakeSureOrder>(mvpView,true) {
            @Override
            protected void onSuccees(MakeSureOrder data) {
                makeSureOrder=data;
                mvpView.setLl(View.GONE);
                mvpView.setIv_Delete(View.GONE);
                mvpView.setBtn_Confirm_Pay("去开通");
                mvpView.setLl_Yhq(View.GONE);
                mvpView.setll_Hj(View.VISIBLE);
                mvpView.setTiku(View.GONE);
                mvpView.setKecheng(View.VISIBLE);
                mvpView.setTvTitlePop(data.getProductName());
                Glide.with(mvpView.getContext()).load(data.getProductImg()).apply(CustomRequestOption.options).into(mvpView.getIvMagPop());
                mvpView.setTvSubjects(View.VISIBLE);
                mvpView.setTvSubjects("有效期至:"+data.getDeadline());
                mvpView.setTvPricePop("¥"+data.getPrice());
                mvpView.setTv_Price(data.getPrice());
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * Builds the create-order request from id and type, plus couponId on the course path only. On
     * success it stores sn and switches the button to "立即付款", which pay() requires before it asks
     * for payment parameters.
     */
    public void createOrder(String id,String type){
        HashMap map=new HashMap();
        if(!couponId.isEmpty()&&courseDetails!=null) {
            map.put("couponId",couponId);
        }
        map.put("type",type);
        map.put("id",id);
        addSubscribe(api.createOrder(map), new BaseObserver<CreateOrder>(mvpView,true) {
            @Override
            protected void onSuccees(CreateOrder order) {
                sn=order.getSn();
                mvpView.setIv_Delete(View.GONE);
                mvpView.setLl(View.VISIBLE);
                mvpView.setBtn_Confirm_Pay("立即付款");
                if(!"tiku".equals(type)){
                    mvpView.setLlYouHuiQuan(false);
                    mvpView.setTiku(View.GONE);
                    mvpView.setKecheng(View.VISIBLE);
                    mvpView.setTvTitlePop(order.getTitle());
                    Glide.with(mvpView.getContext()).load(order.getImg()).apply(CustomRequestOption.options).into(mvpView.getIvMagPop());
                    mvpView.setTvSubjects(View.VISIBLE);
                    // The deadline comes from the stored preview and not from the created order.
                    // On the course path, request() sets makeSureOrder before the button can
                    // trigger this call.
                    mvpView.setTvSubjects("有效期至:"+makeSureOrder.getDeadline());
                    mvpView.setTvPricePop("¥"+order.getPrice());
                    mvpView.setTv_Price(order.getPrice());
                    mvpView.setTvOrderid(order.getSn());
                    mvpView.setTvTime(order.getCreate_time());
                }else{
                    // In the "tiku" branch the coupon rows are hidden, and the price shown is the
                    // created order's price.
                    mvpView.setLlYouHuiQuan(false);
                    mvpView.setLlYouHuiQuan(View.GONE);
                    mvpView.setLl_Yhq(View.GONE);
                    mvpView.setTiku(View.VISIBLE);
                    mvpView.setKecheng(View.GONE);
                    mvpView.setTvTitlePop(order.getTitle());
                    mvpView.setTvSubjects2(View.GONE);
                    mvpView.setTvPricePop2("¥"+order.getPrice());
                    mvpView.setTv_Price(order.getPrice());
                    mvpView.setTvOrderid(order.getSn());
                    mvpView.setTvTime(order.getCreate_time());
                }

            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }

            @Override
            protected void onFinish() {

            }
        });
    }
    /**
     * 优惠券
     */
    public void selectedCoupons(PopwindowCouponsAdapter adapter){
        // If no coupon is selected, nothing changes. The new price is the preview price minus the
        // coupon amount in two decimals, e.g. "99.00" minus 10.0 shows "89.00". If parsing fails or
        // there is no preview, the old price stays.
        if(adapter.getCouponsBean()!=null){
            mvpView.textVieQuan("满"+adapter.getCouponsBean().getMin_use_price()+"减"+adapter.getCouponsBean().getAmount());
            mvpView.setLl_Yhq(View.VISIBLE);
            mvpView.setTv_Yhq_Price("-"+adapter.getCouponsBean().getAmount());
            // Only recorded here; the discount reaches the server only through a later createOrder
            // call.
            couponId=adapter.getCouponsBean().getId()+"";
            try{
                mvpView.setTv_Price(String.format("%.2f", Double.parseDouble(makeSureOrder.getPrice())-adapter.getCouponsBean().getAmount()));
            }catch(Exception e){

            }

        }
    }

    /**
     * Position 0 shows usable coupons and any other position shows unusable ones. Clearing first
     * keeps the two tabs from mixing. Without a preview, the list is emptied and the adapter
     * refreshes with nothing in it.
     */
    public void setView(Integer position){
        if(position==0){
            mvpView.view1(View.VISIBLE);
            mvpView.view2(View.INVISIBLE);
            Coupons.clear();
            Coupons.addAll(makeSureOrder==null?new ArrayList():makeSureOrder.getCoupons());
            mvpView.refreshAdapter("可使用");
        }else{
            mvpView.view1(View.INVISIBLE);
            mvpView.view2(View.VISIBLE);
            Coupons.clear();
            Coupons.addAll(makeSureOrder==null?new ArrayList():makeSureOrder.getUncoupons());
            mvpView.refreshAdapter("不可用");
        }
    }

    /**
     * 选择支付方式
     */
    public void setCheckWechatAlipay(String type){
        if("alipay".equals(type)){
            mvpView.cbAlipay(true);
            mvpView.cbWechat(false);
            mvpView.setType(type);
        }
        if("wechat".equals(type)){
            mvpView.cbAlipay(false);
            mvpView.cbWechat(true);
            mvpView.setType(type);
        }
    }

    /**
     * 支付
     */
    public void pay(String type){
        // What happens depends on the button label: "去开通" loads payment methods, which then
        // creates the order, and "立即付款" starts payment; any other label does nothing. The type
        // must be non-empty even when only one row is visible, and that row then wins. For
        // example, passing "wechat" while only the alipay row is visible pays with alipay. With
        // both rows visible, a type other than the two known ones requests nothing.
        if("去开通".equals(mvpView.getBtnConfirmPay())){
            methodOfPayment();
        }else if("立即付款".equals(mvpView.getBtnConfirmPay())){
            if(stringList.size()==0){
                mvpView.Fail("暂无支付方式");
                return;
            }else{
                if(type.isEmpty()){
                    mvpView.Fail("选择支付方式");
                    return;
                }else {
                    if(mvpView.getLl_alipay().getVisibility()==View.VISIBLE&&mvpView.getLl_wechat().getVisibility()==View.GONE){
                        type="alipay";
                        setCheckWechatAlipay("alipay");
                    }
                    if(mvpView.getLl_alipay().getVisibility()==View.GONE&&mvpView.getLl_wechat().getVisibility()==View.VISIBLE){
                        type="wechat";
                        setCheckWechatAlipay("wechat");
                    }
                    if("alipay".equals(type)){
                        requestPayParameter("alipay");
                    }
                    if("wechat".equals(type)){
                        requestPayParameter("wechat");
                    }
                }
            }
        }

    }

    /**
     * 请求支付参数
     */
    private void requestPayParameter(final String type) {
        // Sends the stored sn with the chosen type. For alipay, the returned info string goes to
        // ZfbPayUtil with a new MyHandler that receives the outcome. For wechat, the returned URL
        // loads in the view's WebView with the given Referer header and a loading indicator, and
        // the result is checked later through paymentState using the stored serial number.
        Map<String,String> map= new HashMap<>();
        map.put("sn",sn);
        map.put("type",type);
        addSubscribe(api.pay(map), new BaseObserver<Pay>(mvpView,true) {
            @Override
            protected void onSuccees(Pay pay) {
                if("alipay".equals(type)){
                    LogUtils.d(""+pay.getInfo());
                    ZfbPayUtil.Pay(mvpView.getContext(), pay.getInfo(), new MyHandler());
                    LogUtils.d(type);
                }
                if("wechat".equals(type)){
                        wxsn=pay.getSn();
                        HashMap extraHeader = new HashMap();
                        extraHeader.put("Referer", pay.getReferer());
                        mvpView.getWebView().loadUrl(pay.getUrl(),extraHeader);
                    ((ConfirmOrderActivity)mvpView.getActivity()).showLoading(true);

                    }

            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * Inner class so it can reach mvpView. Code 200 repeats the success path of paymentState: it
     * opens the order list at index 1 and closes this screen and CourseDetailsActivity. Code 201
     * shows a toast, and any other code is ignored.
     */
    public class MyHandler extends Handler {
        /**
         * 支付成功
         */
        private static final int SDK_PAY_OK = 200;
        /**
         * 支付失败
         */
        private static final int SDK_PAY_ERROR = 201;
        //判断付款结果
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_OK:
                    Intent intent=new Intent(mvpView.getActivity(), MyOrderActivity.class);
                    intent.putExtra("index",1);
                    mvpView.getActivity().startActivity(intent);
                    mvpView.getActivity().finish();
                    ActivityManager.getInstance().finishActivity(CourseDetailsActivity.class);
                    break;
                case SDK_PAY_ERROR:
                    AppToast.showToast("支付失败");
                    break;
            }
        }
    }
}
