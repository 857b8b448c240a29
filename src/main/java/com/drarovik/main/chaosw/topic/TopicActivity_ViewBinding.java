/*
 * Connects TopicActivity's view fields to the views of its layout, routes clicks on eight of those
 * views to the activity's onViewClicked, and undoes all of it in unbind. The constructor finds
 * each view id under a root view, casts the view to the field's declared type and writes it
 * straight into the activity's fields, so the layout must already be in place when binding starts.
 * The eight clickable views are also kept in this object's own fields, because unbind nulls the
 * activity's fields first and still needs those views to detach their listeners. unbind can
 * succeed only once per binding.
 */
package com.drarovik.main.chaosw.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;

public class TopicActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a second call and
     * throws.
     */
    private TopicActivity target;

    /**
     * These eight fields each hold a view that got a click listener, so unbind can still reach it
     * after the matching activity field has been set to null.
     */
    private View topLeftClickView;
    private View ibLeftClickView;
    private View sheetClickView;
    private View collectionClickView;
    private View analysisClickView;
    private View submitClickView;
    private View delClickView;
    private View ibRightClickView;

    @UiThread
    public TopicActivity_ViewBinding(TopicActivity activity) {
        // The window's decor view is the lookup root, so the activity must have set its content
        // view before this runs, or the first required lookup throws.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public TopicActivity_ViewBinding(final TopicActivity activity, View source) {
        target = activity;

        // findRequiredView throws IllegalStateException when no view with this id exists under
        // source, and the description string is used only in that message. castView then throws if
        // the view is not an ImageButton or a subclass of it.
        View topLeft = Utils.findRequiredView(source, R.id.iv_top_left, "field 'ivTopLeft' and method 'onViewClicked'");
        activity.ivTopLeft = Utils.castView(topLeft, R.id.iv_top_left, "field 'ivTopLeft'", ImageButton.class);
        topLeftClickView = topLeft;
        // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick. All eight
        // listeners call the same onViewClicked and pass only the clicked View, so that method
        // must tell the views apart from the View it gets.
        topLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Views that take no clicks are found and cast in one step. A missing id or a view of
        // another class throws here and stops the binding partway, and the fields already assigned
        // stay set.
        activity.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
        activity.tvPcontent = Utils.findRequiredViewAsType(source, R.id.tv_pcontent, "field 'tvPcontent'", RichText.class);
        activity.llShareStem = Utils.findRequiredViewAsType(source, R.id.ll_share_stem, "field 'llShareStem'", LinearLayout.class);
        activity.tvOptType = Utils.findRequiredViewAsType(source, R.id.tv_opt_type, "field 'tvOptType'", TextView.class);
        activity.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        activity.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
        activity.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);

        View ibLeft = Utils.findRequiredView(source, R.id.ib_left, "field 'ibLeft' and method 'onViewClicked'");
        activity.ibLeft = Utils.castView(ibLeft, R.id.ib_left, "field 'ibLeft'", ImageButton.class);
        ibLeftClickView = ibLeft;
        ibLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        activity.tvSheet = Utils.findRequiredViewAsType(source, R.id.tv_sheet, "field 'tvSheet'", TextView.class);

        View sheet = Utils.findRequiredView(source, R.id.ll_sheet, "field 'llSheet' and method 'onViewClicked'");
        activity.llSheet = Utils.castView(sheet, R.id.ll_sheet, "field 'llSheet'", LinearLayout.class);
        sheetClickView = sheet;
        sheet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        View collection = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
        activity.llCollection = Utils.castView(collection, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
        collectionClickView = collection;
        collection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        activity.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
        activity.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        activity.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);

        View analysis = Utils.findRequiredView(source, R.id.ll_analysis, "field 'llAnalysis' and method 'onViewClicked'");
        activity.llAnalysis = Utils.castView(analysis, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
        analysisClickView = analysis;
        analysis.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        activity.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);

        View submit = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClicked'");
        activity.llSubmit = Utils.castView(submit, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
        submitClickView = submit;
        submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        activity.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);

        View del = Utils.findRequiredView(source, R.id.ll_del, "field 'llDel' and method 'onViewClicked'");
        activity.llDel = Utils.castView(del, R.id.ll_del, "field 'llDel'", LinearLayout.class);
        delClickView = del;
        del.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        View ibRight = Utils.findRequiredView(source, R.id.ib_right, "field 'ibRight' and method 'onViewClicked'");
        activity.ibRight = Utils.castView(ibRight, R.id.ib_right, "field 'ibRight'", ImageButton.class);
        ibRightClickView = ibRight;
        ibRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        // llBottom is the last field bound, and it gets no listener.
        activity.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicActivity activity = target;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any other step, so if a later step throws, a second unbind is
        // refused and not run again.
        target = null;

        // Once these lines run, activity code that still reads these view fields gets null.
        activity.ivTopLeft = null;
        activity.tvTopName = null;
        activity.tvPcontent = null;
        activity.llShareStem = null;
        activity.tvOptType = null;
        activity.tvNumber = null;
        activity.pager = null;
        activity.svContent = null;
        activity.ibLeft = null;
        activity.tvSheet = null;
        activity.llSheet = null;
        activity.llCollection = null;
        activity.ivCollection = null;
        activity.tvCollection = null;
        activity.tvAnalysis = null;
        activity.llAnalysis = null;
        activity.tvSubmit = null;
        activity.llSubmit = null;
        activity.tvDel = null;
        activity.llDel = null;
        activity.ibRight = null;
        activity.llBottom = null;

        // The listeners are removed through the saved views because the activity fields no longer
        // point to them. Removing them drops each view's reference to a listener that holds the
        // activity.
        topLeftClickView.setOnClickListener(null);
        topLeftClickView = null;
        ibLeftClickView.setOnClickListener(null);
        ibLeftClickView = null;
        sheetClickView.setOnClickListener(null);
        sheetClickView = null;
        collectionClickView.setOnClickListener(null);
        collectionClickView = null;
        analysisClickView.setOnClickListener(null);
        analysisClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
        delClickView.setOnClickListener(null);
        delClickView = null;
        ibRightClickView.setOnClickListener(null);
        ibRightClickView = null;
    }
}
