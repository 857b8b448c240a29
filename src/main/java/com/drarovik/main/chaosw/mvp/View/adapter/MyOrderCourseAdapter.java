/*
 * Binds one row for each order whose target type is not "tiku", as one delegate of a multi-type
 * RecyclerView list. The status label passed to the constructor picks one of three branches in
 * convert. 待付款 shows the order with a cancel button, and a tap opens the confirm screen. 已付款 also
 * shows the deadline, hides the cancel and pay buttons, and opens the details screen. 已取消 does the
 * same as 已付款 but without the deadline. Cancelling is passed to the presenter, which may be null.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.mvp.Presenter.MyOrderPresenter;
import com.drarovik.main.chaosw.mvp.View.activity.ConfirmOrderActivity;
import com.drarovik.main.chaosw.mvp.View.activity.OrderDetailsActivity;
import com.drarovik.main.chaosw.mvp.model.Order;
import com.drarovik.main.chaosw.util.CustomRequestOption;

/**
 * 我的订单
 */
public class MyOrderCourseAdapter implements ItemViewDelegate<Order> {
    /**
     * Status label of the list this delegate serves. It never changes after construction, so every
     * row bound by one instance takes the same branch in convert. A value other than the three
     * labels sets no text at all.
     */
    private String mParam1;
    private Context mContext;
    /**
     * May be null; the cancel click checks for that and then does nothing.
     */
    private MyOrderPresenter myOrderPresenter;
    public MyOrderCourseAdapter(String mParam1, Context mContext, MyOrderPresenter myOrderPresenter) {
        this.mParam1 = mParam1;
        this.mContext = mContext;
        this.myOrderPresenter = myOrderPresenter;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.my_order_iten;
    }

    @Override
    public boolean isForViewType(Order item, int position) {
        // Counterpart of MyOrderQuestionAdapter.isForViewType. An order comes here unless its
        // target type equals "tiku", so a null target type also lands here. Each order matches
        // exactly one of the two delegates.
        return (!"tiku".equals(item.getTarget_type()));
    }

    @Override
    public void convert(ViewHolder holder, Order order, int position) {
        if ("待付款".equals(mParam1)) {
            /*单号*/
            holder.setText(R.id.tv_number, order.getSn());
            /*状态*/
            holder.setText(R.id.tv_order_state, "待付款");
            /*商品图片*/
            Glide.with(mContext).load(order.getGoods_img()).apply(CustomRequestOption.options).into((ImageView) holder.getView(R.id.iv));
            /*商品名字*/
            holder.setText(R.id.tv_title, order.getGoods_name());
            /*商品价格*/
            holder.setText(R.id.tv_price, "¥ " + order.getGoods_price() + "元");
            /*科目*/
            holder.setText(R.id.tv_subject, "科目 :" + order.getGoods_subject());
            /*优惠券*/

            if ("0.00".equals(order.getCoupon_amount()) || "0".equals(order.getCoupon_amount()) || "".equals(order.getCoupon_amount())) {
                // Reached only when the coupon amount equals one of the strings "0.00", "0" or "".
                // Any other text, such as "0.0", takes the else branch and shows the coupon row.
                holder.getView(R.id.ll_yhj).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_yhj).setVisibility(View.VISIBLE);
                // For an amount of "5.00" this shows "5.00元".
                holder.setText(R.id.tv_yhj, order.getCoupon_amount() + "元");
            }
            // The total uses getPrice, while tv_price above uses getGoods_price. They are separate
            // fields of the order.
            holder.setText(R.id.tv_hj, order.getPrice() + "元");


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*点击事件*/
                    Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                    // The whole Order goes in as an extra under the key "order", and the confirm
                    // screen reads it back from there.
                    intent.putExtra("order", order);
                    mContext.startActivity(intent);

                }
            });
            holder.getView(R.id.tv_qx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击事件
                    /*取消订单*/
                    if (myOrderPresenter != null) {
                        // Only the order number goes to the presenter; the list is not changed
                        // here.
                        myOrderPresenter.cancelOrder(order.getSn());
                    }
                }
            });
        }
        if ("已付款".equals(mParam1)) {
            /*状态*/
            holder.setText(R.id.tv_order_state, "已付款");
            // Only the paid branch sets this validity line, prefixed with 有效期至：.
            holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time, "有效期至：" + order.getDeadline());
            /*单号*/
            holder.setText(R.id.tv_number, order.getSn());
            /*商品图片*/
            Glide.with(mContext).load(order.getGoods_img()).apply(CustomRequestOption.options).into((ImageView) holder.getView(R.id.iv));
            /*商品名字*/
            holder.setText(R.id.tv_title, order.getGoods_name());
            /*商品价格*/
            holder.setText(R.id.tv_price, "¥ " + order.getGoods_price() + "元");
            /*科目*/
            holder.setText(R.id.tv_subject, "科目 :" + order.getGoods_subject());
            /*优惠券*/
            if ("0.00".equals(order.getCoupon_amount()) || "0".equals(order.getCoupon_amount()) || "".equals(order.getCoupon_amount())) {
                holder.getView(R.id.ll_yhj).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_yhj).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_yhj, order.getCoupon_amount() + "元");
            }
            holder.setText(R.id.tv_hj, order.getPrice() + "元");
            /*取消订单*/
            holder.getView(R.id.tv_qx).setVisibility(View.GONE);
            // A paid order offers neither cancel nor pay, so both buttons are hidden.
            holder.getView(R.id.tv_fk).setVisibility(View.GONE);
            /*item跳转过去*/
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    mContext.startActivity(intent);
                }
            });
            // The details screen gets the subject under "subjects", the order number under "sn"
            // and this delegate's status label under "mParam1".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击事件
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    intent.putExtra("subjects", order.getGoods_subject());
                    intent.putExtra("sn", order.getSn());
                    intent.putExtra("mParam1", mParam1);
                    mContext.startActivity(intent);


                }
            });
        }
        if ("已取消".equals(mParam1)) {
            /*状态*/
            holder.setText(R.id.tv_order_state, "已取消");
            /*单号*/
            holder.setText(R.id.tv_number, order.getSn());
            /*商品图片*/
            Glide.with(mContext).load(order.getGoods_img()).apply(CustomRequestOption.options).into((ImageView) holder.getView(R.id.iv));
            /*商品名字*/
            holder.setText(R.id.tv_title, order.getGoods_name());
            /*商品价格*/
            holder.setText(R.id.tv_price, "¥ " + order.getGoods_price() + "元");
            /*科目*/
            holder.setText(R.id.tv_subject, "科目 :" + order.getGoods_subject());
            /*优惠券*/
            if ("0.00".equals(order.getCoupon_amount()) || "0".equals(order.getCoupon_amount()) || "".equals(order.getCoupon_amount())) {
                holder.getView(R.id.ll_yhj).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_yhj).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_yhj, order.getCoupon_amount() + "元");
            }
            holder.setText(R.id.tv_hj, order.getPrice() + "元");
            /*取消订单*/
            holder.getView(R.id.tv_qx).setVisibility(View.GONE);
            // Same as the paid branch: both action buttons are hidden for a cancelled order.
            holder.getView(R.id.tv_fk).setVisibility(View.GONE);
            /*item跳转过去*/
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    // Same three extras as the paid branch, only put in a different order; the
                    // receiver reads them by key.
                    intent.putExtra("sn", order.getSn());
                    intent.putExtra("subjects", order.getGoods_subject());
                    intent.putExtra("mParam1", mParam1);
                    mContext.startActivity(intent);

                }
            });
        }
    }

}
