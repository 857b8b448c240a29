/*
 * Lists subject names as SuperTextView rows. Tapping a row opens the product detail screen for the
 * held product, passing the purchased flag and that subject's id.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.allen.library.SuperTextView;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.View.activity.ProductDetailActivity;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择产品科目
 */
public class SelectProductSubjectAdapter extends BaseCommonAdapter<CommonBean> {
    /**
     * Product shown on tap; this and purchased are set only by the first two constructors.
     */
    ProductInfoBean productInfo;
    boolean purchased;

    public SelectProductSubjectAdapter(Context context,List<CommonBean> subjects,ProductInfoBean productInfo,boolean purchased) {
        super(context, R.layout.text_details, subjects);
        this.productInfo=productInfo;
        this.purchased=purchased;
    }

    public SelectProductSubjectAdapter(Context context,ProductInfoBean productInfo,boolean purchased) {
        super(context, R.layout.text_details, new ArrayList<>());
        this.productInfo=productInfo;
        this.purchased=purchased;
    }


    /**
     * Leaves productInfo null and purchased false, so rows from this constructor show their names
     * but a tap starts nothing.
     */
    public SelectProductSubjectAdapter(Context context,List<CommonBean> subjects) {
        super(context, R.layout.text_details, subjects);

    }



    @Override
    protected void convert(ViewHolder holder, CommonBean subject, int position) {
        SuperTextView superTextView= holder.getView(R.id.stv_content);
             superTextView.setCenterString(subject.getName());

        superTextView.setOnClickListener(v -> {
             // The check runs when the row is tapped, so navigation depends on the productInfo
             // held at that moment.
             if(!ObjectUtil.isNullOrEmpty(productInfo)){
                 ProductDetailActivity.startAction(productInfo,mContext,purchased,subject.getId());
             }
        });
    }
}
