/*
 * Shows one product's detail page, reading the product bean, a bought flag and an optional
 * subchild id from the launching Intent. initView resolves which id drives the page and stores it
 * on the shared TopicClient. It then inflates one of two header layouts, depending on whether the
 * product is bought. onInvoke builds a three-tab pager whose fragments all receive the same bought
 * flag and id. A single click handler covers the service row, the buy button and the two back
 * controls.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseFragmentAdapter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.Presenter.ProductDetailPresenter;
import com.drarovik.main.chaosw.mvp.View.fragment.PaperTableFragment;
import com.drarovik.main.chaosw.mvp.View.fragment.SectionTableFragment;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.util.CallSerVice;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.MyActionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductDetailActivity extends MvpActivity<ProductDetailPresenter> implements BaseView {

    @BindView(R.id.action_bar)
    MyActionBar actionBar;
    @BindView(R.id.iv_back_left)
    ImageView ivBack;
    @BindView(R.id.tv_back_right)
    Button btnRight;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_server)
    View ll_server;
    private ProductInfoBean info;
    private BaseFragmentAdapter mAdapter;
    private List<Fragment> fragments;
    /**
     * Set from the "buy" extra; it picks the header layout, hides or shows the bottom buy bar, and
     * is passed on to every fragment.
     */
    private boolean buy = false;
    /**
     * The id every fragment queries: the subchild id when one was supplied, otherwise the bean's
     * subject id.
     */
    private String request_id;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.vs_head)
    ViewStub vsHead;
    /**
     * Tab labels in pager order; index i must match the fragment added i-th in intViewPage.
     */
    private String[] titles = {"章节题库", "模拟考试", "历年真题"};

    @Override
    public boolean isCheckLogin() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // When the extra is absent, an empty bean is used so that the getters in initUi and the
        // order button run on a real object rather than null.
        info = (ProductInfoBean) getIntent().getSerializableExtra("product_info");
        if (info == null) {
            info = new ProductInfoBean();
        }
        buy = getIntent().getBooleanExtra("buy", false);
        // Example: startAction(bean, ctx, true) puts a null subchild id, which is routed through
        // ObjectUtil.isNullOrEmpty; the empty branch uses bean.getSubject_id() and hides the right
        // button, while a non-empty id is used as is and shows it.
        if (ObjectUtil.isNullOrEmpty(getIntent().getStringExtra("subchild_id"))) {
            request_id = info.getSubject_id();
            btnRight.setVisibility(View.GONE);
        } else {
            request_id = getIntent().getStringExtra("subchild_id");
            btnRight.setVisibility(View.VISIBLE);
        }
        // Written to the TopicClient singleton before any fragment is built, so code reading that
        // shared instance sees this page's id.
        TopicClient.getInstance().setSubjectId(request_id);
        initUi(info);
    }

    @Override
    protected void onInvoke() {
        super.onInvoke();
        intViewPage();
    }

    /**
     * 页面ui
     *
     * @param bean
     */
    private void initUi(ProductInfoBean bean) {
        // A ViewStub can be inflated only once, and setLayoutResource must come before inflate, so
        // initUi must run once per activity; the header views are looked up afterwards because
        // they exist only in the inflated layout.
        if (buy) {
            vsHead.setLayoutResource(R.layout.productinfo_buy_head);
            vsHead.inflate();
            ((TextView) findViewById(R.id.tv_title)).setText(bean.getName());
            ((TextView) findViewById(R.id.tv_endtime)).setText("有效期至：" + bean.getEnd_time());
            // A bought product has no purchase bar; the not-bought branch shows it instead.
            llBottom.setVisibility(View.GONE);
        } else {
            vsHead.setLayoutResource(R.layout.productinfo_nobuy_head);
            vsHead.inflate();
            ((TextView) findViewById(R.id.tv_title)).setText(bean.getName());
            ((TextView) findViewById(R.id.tv_price)).setText("¥" + bean.getPrice());
            findViewById(R.id.tv_price).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_num)).setText("试卷套数:" + bean.getPaper_num() + "套");
            ((TextView) findViewById(R.id.tv_section_total)).setText("章节题数:" + bean.getSection_num() + "题");
            ((TextView) findViewById(R.id.tv_validity)).setText("有效期:" + bean.getValidity() + "月");
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fragment order must stay section table, paper table with 2, then paper table with 1, to line
     * up with titles.
     */
    private void intViewPage() {
        fragments = new ArrayList<>();
        fragments.add(SectionTableFragment.startAction(buy, request_id));
        fragments.add(PaperTableFragment.startAction(2, buy, request_id));
        fragments.add(PaperTableFragment.startAction(1, buy, request_id));
        mAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
        viewPager.setAdapter(mAdapter);
        // With three pages and a limit of 2, every page is within range of any other, so all three
        // fragments stay alive once created.
        viewPager.setOffscreenPageLimit(2);
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected ProductDetailPresenter createPresenter() {
        return new ProductDetailPresenter(this);
    }

    public static void startAction(ProductInfoBean bean, Context context, boolean buy) {
        startAction(bean, context, buy, null);
    }

    /**
     * The extra keys written here are the ones initView reads; note the subject_id parameter is
     * stored under "subchild_id".
     */
    public static void startAction(ProductInfoBean bean, Context context, boolean buy, String subject_id) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("product_info", bean);
        intent.putExtra("buy", buy);
        intent.putExtra("subchild_id", subject_id);
        context.startActivity(intent);
    }

    @OnClick({R.id.ll_server, R.id.tv_buy_now, R.id.iv_back_left, R.id.tv_back_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_server:
                // Reads the stored user, takes its agency contact through CustomActionController
                // and hands it to CallSerVice.callSerVicePhone.
                CallSerVice.callSerVicePhone(CustomActionController.getAgencyIconBean(UserDaoHelper.readUser()).getAgency_contact(), this);
                break;
            case R.id.tv_buy_now:
                // The order screen receives the bean under the key "ProductInfoBean", not the
                // "product_info" key this activity reads.
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                intent.putExtra("ProductInfoBean", info == null ? new ProductInfoBean() : info);
                mContext.startActivity(intent);
                break;
            case R.id.iv_back_left:
                finish();
                break;
            // The right button and the left back icon both just close the page.
            case R.id.tv_back_right:
                finish();
                break;
        }
    }


}
