package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * 禁止输入Emoji表情的EditText
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps the filters from XML (e.g. maxLength) and adds the emoji one.
        InputFilter[] filters = getFilters();
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = (source, start, end, dest, dstart, dend) -> removeEmoji(source, start, end);
        setFilters(all);
    }

    /**
     * Drops emoji from the typed or pasted text: characters outside the basic plane (surrogate
     * pairs) and the symbol and dingbat blocks U+2600 to U+27BF. Returns null (keep as typed)
     * when there is none.
     */
    private static CharSequence removeEmoji(CharSequence source, int start, int end) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!Character.isSurrogate(c) && (c < 0x2600 || c > 0x27BF)) {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}
