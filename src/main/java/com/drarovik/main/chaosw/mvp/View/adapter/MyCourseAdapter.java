/*
 * Binds rows of the user's courses, where type equal to PACKAGE marks a bundle and CLASS a single
 * course. Each row shows the name, deadline, progress, last watched lesson and cover, plus an
 * agreement strip when the course carries an agreement. The action button and the row share the
 * same chain over the agreement's relearn state: apply to relearn (0 or 3), toast while under
 * review (1), or start playback (2). When no relearn rule applies, the button starts
 * MyCoursePlayActivity, and the row opens either playback or MyPackageCourseActivity depending on
 * type. Tapping the agreement strip opens signing for unsigned agreements and details for signed
 * ones.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.View.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyPackageCourseActivity;
import com.drarovik.main.chaosw.mvp.View.activity.SignDetailsAgreementActivity;
import com.drarovik.main.chaosw.mvp.model.MyCourse;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.CustomRequestOption;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 我的课程
 */
public class MyCourseAdapter extends BaseCommonAdapter<MyCourse> {
    /**
     * The constants sit on the left of equals, so a null type simply matches neither and does not
     * throw.
     */
    public static final String PACKAGE = "package";
    public static final String CLASS = "class";

    public MyCourseAdapter(Context context, int layoutId, List<MyCourse> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MyCourse course, int position) {
        viewHolder.setText(R.id.tv_title_ten6, course.getName());
        viewHolder.setText(R.id.tv_validity_ten6, "有效期至：" + course.getDeadline());
        viewHolder.setText(R.id.tv_plan_ten6, "学习进度：" + course.getRate());
        viewHolder.setText(R.id.tv_watch_ten6, "上次观看至：" + course.getLesson_name());

        //协议
        if (course.getAgreement() == null) {
            viewHolder.getView(R.id.ll_agreement6).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.ll_agreement6).setVisibility(View.VISIBLE);
            // Any is_sign value other than 1 is shown as unsigned. Only the state text differs
            // between the branches, and both show the title in book-title brackets.
            if (course.getAgreement().getIs_sign() != 1) {
                viewHolder.setText(R.id.tv_state6, "未签署协议");
                viewHolder.setText(R.id.tv_agreement6, "《" + course.getAgreement().getTitle() + "》");
            } else {
                viewHolder.setText(R.id.tv_state6, "已签署协议");
                viewHolder.setText(R.id.tv_agreement6, "《" + course.getAgreement().getTitle() + "》");
            }
        }

        // A package always hides the button here, but the relearn block below can make it visible
        // again.
        if (PACKAGE.equals(course.getType())) {
            //套餐
            viewHolder.getView(R.id.bt_ite6).setVisibility(View.GONE);
            if (ObjectUtil.isNullOrEmpty(course.getLesson_name())) {
                viewHolder.getView(R.id.tv_watch_ten6).setVisibility(View.GONE);
            } else {
                viewHolder.getView(R.id.tv_watch_ten6).setVisibility(View.VISIBLE);
            }
        } else {
            //课程
            if (ObjectUtil.isNullOrEmpty(course.getLesson_name())) {
                viewHolder.getView(R.id.tv_watch_ten6).setVisibility(View.GONE);
                viewHolder.getView(R.id.bt_ite6).setVisibility(View.GONE);
            } else {
                viewHolder.getView(R.id.tv_watch_ten6).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.bt_ite6).setVisibility(View.VISIBLE);
            }
        }

        //申请重学条件
        viewHolder.setText(R.id.bt_ite6, "继续学习");
        // For example, an agreement with qualification 1, sign 1 and relearn 0 shows the button as
        // "申请重学" even for a package or a course with no lesson name.
        if (course.getAgreement()!=null&&course.getAgreement().getIs_relearn_qualification() == 1 && course.getAgreement().getIs_sign() == 1 && course.getAgreement().getIs_relearn() == 0) {
            viewHolder.getView(R.id.bt_ite6).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.bt_ite6, "申请重学");
        } else if (course.getAgreement()!=null&&course.getAgreement().getIs_relearn_qualification() == 1 && course.getAgreement().getIs_sign() == 1 && course.getAgreement().getIs_relearn() == 1) {
            viewHolder.getView(R.id.bt_ite6).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.bt_ite6, "正在审核");
        } else if (course.getAgreement()!=null&&course.getAgreement().getIs_relearn_qualification() == 1 && course.getAgreement().getIs_sign() == 1 && course.getAgreement().getIs_relearn() == 2) {
        } else if (course.getAgreement()!=null&&course.getAgreement().getIs_relearn_qualification() == 1 && course.getAgreement().getIs_sign() == 1 && course.getAgreement().getIs_relearn() == 3) {
            viewHolder.getView(R.id.bt_ite6).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.bt_ite6, "审核拒绝");
        }
        Glide.with(mContext).load(course.getImg()).apply(CustomRequestOption.options).into((ImageView) viewHolder.getView(R.id.iv_ten6));

        //申请重学，播放课程
        viewHolder.getView(R.id.bt_ite6).setOnClickListener(view -> {
            if (course.getAgreement()!=null&&course.getAgreement().getIs_relearn_qualification() == 1 && course.getAgreement().getIs_sign() == 1 && course.getAgreement().getIs_relearn() == 0) {
                // The relearn and signing screens get agreement_log_id, not the course id.
                SignDetailsAgreementActivity.startSignDetailsAgreementActivity(mContext, "申请重学", course.getAgreement().getAgreement_log_id() + "");
            } else if (course.getAgreement()!=null&&course.getAgreement().getIs_relearn_qualification() == 1 && course.getAgreement().getIs_sign() == 1 && course.getAgreement().getIs_relearn() == 1) {
                AppToast.showToast("申请重学请求正在审核中");
            } else if (course.getAgreement()!=null&&course.getAgreement().getIs_relearn_qualification() == 1 && course.getAgreement().getIs_sign() == 1 && course.getAgreement().getIs_relearn() == 2) {
                // Approved relearn and the final else both start playback, passing every argument
                // as a string.
                MyCoursePlayActivity.startAction(mContext, course.getImg() + "", course.getId() + "", course.getLesson_id() + "",course.getType()+"",course.getDuration()+"");
            } else if (course.getAgreement()!=null&&course.getAgreement().getIs_relearn_qualification() == 1 && course.getAgreement().getIs_sign() == 1 && course.getAgreement().getIs_relearn() == 3) {
                SignDetailsAgreementActivity.startSignDetailsAgreementActivity(mContext, "申请重学", course.getAgreement().getAgreement_log_id() + "");
            }else {
                MyCoursePlayActivity.startAction(mContext, course.getImg() + "", course.getId() + "", course.getLesson_id() + "",course.getType()+"",course.getDuration()+"");
            }
        });

        //播放课程
        viewHolder.itemView.setOnClickListener(view -> {
            if (course.getAgreement()!=null&&course.getAgreement().getIs_relearn_qualification() == 1 && course.getAgreement().getIs_sign() == 1 && course.getAgreement().getIs_relearn() == 0) {
                SignDetailsAgreementActivity.startSignDetailsAgreementActivity(mContext, "申请重学", course.getAgreement().getAgreement_log_id() + "");
            } else if (course.getAgreement()!=null&&course.getAgreement().getIs_relearn_qualification() == 1 && course.getAgreement().getIs_sign() == 1 && course.getAgreement().getIs_relearn() == 1) {
                AppToast.showToast("申请重学请求正在审核中");
            } else if (course.getAgreement()!=null&&course.getAgreement().getIs_relearn_qualification() == 1 && course.getAgreement().getIs_sign() == 1 && course.getAgreement().getIs_relearn() == 2) {
                MyCoursePlayActivity.startAction(mContext, course.getImg() + "", course.getId() + "", course.getLesson_id() + "",course.getType()+"",course.getDuration()+"");
            }else  if (course.getAgreement()!=null&&course.getAgreement().getIs_relearn_qualification() == 1 && course.getAgreement().getIs_sign() == 1 && course.getAgreement().getIs_relearn() == 3) {
                SignDetailsAgreementActivity.startSignDetailsAgreementActivity(mContext, "申请重学", course.getAgreement().getAgreement_log_id() + "");
            }else {
                if (CLASS.equals(course.getType())) {
                    MyCoursePlayActivity.startAction(mContext, course.getImg() + "", course.getId() + "", course.getLesson_id() + "",course.getType()+"",course.getDuration()+"");
                }
                if (PACKAGE.equals(course.getType())) {
                    MyPackageCourseActivity.startAction(mContext, course.getId() + "", course.getName());
                }
            }
        });

        //去签订协议
        viewHolder.getView(R.id.ll_agreement6).setOnClickListener(view -> {
            // The strip is only visible with an agreement, and the null check guards the click
            // anyway.
            if (course.getAgreement() != null) {
                if (course.getAgreement().getIs_sign() != 1) {
                    // Unsigned agreements open the signing mode, and signed ones open the detail
                    // mode, both keyed by agreement_log_id.
                    SignDetailsAgreementActivity.startSignDetailsAgreementActivity(mContext, "签署协议", course.getAgreement().getAgreement_log_id() + "");
                } else {
                    SignDetailsAgreementActivity.startSignDetailsAgreementActivity(mContext, "协议详情", course.getAgreement().getAgreement_log_id() + "");
                }
            }
        });
    }
}
