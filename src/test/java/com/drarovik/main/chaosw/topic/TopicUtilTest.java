/*
 * Checks TopicUtil's static question engine against the shared TopicClient instance. contrast
 * grades a choice set, handleTopic turns a fetched list into the playable one, forTopic tallies
 * results and builds the submit body, and handleTopicResult adjusts the result per mode. Each test
 * sets state on TopicClient.getInstance(), calls TopicUtil, and reads back from the same instance,
 * so holder is reset before each test. The static helpers topic and option also build questions
 * for TopicFragmentTest.
 */
package com.drarovik.main.chaosw.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.event.TopicResultEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The rules of the question engine: grading, loading and restoring, totals and the submit body.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicUtilTest {

    /**
     * orderno is 1-based: the content starts with the entry of TopicUtil.opts at orderno - 1, then
     * a point.
     */
    static TopicOption option(String id, int orderno) {
        TopicOption option = new TopicOption();
        option.setId(id);
        option.setOrderno(orderno);
        option.setContent(TopicUtil.opts[orderno - 1] + ".选项" + id);
        return option;
    }

    /**
     * Every built question gets subject id "7", which handleTopic is expected to copy into the
     * client; options get order numbers 1..n in the order given.
     */
    static TopicBean topic(String id, int type, String answer, String knowledge, String... optionIds) {
        TopicBean bean = new TopicBean();
        bean.setId(id);
        bean.setType(type);
        bean.setAnswer(answer);
        bean.setKnowledge_name(knowledge);
        bean.setSubject_Id("7");
        for (int i = 0; i < optionIds.length; i++)
            bean.getOptions().add(option(optionIds[i], i + 1));
        return bean;
    }

    /**
     * All options get orderno 1, because contrast is checked on ids alone.
     */
    private static List<TopicOption> options(String... ids) {
        List<TopicOption> list = new ArrayList<>();
        for (String id : ids) list.add(option(id, 1));
        return list;
    }

    /**
     * Sets the fields that grading sets, as if the question had been answered in this session.
     */
    private static TopicBean answered(TopicBean bean, String answer, String score, boolean correct) {
        bean.setUser_answer(answer);
        bean.setUser_score(score);
        bean.setCorrect(correct);
        return bean;
    }

    @Before
    public void freshClient() {
        TopicClient.holder = null;
    }

    @Test
    public void contrastGradesExactSetSubsetAndWrong() {
        // As these cases show, the answer comes first and the choice second: 1 for the same set in
        // any order, 0 for a proper subset, -1 if any chosen id is wrong or the choice holds more
        // than the answer.
        assertEquals(1, TopicUtil.contrast(options("12", "15"), options("15", "12")));
        assertEquals(0, TopicUtil.contrast(options("12", "15"), options("15")));
        assertEquals(-1, TopicUtil.contrast(options("12", "15"), options("12", "13")));
        assertEquals(-1, TopicUtil.contrast(options("12", "15"), options("13")));
        assertEquals(-1, TopicUtil.contrast(options("12"), options("12", "15")));
    }

    @Test
    public void handleTopicMakesTrueFalseOptionsAndRestoresAnswers() {
        // Type 4 comes without options, so handleTopic must generate two of them, ids "0" and "1".
        TopicBean trueFalse = topic("1", 4, "1", "");
        // The U_ fields hold the stored result; when continuing, handleTopic moves them into the
        // user fields and clears U_answer.
        trueFalse.setRecord_id("33");
        trueFalse.setU_answer("1");
        trueFalse.setU_score("2");
        trueFalse.setU_correct(1);
        TopicBean second = topic("2", 1, "21", "", "20", "21");
        second.setU_answer("20");
        second.setU_score("0");
        TopicBean third = topic("3", 1, "31", "", "30", "31");
        // No record or subject id is set yet, so both must be taken from the questions.
        TopicClient client = TopicClient.getInstance().setMode(0).setContinue(true).setLocation(true)
                .setIsUnified(0).setRecordId(null).setSubjectId(null);

        TopicUtil.handleTopic(client, new ArrayList<>(Arrays.asList(trueFalse, second, third)));

        List<TopicBean> topics = client.getTopic();
        assertEquals(3, topics.size());
        List<TopicOption> generated = topics.get(0).getOptions();
        assertEquals(Arrays.asList("0", "1"), Arrays.asList(generated.get(0).getId(), generated.get(1).getId()));
        assertEquals("A", generated.get(0).getOpt());
        assertTrue(generated.get(0).getContent().contains("错误"));
        assertTrue(generated.get(1).getContent().contains("正确"));
        assertEquals("1", topics.get(0).getUser_answer());
        assertEquals("2", topics.get(0).getUser_score());
        assertTrue(topics.get(0).isCorrect() && topics.get(0).is_readHis() && topics.get(0).is_show_Analysis());
        assertFalse(topics.get(1).isCorrect());
        assertEquals("", topics.get(2).getUser_answer());
        assertFalse(topics.get(2).is_show_Analysis());
        assertNull(topics.get(0).getU_answer());
        assertEquals("first unanswered question after the restored ones", 2, client.getCurrentIndex());
        assertEquals("33", client.getRecordId());
        assertEquals("7", client.getSubjectId());

        // Not continuing: stored answers stay unused; isUnified 1 shows every analysis.
        TopicBean again = topic("4", 1, "41", "", "40", "41");
        again.setU_answer("41");
        // Flags change on the same client; the stored answer must now be ignored and the index
        // must start again at 0.
        TopicClient.getInstance().setContinue(false).setIsUnified(1);
        TopicUtil.handleTopic(client, new ArrayList<>(Arrays.asList(again)));
        assertEquals("", client.getTopic().get(0).getUser_answer());
        assertTrue(client.getTopic().get(0).is_show_Analysis());
        assertEquals(0, client.getCurrentIndex());
    }

    @Test
    public void forTopicCountsAnsweredScoresAndKnowledgePoints() {
        TopicClient.getInstance().setMode(13).setScore(100).setTimer(0);
        // Four questions, three answered: 2 + 0.5 + 2 gives a user score of 4.5, and the
        // unanswered one counts as neither right nor wrong.
        TopicClient.getInstance().setmTopic(new ArrayList<>(Arrays.asList(
                answered(topic("1", 1, "11", "税法"), "11", "2", true),
                answered(topic("2", 2, "21,22", "税法"), "21", "0.5", false),
                topic("3", 1, "31", "税法"),
                answered(topic("4", 1, "41", "会计"), "41", "2", true))));

        TopicResultEvent event = TopicUtil.forTopic(0);

        assertEquals(3, event.getTotal());
        assertEquals(1, event.getError());
        assertEquals(2, event.getCorrect());
        assertEquals(4.5, event.getUser_score(), 1e-9);
        assertEquals(100, event.getScore());
        assertEquals(2, event.getSiteBeans().size());
        // Sites come in order of first appearance; 税法 has 3 questions with 1 right, so 1/3 formats
        // with two decimals as "33.33%".
        SiteBean tax = event.getSiteBeans().get(0);
        assertEquals("税法", tax.getName());
        assertEquals(3, tax.getItem_num());
        assertEquals(1, tax.getCorrect());
        assertEquals("33.33%", tax.getAccuracy());
        assertTrue(tax.getMasteryDegree().endsWith("未掌握"));
        assertTrue(event.getSiteBeans().get(1).getMasteryDegree().endsWith("已掌握"));
        // forTopic also turns on analysis for the unanswered question; forNoDone then counts it
        // and forError lists only the wrong one.
        assertTrue(TopicClient.getInstance().getTopic().get(2).is_show_Analysis());
        assertEquals(1, TopicUtil.forNoDone());
        assertEquals(1, TopicUtil.forError().size());
    }

    /**
     * One right answer restored from history with stru_id 5, one wrong answer "22" given in this
     * session, and one unanswered question.
     */
    private List<TopicBean> paper() {
        TopicBean restored = answered(topic("1", 1, "11", "税法"), "11", "2", true);
        restored.setIs_readHis(true);
        restored.setStru_id(5);
        return new ArrayList<>(Arrays.asList(restored,
                answered(topic("2", 1, "21", "税法"), "22", "0", false),
                topic("3", 1, "31", "会计")));
    }

    /**
     * Each call installs a fresh paper, so one mode's submit does not change the next; the data
     * string is parsed as the request body.
     */
    private JsonObject submit(int mode, long remaining, int status) {
        TopicClient.getInstance().setmTopic(paper()).setMode(mode);
        TopicResultEvent event = TopicUtil.forTopic(remaining, status);
        return new JsonParser().parse(event.getData()).getAsJsonObject();
    }

    private static HashSet<String> keys(JsonObject object) {
        return new HashSet<>(object.keySet());
    }

    @Test
    public void submitBodyPerMode() {
        // Logs in so the body has a user token to compare.
        TestSupport.login();
        TopicClient.getInstance().setCnID("9").setCnName("第一章").setSubjectId("7").setRecordId("33")
                .setRealType(2).setScore(100).setTimer(5400000);

        // In mode 0, done_num counts both answered questions and right_num the restored one, but
        // data holds only the answer given in this session.
        JsonObject chapter = submit(0, 0, 0);
        assertEquals(new HashSet<>(Arrays.asList("token", "exam_id", "lx_name", "id", "subject_id", "know_id", "num",
                "status", "use_time", "right_num", "done_num", "data", "sign")), keys(chapter));
        assertEquals(UserDaoHelper.getUserToken(), chapter.get("token").getAsString());
        assertEquals("第一章", chapter.get("lx_name").getAsString());
        assertEquals("9", chapter.get("know_id").getAsString());
        assertEquals(3, chapter.get("num").getAsInt());
        assertEquals(0, chapter.get("status").getAsInt());
        assertEquals(2, chapter.get("done_num").getAsInt());
        assertEquals(1, chapter.get("right_num").getAsInt());
        JsonArray chapterData = new JsonParser().parse(chapter.get("data").getAsString()).getAsJsonArray();
        assertEquals("restored answers are not sent again", 1, chapterData.size());
        JsonObject item = chapterData.get(0).getAsJsonObject();
        assertEquals(new HashSet<>(Arrays.asList("answer", "correct", "pid", "item_id", "type")), keys(item));
        assertEquals("22", item.get("answer").getAsString());
        assertEquals("0", item.get("correct").getAsString());

        // In mode 2, score "2.0" is the sum 2 + 0, paper_id takes the chapter id "9", and data
        // carries both answered questions, the restored one with its stru_id.
        JsonObject exam = submit(2, 1800000, 1);
        assertEquals(new HashSet<>(Arrays.asList("token", "exam_id", "status", "id", "subject_id", "paper_id",
                "paper_type", "use_time", "right_num", "score", "data", "sign")), keys(exam));
        // Timer 5400000 ms minus 1800000 ms remaining is 3600000 ms, sent as 3600 seconds.
        assertEquals(3600, exam.get("use_time").getAsInt());
        assertEquals("2.0", exam.get("score").getAsString());
        assertEquals("9", exam.get("paper_id").getAsString());
        JsonArray examData = new JsonParser().parse(exam.get("data").getAsString()).getAsJsonArray();
        assertEquals(2, examData.size());
        assertEquals("5", examData.get(0).getAsJsonObject().get("stru_id").getAsString());
        assertEquals("2", examData.get(0).getAsJsonObject().get("score").getAsString());
        assertEquals(keys(exam), keys(submit(1, 1800000, 1)));

        // Mode 10 sends every question, unanswered ones included, each with its scoring fields.
        JsonObject assessment = submit(10, 1800000, 1);
        assertEquals(new HashSet<>(Arrays.asList("token", "exam_id", "subject_id", "paper_id", "paper_type",
                "paper_score", "use_time", "right_num", "score", "data", "sign")), keys(assessment));
        JsonArray all = new JsonParser().parse(assessment.get("data").getAsString()).getAsJsonArray();
        assertEquals("every question is sent", 3, all.size());
        assertEquals(new HashSet<>(Arrays.asList("answer", "correct", "score", "item_id", "type", "know_id",
                "unit_score", "stru_id")), keys(all.get(2).getAsJsonObject()));
        assertNotNull(assessment.get("sign"));
    }

    @Test
    public void typedAnswerWithQuotesAndLineBreaksIsSentAsTyped() {
        TestSupport.login();
        // Quotes, a backslash and a line break must survive two rounds of JSON, because the data
        // array is itself a string inside the body.
        String typed = "他说\"对\"，路径C:\\书\n第二行";
        for (int mode : new int[]{0, 2, 10}) {
            TopicClient.getInstance().setmTopic(new ArrayList<>(Arrays.asList(answered(topic("5", 5, "要点", ""), typed, "3", true))))
                    .setMode(mode);
            JsonObject body = new JsonParser().parse(TopicUtil.forTopic(0, 1).getData()).getAsJsonObject();
            JsonArray data = new JsonParser().parse(body.get("data").getAsString()).getAsJsonArray();
            assertEquals("mode " + mode, typed, data.get(0).getAsJsonObject().get("answer").getAsString());
        }
    }

    @Test
    public void handleTopicResultMarksPapersAndDropsPerMode() {
        // Mode 2 outside practice mode marks the result as a paper and drops its site beans.
        TopicResultEvent exam = new TopicResultEvent().setSiteBeans(new ArrayList<>());
        TopicClient.getInstance().setMode(2).setPracticeMode(false);
        TopicUtil.handleTopicResult(exam);
        assertTrue(exam.isIs_paper());
        assertNull(exam.getSiteBeans());

        TopicResultEvent chapter = new TopicResultEvent().setIs_paper(true);
        TopicClient.getInstance().setMode(0);
        TopicUtil.handleTopicResult(chapter);
        assertFalse(chapter.isIs_paper());
        // 3725 s is 1 h 2 min 5 s, written with ' after the minutes and " after the seconds.
        assertEquals("1:2'5\"", TopicUtil.transferTime(3725));
    }
}
