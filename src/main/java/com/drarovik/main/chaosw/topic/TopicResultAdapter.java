/*
 * Shows a finished practice or paper result as a short list of rows in a RecyclerView. The
 * constructor reads the TopicResultEvent once and picks a layout status. getItemCount and
 * getItemViewType turn that status into two or three rows, and the summary row is always first.
 * onCreateViewHolder inflates the holder that matches each view type. onBindViewHolder works out
 * the type again from the position and passes the same event to that holder. Each inner holder
 * binds its own views and builds any nested list it needs.
 */
package com.drarovik.main.chaosw.topic;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.event.TopicResultEvent;
import com.drarovik.main.chaosw.mvp.View.adapter.TestCentreViewAdapter;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.CircleProgress;

/**
 * 成绩显示的适配器
 * 4种类型，统计，考点，排名，答题卡，结合传入的结果判断最终呈现的是何种类型
 */
public class TopicResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row that is inflated.
     */
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Every row reads this result, and it is fixed for the adapter's life, so status is computed
     * from it only once.
     */
    private TopicResultEvent event;
    /**
     * 统计
     */
    public static final int STAT = 0;
    /**
     * 考点
     */
    public static final int TESTCENTRE = 1;
    /**
     * 排名
     */
    public static final int RANKING = 2;

    /**
     * 答题卡
     */
    public static final int SHEET = 3;
    /**
     * Each getItemViewType call overwrites this. At position 2 the STAT and RANKING cases leave it
     * as the previous call set it, but those statuses never reach position 2 because getItemCount
     * gives them two rows.
     */
    public int currentType = 0;

    //0为只有统计和答题卡，1为有考点信息，2为试卷无附加信息，3为试卷有排名信息
    private int status = STAT;


    /**
     * A paper result picks SHEET when extra info is present and RANKING when it is not. Other
     * results pick TESTCENTRE when site beans exist, and STAT otherwise. The status is a layout
     * key, not the type of a row: status SHEET lays out stat, ranking, sheet.
     */
    public TopicResultAdapter(Context context, TopicResultEvent event) {
        this.mContext = context;
        this.event = event;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        if(event.is_paper){
            if(event.isHasInfo()){
                status = SHEET;
            }else{
                status = RANKING;
            }
        }else {
            if (!ObjectUtil.isNullOrEmpty(event.getSiteBeans())){
                status = TESTCENTRE;
            }else{
                status = STAT;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            //首条数据永远为统计
            currentType = STAT;
            return currentType;
        }
        //第二条数据
        if(position == 1){
            // Second row for each status: STAT and RANKING get the answer sheet, TESTCENTRE gets
            // the site list, and SHEET gets the ranking row.
            switch (status){
                case STAT:
                    currentType = SHEET;
                    break;
                case TESTCENTRE:
                    currentType = TESTCENTRE;
                    break;
                case RANKING:
                    currentType = SHEET;
                    break;
                case SHEET:
                    currentType = RANKING;
                    break;
            }
            return  currentType;
        }
        //第3条
        if(position == 2){
            // Only the three-row statuses, TESTCENTRE and SHEET, reach this position, and both end
            // with the answer sheet.
            switch (status){
                case STAT:

                    break;
                case TESTCENTRE:
                    currentType = SHEET;

                    break;
                case RANKING:

                    break;
                case SHEET:
                    currentType = SHEET;

                    break;
            }
            return  currentType;
        }
        // With at most three rows this is never reached, and it returns the last type computed.
        return currentType;
    }
    @Override
    public int getItemCount() {
        // Two rows (stat, sheet) for STAT and RANKING, three for TESTCENTRE and SHEET. Example: a
        // paper with info gives SHEET, so three rows.
        return status == STAT || status == RANKING?2:3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each of the four types to its layout and holder, and any other value yields null.
        // Layouts are inflated with no parent, so the root layout params from the XML are not
        // applied.
        return (viewType == STAT)?new StatViewHolder(mLayoutInflater.inflate(R.layout.stat_item,null),mContext):(
                viewType == TESTCENTRE)?new TestCentreViewHolder(mLayoutInflater.inflate(R.layout.testcentre_item,null),mContext):(
                        viewType == RANKING?new RankingViewHolder(mLayoutInflater.inflate(R.layout.ranking_item,null),mContext):(
                                viewType == SHEET?new SheetViewHolder(mLayoutInflater.inflate(R.layout.sheet_item,null),mContext):null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type comes from the position, not from the holder, so it must match the value used
        // when the holder was created; each cast below depends on that.
        if(getItemViewType(position) == STAT){
            StatViewHolder statViewHolder = (StatViewHolder)holder;
            statViewHolder.bindData(event);
        }else if(getItemViewType(position) == TESTCENTRE){
            TestCentreViewHolder testCentreViewHolder = (TestCentreViewHolder)holder;
            testCentreViewHolder.bindData(event);
        }else if(getItemViewType(position) == RANKING){
            RankingViewHolder rankingViewHolder = (RankingViewHolder)holder;
            rankingViewHolder.bindData(event);
        }else if(getItemViewType(position) == SHEET){
            SheetViewHolder sheetViewHolder = (SheetViewHolder)holder;
            // The sheet row takes no event data.
            sheetViewHolder.bindData();
        }



    }

    class StatViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.progress)
        CircleProgress progress;
        @BindView(R.id.tv_correct)
        TextView tvCorrect;
        @BindView(R.id.tv_worng)
        TextView tvWorng;
        @BindView(R.id.tv_time)
        TextView tvTime;
        public StatViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        /**
         * For papers the ring shows the user's score out of the paper score. Otherwise it shows
         * the answered-correct count out of the answered total. Example: total 10, error 3 gives progress 7 and "总计7题" in the
         * correct label.
         */
        public void bindData(TopicResultEvent event) {
            if(event.is_paper){
                progress.setData(event.getUser_score(), event.getScore(), false, ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.colorAccent), ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.colorPrimaryDark));
            }else{
                progress.setData(event.getTotal()-event.getError(), event.getTotal(), true, ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.colorAccent), ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.colorPrimaryDark));

            }
            // Total and wrong come straight from the event. Correct is total minus error, which
            // matches the ring in the non-paper case.
            tvTotal.setText("总计" + event.getTotal() + "题");
            tvCorrect.setText("总计" + (event.getTotal() - event.getError()) + "题");
            tvWorng.setText("总计" + event.getError() + "题");

        }


    }



    class TestCentreViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        @BindView(R.id.rv_testcentre)
        RecyclerView rvTestcentre;
        public TestCentreViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        public void bindData(TopicResultEvent event) {
            // A new layout manager and adapter are set on every bind, replacing whatever the
            // recycled holder showed before.
            rvTestcentre.setLayoutManager(new LinearLayoutManager(context));
            TestCentreViewAdapter testCentreViewAdapter = new TestCentreViewAdapter(context, event.getSiteBeans());
            rvTestcentre.setAdapter(testCentreViewAdapter);

        }


    }

    class RankingViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        @BindView(R.id.tv_ranking_max)
        TextView tvRankingMax;
        @BindView(R.id.tv_ranking_list)
        TextView tvRankingList;
        public RankingViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        public void bindData(TopicResultEvent event) {
            // Example: top score 95 and rank 3 of 40 show "95分" and "3/40".
            tvRankingMax.setText(event.getTop_score()+"分");
            tvRankingList.setText(event.getMy_ranking()+"/"+event.getTotal_ranking());

        }
    }

    class SheetViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        @BindView(R.id.rv_sheet)
        RecyclerView rvSheet;
        public SheetViewHolder(View itemView,Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        public void bindData() {
            // Five cells per row, scrolling vertically, not reversed.
            rvSheet.setLayoutManager(new GridLayoutManager(context,5,GridLayoutManager.VERTICAL,false));
            SheetViewAdapter sheetViewAdapter = new SheetViewAdapter(context, true);
            rvSheet.setAdapter(sheetViewAdapter);

        }
    }
}
