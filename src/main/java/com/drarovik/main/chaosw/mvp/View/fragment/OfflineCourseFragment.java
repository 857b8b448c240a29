/*
 * Lists offline courses from the presenter's grades list and lets the user select and delete them.
 * The presenter is asked for the courses on every resume and reports back through refreshAdapter.
 * The select-all text button and the check box both call the presenter's checkIsAll. The view
 * methods at the bottom let the presenter change every row's check state, the button text and the
 * box state. The delete bar (linearLayout) is visible only in delete mode, and its delete button
 * calls the adapter's delete.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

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
import com.drarovik.main.chaosw.mvp.Presenter.OfflineCoursePresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.OfflineCourseAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.IOfflineCoureView;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 离线缓存: the downloaded courses of the signed-in user. An activity despite its package: it is
 * started with an Intent. A course opens its lessons; the right button of the bar turns the delete
 * mode on and off.
 */
public class OfflineCourseFragment extends MvpActivity<OfflineCoursePresenter> implements IOfflineCoureView {
    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.rv_offline_course)
    RecyclerView rvOfflineCourse;
    @BindView(R.id.bt_check)
    TextView btCheck;
    @BindView(R.id.cb)
    CheckBox checkBox;
    @BindView(R.id.bt_delete)
    TextView btDelete;
    @BindView(R.id.ll)
    LinearLayout linearLayout;

    public OfflineCourseAdapter offlineCourseAdapter;
    /**
     * These labels also serve as the delete-mode state: the bar's right text is compared with
     * DELETE to pick the next mode.
     */
    public final static String DELETE = "删除";
    public final static String CANCEL = "取消";

    @Override
    protected int setLayout() {
        return R.layout.activity_offline_course;
    }

    @Override
    protected OfflineCoursePresenter createPresenter() {
        return new OfflineCoursePresenter(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        rvOfflineCourse.setLayoutManager(new LinearLayoutManager(this));
        // The adapter works on the presenter's grades list, and refreshAdapter only tells it to
        // redraw.
        offlineCourseAdapter = new OfflineCourseAdapter(this, R.layout.offline_course_item, mvpPresenter.grades);
        rvOfflineCourse.setAdapter(offlineCourseAdapter);
        // Listeners are attached after the adapter exists, since intEvent registers one on
        // offlineCourseAdapter.
        intEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lessons deleted or finished on the details screen change the counts shown here.
        mvpPresenter.requestCourse();
    }

    @SuppressLint("CheckResult")
    private void intEvent() {
        // Any item click the adapter reports redraws every row.
        offlineCourseAdapter.setOnItemClickListener(() -> offlineCourseAdapter.notifyDataSetChanged());
        // The text button and the check box lead to the same checkIsAll, so either one toggles
        // selection the same way. setCheckBox and setCheckTextView let the presenter bring both
        // back in line afterwards.
        RxView.clicks(btCheck).subscribe(o -> mvpPresenter.checkIsAll());
        RxView.clicks(checkBox).subscribe(o -> mvpPresenter.checkIsAll());
        RxView.clicks(btDelete).subscribe(o -> offlineCourseAdapter.delete());
        mb.setOnClickListener((MyActionBar.OnClickListener) view -> {
            if (view.getId() == R.id.tv_back_right) {
                // delete is true only when the right-hand text equals DELETE. The adapter mode,
                // the bar's visibility and the new label all follow that one flag. With label 删除,
                // delete is true, the bar shows and the label becomes 取消, so the next tap reads
                // false and reverses all three.
                boolean delete = DELETE.equals(mb.getTvRight().toString());
                offlineCourseAdapter.setDelete(delete);
                linearLayout.setVisibility(delete ? View.VISIBLE : View.GONE);
                mb.setTvRight(delete ? CANCEL : DELETE);
            } else if (view.getId() == R.id.iv_back_left) {
                // The left back icon closes the screen; other ids from the bar fall through both
                // branches and are ignored.
                finish();
            }
        });
    }

    @Override
    public void refreshAdapter() {
        offlineCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void allCheck() {
        // allCheck and allInvertCheck both forward to the adapter's allCheck and differ only in
        // the flag.
        offlineCourseAdapter.allCheck(true);
    }

    @Override
    public void allInvertCheck() {
        offlineCourseAdapter.allCheck(false);
    }

    @Override
    public String getCheckTextView() {
        // The button text is state the presenter can read here and replace through
        // setCheckTextView.
        return btCheck.getText().toString();
    }

    @Override
    public void setCheckTextView(String title) {
        btCheck.setText(title);
    }

    @Override
    public void setCheckBox(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }
}
