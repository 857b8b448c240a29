/*
 * Shows knowledge points as checkable rows, saving each toggle on its bean, and gives callers a
 * check for any selection and a comma-joined string of the selected ids.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.EvaluationSectionBean;

import java.util.ArrayList;

public class PhaseMeasurementAdaper extends BaseCommonAdapter<EvaluationSectionBean.KnowledgeBean> {


    public PhaseMeasurementAdaper(Context mContext) {
        super(mContext, R.layout.phasemeasurement_iten, new ArrayList<EvaluationSectionBean.KnowledgeBean>());
    }

    @Override
    protected void convert(final ViewHolder holder, final EvaluationSectionBean.KnowledgeBean knowledgeBean, int position) {
        holder.setText(R.id.tv_name, knowledgeBean.getTitle());
        holder.setChecked(R.id.cb_check, knowledgeBean.isCheck());
        // The checked state lives on the bean, not on the view, so a recycled row shows the right
        // state when setChecked runs in the next bind.
        holder.getView(R.id.cb_check).setOnClickListener(view -> {
            knowledgeBean.setCheck(!knowledgeBean.isCheck());
            holder.setChecked(R.id.cb_check, knowledgeBean.isCheck());
        });
    }
    /**
     * Returns true as soon as one item is checked; an empty list gives false.
     */
    public boolean hasCheck(){
        boolean checked = false;
        for (EvaluationSectionBean.KnowledgeBean mDatum : mDatas) {
            if(mDatum.isCheck()){
                checked = true;
                break;
            }
        }
        return checked;
    }
    /**
     * Joins checked ids in list order; for example checked ids 3 and 7 give "3,7", and nothing
     * checked gives an empty string.
     */
    public String getCheckId(){
        StringBuilder stringBuilder = new StringBuilder();
        for (EvaluationSectionBean.KnowledgeBean mData : mDatas) {
            if(mData.isCheck()){
                stringBuilder.append(mData.getId()).append(",");
            }
        }
        // Removes the trailing comma left by the loop, and only when at least one id was added.
        if(stringBuilder.length()>0){
            stringBuilder.deleteCharAt(stringBuilder.length()-1);
        }
        return stringBuilder.toString();
    }
}
