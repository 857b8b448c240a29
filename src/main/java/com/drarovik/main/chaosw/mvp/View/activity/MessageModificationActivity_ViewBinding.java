/*
 * Fills MessageModificationActivity's view fields from its layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id under the given root, checks its class and assigns the matching field. unbind nulls
 * every field and may succeed only once per instance.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class MessageModificationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MessageModificationActivity target;

  @UiThread
  public MessageModificationActivity_ViewBinding(MessageModificationActivity target) {
    // The decor view is the root of the whole window, so every id from the activity's content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageModificationActivity_ViewBinding(MessageModificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name appears in that error. Each line below follows the same
    // rule, so every id must exist in the layout with a matching view type.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.edOriginalMobile = Utils.findRequiredViewAsType(source, R.id.ed_original_mobile, "field 'edOriginalMobile'", ContainsEmojiEditText.class);
    target.edOriginalCode = Utils.findRequiredViewAsType(source, R.id.ed_original_code, "field 'edOriginalCode'", ContainsEmojiEditText.class);
    target.tvOriginalCode = Utils.findRequiredViewAsType(source, R.id.tv_original_code, "field 'tvOriginalCode'", TextView.class);
    target.btOriginal = Utils.findRequiredViewAsType(source, R.id.bt_original, "field 'btOriginal'", Button.class);
    target.llOriginal = Utils.findRequiredViewAsType(source, R.id.ll_original, "field 'llOriginal'", LinearLayout.class);
    target.edNewMobile = Utils.findRequiredViewAsType(source, R.id.ed_new_mobile, "field 'edNewMobile'", ContainsEmojiEditText.class);
    target.edNewCode = Utils.findRequiredViewAsType(source, R.id.ed_new_code, "field 'edNewCode'", ContainsEmojiEditText.class);
    target.tvNewCode = Utils.findRequiredViewAsType(source, R.id.tv_new_code, "field 'tvNewCode'", TextView.class);
    target.btNew = Utils.findRequiredViewAsType(source, R.id.bt_new, "field 'btNew'", Button.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", ContainsEmojiEditText.class);
    target.btName = Utils.findRequiredViewAsType(source, R.id.bt_name, "field 'btName'", Button.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.edEmalil = Utils.findRequiredViewAsType(source, R.id.ed_emalil, "field 'edEmalil'", ContainsEmojiEditText.class);
    target.btEmalil = Utils.findRequiredViewAsType(source, R.id.bt_emalil, "field 'btEmalil'", Button.class);
    target.llEmalil = Utils.findRequiredViewAsType(source, R.id.ll_emalil, "field 'llEmalil'", LinearLayout.class);
    target.edPsdOld = Utils.findRequiredViewAsType(source, R.id.ed_psd_old, "field 'edPsdOld'", ContainsEmojiEditText.class);
    target.edPsdNew = Utils.findRequiredViewAsType(source, R.id.ed_psd_new, "field 'edPsdNew'", ContainsEmojiEditText.class);
    target.edPsdQr = Utils.findRequiredViewAsType(source, R.id.ed_psd_qr, "field 'edPsdQr'", ContainsEmojiEditText.class);
    target.btPsd = Utils.findRequiredViewAsType(source, R.id.bt_psd, "field 'btPsd'", Button.class);
    target.llPsd = Utils.findRequiredViewAsType(source, R.id.ll_psd, "field 'llPsd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageModificationActivity target = this.target;
    // A second call throws IllegalStateException, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the object no longer points at the activity
    // once unbind returns.
    this.target = null;

    // After this, code that touches these fields gets null, so no view may be used after unbind.
    target.mb = null;
    target.edOriginalMobile = null;
    target.edOriginalCode = null;
    target.tvOriginalCode = null;
    target.btOriginal = null;
    target.llOriginal = null;
    target.edNewMobile = null;
    target.edNewCode = null;
    target.tvNewCode = null;
    target.btNew = null;
    target.llNew = null;
    target.edName = null;
    target.btName = null;
    target.llName = null;
    target.edEmalil = null;
    target.btEmalil = null;
    target.llEmalil = null;
    target.edPsdOld = null;
    target.edPsdNew = null;
    target.edPsdQr = null;
    target.btPsd = null;
    target.llPsd = null;
  }
}
