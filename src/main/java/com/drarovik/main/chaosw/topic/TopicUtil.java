/*
 * Static helpers built around the shared TopicClient singleton. handleTopic loads a fetched topic
 * list into the client, resetting answers or restoring earlier ones. After answering, forTopic
 * tallies the client's topics into a TopicResultEvent, and getSubmitJson builds its signed submit
 * payload. handleTopicResult then adjusts that event by mode before the result screen reads it.
 * The mode numbers 0, 1, 2 and 10–12 select branches in several methods, so a new mode needs
 * handling in each of them.
 */
package com.drarovik.main.chaosw.topic;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.event.TopicResultEvent;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.net.HttpClient;
import com.drarovik.main.chaosw.net.NetWorkUtIl;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TopicUtil {
    /**
     * Letters A to Z in order, so index i gives the i-th option letter.
     */
    public static String[] opts = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Joins the getOpt values with single spaces and no trailing space; a null or empty list gives
     * "". Example: options A and C give "A C".
     */
    public static String opt2list(List<TopicOption> options) {
        if (ObjectUtil.isNullOrEmpty(options))
            return "";
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < options.size(); i++) {
            if (i == options.size() - 1) {
                stringBuilder.append(options.get(i).getOpt());
            } else {
                stringBuilder.append(options.get(i).getOpt()).append(" ");
            }
        }
        return stringBuilder.toString();
    }



    /**
     * Joins like opt2list but uses ids and commas, for example "12,15".
     */
    public static String id2list(List<TopicOption> options) {
        if (ObjectUtil.isNullOrEmpty(options))
            return "";
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < options.size(); i++) {
            if (i == options.size() - 1) {
                stringBuilder.append(options.get(i).getId());
            } else {
                stringBuilder.append(options.get(i).getId()).append(",");
            }
        }
        return stringBuilder.toString();
    }


    /**
     * 对比答案：完全相同返回1，提交的选项都在正确答案中但不全返回0，否则返回-1
     *
     * @param right  正确答案
     * @param submit 提交的答案
     */
    public static int contrast(List<TopicOption> right, List<TopicOption> submit) {
        int iResult = -1;
        if (submit.size() > right.size()) {
        }//错误
        else {
            if (submit.size() == right.size()) {
                // Sorts both caller lists in place, so their order changes after the call. This
                // needs TopicOption to be Comparable, and matching uses equals.
                Collections.sort(submit);
                Collections.sort(right);
                for (int i = 0; i < right.size(); i++) {
                    if (!right.get(i).equals(submit.get(i)))
                        return -1;
                }
                iResult = 1;
            } else {
                // An empty submit against a non-empty answer gives 0, since no option is found
                // missing; two empty lists give 1 in the branch above. Example: right [A,B,C] with
                // submit [C,A] gives 0, and submit [A,D] gives -1.
                boolean have = true;
                for (TopicOption topicOption : submit) {
                    if (-1 == right.indexOf(topicOption)) {
                        have = false;
                        break;
                    }
                }
                iResult = have ? 0 : -1;
            }
        }
        return iResult;
    }


    /**
     * 处理一下全局数据
     */
    public static void handleTopic(TopicClient client, List<TopicBean> topics) {
        // The client is reset before the empty check, so a null or empty list leaves it cleared at
        // index 0.
        client.clear();
        client.setCurrentIndex(0);
        client.setBehindTopic(null);
        if (ObjectUtil.isNullOrEmpty(topics))
            return;
        List<TopicBean> mTopics = new ArrayList<>();
        // Subject and record ids come from the first topic only when the client has none yet (an
        // empty subject id, or record id "0").
        if (ObjectUtil.isNullOrEmpty(client.getSubjectId()))
            client.setSubjectId(topics.get(0).getSubject_Id());
        if ("0".equals(client.getRecordId()))
            client.setRecordId(topics.get(0).getRecord_id());
        switch (client.getMode()) {
            case 10:
            case 11:
            case 12:
                // paper_time is in minutes, so 30 becomes 1,800,000 ms. The paper id becomes cnID
                // only when the client has none. There is no break, so control falls into the
                // empty default.
                client.setDialog(!ObjectUtil.isNullOrEmpty(client.getSubmit_url()))
                        .setScore(topics.get(0).getPaper_score())
                        .setRealType(topics.get(0).paper_type)
                        .setCnName(topics.get(0).getPaper_name())
                        .setTimer(topics.get(0).paper_time * 60 * 1000)
                        .setCnID(ObjectUtil.isNullOrEmpty(client.getCnID()) ? String.valueOf(topics.get(0).getPaper_id()) : client.getCnID());
            default:
        }


        for (int i = 0; i < topics.size(); i++) {
            // Type 4 topics with no options get two generated options, with ids "0" and "1" and
            // order numbers 1 and 2.
            if (topics.get(i).getType() == 4)
                if (ObjectUtil.isNullOrEmpty(topics.get(i).getOptions())) {
                    for (int j = 0; j < 2; j++) {
                        TopicOption option = new TopicOption();
                        option.setOrderno(j + 1);
                        option.setId(String.valueOf(j));
                        option.setContent(j == 0 ? "A 错误" : "B 正确");
                        topics.get(i).getOptions().add(option);
                    }
                }


            /**
             * 默认为是为做答的，不管是不是来做继续的
             */
            topics.get(i).setUser_answer(null);
            // Every topic starts unanswered, and the block below restores saved answers only when
            // continuing.
            topics.get(i).setUser_score("0");
            topics.get(i).setCorrect(false);
            if(client.isContinue() && !ObjectUtil.isNullOrEmpty(topics.get(i).getU_answer())){
                topics.get(i).setUser_answer(topics.get(i).getU_answer());
                topics.get(i).setUser_score(topics.get(i).getU_score());
                topics.get(i).setCorrect(topics.get(i).getU_correct()==1);
                topics.get(i).setIs_readHis(true);
                // The loop keeps going, so the index ends one past the last restored topic, capped
                // at the last topic. Example: with 5 topics, answers at 0 and 2 give 3, and an
                // answer at 4 gives 4.
                if(client.isLocation())
                    client.setCurrentIndex(i == topics.size()-1?i:i+1);
            }



            // -1 hides the analysis and 1 shows it. Any other value shows it only for restored
            // topics, and only when isOldShowAnswer is false.
            switch (client.isUnified()) {
                case -1:
                    topics.get(i).setIs_show_Analysis(false);
                    break;
                case 1:
                    topics.get(i).setIs_show_Analysis(true);
                    break;
                default:
                    if (!client.isOldShowAnswer() && topics.get(i).is_readHis()) {
                        topics.get(i).setIs_show_Analysis(true);
                    } else {
                        topics.get(i).setIs_show_Analysis(false);
                    }
                    break;

            }



            // The saved u_ fields are cleared after being copied, so a second handleTopic call on
            // the same beans restores nothing.
            topics.get(i).setU_answer(null);
            topics.get(i).setU_correct(0);
            topics.get(i).setU_score(null);
            // mTopics is a new list but holds the same bean objects, so the edits above also show
            // in the caller's beans.
            mTopics.add(topics.get(i));
        }
        client.setmTopic(mTopics);
    }

    public static TopicResultEvent forTopic(long timer) {
        // Uses status 1 by default.
        return forTopic(timer, 1);
    }

    /**
     * 处理数据
     *
     * @param timer 剩余时间
     */
    public static TopicResultEvent forTopic(long timer, int status) {
        TopicResultEvent event = new TopicResultEvent();
        StringBuilder sb = new StringBuilder("[");
        List<SiteBean> beans = new ArrayList<>();

        event.setScore(TopicClient.getInstance().getScore());

        // The timer holds the full time in ms and timer is the time left. Example: 1,800,000 and
        // 1,200,000 give 600 seconds. A zero timer leaves user_time at its default.
        if (0 != TopicClient.getInstance().getTimer())
            event.setUser_time((TopicClient.getInstance().getTimer() - timer) / 1000);

        List<TopicBean> topics = TopicClient.getInstance().getTopic();
        for (int i = 0; i < topics.size(); i++) {

            // A topic counts as answered when its user answer is not empty. Its user_score string
            // is parsed with Double.valueOf, which throws on non-numeric text.
            if (!ObjectUtil.isNullOrEmpty(topics.get(i).getUser_answer())) {//做了这题
                event.setTotal(event.getTotal() + 1);
                if (!topics.get(i).isCorrect())
                    event.setError(event.getError() + 1);
                event.setUser_score(event.getUser_score() + Double.valueOf(topics.get(i).getUser_score()));
            }
            if (!ObjectUtil.isNullOrEmpty(topics.get(i).getKnowledge_name())) {
                SiteBean bean = new SiteBean();
                bean.setName(topics.get(i).getKnowledge_name());
                // A bean holding only the name is looked up through SiteBean.equals. item_num
                // counts every topic with a knowledge name, answered or not, and correct counts
                // those where isCorrect is true.
                int index = beans.indexOf(bean);
                if (index != -1) {
                    beans.get(index).setItem_num(beans.get(index).getItem_num() + 1);
                    if (topics.get(i).isCorrect())
                        beans.get(index).setCorrect(beans.get(index).getCorrect() + 1);
                } else {
                    bean.setItem_num(bean.getItem_num() + 1);
                    if (topics.get(i).isCorrect())
                        bean.setCorrect(bean.getCorrect() + 1);
                    beans.add(bean);
                }
            }

            // Mode 0 sends only topics answered in this session, not restored history. Modes 1 and
            // 2 send every answered topic, modes 10–12 send every topic, and other modes send
            // none.
            switch (TopicClient.getInstance().getMode()) {
                case 0:
                    if (!ObjectUtil.isNullOrEmpty(topics.get(i).getUser_answer()) && !topics.get(i).is_readHis())//做了这题
                        sb.append(topics.get(i).toChapterJson()).append(",");
                    break;
                case 1:
                    if (!ObjectUtil.isNullOrEmpty(topics.get(i).getUser_answer()))//做了这题
                        sb.append(topics.get(i).toPaperJson()).append(",");
                    break;
                case 2:
                    if (!ObjectUtil.isNullOrEmpty(topics.get(i).getUser_answer()))//做了这题
                        sb.append(topics.get(i).toPaperJson()).append(",");
                    break;
                case 10:
                case 11:
                case 12:
                    sb.append(topics.get(i).toEvaluationJson()).append(",");
                    break;
                default:
            }


            // Set for every topic after tallying, so analysis shows once the result is produced.
            topics.get(i).setIs_show_Analysis(true);
        }

        // Replaces the trailing comma with "]", and when nothing was appended the result is "[]".
        if (sb.length() > 1)
            sb.replace(sb.length() - 1, sb.length(), "]");
        else
            sb.append("]");
        event.setStatus(status);
        // setStatus must run first, because modes 0–2 read the event's status inside
        // getSubmitJson.
        event.setData(getSubmitJson(event, sb.toString()));
        event.setSiteBeans(beans);

        return event;


    }

    /**
     * Fills a per-mode map, signs it with Signature, and serializes it with Gson. An unknown mode
     * gives an empty map, which serializes as "{}".
     */
    public static String getSubmitJson(TopicResultEvent event, String data) {
        HashMap<String, Object> map = new HashMap<>();

        switch (TopicClient.getInstance().getMode()) {
            case 0:
                map.put("token", UserDaoHelper.getUserToken());
                map.put("exam_id", UserDaoHelper.getExamId());
                map.put("lx_name", TopicClient.getInstance().getCnName());
                map.put("id", TopicClient.getInstance().getRecordId());
                map.put("subject_id", TopicClient.getInstance().getSubjectId());
                map.put("know_id", TopicClient.getInstance().getCnID());
                map.put("num", TopicClient.getInstance().getTopic().size());
                map.put("status", event.getStatus());
                // Mode 0 always sends use_time 0, whatever the timer.
                map.put("use_time", 0);
                map.put("right_num", event.getCorrect());
                map.put("done_num", event.getTotal());
                map.put("data", data);
                map = NetWorkUtIl.getInstance().Signature(map);
                break;
            case 1:
                map.put("token", UserDaoHelper.getUserToken());
                map.put("exam_id", UserDaoHelper.getExamId());
                map.put("status", event.getStatus());
                map.put("id", TopicClient.getInstance().getRecordId());
                map.put("subject_id", TopicClient.getInstance().getSubjectId());
                map.put("paper_id", TopicClient.getInstance().getCnID());
                map.put("paper_type", TopicClient.getInstance().getRealType());
                map.put("use_time", event.getUser_time());
                map.put("right_num", event.getCorrect());
                map.put("score", String.valueOf(event.getUser_score()));
                map.put("data", data);
                map = NetWorkUtIl.getInstance().Signature(map);
                break;
            case 2:
                map.put("token", UserDaoHelper.getUserToken());
                map.put("exam_id", UserDaoHelper.getExamId());
                map.put("id", TopicClient.getInstance().getRecordId());
                map.put("subject_id", TopicClient.getInstance().getSubjectId());
                map.put("paper_id", TopicClient.getInstance().getCnID());
                map.put("paper_type", TopicClient.getInstance().getRealType());
                map.put("status", event.getStatus());
                map.put("use_time", event.getUser_time());
                map.put("right_num", event.getCorrect());
                map.put("score", String.valueOf(event.getUser_score()));
                map.put("data", data);
                map = NetWorkUtIl.getInstance().Signature(map);
                break;
            case 10:
            case 11:
            case 12:
                // The evaluation modes add paper_score and send neither id nor status.
                map.put("token", UserDaoHelper.getUserToken());
                map.put("exam_id", UserDaoHelper.getExamId());
                map.put("subject_id", TopicClient.getInstance().getSubjectId());
                map.put("paper_id", TopicClient.getInstance().getCnID());
                map.put("paper_type", TopicClient.getInstance().getRealType());
                map.put("paper_score", TopicClient.getInstance().getScore());
                map.put("use_time", event.getUser_time());
                map.put("right_num", event.getCorrect());
                map.put("score", String.valueOf(event.getUser_score()));
                map.put("data", data);
                map = NetWorkUtIl.getInstance().Signature(map);
                break;
            default:
                break;
        }
        return HttpClient.mGson.toJson(map);

    }

    /**
     * Returns "0%" when either value is zero. Otherwise it shows error/total as a percentage with
     * up to two decimals, rounded HALF_UP, using the default locale's separators. Example: 1 of 3
     * gives "33.33%", and 2 of 3 gives "66.67%".
     */
    public static String getPercent(int error, int total) {
        String result = "0%";
        if (total == 0 || error == 0)
            return result;
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        DecimalFormat df = (DecimalFormat) numberFormat;
        df.setRoundingMode(RoundingMode.HALF_UP);
        result = df.format((error / (double) total) * 100) + "%";
        return result;
    }

    /**
     * Same result as the int overload, for double inputs.
     */
    public static String getPercent(double error, double total) {
        String result = "0%";
        if (total == 0 || error == 0)
            return result;
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        DecimalFormat df = (DecimalFormat) numberFormat;
        df.setRoundingMode(RoundingMode.HALF_UP);
        result = df.format((error / total) * 100) + "%";
        return result;
    }

    /**
     * Turns seconds into a short text with no zero padding. Example: 3725 gives "1:2'5\"", 125
     * gives "2'5\"", and 45 gives "45\"".
     */
    public static String transferTime(int timer) {
        int h = timer / 3600;
        int m = timer / 60 % 60;
        int s = timer % 60;
        return h > 0 ? h + ":" + m + "'" + s + "\"" : (m > 0 ? m + "'" + s + "\"" : s + "\"");
    }

    /**
     * Sets the flags the result screen reads: is_paper picks the paper branch in
     * TopicResultAdapter's constructor. For papers, practice mode drops info and other runs drop
     * the site beans.
     */
    public static void handleTopicResult(TopicResultEvent event) {
        switch (TopicClient.getInstance().getMode()) {
            case 0:
                event.setIs_paper(false);
                break;
            case 1:
            case 2:
                event.setIs_paper(true);
                if (TopicClient.getInstance().isPracticeMode()) {
                    event.setInfo(null);
                } else {
                    event.setSiteBeans(null);
                }
                break;
            case 10:
                // Mode 10 marks the stored user as first-evaluated, writing only when the flag is
                // not yet set.
                if (!UserDaoHelper.isFirstEvaluation()) {
                    LoginBean loginBean = UserDaoHelper.readUser();
                    loginBean.setFirst_evaluation(true);
                    UserDaoHelper.updateUser(loginBean);
                }
                break;
            default:
                break;


        }
    }

    /**
     * 获取未做的题的数量
     */
    public static int forNoDone() {
        // Counts topics whose user answer is null or empty.
        int result = 0;
        for (TopicBean topicBean : TopicClient.getInstance().getTopic()) {
            if (ObjectUtil.isNullOrEmpty(topicBean.getUser_answer()))
                result++;
        }
        return result;
    }

    /**
     * 获取错误的题目
     */
    public static List<TopicBean> forError() {
        // Only answered topics count as errors, so unanswered ones are never included.
        List<TopicBean> result = new ArrayList<>();
        for (TopicBean topicBean : TopicClient.getInstance().getTopic()) {
            if (!ObjectUtil.isNullOrEmpty(topicBean.getUser_answer()) && !topicBean.isCorrect())
                result.add(topicBean);
        }
        return result;
    }
}
