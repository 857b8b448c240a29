/*
 * Binds coupons into rows in one of two modes set by mParam1: usable coupons, which can be tapped
 * to select, or unusable ones, shown greyed out. Selection is kept by coupon id together with the
 * chosen bean, reported through the SelectedPosition callback, and shown by rebinding every row.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.MakeSureOrder;

import java.util.List;

public class PopwindowCouponsAdapter extends BaseCommonAdapter<Object> {

    /**
     * The mode string is compared to the usable and unusable labels in convert; any other value
     * leaves rows without data.
     */
    private String mParam1 = "可使用";

    /**
     * Optional listener; a null value is skipped when a coupon is tapped.
     */
    public SelectedPosition mSelectedPosition;

    /**
     * 被选中的优惠券的ID，当然可以是其它唯一标识，这里想突出id唯一指定某个item,切只有在“可使用”状态下才能指定
     */
    public int selectedCouponId = -1;

    /**
     * The coupon from the last tap in usable mode; it stays null until a tap happens.
     */
    public MakeSureOrder.CouponsBean couponsBean;

    public interface SelectedPosition {
        void selectedPosition(MakeSureOrder.CouponsBean couponsBean);
    }

    public PopwindowCouponsAdapter(Context context, int layoutId, List<Object> datas) {
        super(context, layoutId, datas);
    }

    public int getSelectedCouponId() {
        return selectedCouponId;
    }

    public MakeSureOrder.CouponsBean getCouponsBean() {
        return couponsBean;
    }

    public void setmParam1(String mParam1) {
        this.mParam1 = mParam1;
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        // Each branch also needs the item to be of its matching type, so an item of the other type
        // binds no data in that mode.
        if ("可使用".equals(mParam1) && item instanceof MakeSureOrder.CouponsBean) {
            final MakeSureOrder.CouponsBean coupon = (MakeSureOrder.CouponsBean) item;
            holder.setText(R.id.tv_price, coupon.getAmount() + "");
            holder.setText(R.id.tv_full, "满" + coupon.getMin_use_price() + "可用");
            holder.setText(R.id.tv_class, coupon.getType_name());
            holder.setText(R.id.tv_time, "有效期：" + coupon.getTime_text());
            holder.getView(R.id.iv_zt).setVisibility(View.GONE);
            // The unselected background is set first on every bind, so a recycled row that showed
            // the previous selection is reset.
            holder.getView(R.id.rl).setBackground(mContext.getResources().getDrawable(R.drawable.youhuiquanweixuanzhong));
            // selectedCouponId is compared with the coupon id, not the row position. The initial
            // -1 means nothing is selected.
            if (selectedCouponId == coupon.getId()) {
                holder.getView(R.id.rl).setBackground(mContext.getResources().getDrawable(R.drawable.youhuiquanxuanzhong));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("可使用".equals(mParam1)) {
                        if (mSelectedPosition!=null){
                            mSelectedPosition.selectedPosition(coupon);
                        }
                        // The callback runs before the new id is stored, so it cannot read the new
                        // selection from the adapter.
                        selectedCouponId = coupon.getId();

                        PopwindowCouponsAdapter.this.couponsBean = coupon;
                        // Rebinding all rows moves the highlight: the old row returns to the
                        // unselected background and the new one matches selectedCouponId.
                        notifyDataSetChanged();

                    }
                }
            });
        }
        // Unusable coupons get the grey background and no click listener is attached here, so they
        // cannot change the selection.
        if ("不可用".equals(mParam1) && item instanceof MakeSureOrder.UncouponsBean) {
            holder.getView(R.id.iv_zt).setVisibility(View.GONE);
            MakeSureOrder.UncouponsBean unusableCoupon = (MakeSureOrder.UncouponsBean) item;
            holder.setText(R.id.tv_price, unusableCoupon.getAmount() + "");
            holder.setText(R.id.tv_full, "满" + unusableCoupon.getMin_use_price() + "可用");
            holder.setText(R.id.tv_class, unusableCoupon.getType_name());
            holder.setText(R.id.tv_time, "有效期：" + unusableCoupon.getTime_text());
            holder.getView(R.id.rl).setBackground(mContext.getResources().getDrawable(R.drawable.huiseyouhuiquan));
        }
    }


    public void setSelectedPosition(SelectedPosition mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }

}
