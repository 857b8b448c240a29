/*
 * Loads one order and fills an order-details screen from the reply. The constructor reads the
 * order key and a status string from the hosting activity's intent. request() sends
 * api.orderDetail(sn), and the callback casts the reply to OrderDetail. The order's target type
 * then picks a layout: "tiku" shows the LlTiku group, while "package" and "class" show the
 * LlKeCheng group. Each branch fills the same order fields, shows or hides the coupon rows, and
 * adjusts tv_qx and labels by the status in mParam1. A failure only shows a toast with the
 * message.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.iview.IOrderDetailsView;
import com.drarovik.main.chaosw.mvp.model.OrderDetail;
import com.drarovik.main.chaosw.net.BaseObserver;

public class OrderDetailsPresenter extends BasePresenter<IOrderDetailsView> {

    /**
     * Read from the "sn" intent extra; it is the only argument the detail request sends.
     */
    private final String sn;
    private final String subjects;
    /**
     * Read from the "mParam1" extra and only compared with fixed status literals. It decides
     * tv_qx, the tv_fq label and the deadline line, and is never sent to the server.
     */
    private final String mParam1;

    public OrderDetailsPresenter(IOrderDetailsView mvpView) {
        super(mvpView);

        // The activity must already hold its intent when the presenter is built, because the
        // extras are read once here into final fields. A missing extra leaves its field null, and
        // each status check below is then false, since the literal sits on the left of equals.
        sn = mvpView.getActivity().getIntent().getStringExtra("sn");
        subjects = mvpView.getActivity().getIntent().getStringExtra("subjects");
        mParam1 = mvpView.getActivity().getIntent().getStringExtra("mParam1");
    }

    @Override
    public void request() {
        // request() takes no arguments; all it needs was fixed in the constructor.
        addSubscribe(api.orderDetail(sn)
                , new BaseObserver(mvpView, true) {


                    @Override
                    protected void onSuccees(Object data) {
                        showOrderDetail((OrderDetail) data);
                    }

                    protected void showOrderDetail(OrderDetail data) {
                        LogUtils.d("请求成功");
                        // Each type test puts the literal first, so a null or unknown target_type
                        // matches no branch and leaves the view as it was. A given type matches at
                        // most one of the three branches.
                        if ("tiku".equals(data.getOrder().getTarget_type())) {
                            mvpView.setLlTiku(View.VISIBLE);
                            mvpView.setLlKeCheng(View.GONE);
                            mvpView.tv_subjects2(data.getOrder().getGoods_name());
                            // The currency sign and a space are prefixed, e.g. goods_price "99.00"
                            // shows as "¥ 99.00".
                            mvpView.tv_price_pop2("¥ " + data.getOrder().getGoods_price());
                            mvpView.tv_orderid(data.getOrder().getSn());
                            mvpView.tv_time(data.getOrder().getCreate_time());
                            // Concatenating with "" turns update_time into text whatever its type;
                            // it is shown as the payment time.
                            mvpView.payment_time(data.getOrder().getUpdate_time() + "");
                            mvpView.tv_hj(data.getOrder().getPrice());

                             // Coupon rows are hidden when the amount is "0.00", "0", empty or
                             // null. Any other text, e.g. "5", shows them with tv_quan as "减5" and
                             // tv_yhj as "5元". A null amount reaches the last test, because equals
                             // on a literal returns false for null.
                             if ("0.00".equals(data.getOrder().getCoupon_amount()) || "0".equals(data.getOrder().getCoupon_amount()) || "".equals(data.getOrder().getCoupon_amount()) || data.getOrder().getCoupon_amount() == null) {
                                 mvpView.setLlyhq(View.GONE);
                                 mvpView.setLlYouHuiQuan(View.GONE);
                            }

                             else {
                                 mvpView.setLlyhq(View.VISIBLE);
                                 mvpView.setLlYouHuiQuan(View.VISIBLE);
                                 mvpView.tv_quan("减" + data.getOrder().getCoupon_amount());
                                 mvpView.tv_yhj(data.getOrder().getCoupon_amount() + "元");
                            }

                            // In the tiku branch the status checks only hide tv_qx, and "已取消" also
                            // relabels tv_fq; no deadline line is shown for this type.
                            if ("已付款".equals(mParam1)) {
                                mvpView.tv_qx(View.GONE);

                            }
                            if ("已取消".equals(mParam1)) {
                                mvpView.tv_qx(View.GONE);
                                mvpView.setTv_fq("取消时间:  ");

                            }
                            if ("已退课".equals(mParam1)) {
                                mvpView.tv_qx(View.GONE);
                            }
                        }


                        // Course types use the _pop views for image, title and price instead of
                        // the tiku ones.
                        if ("package".equals(data.getOrder().getTarget_type())) {
                            mvpView.setLlTiku(View.GONE);
                            mvpView.setLlKeCheng(View.VISIBLE);
                            mvpView.iv_mag_pop(data.getOrder().getGoods_img());
                            mvpView.tv_title_pop(data.getOrder().getGoods_name());
                            mvpView.tv_price_pop("¥ " + data.getOrder().getGoods_price());
                            mvpView.tv_orderid(data.getOrder().getSn());
                            mvpView.tv_time(data.getOrder().getCreate_time());
                            mvpView.payment_time(data.getOrder().getUpdate_time() + "");
                            mvpView.tv_hj(data.getOrder().getPrice());
                            if ("0.00".equals(data.getOrder().getCoupon_amount()) || "0".equals(data.getOrder().getCoupon_amount()) || "".equals(data.getOrder().getCoupon_amount()) || data.getOrder().getCoupon_amount() == null
                                    ) {
                                mvpView.setLlyhq(View.GONE);
                                mvpView.setLlYouHuiQuan(View.GONE);
                            } else {
                                mvpView.setLlyhq(View.VISIBLE);
                                mvpView.setLlYouHuiQuan(View.VISIBLE);
                                mvpView.tv_quan("减" + data.getOrder().getCoupon_amount());
                                mvpView.tv_yhj(data.getOrder().getCoupon_amount() + "元");
                            }

                            // For "已付款" the tv_subjects line is made visible and filled with
                            // "有效期至：" followed by the deadline.
                            if ("已付款".equals(mParam1)) {
                                mvpView.tv_qx(View.GONE);
                                mvpView.setTv_subjects(View.VISIBLE);
                                mvpView.tv_subjects("有效期至：" + data.getOrder().getDeadline());
                            }
                            if ("已取消".equals(mParam1)) {
                                mvpView.tv_qx(View.GONE);
                                // Here the cancel label carries a leading space, unlike the other
                                // two branches.
                                mvpView.setTv_fq(" 取消时间:  ");
                            }
                            if ("已退课".equals(mParam1)) {
                                mvpView.tv_qx(View.GONE);
                            }
                        }


                        // The class branch writes the deadline into tv_subjects up front for every
                        // status, but only "已付款" also makes it visible.
                        if ("class".equals(data.getOrder().getTarget_type())) {
                            mvpView.setLlTiku(View.GONE);
                            mvpView.setLlKeCheng(View.VISIBLE);
                            mvpView.tv_subjects("有效期至：" + data.getOrder().getDeadline());
                            mvpView.iv_mag_pop(data.getOrder().getGoods_img());
                            mvpView.tv_title_pop(data.getOrder().getGoods_name());
                            mvpView.tv_price_pop("¥ " + data.getOrder().getGoods_price());
                            mvpView.tv_orderid(data.getOrder().getSn());
                            mvpView.tv_time(data.getOrder().getCreate_time());
                            mvpView.payment_time(data.getOrder().getUpdate_time() + "");
                            mvpView.tv_hj(data.getOrder().getPrice());
                            // This is the negation of the other branches' test and gives the same
                            // outcome: rows show only for an amount that is non-null and not
                            // "0.00", "0" or empty.
                            if (null != data.getOrder().getCoupon_amount() && !"0.00".equals(data.getOrder().getCoupon_amount()) && !"0".equals(data.getOrder().getCoupon_amount()) && !"".equals(data.getOrder().getCoupon_amount())) {
                                mvpView.setLlyhq(View.VISIBLE);
                                mvpView.setLlYouHuiQuan(View.VISIBLE);
                                mvpView.tv_quan("减" + data.getOrder().getCoupon_amount());
                                mvpView.tv_yhj(data.getOrder().getCoupon_amount() + "元");
                            } else {
                                mvpView.setLlyhq(View.GONE);
                                mvpView.setLlYouHuiQuan(View.GONE);
                            }

                            if ("已付款".equals(mParam1)) {
                                mvpView.tv_qx(View.GONE);
                                mvpView.setTv_subjects(View.VISIBLE);
                                mvpView.tv_subjects("有效期至：" + data.getOrder().getDeadline());
                            }
                            if ("已取消".equals(mParam1)) {
                                mvpView.tv_qx(View.GONE);
                                mvpView.setTv_fq("取消时间:  ");
                            }
                            if ("已退课".equals(mParam1)) {
                                mvpView.tv_qx(View.GONE);

                            }

                        }


                    }

                    @Override
                    protected void onFinish() {

                    }

                    // Failures surface only as a toast, and the views keep what they showed
                    // before.
                    @Override
                    protected void onFailure(String msg) {
                        mvpView.Toast(msg);
                    }

                }

        );
    }
}
