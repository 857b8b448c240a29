/*
 * Shows the user's account screen: an avatar and name header, a list of entries that each open
 * another screen, a version label, and buttons for the update check and logout.
 * MineFragment_ViewBinding fills the annotated fields from the layout and sends every click to
 * onClick, which picks a branch from the clicked view's id. Screens are opened straight from the
 * fragment, while the update check, logout and setUi go to MinePresenter. The IMineView methods at
 * the end of the class give it access to the logout button, the name label and the avatar view.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.Presenter.MinePresenter;
import com.drarovik.main.chaosw.mvp.View.activity.CouponsActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MeActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyAgreementActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyCourseActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyNotesActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyOrderActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyQuestionBankActivity;
import com.drarovik.main.chaosw.mvp.View.activity.ReviewHistoryActivity;
import com.drarovik.main.chaosw.mvp.View.activity.SubmitActivity;
import com.drarovik.main.chaosw.mvp.View.activity.SuggestActivity;
import com.drarovik.main.chaosw.mvp.View.activity.TopicListActivity;
import com.drarovik.main.chaosw.mvp.View.activity.TopicRecordActivity;
import com.drarovik.main.chaosw.mvp.View.iview.IMineView;
import com.drarovik.main.chaosw.widget.CircleImageView;

public class MineFragment extends MvpFragment<MinePresenter> implements IMineView {
    /**
     * MineFragment_ViewBinding fills these fields and its unbind sets them back to null, so code
     * that runs after unbind sees null here.
     */
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_urer)
    LinearLayout llUrer;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_cache)
    LinearLayout llCache;
    @BindView(R.id.rl_coupons)
    RelativeLayout rlCoupons;
    @BindView(R.id.rl_wdkc)
    RelativeLayout rlWdkc;
    @BindView(R.id.rl_wdbj)
    RelativeLayout rlWdbj;
    @BindView(R.id.rl_wdjl)
    RelativeLayout rlWdjl;
    @BindView(R.id.rl_wdsc)
    RelativeLayout rlWdsc;
    @BindView(R.id.rl_ztjl)
    RelativeLayout rlZtjl;
    @BindView(R.id.rl_cpbb)
    RelativeLayout rlCpbb;
    @BindView(R.id.rl_ggwm)
    RelativeLayout rlGgwm;
    @BindView(R.id.rl_bbzx)
    RelativeLayout rlBbzx;
    @BindView(R.id.rl_yyfk)
    RelativeLayout rlYyfk;
    @BindView(R.id.bt_outlogin)
    Button btOutlogin;
    @BindView(R.id.ll_check_update)
    LinearLayout rlCheckUpdate;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_wdxy)
    LinearLayout ll_wdxy;
    @BindView(R.id.rl_wdtk)
    RelativeLayout rl_wdtk;

    public static final String ACTIVITYTYPE = "activityType";
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * The binding class gives each id in this list a debouncing click listener. An id added here
     * needs a matching case below, or its click falls into default and does nothing.
     */
    @OnClick({R.id.ll_urer, R.id.ll_order,R.id.ll_wdxy, R.id.ll_cache, R.id.rl_wdkc, R.id.rl_wdbj, R.id.rl_wdjl,R.id.rl_wdtk, R.id.rl_wdsc,R.id.rl_ztjl, R.id.rl_coupons,R.id.rl_cpbb, R.id.rl_ggwm, R.id.rl_bbzx, R.id.rl_yyfk, R.id.ll_check_update, R.id.bt_outlogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_urer:
                startActivity(mActivity,MeActivity.class);
                break;
            case R.id.ll_order:
                startActivity(mActivity,MyOrderActivity.class);
                break;
            case R.id.ll_wdxy://我的协议
                startActivity(mActivity,MyAgreementActivity.class);
                break;
            case R.id.ll_cache:
                startActivity(mActivity, OfflineCourseFragment.class);
                break;
            case R.id.rl_wdkc:
                startActivity(mActivity,MyCourseActivity.class);
                break;
            case R.id.rl_wdbj:
                startActivity(mActivity,MyNotesActivity.class);
                break;
            case R.id.rl_wdjl:
                startActivity(mActivity,SubmitActivity.class);
                break;
            case R.id.rl_wdtk:
                startActivity(mActivity,MyQuestionBankActivity.class);
                break;
            case R.id.rl_ztjl:
                startActivity(mActivity,TopicRecordActivity.class);
                break;
            case R.id.rl_wdsc:
                // Opens the topic list through its own starter with the fixed argument 5 instead
                // of the generic startActivity helper.
                TopicListActivity.startAction(mActivity, 5);
                break;
            case R.id.rl_coupons:
                startActivity(mActivity,CouponsActivity.class);
                break;
            case R.id.rl_cpbb:
                startActivity(mActivity, ReviewHistoryActivity.class);
                break;
            case R.id.rl_ggwm:
                // These three entries open the same SuggestActivity and differ only in the title
                // string passed to startAction.
                SuggestActivity.startAction(mActivity,"关于我们");
                break;
            case R.id.rl_bbzx:
                SuggestActivity.startAction(mActivity,"帮助中心");
                break;
            case R.id.rl_yyfk:
                SuggestActivity.startAction(mActivity,"意见反馈");
                break;
            case R.id.ll_check_update://检查更新
                // The update check and logout go to the presenter; the other branches only launch
                // screens.
                getMvpPresenter().check_version_update();
                break;
            case R.id.bt_outlogin:
                getMvpPresenter().logout();
                break;
            default:
                break;
        }
    }

    @Override
    public void logout() {
        super.logout();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // Adds a V in front of the installed app's version name, so a version name of 2.3.1 shows
        // as V2.3.1. It runs once each time the view is set up.
        tvVersion.setText("V"+ AppUtils.getAppVersionName());
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // setUi is called on every resume, not only the first display, so it runs again whenever
        // the user comes back from a screen opened in onClick.
        getMvpPresenter().setUi();
    }


    /**
     * visibility goes straight to setVisibility, so it must be one of the View visibility constants.
     */
    @Override
    public void setBtOutlogin(int visibility) {
        btOutlogin.setVisibility(visibility);
    }

    @Override
    public void setTvName(String nickName) {
        // TextView.setText treats a null name as empty text, so a missing nickname clears the
        // label.
        tvName.setText(nickName);
    }

    @Override
    public ImageView getHeadImageview() {
        // Returns the bound avatar view itself so the presenter can put an image into it. After
        // unbind this returns null.
        return ivHead;
    }

}
