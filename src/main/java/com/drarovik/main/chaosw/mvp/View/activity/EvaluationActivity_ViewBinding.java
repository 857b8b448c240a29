/*
 * Binds EvaluationActivity's annotated fields to the views with matching IDs, and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each required view by ID and assigns it to the field. unbind nulls every
 * field so the activity no longer holds the views.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.util.StarBar;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // Delegates to the main constructor, using the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this ID is absent or is not of the given type.
    // The field name is passed only to label that error.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", StarBar.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", StarBar.class);
    target.etEvaluation = Utils.findRequiredViewAsType(source, R.id.et_evaluation, "field 'etEvaluation'", ContainsEmojiEditText.class);
    target.tvEtEvaluationNuber = Utils.findRequiredViewAsType(source, R.id.tv_et_evaluation_nuber, "field 'tvEtEvaluationNuber'", TextView.class);
    target.btEvaluation = Utils.findRequiredViewAsType(source, R.id.bt_evaluation, "field 'btEvaluation'", Button.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'relativeLayout'", RelativeLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_pj, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // Clearing this.target before nulling the fields makes a second unbind call fail with the
    // exception, instead of doing the work twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mb = null;
    target.iv = null;
    target.tv = null;
    target.ratingBar1 = null;
    target.ratingBar2 = null;
    target.etEvaluation = null;
    target.tvEtEvaluationNuber = null;
    target.btEvaluation = null;
    target.relativeLayout = null;
    target.textView = null;
  }
}
