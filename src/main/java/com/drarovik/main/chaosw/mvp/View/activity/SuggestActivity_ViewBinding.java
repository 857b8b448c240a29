/*
 * Assigns SuggestActivity's ten annotated view fields from its layout and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the search root. The other
 * constructor looks up each id under the given root and casts the result to the field's declared
 * type. Calling unbind a second time throws IllegalStateException.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class SuggestActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the guard there relies on that null to detect a repeated call.
   */
  private SuggestActivity target;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // The layout must already be set on the window, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or has another
    // view type.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    // Both edit fields are cast to ContainsEmojiEditText, so the layout must declare that widget
    // for these ids.
    target.etSuggestContent = Utils.findRequiredViewAsType(source, R.id.et_suggest_content, "field 'etSuggestContent'", ContainsEmojiEditText.class);
    target.etSuggestPhone = Utils.findRequiredViewAsType(source, R.id.et_suggest_phone, "field 'etSuggestPhone'", ContainsEmojiEditText.class);
    target.tvSuggestSubmit = Utils.findRequiredViewAsType(source, R.id.tv_suggest_submit, "field 'tvSuggestSubmit'", TextView.class);
    target.ll_suggest = Utils.findRequiredViewAsType(source, R.id.ll_suggest, "field 'll_suggest'", LinearLayout.class);
    target.ll_helpe = Utils.findRequiredViewAsType(source, R.id.ll_helpe, "field 'll_helpe'", LinearLayout.class);
    target.sc_about = Utils.findRequiredViewAsType(source, R.id.sc_about, "field 'sc_about'", ScrollView.class);
    target.tv_us_introduce = Utils.findRequiredViewAsType(source, R.id.tv_us_introduce, "field 'tv_us_introduce'", TextView.class);
    target.tv_us_detail = Utils.findRequiredViewAsType(source, R.id.tv_us_detail, "field 'tv_us_detail'", TextView.class);
    target.tv_us_helpe = Utils.findRequiredViewAsType(source, R.id.tv_us_helpe, "field 'tv_us_helpe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing this.target, so the fields can still be nulled
    // after the guard.
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the activity's references to its views.
    target.mb = null;
    target.etSuggestContent = null;
    target.etSuggestPhone = null;
    target.tvSuggestSubmit = null;
    target.ll_suggest = null;
    target.ll_helpe = null;
    target.sc_about = null;
    target.tv_us_introduce = null;
    target.tv_us_detail = null;
    target.tv_us_helpe = null;
  }
}
