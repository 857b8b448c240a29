/*
 * Binds rows of the user's agreement list: cover image, signed or unsigned badge, title and
 * deadline. A second button shows a relearn state only when the agreement qualifies for relearning
 * and is signed. Its label is chosen by is_relearn, with 0 to apply, 1 under review, 2 approved
 * and 3 rejected, and the button is hidden in all other cases. The first button opens
 * SignDetailsAgreementActivity in detail mode for signed agreements and in signing mode otherwise.
 * The second button opens the apply mode for states 0 and 3, shows a toast for state 1 and does
 * nothing for state 2.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.View.activity.SignDetailsAgreementActivity;
import com.drarovik.main.chaosw.mvp.model.MyAgreement;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.CustomRequestOption;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 我的协议
 */
public class MyAgreementAdapter extends BaseCommonAdapter<MyAgreement.ListBean> {

    public MyAgreementAdapter(Context context, int layoutId, List<MyAgreement.ListBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MyAgreement.ListBean agreement, int position) {
        Glide.with(mContext).load(agreement.getImg()).apply(CustomRequestOption.options).into((ImageView) viewHolder.getView(R.id.iv_ten8));
        // Only is_sign equal to 1 counts as signed, and any other value shows the unsigned badge.
        if (agreement.getIs_sign() == 1) {
            viewHolder.setImageResource(R.id.iv8, R.mipmap.yiqianshu);
        } else {
            viewHolder.setImageResource(R.id.iv8, R.mipmap.weiqianshu);
        }
        viewHolder.setText(R.id.tv_title_ten8, agreement.getTitle());
        viewHolder.setText(R.id.tv_validity_ten8, "有效期至：" + agreement.getDeadline());

        //申请重学条件
        if (agreement.getIs_relearn_qualification() == 1 && agreement.getIs_relearn() == 0 && agreement.getIs_sign() == 1) {
            viewHolder.getView(R.id.bt2_ite8).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.bt2_ite8, "申请重学");
        } else if (agreement.getIs_relearn_qualification() == 1 && agreement.getIs_relearn() == 1 && agreement.getIs_sign() == 1) {
            viewHolder.getView(R.id.bt2_ite8).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.bt2_ite8, "正在审核");
        } else if (agreement.getIs_relearn_qualification() == 1 && agreement.getIs_relearn() == 2 && agreement.getIs_sign() == 1) {
            viewHolder.getView(R.id.bt2_ite8).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.bt2_ite8, "审核通过");
        } else if (agreement.getIs_relearn_qualification() == 1 && agreement.getIs_relearn() == 3 && agreement.getIs_sign() == 1) {
            viewHolder.getView(R.id.bt2_ite8).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.bt2_ite8, "审核拒绝");
        } else {
            viewHolder.getView(R.id.bt2_ite8).setVisibility(View.GONE);
        }
        // The title string chooses the screen's mode, and the agreement id is passed as a string.
        viewHolder.getView(R.id.bt1_ite8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreement.getIs_sign()==1){
                    SignDetailsAgreementActivity.startSignDetailsAgreementActivity(mContext, "协议详情",agreement.getId() + "");
                }else {
                    SignDetailsAgreementActivity.startSignDetailsAgreementActivity(mContext, "签署协议", agreement.getId() + "");
                }
            }
        });
        viewHolder.getView(R.id.bt2_ite8).setOnClickListener(view -> {
            // This repeats the display conditions so the action matches the label. A hidden button
            // falls into none of the branches and is never tapped, and state 2 does nothing.
            if (agreement.getIs_relearn_qualification() == 1 && agreement.getIs_relearn() == 0 && agreement.getIs_sign() == 1) {
                SignDetailsAgreementActivity.startSignDetailsAgreementActivity(mContext, "申请重学", agreement.getId() + "");
            } else if (agreement.getIs_relearn_qualification() == 1 && agreement.getIs_relearn() == 1 && agreement.getIs_sign() == 1) {
                AppToast.showToast("正在审核中");
            } else if (agreement.getIs_relearn_qualification() == 1 && agreement.getIs_relearn() == 2 && agreement.getIs_sign() == 1) {
            } else if (agreement.getIs_relearn_qualification() == 1 && agreement.getIs_relearn() == 3 && agreement.getIs_sign() == 1) {
                SignDetailsAgreementActivity.startSignDetailsAgreementActivity(mContext, "申请重学", agreement.getId() + "");
            }
        });
    }
}
