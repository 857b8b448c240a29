/*
 * Lists purchasable question-bank products with price, paper and section counts and validity, and
 * sends a buy tap to either the subject selection screen or the product detail screen.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.View.activity.ProductDetailActivity;
import com.drarovik.main.chaosw.mvp.View.activity.SelectProductSubjectActivity;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseCommonAdapter<ProductInfoBean> {

    public QuestionAdapter(Context mContext) {
        super(mContext, R.layout.question_iten2, new ArrayList<ProductInfoBean>());
    }

    public QuestionAdapter(Context mContext,List<ProductInfoBean> mData) {
        super(mContext, R.layout.question_iten2, mData);
    }

    @Override
    protected void convert(final ViewHolder holder, final ProductInfoBean bean, int position) {
        holder.setText(R.id.tv_title, bean.getName());
        // Price, counts and validity are joined into fixed labels; for example a validity of 12
        // gives a line ending in "12个月".
        holder.setText(R.id.tv_price, "¥" + bean.getPrice());
        holder.setText(R.id.tv_num, "试题套数：" + bean.getPaper_num() + "套");
        holder.setText(R.id.tv_section_num, "章节题数：" + bean.getSection_num() + "题");
        holder.setText(R.id.tv_validity, "有效期：" + bean.getValidity() + "个月");



        // General products first go to subject selection; all other products open their detail
        // screen directly, both with false as the last argument.
        holder.setOnClickListener(R.id.btn_buy, view -> {
            if(bean.isGeneral()){
                SelectProductSubjectActivity.startAction(mContext,bean,false);
            }else{
                ProductDetailActivity.startAction(bean,mContext,false);
            }

        });
    }
}
