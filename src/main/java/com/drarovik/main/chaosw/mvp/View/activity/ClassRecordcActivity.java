/*
 * Shows the presenter's class records in a paged, pull-to-refresh list and forwards user actions
 * to ClassRecordcPresenter. The adapter is built on mvpPresenter.data, so the presenter changes
 * that list and then calls back through the IMyNotesView methods here, such as refreshAdapter,
 * allCheck or delete, to redraw. Those redraw callbacks notify the EmptyWrapper, not the inner
 * adapter, so the empty view appears and disappears with the data.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.ClassRecordcPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.CourseRecordcAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.IMyNotesView;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;


/**
 * 听课记录: the courses the user has watched, page by page. A record plays its last lesson full
 * screen; in delete mode the ticked records are removed on the server.
 */
public class ClassRecordcActivity extends MvpActivity<ClassRecordcPresenter> implements IMyNotesView, OnRefreshLoadMoreListener {
    @BindView(R.id.mb)
    MyActionBar mb;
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
    public CourseRecordcAdapter courseRecordcAdapter;
    public EmptyWrapper emptyWrapper;

    @Override
    protected int setLayout() {
        return R.layout.activity_class_recordc;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        smartrefreshlayout.setOnRefreshLoadMoreListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mvpPresenter.data, so the presenter must already be created when
        // initView runs.
        courseRecordcAdapter = new CourseRecordcAdapter(this, R.layout.couse_iten7, mvpPresenter.data);
        // Wrapping lets the list show the empty view below when there are no records; later
        // notifications go to the wrapper so it can switch between the two.
        emptyWrapper = new EmptyWrapper(courseRecordcAdapter);
        emptyWrapper.setEmptyView(setEmptyView("暂无听课记录", R.drawable.wukechengdatu));
        rv.setAdapter(emptyWrapper);
        intEvent();
        mb.setOnClickListener(this);
        // Starts the first load: autoRefresh triggers onRefresh, which calls
        // requestClassRecords(true).
        smartrefreshlayout.autoRefresh();
    }

    @SuppressLint("CheckResult")
    private void intEvent() {
        // The check box and its text label run the same checkIsAll, so tapping either has the same
        // effect.
        RxView.clicks(checkBox).subscribe(o -> mvpPresenter.checkIsAll());
        RxView.clicks(btCheck).subscribe(o -> mvpPresenter.checkIsAll());
        // The records to delete are taken from courseRecordcAdapter.delete() at the moment of the
        // tap.
        RxView.clicks(btDelete).subscribe(o -> mvpPresenter.deleteRecords(courseRecordcAdapter.delete()));
        // null comes from a tap in delete mode (the tick changed), a record from a tap to play it.
        courseRecordcAdapter.setOnItemClickListener(record -> {
            if (record == null) {
                emptyWrapper.notifyDataSetChanged();
            } else {
                mvpPresenter.getPayUrl(record);
            }
        });
    }

    @Override
    public void clickListener(View view) {
        super.clickListener(view);
        // Only the action bar's right text view acts here, and only when the list has records, so
        // delete mode cannot be entered on an empty list.
        if (view.getId() == R.id.tv_back_right && courseRecordcAdapter.getSize() != 0) {
            mvpPresenter.setDelete();
        }
    }

    @Override
    protected ClassRecordcPresenter createPresenter() {
        return new ClassRecordcPresenter(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more passes false and pull-to-refresh passes true; this flag is how
        // requestClassRecords tells the two apart.
        mvpPresenter.requestClassRecords(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mvpPresenter.requestClassRecords(true);
    }

    @Override
    public void refreshAdapter() {
        emptyWrapper.notifyDataSetChanged();
        // Both finish calls run because this one callback ends either a refresh or a load-more.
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
        courseRecordcAdapter.allCheck();
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void allInvertCheck() {
        courseRecordcAdapter.allInvertCheck();
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void delete(boolean delete) {
        courseRecordcAdapter.setDelete(delete);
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

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartrefreshlayout;
    }
}
