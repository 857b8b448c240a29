/*
 * Renders coupons in one of three styles picked by the status string handed to the constructor.
 * The values it recognises are "待使用" (unused), "已使用" (used) and "已过期" (expired). Each of these
 * fills the same four texts and differs only in the iv_zt status stamp and the background of rl.
 * The status is fixed for the adapter's lifetime, so every row in one list uses the same style.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.Coupons;

import java.util.List;

public class CouponsAdapter extends BaseCommonAdapter<Coupons> {
    /**
     * Holds the coupon status string; it stays null when the three-argument constructor is used.
     */
    private String mParam1;

    public CouponsAdapter(Context context, int layoutId, List<Coupons> datas, String param1) {
        super(context, layoutId, datas);
        this.mParam1=param1;
    }

    /**
     * With no status given, mParam1 is null, none of the three equals checks match, and convert
     * binds nothing.
     */
    public CouponsAdapter(Context context, int layoutId, List<Coupons> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Coupons coupons, final int position) {
        // The constant is the receiver of equals, so a null mParam1 simply fails the test instead
        // of throwing.
        if ( "待使用".equals(mParam1)){
            holder.setText(R.id.tv_price, coupons.getAmount()+"");
            // For example a min_use_price of 100 gives "满100可用".
            holder.setText(R.id.tv_full,  "满"+coupons.getMin_use_price()+"可用");
            holder.setText(R.id.tv_class,  coupons.getType_name());
            holder.setText(R.id.tv_time,   "有效期："+coupons.getTime_text());
            // Unused coupons hide the stamp view, while the used and expired styles set a stamp
            // image and share the grey background.
            holder.getView(R.id.iv_zt).setVisibility(View.GONE);
            holder.getView(R.id.rl).setBackground(mContext.getResources().getDrawable(R.drawable.youhuiquanweixuanzhong));
        }
        if ( "已使用".equals(mParam1)){
            holder.setText(R.id.tv_price, coupons.getAmount()+"");
            holder.setText(R.id.tv_full,  "满"+coupons.getMin_use_price()+"可用");
            holder.setText(R.id.tv_class,  coupons.getType_name());
            holder.setText(R.id.tv_time,   "有效期："+coupons.getTime_text());
            holder.setImageResource(R.id.iv_zt, R.drawable.yishiyong);
            holder.getView(R.id.rl).setBackground(mContext.getResources().getDrawable(R.drawable.huiseyouhuiquan));
        }
        if ( "已过期".equals(mParam1)){
            holder.setText(R.id.tv_price, coupons.getAmount()+"");
            holder.setText(R.id.tv_full,  "满"+coupons.getMin_use_price()+"可用");
            holder.setText(R.id.tv_class,  coupons.getType_name());
            holder.setText(R.id.tv_time,   "有效期："+coupons.getTime_text());
            holder.setImageResource(R.id.iv_zt, R.drawable.yiguoqi);
            holder.getView(R.id.rl).setBackground(mContext.getResources().getDrawable(R.drawable.huiseyouhuiquan));
        }
    }
}
