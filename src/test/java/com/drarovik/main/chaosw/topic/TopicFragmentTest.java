/*
 * Drives TopicFragment inside a Robolectric activity and checks how taps on option rows and typing
 * into the essay fields change the TopicBean on show. show() puts a one-question list into
 * TopicClient and adds a fragment for position 0, so the fragment and the test share the same bean
 * object. The test registers itself on the default EventBus and counts each TopicEvent, which is
 * how it sees whether the page asks to move on. It unregisters after each test so counts don't
 * leak into other tests.
 */
package com.drarovik.main.chaosw.topic;

import static com.drarovik.main.chaosw.topic.TopicUtilTest.topic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.event.TopicEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Answer checking on one question page.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicFragmentTest {
    /**
     * TopicEvent posts seen since registration; JUnit makes a new instance per test, so each test
     * starts at 0.
     */
    private int nextEvents;

    @Subscribe
    public void onTopicEvent(TopicEvent event) {
        nextEvents++;
    }

    @Before
    public void setUp() {
        // Resets the static TopicClient.holder before each test, since the tests reach TopicClient
        // only through getInstance().
        TopicClient.holder = null;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The list is copied into a mutable ArrayList, and commitNow adds the fragment at once, so
     * getView() can be used as soon as this returns.
     */
    private TopicFragment show(TopicBean bean) {
        TopicClient.getInstance().setmTopic(new ArrayList<>(Arrays.asList(bean)));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        args.putInt(TopicFragment.TOPIC_POS, 0);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Rows follow the option order given to topic(), so row 2 is the third option id.
     */
    private static void tap(TopicFragment fragment, int row) {
        ((LinearLayout) fragment.getView().findViewById(R.id.ll_option)).getChildAt(row).performClick();
    }

    @Test
    public void singleChoiceIsGradedByWholeIdsAndMovesOn() {
        // Type 1 with answer "12" and options "1", "2", "12": grading must compare whole ids,
        // because "1" is a prefix of "12".
        TopicBean single = topic("1", 1, "12", "", "1", "2", "12");
        single.setScore("2");
        TopicFragment fragment = show(single);

        tap(fragment, 0);
        assertEquals("1", single.getUser_answer());
        assertFalse(single.isCorrect());
        assertEquals("0", single.getUser_score());

        // Selecting row 2 replaces row 0 rather than adding to it; each of the two taps posts one
        // TopicEvent, hence the count of 2.
        tap(fragment, 2);
        assertEquals("the other choice is cleared", "12", single.getUser_answer());
        assertTrue(single.isCorrect());
        assertEquals("2", single.getUser_score());
        assertEquals(2, nextEvents);

        // After showAnalysis, the answer and the learner's choice both show as the letter of the
        // third option, and the option rows are disabled.
        fragment.showAnalysis();
        assertEquals("C", ((TextView) fragment.getView().findViewById(R.id.tv_answer)).getText().toString());
        assertEquals("C", ((TextView) fragment.getView().findViewById(R.id.tv_answer_you)).getText().toString());
        assertFalse(((LinearLayout) fragment.getView().findViewById(R.id.ll_option)).getChildAt(0).isEnabled());
    }

    @Test
    public void multipleChoiceGivesPartialCreditForASubset() {
        // Type 2 with answer "21,23" and min "1": only 21 is a subset worth "1.0", both give the
        // full "4", and adding the wrong 22 drops it to "0".
        TopicBean multiple = topic("2", 2, "21,23", "", "21", "22", "23");
        multiple.setScore("4");
        multiple.setMin("1");
        TopicFragment fragment = show(multiple);

        tap(fragment, 0);
        assertFalse(multiple.isCorrect());
        assertEquals("1.0", multiple.getUser_score());

        tap(fragment, 2);
        assertEquals("21,23", multiple.getUser_answer());
        assertTrue(multiple.isCorrect());
        assertEquals("4", multiple.getUser_score());

        tap(fragment, 1);
        assertFalse(multiple.isCorrect());
        assertEquals("0", multiple.getUser_score());
        assertEquals("multiple choice does not move on by itself", 0, nextEvents);
    }

    @Test
    public void tappingAPictureInTheQuestionReachesTheImageListener() {
        TopicBean pictured = topic("4", 1, "41", "", "41", "42");
        pictured.setContent("<img src=\"file:///none.png\">看图作答");
        TopicFragment fragment = show(pictured);
        // Runs pending main-looper tasks before the stem is looked up and touched.
        shadowOf(Looper.getMainLooper()).idle();
        RichText stem = fragment.getView().findViewById(R.id.tv_name);
        List<Integer> tapped = new ArrayList<>();
        stem.setOnImageClickListener((urls, position) -> tapped.add(position));

        int[] at = new int[2];
        stem.getLocationInWindow(at);
        View window = fragment.getActivity().getWindow().getDecorView();
        // One pixel inside the text area's top-left corner, in window coordinates, where the image
        // at the start of the content is expected; the listener must report position 0.
        float x = at[0] + stem.getTotalPaddingLeft() + 1, y = at[1] + stem.getTotalPaddingTop() + 1;
        // The DOWN and UP pair goes through the decor view, so the touch takes the normal dispatch
        // path down to the RichText.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(Arrays.asList(0), tapped);
    }

    @Test
    public void essayIsScoredByTheLearnersOwnGradeWithinTheFullScore() {
        // Type 5 has no options; the full score is 5.
        TopicBean essay = topic("3", 5, "要点", "");
        essay.setScore("5");
        TopicFragment fragment = show(essay);
        EditText answer = fragment.getView().findViewById(R.id.et_respondence);
        EditText grade = fragment.getView().findViewById(R.id.et_grade);

        grade.setText("3");
        assertEquals("no grade without an answer", "", grade.getText().toString());

        answer.setText("我的回答");
        // A grade of 9, above the full score, is clamped to 5, which is also stored as the user
        // score and counts as correct.
        grade.setText("9");
        assertEquals("5", grade.getText().toString());
        assertEquals("5", essay.getUser_score());
        assertTrue(essay.isCorrect());

        grade.setText("4");
        assertFalse(essay.isCorrect());
        // A lone point stays in the field but scores "0"; clearing the answer then clears the
        // stored answer and keeps the score at "0".
        grade.setText(".");
        assertEquals("a grade begun with its point stays", ".", grade.getText().toString());
        assertEquals("0", essay.getUser_score());
        answer.setText("");
        assertEquals("", essay.getUser_answer());
        assertEquals("0", essay.getUser_score());
    }
}
