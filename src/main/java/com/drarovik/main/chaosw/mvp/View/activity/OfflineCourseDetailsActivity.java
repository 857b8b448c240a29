/*
 * Manages the offline course cache list for one course: shows cached lessons with download
 * progress, lets the user pick lessons and delete them, and starts or stops downloads. The adapter
 * is built over the presenter's data field; the presenter changes selection and delete mode and
 * calls back through the IMyNotesView methods at the bottom to update the adapter, checkbox,
 * button texts and bottom bar. The list is requested again on each onResume and after any delete.
 * Download progress arrives as sticky EventBus events while the activity is registered, from
 * onStart until onDestroy.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.Presenter.OfflineCourseDetailsPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.OfflineCourseDetailsAdapter2;
import com.drarovik.main.chaosw.mvp.View.iview.IMyNotesView;
import com.drarovik.main.chaosw.service.DownloadService;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.jakewharton.rxbinding2.view.RxView;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineCourseDetailsActivity extends MvpActivity<OfflineCourseDetailsPresenter> implements IMyNotesView {
    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.bt_check)
    TextView btCheck;
    @BindView(R.id.cb)
    CheckBox checkBox;
    @BindView(R.id.bt_delete)
    TextView btDelete;
    @BindView(R.id.ll)
    LinearLayout linearLayout;
    @BindView(R.id.expand_list)
    RecyclerView recyclerView;

    /**
     * Public so other code can reach the adapter; it stays null until intRecyclerView runs.
     */
    public OfflineCourseDetailsAdapter2 offlineCourseDetailsAdapter;
    /**
     * Label texts for the action bar's right button in and out of delete mode.
     */
    public final static String DELETE = "删除";
    public final static String CANCEL = "取消";

    @Override
    protected int setLayout() {
        return R.layout.activity_offline_course_details;
    }


    @Override
    protected OfflineCourseDetailsPresenter createPresenter() {
        return new OfflineCourseDetailsPresenter(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times in one lifetime, and registering the same subscriber twice
        // throws, so it is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        // This order is required. intEvent calls methods on offlineCourseDetailsAdapter, which is
        // created only in intRecyclerView.
        intRecyclerView();
        intEvent();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cache list each time the screen comes to the foreground, including the first
        // time.
        getMvpPresenter().request();
    }

    @SuppressLint("CheckResult")
    private void intEvent() {
        // After the adapter removes a single item, the list is fetched again so it matches what is
        // stored.
        offlineCourseDetailsAdapter.setSingleDelete(() -> {
            getMvpPresenter().request();
        });

        // The check text and the checkbox do the same thing: the presenter flips between all and
        // none selected, then the rows are redrawn.
        RxView.clicks(btCheck).subscribe(o -> {
            getMvpPresenter().checkIsAll();
            offlineCourseDetailsAdapter.notifyDataSetChanged();
        });
        RxView.clicks(checkBox).subscribe(o -> {
            getMvpPresenter().checkIsAll();
            offlineCourseDetailsAdapter.notifyDataSetChanged();
        });
        RxView.clicks(btDelete).subscribe(o -> {
            // The list is reloaded only when the adapter's delete reports true; otherwise it is
            // left as is.
            if (offlineCourseDetailsAdapter.delete()) {
                getMvpPresenter().request();
            }
        });

        // The right text of the action bar toggles delete mode through the presenter; the left
        // icon closes the screen; other ids are ignored.
        mb.setOnClickListener((MyActionBar.OnClickListener) view -> {
            if (view.getId() == R.id.tv_back_right) {
                getMvpPresenter().setDelete();
            } else if (view.getId() == R.id.iv_back_left) {
                finish();
            }
        });
        // An item whose download status is the string "0" has its download stopped; any other
        // status, null included, asks the presenter for a pay URL for that lesson id.
        offlineCourseDetailsAdapter.setDownloadTasks(offlineCacheBean -> {
            if ("0".equals(offlineCacheBean.getDownloadStatus())) {
                DownloadService.stopDownloadTasks(mContext, offlineCacheBean);
            } else {
                getMvpPresenter().getPayUrl(offlineCacheBean.getGradeHourID());
            }
        });
    }

    private void intRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        offlineCourseDetailsAdapter = new OfflineCourseDetailsAdapter2(getContext(), R.layout.layout_directory_child_item2, getMvpPresenter().data);
        recyclerView.setAdapter(offlineCourseDetailsAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateProgress(EventBusMess eventBusMess) {
        // Only events with code 1 carry progress; other codes and null events are ignored.
        if (eventBusMess != null && eventBusMess.code == 1) {
            // Drops the event if the adapter has not been created yet.
            if (offlineCourseDetailsAdapter != null)
                offlineCourseDetailsAdapter.updateProgress(eventBusMess);
        }
    }

    @Override
    public void refreshAdapter() {
        offlineCourseDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration is undone only here, not in onStop, so progress events keep arriving while
        // the activity is stopped but not destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void allCheck() {
        // Marks every row selected and redraws; allInvertCheck below clears every row the same
        // way.
        offlineCourseDetailsAdapter.allCheck(true);
        offlineCourseDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void allInvertCheck() {
        offlineCourseDetailsAdapter.allCheck(false);
        offlineCourseDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void delete(boolean delete) {
        // Switches the rows in or out of delete mode and redraws them.
        offlineCourseDetailsAdapter.setDelete(delete);
        offlineCourseDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCheckBox(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    @Override
    public void setLinearLayout(int visibility) {
        // visibility goes straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
        // View.GONE.
        linearLayout.setVisibility(visibility);
    }

    @Override
    public void setMyActionBarRight(String title) {
        mb.setTvRight(title);
    }

    @Override
    public String getMyActionBarRight() {
        // getTvRight returns the right-side text, which is turned into a String so the presenter
        // can compare it with DELETE or CANCEL.
        return mb.getTvRight().toString();
    }

    @Override
    public void setCheckTextView(String title) {
        btCheck.setText(title);
    }

    @Override
    public String getCheckTextView() {
        return btCheck.getText().toString();
    }

}
