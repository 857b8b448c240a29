/*
 * Looks up the views of AskQuestionsActivity by resource id when constructed, assigns them to the
 * activity's fields, and clears those fields on unbind. Construction must happen after the
 * activity's content view is set, because every lookup is required and fails when a view is
 * absent.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class AskQuestionsActivity_ViewBinding implements Unbinder {
  private AskQuestionsActivity target;

  @UiThread
  public AskQuestionsActivity_ViewBinding(AskQuestionsActivity target) {
    // Without a given root, the search starts at the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskQuestionsActivity_ViewBinding(AskQuestionsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the named class;
    // the quoted field name goes into that error message.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.spTest = Utils.findRequiredViewAsType(source, R.id.sp_test, "field 'spTest'", SuperTextView.class);
    target.spSubject = Utils.findRequiredViewAsType(source, R.id.sp_subject, "field 'spSubject'", SuperTextView.class);
    target.etAsk = Utils.findRequiredViewAsType(source, R.id.et_ask, "field 'etAsk'", ContainsEmojiEditText.class);
    target.btAsk = Utils.findRequiredViewAsType(source, R.id.bt_ask, "field 'btAsk'", Button.class);
    target.tvAskNuber = Utils.findRequiredViewAsType(source, R.id.tv_ask_nuber, "field 'tvAskNuber'", TextView.class);
    // imageView0 is bound as a RelativeLayout, so the layout must use that type for this id.
    target.imageView0 = Utils.findRequiredViewAsType(source, R.id.imageView0, "field 'imageView0'", RelativeLayout.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionsActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mb = null;
    target.spTest = null;
    target.spSubject = null;
    target.etAsk = null;
    target.btAsk = null;
    target.tvAskNuber = null;
    target.imageView0 = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.linearlayout = null;
  }
}
