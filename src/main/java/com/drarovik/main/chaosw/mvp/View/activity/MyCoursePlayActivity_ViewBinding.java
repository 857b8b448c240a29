/*
 * Connects MyCoursePlayActivity's view fields to the views in its layout. It also routes clicks on
 * the notes, directory and answer radio buttons to the activity's onClick. The constructor finds
 * every view by id and fails fast on a missing or mistyped one. It keeps the three clickable views
 * in their own fields so that unbind can detach their listeners after nulling all of the
 * activity's view fields.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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

public class MyCoursePlayActivity_ViewBinding implements Unbinder {
  private MyCoursePlayActivity target;

  /**
   * These three fields hold the views that received click listeners here. They exist so unbind can
   * remove those listeners later.
   */
  private View view2131624280;

  private View view2131624206;

  private View view2131624281;

  @UiThread
  public MyCoursePlayActivity_ViewBinding(MyCoursePlayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCoursePlayActivity_ViewBinding(final MyCoursePlayActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view in turn: it is found once, cast into the target
    // field, saved in its own field, and then given a listener.
    View view;
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyJZVideoPlayerStandard.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    target.ll_teacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
    target.rc_teacher = Utils.findRequiredViewAsType(source, R.id.rc_teacher, "field 'rc_teacher'", RecyclerView.class);
    target.rbNew = Utils.findRequiredViewAsType(source, R.id.rb_new, "field 'rbNew'", RadioButton.class);
    target.rbOld = Utils.findRequiredViewAsType(source, R.id.rb_old, "field 'rbOld'", RadioButton.class);
    target.rgYear = Utils.findRequiredViewAsType(source, R.id.rg_year, "field 'rgYear'", RadioGroup.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.ll_year = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'll_year'", LinearLayout.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the untyped view is also needed for the listener. The message names both the field and the
    // method, so a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.rb_notes, "field 'rbNotes' and method 'onClick'");
    target.rbNotes = Utils.castView(view, R.id.rb_notes, "field 'rbNotes'", RadioButton.class);
    view2131624280 = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same target.onClick with the clicked view, so the activity
        // has to tell them apart by that view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_directory, "field 'rbDirectory' and method 'onClick'");
    target.rbDirectory = Utils.castView(view, R.id.rb_directory, "field 'rbDirectory'", RadioButton.class);
    view2131624206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_answer, "field 'rbAnswer' and method 'onClick'");
    target.rbAnswer = Utils.castView(view, R.id.rb_answer, "field 'rbAnswer'", RadioButton.class);
    view2131624281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", RecyclerScrollView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'imageView'", ImageView.class);
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    target.btAllDown = Utils.findRequiredViewAsType(source, R.id.bt_all_down, "field 'btAllDown'", Button.class);
    target.btManagementDown = Utils.findRequiredViewAsType(source, R.id.bt_management_down, "field 'btManagementDown'", Button.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.relativeLayoutBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'relativeLayoutBack'", RelativeLayout.class);
    target.mLog = Utils.findRequiredViewAsType(source, R.id.log, "field 'mLog'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field. The nulling below still works, while any
    // later unbind call sees null and throws.
    MyCoursePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;
    target.tvTitle = null;
    target.tvEvaluation = null;
    target.ll_teacher = null;
    target.rc_teacher = null;
    target.rbNew = null;
    target.rbOld = null;
    target.rgYear = null;
    target.tv_line = null;
    target.ll_year = null;
    target.tvDown = null;
    target.tvShare = null;
    target.rbNotes = null;
    target.rbDirectory = null;
    target.rbAnswer = null;
    target.rg = null;
    target.fl = null;
    target.scrollview = null;
    target.smartrefreshlayout = null;
    target.imageView = null;
    target.llDown = null;
    target.btAllDown = null;
    target.btManagementDown = null;
    target.tvSpace = null;
    target.tvExit = null;
    target.ivBack = null;
    target.relativeLayoutBack = null;
    target.mLog = null;

    // The anonymous listeners capture target. Removing them from the saved views stops those views
    // from keeping the activity reachable after unbind.
    view2131624280.setOnClickListener(null);
    view2131624280 = null;
    view2131624206.setOnClickListener(null);
    view2131624206 = null;
    view2131624281.setOnClickListener(null);
    view2131624281 = null;
  }
}
