/*
 * Answer-sheet grid adapter over the current topic list from TopicClient, which is read once at
 * construction. Each cell shows its 1-based number in a circle whose fill shows the answer state.
 * With showCorrect on, a cell is unanswered, correct or wrong. Otherwise a cell is unanswered or
 * answered, and the cell at current is highlighted over either state.
 */
package com.drarovik.main.chaosw.topic;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.CircleTextImageView;

public class SheetViewAdapter extends BaseCommonAdapter<TopicBean> {
    /**
     * Index of the highlighted question; -1, the default, matches no position, so nothing is
     * highlighted. It is used only when showCorrect is off.
     */
    private int current = -1;
    private boolean showCorrect;

    public SheetViewAdapter(Context context, boolean showCorrect) {
        super(context, R.layout.sheet_child_item, TopicClient.getInstance().getTopic());
        this.showCorrect = showCorrect;
    }


    public SheetViewAdapter( Context context, boolean showCorrect, int current) {
        super(context, R.layout.sheet_child_item, TopicClient.getInstance().getTopic());
        this.showCorrect = showCorrect;
        this.current = current;
    }

    public int getCurrent() {
        return current;
    }

    /**
     * Only stores the index; cells show the change the next time they are bound.
     */
    public void setCurrent(int current) {
        this.current = current;
    }

    @Override
    protected void convert(ViewHolder holder, TopicBean item, int position) {
        ((CircleTextImageView) holder.getView(R.id.tv_index)).setText((position + 1) + "");
        if (showCorrect) {
            // An empty or missing user answer counts as unanswered, whatever isCorrect says.
            if (ObjectUtil.isNullOrEmpty(item.getUser_answer())) {
                ((CircleTextImageView) holder.getView(R.id.tv_index)).setFillColorResource(R.color.normal_bg);
            } else {
                if (item.isCorrect()) {
                    ((CircleTextImageView) holder.getView(R.id.tv_index)).setFillColorResource(R.color.correct_bg);
                } else {
                    ((CircleTextImageView) holder.getView(R.id.tv_index)).setFillColorResource(R.color.wrong_bg);
                }
            }
        } else {
            if (ObjectUtil.isNullOrEmpty(item.getUser_answer())) {
                ((CircleTextImageView) holder.getView(R.id.tv_index)).setFillColorResource(R.color.normal_bg);
            } else {
                ((CircleTextImageView) holder.getView(R.id.tv_index)).setFillColorResource(R.color.finish_bg);
            }
            // Checked last so that the current color replaces the answered or unanswered fill.
            if (current == position) {
                ((CircleTextImageView) holder.getView(R.id.tv_index)).setFillColorResource(R.color.current_bg);
            }
        }
    }
}
