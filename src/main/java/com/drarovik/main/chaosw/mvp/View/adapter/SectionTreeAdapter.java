/*
 * Draws a tree of course sections in a ListView, one row per node. Each row has a done-of-total
 * counter, a progress bar, and either a practice button or a lock. Node expansion and the node
 * list come from TreeListViewAdapter; this class only builds and binds each row. The buy flag
 * unlocks every leaf section; otherwise only leaves marked free can be practised. Tapping practice
 * resets the shared TopicClient to a chapter practice for that section and starts TopicActivity.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.mvp.model.SectionBean;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.tree.Node;
import com.drarovik.main.chaosw.widget.tree.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  课程表适配器
 *
 */
public class SectionTreeAdapter<T> extends TreeListViewAdapter<T> {
    /**
     * True when the course is bought; it is passed to every bindData call.
     */
    private boolean buy;

    /**
     * Both checked exceptions come from the superclass constructor and pass straight on to the
     * caller.
     */
    public SectionTreeAdapter(ListView listView, Context context, List<T> mDatas, int defaultExpandLevel,boolean buy) throws IllegalArgumentException, IllegalAccessException {
        super(listView, context, mDatas, defaultExpandLevel);
        this.buy=buy;
    }

    public SectionTreeAdapter(ListView listView, Context context,int defaultExpandLevel,boolean buy) throws IllegalArgumentException, IllegalAccessException {
        super(listView, context, new ArrayList<T>(), defaultExpandLevel);
        this.buy=buy;
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        // Inflates only when the list offers no recycled row; recycled rows already hold their
        // cached holder in the view tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_section_group_item, parent, false);
        }
        ViewHolder viewHolder = ViewHolder.fromView(mContext, convertView);
        viewHolder.bindData(buy,node);
        return convertView;
    }


    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    private static class ViewHolder {
        public final View rootView;
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView numberView;
        public final ProgressBar progressBar;
        public final ImageView lockView;
        public final SuperButton practiceButton;

        private Context context;

        public ViewHolder(Context context, View rootView) {
            this.rootView = rootView;
            this.context = context;
            this.iconView = rootView.findViewById(R.id.iv_icon);
            this.nameView = rootView.findViewById(R.id.tv_name);
            this.numberView = rootView.findViewById(R.id.tv_number);
            this.progressBar = rootView.findViewById(R.id.progress);
            this.lockView = rootView.findViewById(R.id.iv_suo);
            this.practiceButton = rootView.findViewById(R.id.btn_practice);
        }

        /**
         * The tag is assumed to hold a ViewHolder; any other tag object would fail the cast.
         */
        public static ViewHolder fromView(Context context, View view) {
            Object tag = view.getTag();
            ViewHolder viewHolder;
            if (tag != null) {
                viewHolder = (ViewHolder) tag;
            } else {
                viewHolder = new ViewHolder(context, view);
                view.setTag(viewHolder);
            }
            return viewHolder;
        }

        public void bindData(boolean buy,Node node) {
            // Every node's bean is cast to SectionBean whatever T is, so the tree must be built
            // from SectionBean items.
            SectionBean data =(SectionBean) node.getBean();
            // An icon of -1 hides the icon but keeps its space, so titles stay aligned across
            // levels.
            if (node.getIcon() == -1) {
                iconView.setVisibility(View.INVISIBLE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(node.getIcon());
            }
            nameView.setText(data.getTitle());
            // E.g. 3 done of 10 items shows "3/10题" and fills the bar to 3 of a maximum of 10.
            numberView.setText(data.getDone_num()+"/"+ data.getItem_num()+"题");
            progressBar.setMax(data.getItem_num());
            progressBar.setProgress(data.getDone_num());
            // Only sections with no child list can be practised. A bought course or a free section
            // shows the button; any other leaf shows the lock.
            if (ObjectUtil.isNullOrEmpty(data.getList())){
                if (buy||data.getIs_free()){
                    practiceButton.setVisibility(View.VISIBLE);
                    lockView.setVisibility(View.GONE);
                }else {
                    //锁定
                    practiceButton.setVisibility(View.GONE);
                    lockView.setVisibility(View.VISIBLE);
                }
            }else {
                // Parent sections drop the button entirely but only make the lock invisible, so
                // its space stays in the row.
                practiceButton.setVisibility(View.GONE);
                lockView.setVisibility(View.INVISIBLE);
            }

            // The listener is set again on every bind because recycled rows are rebound to other
            // sections; each listener uses the data of the row it was bound with.
            practiceButton.setOnClickListener(v -> {
                // Ignores taps while the button is not visible.
                if (practiceButton.getVisibility() == View.VISIBLE) {
                    HashMap<String, Object> pam = new HashMap<>();
                    pam.put("id",data.getId());
                    // A fully done section, e.g. 10 of 10, adds isRedo 1 to the request params; a
                    // partly done one is sent with the id alone.
                    if (data.getDone_num() >= data.getItem_num()){
                        pam.put("isRedo",1);
                    }
                    // Clears earlier topics and sets the chapter list and submit endpoints in
                    // practice mode from index 0, with score and type reset to 0 and no record id.
                    TopicClient.getInstance().setmTopic(null).setBehindTopic(null).setIsUnified(0)
                            .setCurrentIndex(0)
                            .setCnID(data.getId()+"")
                            .setCnName(data.getTitle())
                            .setUrl("chapter/get_list")
                            .setPam(pam)
                            .setSubmit_url("chapter/submit")
                            .setMode(0)
                            .setPracticeMode(true)
                            .setContinue(true)
                            .setTimer(0)
                            .setOldShowAnswer(false)
                            .setRord(false)
                            .setLocation(true)
                            .setDialog(true)
                            .setSubjectId(null)
                            .setScore(0)
                            .setRealType(0)
                            .setRecordId(null);
                    Intent intent = new Intent(context, TopicActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }
}
