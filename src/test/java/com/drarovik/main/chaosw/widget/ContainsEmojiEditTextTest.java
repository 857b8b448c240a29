/*
 * Checks that setting text on ContainsEmojiEditText drops both symbols in the sample, one written
 * as a surrogate pair and one as a single char, and keeps Chinese, ASCII and full-width
 * punctuation.
 */
package com.drarovik.main.chaosw.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContainsEmojiEditTextTest {
    @Test
    public void emojiAreDroppedAndOtherTextKept() {
        ContainsEmojiEditText et = new ContainsEmojiEditText(RuntimeEnvironment.getApplication());
        et.setText("好课\uD83D\uDE00 a1，\u2600!");
        assertEquals("好课 a1，!", et.getText().toString());
    }
}
