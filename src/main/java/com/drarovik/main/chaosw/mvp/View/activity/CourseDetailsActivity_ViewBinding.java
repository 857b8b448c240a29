/*
 * Wires CourseDetailsActivity's view fields to views found by id in its layout, and routes clicks
 * on the three tab buttons to its onClick. Each lookup requires the view to exist with the given
 * type, and fails at bind time otherwise with a message naming the field. The three tab views are
 * kept in fields so unbind can detach their listeners. unbind then nulls every bound field and can
 * run only once per binding.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.drarovik.main.chaosw.widget.RecyclerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private CourseDetailsActivity target;

  /**
   * The tab buttons are held only so unbind can remove their click listeners.
   */
  private View view2131624205;

  private View view2131624206;

  private View view2131624207;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity layout can be
    // reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    //查询视频播放器
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyJZVideoPlayerStandard.class);
    //查询课程名字
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    //查询课程价格
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    //查询分享
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    //查询老师布局
    target.ll_teacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
    //查询老师的信息列表
    target.rc_teacher = Utils.findRequiredViewAsType(source, R.id.rc_teacher, "field 'rc_teacher'", RecyclerView.class);
    //查询详情按钮
    view = Utils.findRequiredView(source, R.id.rb_details, "field 'rbDetails' and method 'onClick'");
    // findRequiredView followed by castView lets one lookup feed both the field and the click
    // listener.
    target.rbDetails = Utils.castView(view, R.id.rb_details, "field 'rbDetails'", RadioButton.class);
    view2131624205 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // released, so a fast double tap selects the tab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view so onClick can pick the tab by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_directory, "field 'rbDirectory' and method 'onClick'");
    //目录
    target.rbDirectory = Utils.castView(view, R.id.rb_directory, "field 'rbDirectory'", RadioButton.class);
    view2131624206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_evaluation, "field 'rbEvaluation' and method 'onClick'");
    //评价
    target.rbEvaluation = Utils.castView(view, R.id.rb_evaluation, "field 'rbEvaluation'", RadioButton.class);
    view2131624207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    //分类按钮组
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    //fragment的容器
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    //最外部包裹的布局
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", RecyclerScrollView.class);
    //刷新布局
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    // These layouts get no listener here; the activity binds their clicks itself through RxView.
    target.llServer = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'llServer'", LinearLayout.class);
    target.llApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
    target.llSujiect = Utils.findRequiredViewAsType(source, R.id.ll_sujiect, "field 'llSujiect'", LinearLayout.class);
    target.tvSujiect = Utils.findRequiredViewAsType(source, R.id.tv_sujiect, "field 'tvSujiect'", TextView.class);
    //顶部导航的线
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    //获取顶部的返回按钮
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    //获取返回
    target.relativeLayoutBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'relativeLayoutBack'", RelativeLayout.class);
    //获取logo
    target.mLog = Utils.findRequiredViewAsType(source, R.id.log, "field 'mLog'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields are nulled, so the binding no longer refers to the
    // activity.
    this.target = null;

    target.videoplayer = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvShare = null;
    target.ll_teacher = null;
    target.rc_teacher = null;
    target.rbDetails = null;
    target.rbDirectory = null;
    target.rbEvaluation = null;
    target.rg = null;
    target.fl = null;
    target.scrollview = null;
    target.smartrefreshlayout = null;
    target.llServer = null;
    target.llApply = null;
    target.llSujiect = null;
    target.tvSujiect = null;
    target.tv_line = null;
    target.ivBack = null;
    target.relativeLayoutBack = null;
    target.mLog = null;

    // Removing the listeners drops their hold on target, which the anonymous listener classes
    // captured.
    view2131624205.setOnClickListener(null);
    view2131624205 = null;
    view2131624206.setOnClickListener(null);
    view2131624206 = null;
    view2131624207.setOnClickListener(null);
    view2131624207 = null;
  }
}
