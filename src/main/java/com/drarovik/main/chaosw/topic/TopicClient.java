/*
 * Keeps one shared set of state for a question session: the question lists, subject and record
 * ids, timer, total score, mode flags, and the url and parameter map used for loading and
 * submitting. getInstance returns one instance for the whole process. Every setter returns this,
 * so callers can configure it in one chained expression and read the values back elsewhere. The
 * instance keeps its values between uses unless they are set again, and clear() empties only the
 * main question list.
 */
package com.drarovik.main.chaosw.topic;

import com.drarovik.main.chaosw.util.ObjectUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopicClient implements Serializable {
    private String mCnName = "";
    /**
     * 科目id
     */
    private String mSubjectId = "";
    /**
     * 考试时间
     */
    private long mTimer = 0;
    private String mCnID = "";
    /**
     * 总分数
     */
    private int mScore;
    private int mRealType;
    private String mRecordId = "";
    private int currentIndex = 0;
    private boolean isRord;
    private boolean isOldShowAnswer;
    /**
     * 提交试卷url
     */
    private String submit_url;
    /**
     * This field is public and static, so code can read or replace it without going through
     * getInstance. Because it is static, it is not part of an instance's serialized form.
     */
    public static TopicClient holder;
    /**
     * 小模块集合
     */
    private List<TopicBean> mTopic = new ArrayList<>();
    /**
     * 后半部分小模块集合
     */
    private List<TopicBean> mBehindTopic = new ArrayList<>();
    private boolean mContinue;
    /**
     * 是否在dialog中显示
     */
    private boolean isDialog;
    private boolean isLocation;
    /**
     * 练习模式
     */
    private boolean isPracticeMode;
    private int isUnified;
    /**
     * 提交参数
     */
    private Map<String, Object> pam;
    /**
     * 请求数据的url 标识
     */
    private String url;
    /**
     * 模式
     */
    private int mMode;

    /**
     * Creates the instance only when holder is null, and checks again under the class lock so that
     * two threads arriving together create just one.
     */
    public static TopicClient getInstance() {
        if (holder == null) {
            synchronized (TopicClient.class) {
                if (holder == null) {
                    holder = new TopicClient();
                }
            }
        }
        return holder;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public TopicClient setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    /**
     * Empties the current list in place and does not replace it, so a list passed to setmTopic is
     * emptied for its owner too. mBehindTopic and all other fields keep their values.
     */
    public TopicClient clear() {
        if (mTopic != null) {
            mTopic.clear();
        }
        return this;
    }


    /**
     * Replaces null with a new empty list and stores it. getBehindTopic has no such guard and
     * returns null after setBehindTopic(null).
     */
    public List<TopicBean> getTopic() {
        if (mTopic == null) {
            mTopic = new ArrayList<>();
        }
        return mTopic;
    }

    public TopicClient setmTopic(List<TopicBean> mTopic) {
        this.mTopic = mTopic;
        return this;
    }

    public List<TopicBean> getBehindTopic() {
        return mBehindTopic;
    }

    public TopicClient setBehindTopic(List<TopicBean> mBehindTopic) {
        this.mBehindTopic = mBehindTopic;
        return this;
    }

    public String getSubmit_url() {
        return submit_url;
    }

    public TopicClient setSubmit_url(String submit_url) {
        this.submit_url = submit_url;
        return this;
    }

    public Map<String, Object> getPam() {
        return pam;
    }

    public TopicClient setPam(Map<String, Object> pam) {
        this.pam = pam;
        return this;
    }


    public String getUrl() {
        return url;
    }

    public TopicClient setUrl(String url) {
        this.url = url;
        return this;
    }

    public int getMode() {
        return mMode;
    }

    public TopicClient setMode(int mMode) {
        this.mMode = mMode;

        return this;
    }

    public boolean isContinue() {
        return mContinue;
    }

    public TopicClient setContinue(boolean aContinue) {
        mContinue = aContinue;
        return this;
    }

    public boolean isOldShowAnswer() {
        return isOldShowAnswer;
    }

    public TopicClient setOldShowAnswer(boolean oldShowAnswer) {
        isOldShowAnswer = oldShowAnswer;
        return this;
    }

    public boolean isRord() {
        return isRord;
    }

    public TopicClient setRord(boolean rord) {
        isRord = rord;
        return this;
    }

    public boolean isDialog() {
        return isDialog;
    }

    public TopicClient setDialog(boolean dialog) {
        isDialog = dialog;
        return this;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public TopicClient setLocation(boolean location) {
        isLocation = location;
        return this;
    }

    public boolean isPracticeMode() {
        return isPracticeMode;
    }

    public TopicClient setPracticeMode(boolean practiceMode) {
        isPracticeMode = practiceMode;
        return this;
    }

    /**
     * Returns the int exactly as stored by setIsUnified, not a boolean.
     */
    public int isUnified() {
        return isUnified;
    }

    public TopicClient setIsUnified(int unified) {
        isUnified = unified;
        return this;
    }

    public String getCnID() {
        return mCnID;
    }

    public TopicClient setCnID(String mCnID) {
        this.mCnID = mCnID;
        return this;
    }

    public int getScore() {
        return mScore;
    }

    public TopicClient setScore(int mScore) {
        this.mScore = mScore;
        return this;
    }

    public String getRecordId() {
        // Reads as "0" when ObjectUtil.isNullOrEmpty reports the stored id as null or empty.
        return ObjectUtil.isNullOrEmpty(mRecordId) ? "0" : mRecordId;
    }

    public TopicClient setRecordId(String mRecordId) {
        this.mRecordId = mRecordId;
        return this;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public TopicClient setSubjectId(String mSubjectId) {
        this.mSubjectId = mSubjectId;
        return this;
    }

    /**
     * The stored long is boxed into a Long when returned.
     */
    public Long getTimer() {
        return mTimer;
    }

    // values below 10000 are treated as no time limit
    public TopicClient setTimer(long mTimer) {
        // For example, 9999 and -1 both store 0, while 10000 and larger values are kept as given.
        this.mTimer = (mTimer < 10000 ? 0 : mTimer);
        return this;
    }

    public String getCnName() {
        return mCnName;
    }

    public TopicClient setCnName(String mName) {
        this.mCnName = mName;
        return this;
    }

    public int getRealType() {
        return mRealType;
    }

    public TopicClient setRealType(int mRealType) {
        this.mRealType = mRealType;
        return this;
    }
}
