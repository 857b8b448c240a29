/*
 * Screen where the user picks an exam category from a list the presenter loads. initView builds
 * the adapter over the presenter's data list and starts the request. When the presenter calls
 * refreshAdapter, either the list or the empty view is shown, depending on whether any items
 * arrived. Confirming saves the adapter's checked id and name through UserDaoHelper, opens
 * MainActivity and closes this screen.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.Presenter.SelectEaxmPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.SuperTestAdapter;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;

/**
 * 选择考试类别
 */
public class SelectEaxmActivity extends MvpActivity<SelectEaxmPresenter> implements BaseView {

    @BindView(R.id.rv_test)
    RecyclerView rvTest;
    @BindView(R.id.btn_ok)
    SuperButton btnOk;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.empty_view)
    View emptyRootview;

    /**
     * Its checkId and checkName hold the current selection, which is read only when the OK button
     * is pressed.
     */
    SuperTestAdapter adapter;
    @Override
    protected int setLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The empty tip doubles as a retry control, since tapping it calls initData again through
        // onViewClicked.
        tvEmptyTip.setText("重新加载");
        // Stays hidden until refreshAdapter decides from the item count which of the list and the
        // empty view to show.
        emptyRootview.setVisibility(View.GONE);
        adapter = new SuperTestAdapter(mContext, mvpPresenter.data,false);
        rvTest.setLayoutManager(new LinearLayoutManager(mContext));
        rvTest.setAdapter(adapter);
        // Must come after setAdapter, because refreshAdapter uses adapter and rvTest when the
        // result comes back.
        initData();
    }

    @Override
    protected boolean isCheckLogin() {
        return false;
    }

    private void initData(){
        mvpPresenter.request();
    }

    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        adapter.notifyDataSetChanged();
        // Exactly one of the two is visible: with 0 items the empty view shows and the list hides,
        // and with 3 items it is the reverse.
        emptyRootview.setVisibility(adapter.getSize()>0?View.GONE:View.VISIBLE);
        rvTest.setVisibility(adapter.getSize()<=0? View.GONE:View.VISIBLE);
    }

    @Override
    protected SelectEaxmPresenter createPresenter() {
        return new SelectEaxmPresenter(this);
    }
    @OnClick({ R.id.btn_ok, R.id.tv_empty_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok://选择了考试
                // With no category chosen, only the toast is shown, and nothing is saved or
                // navigated.
                if(ObjectUtil.isNullOrEmpty(adapter.checkId)){
                    AppToast.showToast("请选择考试类别");
                    return;
                }
                UserDaoHelper.savaExam(adapter.checkId,adapter.checkName);
                next();
                break;
            case R.id.tv_empty_tip://重新加载
                initData();
                break;
        }
    }

    private void next(){
        // Passes 1 to MainActivity, then finishes so that going back does not return to this
        // picker.
        MainActivity.startAction(mContext,1);
        finish();
    }
    /**
     * 页面跳转
     * @param context
     */
    public static void startAction(Context context){
        // No new-task flag is added, so context is expected to be an Activity.
        context.startActivity(new Intent(context, SelectEaxmActivity.class));
    }

}
