/*
 * Holds one question as it is received and sent back: its paper and knowledge-point context, text,
 * options, answer and analysis, and the user's answer, score and correctness. Several getters turn
 * null or empty values into defaults ("", "0", "1", "0.0" or an empty list), and the text getters
 * pass the stored markup through TextViewUtil, so a getter does not always return the raw stored
 * value. Each of the three to...Json methods builds one JSON object string from the user's answer
 * fields, one for each kind of submission.
 */
package com.drarovik.main.chaosw.topic;

import android.text.TextUtils;

import com.drarovik.main.chaosw.util.TextViewUtil;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicBean implements Serializable {
    private int stru_id;
    /**
     * 知识点名称
     */
    private String knowledge_name = "";
    /**
     * 试卷id
     */
    private int paper_id;
    private int error_id;
    /**
     * 试卷名称
     */
    private String paper_name;
    /**
     * 考试时间
     */
    private String time;
    /**
     * paper_time, paper_type and knowledge_id are public and have no accessors; toEvaluationJson
     * reads knowledge_id directly.
     */
    public int paper_time;
    /**
     * 试卷试题类型
     */
    public int paper_type;
    /**
     * 试卷总分
     */
    private String paper_score;
    /**
     * 组合题父id
     */
    private int pid;
    /**
     * 题目得分
     */
    private String u_score = "";
    /**
     * 题目用户传输答案
     */
    private String u_answer = "";
    /**
     * 答案是否正确
     */
    private int u_correct;
    /**
     * 分享题干
     */
    private String share_stem = "";
    /**
     * 题目id
     */
    private String id;
    /**
     * 分数
     */
    private String score = "";
    private String min = "";
    /**
     * 内容
     */
    private String content = "";
    /**
     * 题盘类型id
     */
    private int type;
    /**
     * 知识点ID
     */
    public int knowledge_id;
    /**
     * 题盘类型名称
     */
    private String type_name = "";
    /**
     * 结果
     */
    private String answer = "";
    /**
     * 解析
     */
    private String analysis = "";
    /**
     * 选项
     */
    private List<TopicOption> options = new ArrayList<>();

    /**
     * user_answer, user_score and is_correct are the values the JSON builders send. The similar
     * u_answer, u_score and u_correct fields are not read by any of the builders.
     */
    private String user_answer = "";

    private String user_score = "";

    private boolean is_correct = false;
    /**
     * 是否显示解析
     */
    private boolean is_show_Analysis = false;
    private boolean is_readHis = false;
    /**
     * 记录Id
     */
    private String record_id;
    /**
     * 科目ID
     */
    private String subject_Id;
    /**
     * 是否收藏
     */
    private boolean favorite;

    public int getStru_id() {
        return stru_id;
    }

    public void setStru_id(int stru_id) {
        this.stru_id = stru_id;
    }


    public String getKnowledge_name() {
        // Returns "" for null, so callers can use the result without a null check, even though
        // setKnowledge_name can still store null.
        return knowledge_name == null ? "" : knowledge_name;
    }

    public void setKnowledge_name(String knowledge_name) {
        this.knowledge_name = knowledge_name;
    }

    public int getError_id() {
        return error_id;
    }

    public void setError_id(int error_id) {
        this.error_id = error_id;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public int getPaper_score() {
        // Parses the stored text as a double and truncates toward zero, e.g. "92.5" gives 92 and
        // "-0.5" gives 0. Only null maps to 0. An empty or non-numeric string throws
        // NumberFormatException from Double.valueOf.
        return paper_score == null ? 0 : (int) Double.valueOf(paper_score).doubleValue();
    }

    public void setPaper_score(String paper_score) {
        this.paper_score = paper_score;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getShare_stem() {
        // Returns the stored text after TextViewUtil.outHtml, while setShare_stem stores its input
        // unchanged; getAnswer and getAnalysis below follow the same pattern.
        return TextViewUtil.outHtml(share_stem);
    }

    public void setShare_stem(String share_stem) {
        this.share_stem = share_stem;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getU_correct() {
        return u_correct;
    }

    public void setU_correct(int u_correct) {
        this.u_correct = u_correct;
    }

    public String getU_answer() {
        return u_answer;
    }

    public void setU_answer(String u_answer) {
        this.u_answer = u_answer;
    }

    public String getU_score() {
        return u_score;
    }

    public void setU_score(String u_score) {
        this.u_score = u_score;
    }

    public boolean is_show_Analysis() {
        return is_show_Analysis;
    }

    public void setIs_show_Analysis(boolean is_show_Analysis) {
        this.is_show_Analysis = is_show_Analysis;
    }

    public boolean is_readHis() {
        return is_readHis;
    }

    public void setIs_readHis(boolean is_readHis) {
        this.is_readHis = is_readHis;
    }

    public String getUser_answer() {
        // Null and empty both read as "", and each to...Json method quotes this value, so an
        // unanswered question is sent as an empty answer string.
        return TextUtils.isEmpty(user_answer) ? "" : user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getSubject_Id() {
        return subject_Id;
    }

    public void setSubject_Id(String subject_Id) {
        this.subject_Id = subject_Id;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getScore() {
        // Empty or null reads as "1".
        return TextUtils.isEmpty(score) ? "1" : score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMin() {
        // Empty or null reads as "0".
        return TextUtils.isEmpty(min) ? "0" : min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        // getContent and getTextContent read the same stored content through two different
        // TextViewUtil conversions, and setContent stores its input unchanged.
        return TextViewUtil.outHtml(content);
    }

    public String getTextContent() {
        return TextViewUtil.outText(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getAnswer() {
        return TextViewUtil.outHtml(answer);
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnalysis() {
        return TextViewUtil.outHtml(analysis);
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public List<TopicOption> getOptions() {
        // Replaces a null list, which setOptions(null) can leave, with a new empty list and keeps
        // it, so items a caller adds to the returned list stay on this bean.
        if (options == null) {
            return options = new ArrayList<>();
        }
        return options;
    }

    public void setOptions(List<TopicOption> options) {
        this.options = options;
    }

    public String getUser_score() {
        // Null or empty reads as "0.0". That string is what toPaperJson and toEvaluationJson send as score.
        return TextUtils.isEmpty(user_score) ? "0.0" : user_score;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    public boolean isCorrect() {
        return is_correct;
    }

    public void setCorrect(boolean correct) {
        is_correct = correct;
    }

    public String toPaperJson() {
        // Only the answer is escaped, through JSONObject.quote. The other values go inside quotes
        // as they are, so the numbers and the 1/0 correct flag are all sent as JSON strings. A
        // null id becomes the text null, e.g. "item_id":"null".
        return "{" +
                "\"answer\":" + JSONObject.quote(getUser_answer()) + "," +
                "\"correct\":\"" + (isCorrect() ? 1 : 0) + "\"," +
                "\"score\":\"" + getUser_score() + "\"," +
                "\"pid\":\"" + getPid() + "\"," +
                "\"item_id\":\"" + getId() + "\"," +
                "\"stru_id\":\"" + getStru_id() + "\"," +
                "\"type\":\"" + getType() + "\"" +
                "}";
    }

    /**
     * Same as toPaperJson, but without score and stru_id.
     */
    public String toChapterJson() {
        return "{" +
                "\"answer\":" + JSONObject.quote(getUser_answer()) + "," +
                "\"correct\":\"" + (isCorrect() ? 1 : 0) + "\"," +
                "\"pid\":\"" + getPid() + "\"," +
                "\"item_id\":\"" + getId() + "\"," +
                "\"type\":\"" + getType() + "\"" +
                "}";
    }

    /**
     * Unlike toPaperJson, this omits pid and adds know_id and unit_score. unit_score goes through
     * getScore, so an empty score is sent as "1".
     */
    public String toEvaluationJson() {
        // know_id comes from the public knowledge_id field, which is 0 unless something assigns
        // it.
        return "{" +
                "\"answer\":" + JSONObject.quote(getUser_answer()) + "," +
                "\"correct\":\"" + (isCorrect() ? 1 : 0) + "\"," +
                "\"score\":\"" + getUser_score() + "\"," +
                "\"item_id\":\"" + getId() + "\"," +
                "\"type\":\"" + getType() + "\"," +
                "\"know_id\":\"" + knowledge_id + "\"," +
                "\"unit_score\":\"" + getScore() + "\"," +
                "\"stru_id\":\"" + getStru_id() + "\"" +
                "}";
    }
}
