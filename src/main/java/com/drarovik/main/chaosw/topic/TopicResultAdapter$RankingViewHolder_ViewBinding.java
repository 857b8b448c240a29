/*
 * Binds the two TextViews of RankingViewHolder from its item view, and clears them on unbind.
 * Binding happens once in the constructor. unbind may run only once, because a second call throws.
 */
package com.drarovik.main.chaosw.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;

/**
 * Binding of TopicResultAdapter.RankingViewHolder, the name ButterKnife looks up for the inner class.
 */
public class TopicResultAdapter$RankingViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; null means the bindings are already cleared.
   */
  private TopicResultAdapter.RankingViewHolder target;

  @UiThread
  public TopicResultAdapter$RankingViewHolder_ViewBinding(TopicResultAdapter.RankingViewHolder target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the view is missing or has another type,
    // so layout ids must match.
    target.tvRankingMax = Utils.findRequiredViewAsType(source, R.id.tv_ranking_max, "field 'tvRankingMax'", TextView.class);
    target.tvRankingList = Utils.findRequiredViewAsType(source, R.id.tv_ranking_list, "field 'tvRankingList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicResultAdapter.RankingViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer holds the holder.
    this.target = null;

    target.tvRankingMax = null;
    target.tvRankingList = null;
  }
}
