/*
 * Binds question-bank orders, meaning those whose target type is "tiku". It is the second delegate
 * beside MyOrderCourseAdapter in the same order list. As there, the status label given at
 * construction selects one of three branches in convert. Rows here show no image and no coupon
 * line. A pending order can be opened, paid or cancelled; paid and cancelled orders hide both
 * buttons and open the details screen on tap.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.mvp.Presenter.MyOrderPresenter;
import com.drarovik.main.chaosw.mvp.View.activity.ConfirmOrderActivity;
import com.drarovik.main.chaosw.mvp.View.activity.OrderDetailsActivity;
import com.drarovik.main.chaosw.mvp.model.Order;

/**
 * 我的订单
 */
public class MyOrderQuestionAdapter implements ItemViewDelegate<Order> {
    /**
     * Fixed status label, so one instance binds all its rows through the same branch.
     */
    private String mParam1;
    private Context mContext;
    /**
     * Nullable; with no presenter, a cancel click does nothing.
     */
    private MyOrderPresenter myOrderPresenter;
    public MyOrderQuestionAdapter(String mParam1, Context mContext, MyOrderPresenter myOrderPresenter) {
        this.mParam1 = mParam1;
        this.mContext = mContext;
        this.myOrderPresenter = myOrderPresenter;
    }

    @Override
    public int getItemViewLayoutId() {
        // This layout differs from the course rows, so every view id used below must exist in
        // my_order_iten1.
        return R.layout.my_order_iten1;
    }

    @Override
    public boolean isForViewType(Order item, int position) {
        // Matches only the exact string "tiku"; a null target type goes to the course delegate
        // instead.
        return ("tiku".equals(item.getTarget_type()));
    }

    @Override
    public void convert(ViewHolder holder, Order order, int position) {
        if ("待付款".equals(mParam1)) {
            /*状态*/
            holder.setText(R.id.tv_order_state, "待付款");
            /*单号*/
            holder.setText(R.id.tv_number, order.getSn());
            /*商品名字*/
            holder.setText(R.id.tv_title, order.getGoods_name());
            /*商品价格*/
            holder.setText(R.id.tv_price, "¥ " + order.getGoods_price());
            /*科目*/
            holder.setText(R.id.tv_subject, "科目 :" + order.getGoods_subject());

            // In this pending branch tv_price has no 元 suffix (e.g. "¥ 99"), while the total does
            // ("99元"). The total is the goods price itself, not getPrice as in course rows.
            holder.setText(R.id.tv_hj, order.getGoods_price() + "元");

            // Tapping the row and tapping the pay button both start ConfirmOrderActivity with the
            // whole order under "order".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                    intent.putExtra("order", order);
                    mContext.startActivity(intent);
                }
            });
            /*取消订单*/
            holder.getView(R.id.tv_qx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*取消*/
                    if (myOrderPresenter != null) {
                        // Passes only the order number; the list is not updated here.
                        myOrderPresenter.cancelOrder(order.getSn());
                    }

                }
            });
            holder.getView(R.id.tv_fk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                    intent.putExtra("order", order);
                    mContext.startActivity(intent);

                }
            });
        }
        if ("已付款".equals(mParam1)) {
            /*状态*/
            holder.setText(R.id.tv_order_state, "已付款");
            /*单号*/
            holder.setText(R.id.tv_number, order.getSn());
            /*商品名字*/
            holder.setText(R.id.tv_title, order.getGoods_name());
            /*商品价格*/
            holder.setText(R.id.tv_price, "¥ " + order.getGoods_price() + "元");
            /*科目*/
            holder.setText(R.id.tv_subject, "科目 :" + order.getGoods_subject());
            // As in the pending branch, the total repeats the goods price.
            holder.setText(R.id.tv_hj, order.getGoods_price() + "元");
            /*取消订单*/
            holder.getView(R.id.tv_qx).setVisibility(View.GONE);
            // Both buttons are hidden for paid orders.
            holder.getView(R.id.tv_fk).setVisibility(View.GONE);
            /*item跳转过去*/
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    // Extras are the order number as "sn", the subject as "subjects" and the
                    // status label as "mParam1".
                    intent.putExtra("sn", order.getSn());
                    intent.putExtra("subjects", order.getGoods_subject());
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
            /*商品名字*/
            holder.setText(R.id.tv_title, order.getGoods_name());
            /*商品价格*/
            holder.setText(R.id.tv_price, "¥ " + order.getGoods_price() + "元");
            /*科目*/
            holder.setText(R.id.tv_subject, "科目 :" + order.getGoods_subject());
            holder.setText(R.id.tv_hj, order.getGoods_price() + "元");
            /*取消订单*/
            holder.getView(R.id.tv_qx).setVisibility(View.GONE);
            // Cancelled orders also hide both buttons.
            holder.getView(R.id.tv_fk).setVisibility(View.GONE);
            /*item跳转过去*/
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    // Same three extras and keys as the paid branch.
                    intent.putExtra("sn", order.getSn());
                    intent.putExtra("subjects", order.getGoods_subject());
                    intent.putExtra("mParam1", mParam1);
                    mContext.startActivity(intent);
                }
            });
        }
    }



}
