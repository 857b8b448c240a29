/*
 * Lists the user's notes with pull-to-refresh and load-more, and has a multi-select mode for
 * deleting notes. The activity is the view for MyNotesPresenter. It forwards refresh, load-more,
 * select-all and delete actions to the presenter, which calls back through the IMyNotesView
 * methods to show the selection bar, set labels, change selection and redraw the list. List
 * redraws go through emptyWrapper so the empty placeholder stays in step with the data. While
 * alive, the activity is registered on the default EventBus and passes code-3 messages to the
 * presenter.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.Presenter.MyNotesPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.NotesAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.IMyNotesView;
import com.drarovik.main.chaosw.util.MyOnItemClickListener;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyNotesActivity extends MvpActivity<MyNotesPresenter> implements IMyNotesView, OnRefreshLoadMoreListener {
    @BindView(R.id.mb)
    MyActionBar mb;
    public static final String DELETE = "删除";
    public static final String CHECK_ALL = "全选";
    public static final String INVERTCHECK_ALL = "反选";
    public static final String CANCEL = "取消";
    @BindView(R.id.bt_delete)
    TextView btDelete;
    @BindView(R.id.cb)
    CheckBox checkBox;
    @BindView(R.id.bt_check)
    TextView btCheck;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.ll)
    LinearLayout linearLayout;
    /**
     * notesAdapter holds the note rows. emptyWrapper wraps it and is what the RecyclerView
     * actually displays.
     */
    public NotesAdapter notesAdapter;
    public EmptyWrapper emptyWrapper;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_notes;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Guarded because registering the same subscriber twice makes EventBus throw. onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters here: inEvent attaches listeners to notesAdapter, which stays null until
        // intAdapter has run.
        intRecyclerView();
        intAdapter();
        inEvent();
        mb.setOnClickListener(this);
    }

    @Override
    protected void onInvoke() {
        super.onInvoke();
        // autoRefresh triggers onRefresh, which asks the presenter for the first page with
        // getMyNote(true).
        smartrefreshlayout.autoRefresh();
    }

    @SuppressLint("CheckResult")
    private void inEvent() {
        // The checkbox and the text button run the same handler: both call checkIsAll and then
        // redraw so the checkmarks update.
        RxView.clicks(checkBox).subscribe(o -> {
            getMvpPresenter().checkIsAll();
            emptyWrapper.notifyDataSetChanged();
        });
        RxView.clicks(btCheck).subscribe(o -> {
            getMvpPresenter().checkIsAll();
            emptyWrapper.notifyDataSetChanged();
        });
        // notesAdapter.delete() runs first, and its result is what the presenter's removeNote
        // receives.
        RxView.clicks(btDelete).subscribe(o -> {//删除
            mvpPresenter.removeNote(notesAdapter.delete());
        });
        // Tapping a row starts ModifyNotesActivity with a plain Intent that carries no extras.
        notesAdapter.setOnItemClickListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                startActivity(new Intent(mContext,ModifyNotesActivity.class));
            }
        });
        // This no-argument overload registers a callback that only redraws the list through the
        // wrapper.
        notesAdapter.setOnItemClickListener(() -> {
            emptyWrapper.notifyDataSetChanged();
        });
    }

    @Override
    public void clickListener(View view) {
        super.clickListener(view);
        switch (view.getId()) {
            // Tapping the action bar's right text enters multi-select through the presenter. This
            // happens only when the adapter holds at least one note; with zero notes the tap does
            // nothing.
            case R.id.tv_back_right://多选
                if (notesAdapter.getSize() != 0)
                    mvpPresenter.setDelete();
                break;
            default:
                break;
        }
    }

    private void intAdapter() {
        // The adapter is built over the list held in mvpPresenter.data. The placeholder text and
        // image are shown by the wrapper when that list is empty.
        notesAdapter = new NotesAdapter(this, R.layout.notes_iten1, mvpPresenter.data);
        emptyWrapper = new EmptyWrapper(notesAdapter);
        emptyWrapper.setEmptyView(setEmptyView("暂无笔记", R.drawable.wubijiwushitidatu));
        rv.setAdapter(emptyWrapper);
    }

    private void intRecyclerView() {
        // A single listener covers both gestures: refresh maps to getMyNote(true) and load-more
        // maps to getMyNote(false).
        smartrefreshlayout.setOnRefreshLoadMoreListener(this);
        //为recyclerview添加分割线
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.question_bank_item_divider));
        rv.addItemDecoration(divider);
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected MyNotesPresenter createPresenter() {
        return new MyNotesPresenter(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // false marks a load-more request and true marks a refresh. How pages are fetched is left
        // to the presenter.
        mvpPresenter.getMyNote(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mvpPresenter.getMyNote(true);
    }

    @Override
    public void refreshAdapter() {
        // Refresh results and load-more results both end up here. It finishes both load-more and
        // refresh on the layout, whichever of the two ran.
        emptyWrapper.notifyDataSetChanged();
        smartrefreshlayout.finishLoadMore();
        smartrefreshlayout.finishRefresh();
    }

    @Override
    public void setCheckTextView(String value) {
        btCheck.setText(value);
    }

    @Override
    public String getCheckTextView() {
        return btCheck.getText().toString();
    }

    @Override
    public void allCheck() {
        notesAdapter.allCheck();
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void allInvertCheck() {
        notesAdapter.allInvertCheck();
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void delete(boolean delete) {
        notesAdapter.setDelete(delete);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void setCheckBox(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public void setLinearLayout(int visibility) {
        linearLayout.setVisibility(visibility);
    }

    @Override
    public void setMyActionBarRight(String value) {
        mb.setTvRight(value);
    }

    @Override
    public String getMyActionBarRight() {
        return mb.getTvRight().toString();
    }

    /**
     * Default EventBus delivery calls this on the posting thread. Null messages and any code other
     * than 3 are ignored; code 3 passes less_id and already_time to getPayUrl.
     */
    @Subscribe
    public void payUrlEventBusMessg(EventBusMess bean) {
        if (bean != null) {
            if (bean.code == 3)
                mvpPresenter.getPayUrl(bean.less_id, bean.already_time);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView, so the destroyed activity no longer
        // receives events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartrefreshlayout;
    }
}
