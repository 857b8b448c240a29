/*
 * Lists the user's question-bank products, one per row, with the name, question count, number
 * answered correctly and expiry date. The right-hand button opens either subject selection or
 * product detail, depending on whether the product is general.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.View.activity.ProductDetailActivity;
import com.drarovik.main.chaosw.mvp.View.activity.SelectProductSubjectActivity;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionAdapter extends BaseCommonAdapter<ProductInfoBean> {

    public MyQuestionAdapter(Context context) {
        // Starts with an empty ArrayList and the my_question_item layout.
        this(context, R.layout.my_question_item, new ArrayList<>());
    }

    public MyQuestionAdapter(Context context, int layoutId, List<ProductInfoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ProductInfoBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getName());
        // A section count of 50 shows 共50题.
        holder.setText(R.id.tv_num, "共" + bean.getSection_num() + "题");
        holder.setText(R.id.tv_section_num, "做对：" + bean.getRight_number() + "题");
        holder.setText(R.id.tv_validity, "有效期至：" + bean.getEnd_time());
        holder.setOnClickListener(R.id.btn_right, v -> {
            // General products go to subject selection. The two startAction methods take the
            // context and the bean in opposite order, and both get true as the last argument.
            if (bean.isGeneral()) {
                SelectProductSubjectActivity.startAction(mContext,bean,true);
            } else {
                ProductDetailActivity.startAction(bean,mContext,true);
            }
        });
    }

}
