/*
 * Shows one question item passed in through the intent, with its text, lesson name, time and
 * images, and in one case also its first answer. initView reads the serialized ListBean under
 * "modle" and a label under "type", then setUi uses that label to choose which sections to show
 * and fill. StartSubmitDealtsActivity is the entry point and writes both extras under the same
 * keys that initView reads.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.View.adapter.ImageViewAdapter;
import com.drarovik.main.chaosw.mvp.model.MyAskanswer;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class SubmitDealtsActivity extends MvpActivity {

    /**
     * SubmitDealtsActivity_ViewBinding fills these fields by view id, so they cannot be private.
     */
    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.tv_wd_query)
    TextView tvWdQuery;
    @BindView(R.id.tv_wd_query_title)
    TextView tvWdQueryTitle;
    @BindView(R.id.tv_yd_time_answer)
    TextView tvYdTimeAnswer;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.wd_ll)
    LinearLayout wdLl;
    @BindView(R.id.rc2)
    RecyclerView rc2;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;
    @BindView(R.id.yd_ll)
    LinearLayout ydLl;

    /**
     * Set once in initView and used without a null check throughout setUi, so the "modle" extra
     * must be present.
     */
    private MyAskanswer.ListBean bean;
    private String type;

    @Override
    protected int setLayout() {
        return R.layout.activity_submit_dealts;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created because everything shown comes from the intent extras.
        return null;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The key "modle" must match the key written in StartSubmitDealtsActivity.
        bean = (MyAskanswer.ListBean) getIntent().getSerializableExtra("modle");
        type = getIntent().getStringExtra("type");
        // Passing this requires MvpActivity to implement View.OnClickListener, so action-bar
        // clicks go to the inherited handler.
        mb.setOnClickListener(this);
        setUi(type);
    }

    /**
     * The two checks are independent, and equals is called on the literal. A null or unmatched
     * type therefore throws nothing and leaves every view as the layout defines it.
     */
    private void setUi(String type) {
        //未答复
        if ("未答复".equals(type)) {
            ydLl.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            wdLl.setVisibility(View.VISIBLE);
            tvWdQuery.setText("Q:" + bean.getContent());
            // Concatenating with "" turns a null name into the text "null" instead of passing null
            // to setText.
            tvWdQueryTitle.setText("" + bean.getLesson().getName());
            tvYdTimeAnswer.setText(bean.getCreate_time());
            rc.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            ImageViewAdapter imageViewAdapter = new ImageViewAdapter(mContext, R.layout.imageview_iten, bean.getImages());
            rc.setAdapter(imageViewAdapter);
        }
        //已答复
        if ("已答复".equals(type)) {
            // Neither ydLl nor wdLl is touched in this branch, so both keep the visibility set in
            // the layout.
            vLine.setVisibility(View.GONE);
            tvWdQuery.setText("Q：" + bean.getContent());
            tvWdQueryTitle.setText(bean.getLesson().getName());
            tvYdTimeAnswer.setText(bean.getCreate_time());
            rc.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            ImageViewAdapter imageViewAdapter = new ImageViewAdapter(mContext, R.layout.imageview_iten, bean.getImages());
            rc.setAdapter(imageViewAdapter);

            // get(0) requires at least one answer; only the first answer's text and time are
            // shown.
            tvAnswer.setText("A：" + bean.getAnswers().get(0).getContent());
            tvAnswerTime.setText(bean.getAnswers().get(0).getCreate_time());
            // rc2 is set GONE before its adapter is attached, so this list stays hidden unless
            // something later changes its visibility.
            rc2.setVisibility(View.GONE);
            rc2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            ImageViewAdapter imageViewAdapter2 = new ImageViewAdapter(mContext, R.layout.imageview_iten, bean.getImages());
            rc2.setAdapter(imageViewAdapter2);
        }
    }
    /**
     * Pass one of the two labels checked in setUi as type. listBean must be non-null.
     */
    public static void StartSubmitDealtsActivity(Context context, String type, MyAskanswer.ListBean listBean) {
        // initView reads the bean back with getSerializableExtra, so ListBean has to travel in the
        // intent as a Serializable.
        Intent intent=new Intent(context,SubmitDealtsActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("modle",listBean);
        context.startActivity(intent);
    }

}
