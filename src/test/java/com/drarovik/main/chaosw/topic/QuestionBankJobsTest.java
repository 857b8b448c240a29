package com.drarovik.main.chaosw.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.mvp.View.activity.ConfirmOrderActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyQuestionBankActivity;
import com.drarovik.main.chaosw.mvp.View.activity.PaperDetailActivity;
import com.drarovik.main.chaosw.mvp.View.activity.ProductDetailActivity;
import com.drarovik.main.chaosw.mvp.View.activity.SelectProductSubjectActivity;
import com.drarovik.main.chaosw.mvp.View.activity.TopicListActivity;
import com.drarovik.main.chaosw.mvp.View.activity.TopicRecordActivity;
import com.drarovik.main.chaosw.mvp.View.activity.TopicSheetActivity;
import com.drarovik.main.chaosw.mvp.View.activity.WrongRecordActivity;
import com.drarovik.main.chaosw.mvp.View.fragment.PaperTableFragment;
import com.drarovik.main.chaosw.mvp.View.fragment.SectionTableFragment;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.drarovik.main.chaosw.net.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Db;

/**
 * The question-bank jobs, each from its screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankJobsTest {
    private Db db;
    private String user;
    private int recordsBefore;

    @Before
    public void setUp() {
        user = TestSupport.login().getId();
        db = TestSupport.server().db;
        recordsBefore = db.records.size();
        TopicClient.holder = null;
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Other screens' tests show the learner's latest records: the ones made here go again. */
    @After
    public void dropOwnRecords() {
        db.records.subList(recordsBefore, db.records.size()).clear();
    }

    // ---- helpers

    private static void until(BooleanSupplier condition) {
        TestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** A tap; the looper then runs, as it would before a person's next tap (ButterKnife drops taps until it has). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the screen the app asked for last, checking it is the expected one. */
    private static <T extends Activity> T follow(Class<T> cls) {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    private static String text(View root) {
        List<String> out = new ArrayList<>();
        texts(root, out);
        return String.join("|", out);
    }

    private static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** The list row (RecyclerView or ListView child) that shows the text. */
    private static View row(View root, String content) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(content)) {
            View v = root;
            while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AbsListView))
                v = (View) v.getParent();
            return v;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), content);
                if (found != null) return found;
            }
        return null;
    }

    private static void clickIn(View root, String rowText, int id) {
        View row = row(root, rowText);
        assertNotNull("row " + rowText, row);
        click(row.findViewById(id));
    }

    /** The texts of all rows of a list, laid out or not. */
    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.append(text(list.getAdapter().getView(i, null, list))).append('\n');
        return out.toString();
    }

    private static void itemClick(ListView list, String rowText) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row).contains(rowText)) {
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("row " + rowText);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText() {
        return ((TextView) dialog().findViewById(R.id.dialog_content)).getText().toString();
    }

    private static ProductInfoBean product(String name) {
        for (ProductInfoBean p : HttpClient.getRxRestService().gettiku(false, CustomParamController.getHomeQuestionMap(1))
                .blockingFirst().getResult().getList())
            if (p.getName().equals(name)) return p;
        throw new AssertionError(name);
    }

    private static ProductDetailActivity productDetail(String name, boolean buy, String subject) {
        return start(ProductDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("product_info", product(name)).putExtra("buy", buy).putExtra("subchild_id", subject));
    }

    private static View tab(FragmentActivity activity, Class<?> cls, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f.getClass() == cls && (type < 0 || f.getArguments().getInt("type") == type)) return f.getView();
        throw new AssertionError(cls.getSimpleName());
    }

    private static TopicFragment page(TopicActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof TopicFragment && f.getArguments().getInt(TopicFragment.TOPIC_POS) == activity.pager.getCurrentItem())
                return (TopicFragment) f;
        throw new AssertionError("no page");
    }

    private static void answer(TopicActivity activity, int option) {
        click(((ViewGroup) page(activity).getView().findViewById(R.id.ll_option)).getChildAt(option));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static TopicActivity loadedTopics(String number) {
        TopicActivity activity = follow(TopicActivity.class);
        until(() -> number.equals(activity.tvNumber.getText().toString()));
        return activity;
    }

    private long records(int type, String target) {
        return db.records.stream().filter(r -> r.user_id.equals(user) && r.type == type && r.target_id.equals(target) && !r.deleted).count();
    }

    // ---- jobs

    @Test
    public void openAProductAndItsThreeTabs() {
        ProductDetailActivity activity = productDetail("一建经济题库", false, null);
        until(() -> text(tab(activity, SectionTableFragment.class, -1)).contains("第一章 工程经济")
                && text(tab(activity, PaperTableFragment.class, 2)).contains("一建经济模拟卷一")
                && text(tab(activity, PaperTableFragment.class, 1)).contains("2023年一建经济真题"));
        assertTrue(text(activity).contains("¥99.00"));

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(0).select();
        ListView chapters = tab(activity, SectionTableFragment.class, -1).findViewById(R.id.list_section);
        itemClick(chapters, "第一章 工程经济");
        until(() -> rows(chapters).contains("1.2 经济效果评价"));
        itemClick(chapters, "1.2 经济效果评价");
        assertEquals("请先购买！", ShadowToast.getTextOfLatestToast());

        View exams = tab(activity, PaperTableFragment.class, 1);
        assertEquals(View.VISIBLE, row(exams, "2023年一建经济真题").findViewById(R.id.iv_download).getVisibility());
        clickIn(exams, "2023年一建经济真题", R.id.iv_download);
        assertEquals("请先购买", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.tv_buy_now));
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("一建经济题库", ((ProductInfoBean) order.getSerializableExtra("ProductInfoBean")).getName());
    }

    @Test
    public void chooseASubjectOfAPackage() {
        SelectProductSubjectActivity activity = start(SelectProductSubjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectProductSubjectActivity.class)
                        .putExtra("package", product("一建全科题库")).putExtra("buy", true));
        RecyclerView list = activity.findViewById(R.id.rv_content);
        until(() -> list.getChildCount() == 2);
        SuperTextView law = (SuperTextView) list.getChildAt(1).findViewById(R.id.stv_content);
        assertEquals("建设工程法规", law.getCenterString());
        click(law);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("112", next.getStringExtra("subchild_id"));
        assertTrue(next.getBooleanExtra("buy", false));
    }

    @Test
    public void myQuestionBanks() {
        MyQuestionBankActivity activity = start(MyQuestionBankActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyQuestionBankActivity.class));
        until(() -> text(activity).contains("一建全科题库"));
        assertEquals("总题量\n9题", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        assertFalse("not bought", text(activity).contains("一建经济题库"));
        clickIn(activity.getWindow().getDecorView(), "一建全科题库", R.id.btn_right);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectProductSubjectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((ProductInfoBean) next.getSerializableExtra("package")).isGeneral());
    }

    @Test
    public void practiseAChapterAndSubmit() {
        long before = records(0, "403");
        ProductDetailActivity product = productDetail("一建全科题库", true, "111");
        until(() -> text(tab(product, SectionTableFragment.class, -1)).contains("第一章 工程经济"));
        ListView chapters = tab(product, SectionTableFragment.class, -1).findViewById(R.id.list_section);
        itemClick(chapters, "第一章 工程经济");
        until(() -> rows(chapters).contains("1.2 经济效果评价"));
        clickIn(chapters, "1.2 经济效果评价", R.id.btn_practice);

        TopicActivity topics = loadedTopics("1 / 2");
        answer(topics, 2);
        assertEquals("the single choice moves on", "2 / 2", topics.tvNumber.getText().toString());
        click(topics.findViewById(R.id.ll_submit));
        assertEquals("下次继续会保存当前练习记录，确认提交则不保存.", dialogText());
        click(dialog().findViewById(R.id.dialog_positive));

        until(() -> records(0, "403") == before + 1);
        Db.Record record = db.records.get(db.records.size() - 1);
        assertEquals(1, record.status);
        assertEquals(1, record.right_num);
        assertEquals(1, record.done_num);
        TopicResultActivity result = follow(TopicResultActivity.class);
        until(() -> text(result).contains("做对1题"));
        assertTrue(topics.isFinishing());
    }

    @Test
    public void sitAPaperInExamModeAndSubmit() {
        long before = records(2, "511");
        PaperDetailActivity detail = start(PaperDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaperDetailActivity.class).putExtra("id", "511"));
        until(() -> text(detail).contains("一建法规模拟卷一"));
        click(detail.findViewById(R.id.tv_exam_mode));

        TopicActivity exam = loadedTopics("1 / 2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String clock = exam.tvTopName.getText().toString();
        assertTrue(clock, clock.matches("00:[23]\\d:\\d\\d"));
        answer(exam, 0);
        answer(exam, 0);
        click(exam.findViewById(R.id.ll_submit));
        assertEquals("答题已完成,确认提交？", dialogText());
        click(dialog().findViewById(R.id.dialog_positive));

        until(() -> records(2, "511") == before + 1);
        Db.Record record = db.records.get(db.records.size() - 1);
        assertEquals(2.0, record.score, 0);
        assertTrue(record.use_time >= 0);
        TopicResultActivity result = follow(TopicResultActivity.class);
        until(() -> text(result).contains("做对2题"));
    }

    @Test
    public void jumpThroughTheAnswerSheetAndSubmitWithNothingAnswered() {
        long before = records(2, "511");
        PaperDetailActivity detail = start(PaperDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaperDetailActivity.class).putExtra("id", "511"));
        until(() -> text(detail).contains("一建法规模拟卷一"));
        click(detail.findViewById(R.id.tv_exam_mode));
        TopicActivity exam = loadedTopics("1 / 2");
        click(exam.findViewById(R.id.ll_sheet));
        TopicSheetActivity sheet = follow(TopicSheetActivity.class);
        RecyclerView cells = sheet.findViewById(R.id.rv_sheet);
        until(() -> cells.getChildCount() == 2);
        click(cells.getChildAt(1));
        until(() -> "2 / 2".equals(exam.tvNumber.getText().toString()));

        click(exam.findViewById(R.id.ll_submit));
        assertEquals("还有2题未完成,确认提交？", dialogText());
        click(dialog().findViewById(R.id.dialog_negative));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(before, records(2, "511"));
        assertFalse(exam.isFinishing());
    }

    @Test
    public void seeTheResultAndReviewTheWrongAnswers() {
        ProductDetailActivity product = productDetail("一建全科题库", true, "111");
        until(() -> text(tab(product, PaperTableFragment.class, 2)).contains("一建经济模拟卷一"));
        clickIn(tab(product, PaperTableFragment.class, 2), "一建经济模拟卷一", R.id.btn_parse);
        TopicResultActivity result = follow(TopicResultActivity.class);
        until(() -> text(result).contains("做错2题"));
        assertTrue("ranking of an exam", text(result).contains("我的排名"));
        click(result.findViewById(R.id.sbt_check_error));

        TopicActivity review = loadedTopics("1 / 2");
        assertEquals(13, TopicClient.getInstance().getMode());
        assertEquals(View.VISIBLE, page(review).getView().findViewById(R.id.ll_analysis).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.ll_submit).getVisibility());
    }

    @Test
    public void favouriteAQuestionAndFindItInFavourites() {
        PaperDetailActivity detail = start(PaperDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaperDetailActivity.class).putExtra("id", "511"));
        until(() -> text(detail).contains("一建法规模拟卷一"));
        click(detail.findViewById(R.id.tv_practice_mode));
        TopicActivity practice = loadedTopics("1 / 2");
        click(practice.findViewById(R.id.ll_collection));
        until(() -> "已收藏".equals(practice.tvCollection.getText().toString()));
        assertTrue(db.favorites.stream().anyMatch(f -> f.user_id.equals(user) && f.item_id.equals("9011")));

        TopicListActivity.startAction(practice, 5);
        TopicListActivity favourites = follow(TopicListActivity.class);
        until(() -> text(favourites).contains("我国法律体系中效力最高的是哪一项？"));
        click(row(favourites.getWindow().getDecorView(), "我国法律体系中效力最高的是哪一项？"));
        TopicActivity favourite = follow(TopicActivity.class);
        until(() -> "已收藏".equals(favourite.tvCollection.getText().toString()));
        click(favourite.findViewById(R.id.ll_collection));
        until(() -> db.favorites.stream().noneMatch(f -> f.user_id.equals(user) && f.item_id.equals("9011")));
        until(() -> "暂无试题！".equals(favourite.tvOptType.getText().toString()));
    }

    @Test
    public void findAWrongAnswerInTheBookAndDeleteIt() {
        WrongRecordActivity book = start(WrongRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), WrongRecordActivity.class));
        until(() -> text(book).contains("章节练习错题"));
        clickIn(book.getWindow().getDecorView(), "章节练习错题", R.id.btn_look);

        TopicListActivity list = follow(TopicListActivity.class);
        until(() -> text(list).contains("名义利率越高，实际利率一定越高。"));
        click(row(list.getWindow().getDecorView(), "名义利率越高，实际利率一定越高。"));
        TopicActivity wrong = follow(TopicActivity.class);
        until(() -> wrong.tvNumber.getText().toString().endsWith(" / " + TopicClient.getInstance().getTopic().size()));
        assertEquals("9003", TopicClient.getInstance().getTopic().get(wrong.pager.getCurrentItem()).getId());
        int count = TopicClient.getInstance().getTopic().size();

        click(wrong.findViewById(R.id.ll_del));
        until(() -> db.wrongs.stream().noneMatch(w -> w.user_id.equals(user) && w.item_id.equals("9003") && w.type == 1));
        until(() -> TopicClient.getInstance().getTopic().size() == count - 1);
    }

    @Test
    public void openAndDeleteAnswerRecords() {
        // a record of this test's own, so the data set's records stay for the other screens' tests
        Db.Record own = new Db.Record();
        own.id = 990001;
        own.user_id = user;
        own.target_id = "405";
        own.subject_id = "111";
        own.name = "2.1 财务会计基础";
        own.num = 1;
        own.status = 1;
        own.create_time = System.currentTimeMillis() / 1000;
        db.records.add(own);
        TopicRecordActivity records = start(TopicRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), TopicRecordActivity.class));
        View root = records.getWindow().getDecorView();
        until(() -> text(records).contains("2.1 财务会计基础"));

        clickIn(root, "2.1 财务会计基础", R.id.btn_check_parse);
        TopicResultActivity result = follow(TopicResultActivity.class);
        until(() -> text(result).contains("做对0题") && text(result).contains("总计1题"));

        click(records.findViewById(R.id.tv_back_right));
        assertEquals(View.VISIBLE, records.findViewById(R.id.ll_bottom).getVisibility());
        clickIn(root, "2.1 财务会计基础", R.id.iv_check);
        click(records.findViewById(R.id.btn_del));
        until(() -> !text(records).contains("2.1 财务会计基础"));
        assertTrue(own.deleted);
    }
}
