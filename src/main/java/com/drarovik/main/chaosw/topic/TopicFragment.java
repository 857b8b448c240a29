/*
 * Shows one question from TopicClient's shared list, chosen by the position in its arguments, and
 * writes the user's answer, score and correctness back into that question's TopicBean. Type 5
 * questions get a text answer and a self-given grade, each handled by a text watcher. Other types
 * become a row of option views kept in map, whose click listeners keep user_answer and the bean's
 * answer ids in step and score them against correct_answer. onCreateView runs initBundle, initView
 * and then initEvent, so the views and option lists exist before any listener is added.
 * showAnalysis locks the inputs and marks right and wrong answers, and its flag is stored in the
 * bean so a rebuilt page shows it again.
 */
package com.drarovik.main.chaosw.topic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.event.TopicEvent;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TopicFragment extends Fragment {
    /**
     * Argument key for the question's index in TopicClient's list; TopicPagerAdapter sets it on
     * each page.
     */
    public static final String TOPIC_POS = "TOPIC_POS";


    /**
     * Root of the page, inflated once and reused on later onCreateView calls.
     */
    private View convertView;
    private LinearLayout llOption;
    private LinearLayout llEssayQuestion;
    private LinearLayout llGrade;
    private LinearLayout llAnalysis;
    private LinearLayout llTotalAnswer;
    private LinearLayout llAnswerYou;
    private LinearLayout llTestPoint;
    private RichText tvAnalysis;
    private TextView tvAnswerTop;
    private TextView tvAnswerYouTop;
    private TextView tvTestPoint;
    private TextView tvAnswerYou;
    private RichText tvAnswer;
    private TextView tvGrade;
    private EditText etRespondence;
    private EditText etGrade;
    private RichText tvName;

    /**
     * Taken from the bean: 5 takes a text answer, 1 and 4 allow one choice, and other values allow
     * several.
     */
    private int question_type;
    private int mPosition;
    /**
     * Non-null once the text watchers have been added to the reused view.
     */
    private GradeTextWatcher mGradeTextWatcher;
    /**
     * 题目bean
     */
    private TopicBean mData;
    /**
     * 用户答案
     */
    private List<TopicOption> user_answer = new ArrayList<>();
    /**
     * 正确答案
     */
    private List<TopicOption> correct_answer = new ArrayList<>();
    /**
     * 选项列表
     */
    private Map<View, TopicOption> map = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initBundle();
        // Only inflated when null, so when the fragment's view is rebuilt, initView and initEvent
        // run again on the same views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.topic_fragment, null);
        }
        question_type = mData.getType();
        initView();
        initEvent();
        if (mData.is_show_Analysis()) {
            showAnalysis();
        }
        return convertView;
    }

    /**
     * Runs first in onCreateView because initView and initEvent both read mData.
     */
    private void initBundle() {
        Bundle args = getArguments();
        mPosition = args.getInt(TOPIC_POS);
        LogUtils.d("第几题：" + mPosition);
        LogUtils.d("总共多少题：" + TopicClient.getInstance().getTopic().size());
        // A position past the end of the list falls back to an empty TopicBean so the page still
        // builds.
        if (TopicClient.getInstance().getTopic().size() > mPosition)
            mData = TopicClient.getInstance().getTopic().get(mPosition);
        else
            mData = new TopicBean();
    }

    /**
     * Empties the option rows and both answer lists before initOption refills them, so a reused
     * view does not get its options twice.
     */
    private void clearCache() {
        llOption.removeAllViews();
        map.clear();
        user_answer.clear();
        correct_answer.clear();
    }

    private void initEvent() {
        // An option question whose map is empty because it has no options is also given the text
        // watchers, like type 5.
        if (question_type == 5 || ObjectUtil.isNullOrEmpty(map)) {
            // A kept view still holds the watchers added when it was first shown.
            if (mGradeTextWatcher != null)
                return;
            etRespondence.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text clears the stored answer, and saveQuestion then resets the score
                    // to "0".
                    if (!TextUtils.isEmpty(s.toString())) {
                        mData.setUser_answer(s.toString());
                    } else {
                        mData.setUser_answer(null);
                    }
                    saveQuestion();
                }
            });
            //添加EditText的输入监听
            mGradeTextWatcher = new GradeTextWatcher();
            etGrade.addTextChangedListener(mGradeTextWatcher);
            return;
        } else {
            for (Map.Entry<View, TopicOption> entry : map.entrySet()) {
                // Each listener captures its own entry, so a click always acts on that row's
                // option.
                entry.getKey().setOnClickListener(v -> {
                    // Types 1 and 4 allow one choice, so every other option is deselected and
                    // dropped from user_answer first. Example: with B chosen, clicking C clears B
                    // and selects C.
                    if (question_type == 1 || question_type == 4) {
                        for (Map.Entry<View, TopicOption> otherEntry : map.entrySet()) {
                            if (!otherEntry.getValue().equals(entry.getValue())) {
                                otherEntry.getValue().setSelect(false);
                                otherEntry.getKey().findViewById(R.id.iv_option_select).setSelected(otherEntry.getValue().isSelect());
                                user_answer.remove(otherEntry.getValue());
                            }
                        }

                    }
                    // The toggle comes after the deselection loop, so clicking the one chosen
                    // option leaves nothing chosen.
                    entry.getValue().setSelect(!entry.getValue().isSelect());
                    entry.getKey().findViewById(R.id.iv_option_select).setSelected(entry.getValue().isSelect());
                    if (entry.getValue().isSelect()) {
                        // indexOf and remove use TopicOption.equals, so options match by id and
                        // never enter the list twice.
                        if (-1 == user_answer.indexOf(entry.getValue()))
                            user_answer.add(entry.getValue());
                    } else {
                        if (-1 != user_answer.indexOf(entry.getValue()))
                            user_answer.remove(entry.getValue());
                    }
                    // The bean stores the answer as ids built from user_answer, and saveResult
                    // scores it from that.
                    mData.setUser_answer(TopicUtil.id2list(user_answer));
                    // Only types 1 and 4 can make saveResult return true, so only a single-choice
                    // answer posts TopicEvent, and only when the bean's answer is not empty and
                    // contrast does not return 0.
                    if (saveResult())
                        EventBus.getDefault().post(new TopicEvent());
                });
            }
        }
    }

    /**
     * Scores a text answer from the grade field, with an empty field, or one not yet a number such
     * as a lone ".", counting as 0. The answer is correct only when that score reaches the full
     * score: with a score of "10", "10" is correct and "9.5" is not. With no answer, the score is
     * reset to "0" whatever the grade field says. getScore() must parse as a double.
     */
    private void saveQuestion() {
        if (!ObjectUtil.isNullOrEmpty(mData.getUser_answer())) {
            //设置本次作答后的得分，未填写时按0分处理
            String grade = etGrade.getText().toString().trim();
            mData.setUser_score(score(grade));
            double mScore = Double.parseDouble(mData.getUser_score());
            double mTotalScore = Double.parseDouble(mData.getScore());
            mData.setCorrect(mScore >= mTotalScore);
        } else {
            mData.setUser_answer(null);
            mData.setUser_score("0");
            mData.setCorrect(false);
        }
    }

    /**
     * The typed grade, or "0" while it is empty or not yet a number, such as a lone ".".
     */
    private static String score(String grade) {
        try {
            Double.parseDouble(grade);
            return grade;
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    private void initView() {
        tvName = convertView.findViewById(R.id.tv_name);
        llOption = convertView.findViewById(R.id.ll_option);
        llEssayQuestion = convertView.findViewById(R.id.ll_essay_question);
        etRespondence = convertView.findViewById(R.id.et_respondence);
        tvGrade = convertView.findViewById(R.id.tv_grade);
        etGrade = convertView.findViewById(R.id.et_grade);
        llAnalysis = convertView.findViewById(R.id.ll_analysis);
        llTotalAnswer = convertView.findViewById(R.id.ll_total_answer);
        tvAnswer = convertView.findViewById(R.id.tv_answer);
        tvAnswerYou = convertView.findViewById(R.id.tv_answer_you);
        tvAnalysis = convertView.findViewById(R.id.tv_analysis);
        llGrade = convertView.findViewById(R.id.ll_grade);
        llAnswerYou = convertView.findViewById(R.id.ll_answer_you);
        llTestPoint = convertView.findViewById(R.id.ll_test_point);
        tvTestPoint = convertView.findViewById(R.id.tv_test_point);
        tvAnswerTop = convertView.findViewById(R.id.tv_answer_top);
        tvAnswerYouTop = convertView.findViewById(R.id.tv_answer_you_top);
        // Must run before initOption, which appends to both lists and to llOption.
        clearCache();

        tvName.setRichText(mData.getContent());

        if (question_type != 5)
            initOption();
        else
            initQuestion();
        initAnalysis();
    }

    /**
     * Shows the text answer field, the grade field and the full score, and fills the fields with
     * what the bean already holds.
     */
    private void initQuestion() {
        llEssayQuestion.setVisibility(View.VISIBLE);
        llOption.setVisibility(View.GONE);
        llGrade.setVisibility(View.VISIBLE);
        tvGrade.setText("总分：" + mData.getScore() + "分");

        // On first creation initEvent adds the watchers after this, so filling in the saved answer
        // here does not fire them.
        if (!TextUtils.isEmpty(mData.getUser_answer())) {
            //回显作答内容
            etRespondence.setText(mData.getUser_answer());
            //将EditText的光标位置设置为文末
            etRespondence.setSelection(etRespondence.getText().length());
        }
        // A score of "0" is not shown, so the grade field stays empty and displays its hint.
        if (!"0".equals(mData.getUser_score())) {
            //回显成绩
            etGrade.setText(mData.getUser_score());
        }
    }

    /**
     * Scores an option answer from TopicUtil.contrast(correct_answer, user_answer). A result of 0
     * marks it wrong with the bean's min score, for example min "0.5" stores "0.5" and min "1"
     * stores "1.0". A result of 1 marks it right with the full score, and any other value marks it
     * wrong with "0". Nothing changes while the bean's answer is empty. Returns true only for
     * types 1 and 4 with a non-zero result. getMin() must parse as a double even when there is no
     * answer.
     */
    private boolean saveResult() {
        boolean submit = false;
        double min = Double.parseDouble(mData.getMin());
        if (!ObjectUtil.isNullOrEmpty(mData.getUser_answer())) {
            int result = TopicUtil.contrast(correct_answer, user_answer);
            if (result == 0) {
                mData.setCorrect(false);
                mData.setUser_score(String.valueOf(min));
            } else if (result == 1) {
                mData.setCorrect(true);
                mData.setUser_score(mData.getScore());
                if (question_type == 1 || question_type == 4)
                    submit = true;
            } else {
                mData.setCorrect(false);
                mData.setUser_score("0");
                if (question_type == 1 || question_type == 4)
                    submit = true;
            }
        }
        return submit;
    }

    private void initAnalysis() {
        // The test-point row shows only when the bean has a knowledge name.
        llTestPoint.setVisibility(TextUtils.isEmpty(mData.getKnowledge_name()) ? View.GONE : View.VISIBLE);
        tvTestPoint.setText(mData.getKnowledge_name());
    }

    /**
     * 显示解析
     */
    public void showAnalysis() {
        // Stored in the bean so that onCreateView calls showAnalysis again when this page is
        // rebuilt.
        mData.setIs_show_Analysis(true);
        llAnswerYou.setVisibility(TextUtils.isEmpty(mData.getUser_answer()) ? View.GONE : View.VISIBLE);
        llAnalysis.setVisibility(mData.is_show_Analysis() ? View.VISIBLE : View.INVISIBLE);
        llAnswerYou.setVisibility(View.VISIBLE);
        tvAnalysis.setRichText(mData.getAnalysis());

        // Option questions show the correct answer and the user's answer side by side and centred;
        // type 5 stacks them left-aligned.
        if (question_type != 5) {
            llTotalAnswer.setOrientation(LinearLayout.HORIZONTAL);
            tvAnswer.setGravity(Gravity.CENTER);
            tvAnswerTop.setGravity(Gravity.CENTER);
            tvAnswerYou.setGravity(Gravity.CENTER);
            tvAnswerYouTop.setGravity(Gravity.CENTER);
            // Both strings come from the lists that initOption filled in option order.
            tvAnswer.setText(TopicUtil.opt2list(correct_answer));
            tvAnswerYou.setText(TopicUtil.opt2list(user_answer));
            if (!map.isEmpty()) {
                for (Map.Entry<View, TopicOption> entry : map.entrySet()) {
                    // Each row is disabled so the answer can no longer change. A chosen option has
                    // its label cleared and gets the right or wrong mark; an unchosen correct
                    // option also gets the right mark, and an unchosen wrong one keeps its label.
                    entry.getKey().setEnabled(false);
                    if (entry.getValue().isSelect()) {
                        ((TextView) entry.getKey().findViewById(R.id.iv_option_select)).setText("");
                        if (entry.getValue().isCorrect()) {
                            entry.getKey().findViewById(R.id.iv_option_select).setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.zhengquedaan));
                        } else {
                            entry.getKey().findViewById(R.id.iv_option_select).setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.cuowudaan));
                        }
                    } else {
                        if (entry.getValue().isCorrect()) {
                            ((TextView) entry.getKey().findViewById(R.id.iv_option_select)).setText("");
                            entry.getKey().findViewById(R.id.iv_option_select).setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.zhengquedaan));
                        }
                    }
                }

            }
        } else {
            // Type 5 shows the model answer as rich text above the user's own answer.
            llTotalAnswer.setOrientation(LinearLayout.VERTICAL);
            tvAnswer.setGravity(Gravity.LEFT);
            tvAnswerTop.setGravity(Gravity.LEFT);
            tvAnswerYou.setGravity(Gravity.LEFT);
            tvAnswerYouTop.setGravity(Gravity.LEFT);
            etRespondence.setHint("");
            etGrade.setHint("");
            tvAnswer.setRichText(mData.getAnswer());
            tvAnswerYou.setText(mData.getUser_answer());
            // Setting this text runs GradeTextWatcher if it is attached, so the score is checked
            // against the full score again.
            etGrade.setText(mData.getUser_score());
            // Both fields are disabled so the answer and the grade stay as shown.
            etRespondence.setEnabled(false);
            etGrade.setEnabled(false);
        }
    }

    /**
     * 初始化选项
     */
    private void initOption() {
        // Builds one row per option in the bean's order and fills correct_answer and user_answer
        // along the way.
        llEssayQuestion.setVisibility(View.GONE);
        llOption.setVisibility(View.VISIBLE);
        for (int i = 0; i < mData.getOptions().size(); i++) {
            TopicOption mTopicOption = mData.getOptions().get(i);
            // Membership is tested on the comma-separated ids of the answer strings.
            // correct_answer and user_answer are filled in option order.
            mTopicOption.setCorrect(id2correct(mTopicOption.getId()));
            mTopicOption.setSelect(id2select(mTopicOption.getId()));
            if (mTopicOption.isCorrect())
                correct_answer.add(mTopicOption);
            if (mTopicOption.isSelect()) {
                user_answer.add(mTopicOption);
            }
            View mView = View.inflate(getContext(), R.layout.radio_option, null);
            ((RichText) mView.findViewById(R.id.tv_option_content)).setRichText(mTopicOption.getContent());
            // The option label from getOpt is drawn over the checkbox background, and the selected
            // state sets how the box looks.
            mView.findViewById(R.id.iv_option_select).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.topic_option_checkbox));
            ((TextView) mView.findViewById(R.id.iv_option_select)).setText(mTopicOption.getOpt());
            mView.findViewById(R.id.iv_option_select).setSelected(mTopicOption.isSelect());
            // The row view is the key, so click listeners and showAnalysis can reach its option.
            map.put(mView, mTopicOption);
            llOption.addView(mView);
        }
    }


    /**
     * id是否正确答案
     *
     * @param id 选项id
     */
    private boolean id2correct(String id) {
        // Spaces are removed before splitting, so an answer of "a, c" yields the ids a and c.
        return Arrays.asList(mData.getAnswer().replace(" ", "").split(",")).contains(id);
    }

    private boolean id2select(String id) {
        // Splits on commas without removing spaces, so each id must match exactly.
        return Arrays.asList(mData.getUser_answer().split(",")).contains(id);
    }


    /**
     * Checks the self-given score for type 5. With no answer, any input is erased. Input outside 0
     * to the full score is replaced by the full score: with a full score of 10, typing 12 leaves
     * "10". Empty input, or input not yet a number such as a lone ".", stores "0".
     */
    final class GradeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The full score must parse as a double before any other step runs.
            double mTotalScore = Double.parseDouble(mData.getScore());
            if (!TextUtils.isEmpty(s.toString().trim())) {
                if (TextUtils.isEmpty(mData.getUser_answer())) {
                    // With no written answer the grade is erased. The deletion runs this watcher
                    // again with empty text, and that call stores "0".
                    s.delete(0, s.length());
                } else {
                    double mInputScore = Double.parseDouble(score(s.toString()));
                    if (mInputScore >= 0 && mInputScore <= mTotalScore) {
                        // Stored through String.valueOf of the double, so typing 7 stores "7.0".
                        mData.setUser_score(String.valueOf(mInputScore));
                    } else {
                        // Both the deletion and setText run this watcher again. The nested call
                        // that sees the full score stores it, so with a full score of 10 the
                        // result is "10.0".
                        s.delete(0, s.length());
                        etGrade.setText(mData.getScore());
                        //将EditText的光标位置设置为文末
                        etGrade.setSelection(etGrade.getText().length());
                    }
                }
            } else {
                mData.setUser_score("0");
            }
            // Runs on every edit, so the bean's correctness follows the stored score.
            saveQuestion();
        }

    }
}
