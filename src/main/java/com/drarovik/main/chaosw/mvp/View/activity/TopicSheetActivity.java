/*
 * Shows the answer sheet as a grid of question cells, six per row. The mode read from the
 * TopicClient singleton decides between review and answering. That choice sets the legend labels
 * and is passed to the adapter together with the current index from the intent. Tapping a cell
 * posts an IndexEvent with that cell's position on the default EventBus and closes the sheet. The
 * screen is opened through startAction.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.event.IndexEvent;
import com.drarovik.main.chaosw.topic.SheetViewAdapter;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.widget.MyActionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs without a presenter, so all logic stays in this activity and its adapter.
 */
public class TopicSheetActivity extends MvpActivity implements MultiItemTypeAdapter.OnItemClickListener {


    @BindView(R.id.iv_back_left)
    ImageView ivBack;
    @BindView(R.id.rv_sheet)
    RecyclerView rvSheet;
    @BindView(R.id.action_bar)
    MyActionBar actionBar;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;



    private SheetViewAdapter mAdapter;
    /**
     * true when the TopicClient mode is one of 4, 5, 7, 8 or 13.
     */
    boolean isReviewMode;

    @Override
    protected int setLayout() {
        return R.layout.activity_topic_sheet;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Index passed by startAction under "current"; it is -1 when the extra is absent.
        int currenIndex=getIntent().getIntExtra("current",-1);
        // Modes 4, 5, 7, 8 and 13 mean review; 0, 1, 2 and any other value, for example 3, mean
        // answering.
        switch (TopicClient.getInstance().getMode()){
            case 0:
            case 1:
            case 2:
                isReviewMode=false;
                break;
            case 4:
            case 5:
            case 7:
            case 8:
            case 13:
                isReviewMode=true;
                break;
            default:
                isReviewMode=false;
                break;
        }
        // Review mode relabels the legend 正确/错误, while answering mode uses 当前/已做; tvThree keeps
        // its layout text.
        if(isReviewMode){
            tvOne.setText("正确");
            tvTwo.setText("错误");
        }else {
            tvOne.setText("当前");
            tvTwo.setText("已做");
        }
        // The adapter receives the same review flag and current index, so the cells match the
        // legend above.
        mAdapter=new SheetViewAdapter(mContext,isReviewMode,currenIndex);
        rvSheet.setLayoutManager(new GridLayoutManager(mContext,6,GridLayoutManager.VERTICAL,false));
        rvSheet.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @OnClick(R.id.iv_back_left)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back_left:
                finish();
                break;
        }
    }

    /**
     * 启动为该类Activity提供的方法
     */
    public static void startAction(int currenIndex, Context context) {
        Intent intent = new Intent(context, TopicSheetActivity.class);
        intent.putExtra("current",currenIndex);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The posted position is the tapped cell's adapter position; the sheet closes right after
        // posting.
        EventBus.getDefault().post(new IndexEvent(position));
        finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long clicks are not consumed.
        return false;
    }
}
