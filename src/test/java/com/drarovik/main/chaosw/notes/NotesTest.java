/*
 * Exercises the notes screens against the stub server, whose note table is reseeded with two notes
 * before each test. The list screen loads them, a row opens the edit screen, a selection mode
 * deletes several, a row's icon starts full-screen play at the note's position, and a failed
 * load-more is retried for the same page. On the play screen, a note added from the popup must
 * reach the server and the notes tab. Screens registered in opened are destroyed after each test.
 */
package com.drarovik.main.chaosw.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.mvp.View.activity.FullScreenActivity;
import com.drarovik.main.chaosw.mvp.View.activity.ModifyNotesActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyNotesActivity;
import com.drarovik.main.chaosw.mvp.View.fragment.NotesFragment;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Db;
import stubserver.StubServer;

/**
 * My notes: the list from the server, editing one, deleting several, playing from one.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Logs in, empties the note table and adds notes 9001 and 9002 for lessons 1001 and 1002,
        // at positions 125 and 30.
        server = TestSupport.server();
        TestSupport.login();
        server.db.notes.clear();
        note(9001, 1001, 125, "资金时间价值要点");
        note(9002, 1002, 30, "财务分析公式");
    }

    private void note(int id, int lesson, int pos, String content) {
        Db.Note n = new Db.Note();
        n.id = id;
        // Seeded notes belong to user_id 1; the tests expect the logged-in learner to see them.
        n.user_id = "1";
        n.lesson_id = lesson;
        n.pos = pos;
        n.content = content;
        // Both times are the current Unix seconds, so a note added later in a test is at least as
        // new.
        n.create_time = n.update_time = System.currentTimeMillis() / 1000;
        server.db.notes.add(n);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screens are closed after each test: they stay EventBus subscribers while open. */
    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private MyNotesActivity openList(int rows) {
        ActivityController<MyNotesActivity> c = Robolectric.buildActivity(MyNotesActivity.class).setup();
        opened.add(c);
        MyNotesActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // Waits for both the adapter's count and the laid-out rows; an empty list still lays out
        // one child, hence max(rows, 1).
        TestSupport.await(() -> a.notesAdapter.getSize() == rows && rv.getChildCount() == Math.max(rows, 1));
        return a;
    }

    private static View row(MyNotesActivity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.rv)).getChildAt(i);
    }

    @Test
    public void listShowsNotesNewestFirst() {
        MyNotesActivity a = openList(2);
        // Row 0 is note 9002, added after 9001.
        assertEquals("财务分析公式", ((TextView) row(a, 0).findViewById(R.id.tv)).getText().toString());
        assertEquals("第一讲 资金时间价值", ((TextView) row(a, 1).findViewById(R.id.tv_title)).getText().toString());
        // Position 125 is shown as 2'5: 2 minutes and 5 seconds, the seconds not padded.
        assertEquals("2'5", ((TextView) row(a, 1).findViewById(R.id.tv_watch_time)).getText().toString());
    }

    @Test
    public void editNoteFromList() {
        MyNotesActivity list = openList(2);
        // Row 1 is note 9001, so the edit screen opens with its text.
        row(list, 1).performClick();
        Intent intent = nextStarted();
        assertEquals(ModifyNotesActivity.class.getName(), intent.getComponent().getClassName());

        ModifyNotesActivity a = Robolectric.buildActivity(ModifyNotesActivity.class, intent).setup().get();
        EditText et = a.findViewById(R.id.et);
        Button bt = a.findViewById(R.id.bt);
        assertEquals("资金时间价值要点", et.getText().toString());
        // The field starts read-only; the first press enables it and relabels the button 修改, the
        // second saves and goes back to 编辑.
        assertFalse(et.isEnabled());
        bt.performClick();
        assertTrue(et.isEnabled());
        assertEquals("修改", bt.getText().toString());
        et.setText("资金时间价值：复利");
        bt.performClick();
        // The save reaches the server: note 9001, first in the table, now holds the new text.
        TestSupport.await(() -> "资金时间价值：复利".equals(server.db.notes.get(0).content));
        assertFalse(et.isEnabled());
        assertEquals("编辑", bt.getText().toString());
    }

    @Test
    public void deleteSeveralNotes() {
        note(9003, 1011, 10, "法律体系");
        MyNotesActivity a = openList(3);
        // tv_back_right turns on selection mode, showing the delete bar ll and relabelling itself
        // 取消.
        a.findViewById(R.id.tv_back_right).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll).getVisibility());
        assertEquals("取消", ((TextView) a.findViewById(R.id.tv_back_right)).getText().toString());
        // Rows 0 and 2 are 9003 and 9001, newest first; deleting them leaves only 9002.
        row(a, 0).performClick();
        row(a, 2).performClick();
        a.findViewById(R.id.bt_delete).performClick();
        TestSupport.await(() -> server.db.notes.size() == 1 && a.notesAdapter.getSize() == 1);
        assertEquals("财务分析公式", server.db.notes.get(0).content);
    }

    @Test
    public void playFromNote() {
        MyNotesActivity a = openList(2);
        // The play icon of row 1, note 9001.
        row(a, 1).findViewById(R.id.iv).performClick();
        Intent[] started = new Intent[1];
        TestSupport.await(() -> (started[0] = nextStarted()) != null);
        assertEquals(FullScreenActivity.class.getName(), started[0].getComponent().getClassName());
        // The full-screen intent carries a ClassRecord that starts at the note's position, 125,
        // with a non-empty play address.
        ClassRecord record = started[0].getParcelableExtra("fullscreen");
        assertEquals(125, record.getLast_learn_time());
        assertTrue(record.getPayAddress().length() > 0);
    }
    /** A load-more that fails (server down for that one request) asks for the same page again. */
    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        // Ten more notes make 12, so the first page fills with 10 rows and a load-more asks for
        // page two.
        for (int i = 0; i < 10; i++) note(9100 + i, 1001, i, "要点" + i);
        ActivityController<MyNotesActivity> c = Robolectric.buildActivity(MyNotesActivity.class).setup();
        opened.add(c);
        MyNotesActivity a = c.get();
        TestSupport.await(() -> a.notesAdapter.getSize() == 10);
        // Stopping the server makes the load-more fail with a toast; the wait also needs the
        // layout back in its idle state.
        server.stop();
        a.getSmartRefreshLayout().autoLoadMore();
        TestSupport.await(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast())
                && a.getSmartRefreshLayout().getState() == RefreshState.None);
        // setUp gets the server from TestSupport again and reseeds the table, and the ten extra
        // notes are added again, so page two holds the two remaining notes.
        setUp();
        for (int i = 0; i < 10; i++) note(9100 + i, 1001, i, "要点" + i);
        a.getSmartRefreshLayout().autoLoadMore();
        // 12 rows mean the retry asked for page two; had the failed attempt moved the page on, the
        // retry would ask for page three and add nothing.
        TestSupport.await(() -> a.notesAdapter.getSize() == 12);
        // The last of the 12 rows is note 9001.
        assertEquals("资金时间价值要点", a.getMvpPresenter().data.get(11).getContent());
    }

    @Test
    public void addNoteWhilePlaying() {
        // Opens the player for lesson 1001 of course 101 as a class, with the extras the screen
        // reads.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MyCoursePlayActivity.class)
                .putExtra("picture", "").putExtra("id", "101").putExtra("lesson_id", "1001")
                .putExtra("type", "class").putExtra("play_recording", "0");
        ActivityController<MyCoursePlayActivity> c = Robolectric.buildActivity(MyCoursePlayActivity.class, start).setup();
        opened.add(c);
        MyCoursePlayActivity a = c.get();
        // rb_notes shows the notes tab, which lists both seeded notes.
        a.findViewById(R.id.rb_notes).performClick();
        TestSupport.await(() -> notesShown(a) == 2);
        // iv_customer_service opens the add-note popup.
        a.findViewById(R.id.iv_customer_service).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.et_notes)).setText("复利要记公式");
        popup.getContentView().findViewById(R.id.bt_add).performClick();
        TestSupport.await(() -> server.db.notes.size() == 3);
        // The new note is appended last in the table and tied to lesson 1001 from the start
        // intent.
        Db.Note note = server.db.notes.get(2);
        assertEquals("复利要记公式", note.content);
        assertEquals(1001, note.lesson_id);
        // Adding closes the popup.
        assertFalse(popup.isShowing());
        TestSupport.await(() -> notesShown(a) == 3);
        // Extra looper time lets the refreshed rows bind before row 0 is read; the new note is
        // shown first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("复利要记公式", ((TextView) notesTab(a).getChildAt(0).findViewById(R.id.tv)).getText().toString());
    }

    /** The list of the 笔记 tab of the play screen (the course's notes). */
    private static RecyclerView notesTab(MyCoursePlayActivity a) {
        // Takes the first NotesFragment that has a view, skipping any without one; returns null
        // while none has one.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof NotesFragment && f.getView() != null) return f.getView().findViewById(R.id.rv);
        return null;
    }

    private static int notesShown(MyCoursePlayActivity a) {
        RecyclerView rv = notesTab(a);
        // -1 while the tab has no view, so an await on a count cannot pass too early.
        return rv == null ? -1 : rv.getAdapter().getItemCount();
    }
}
