/*
 * Holds one answer option of a question: its id, its 1-based order, its text, and whether it is
 * correct or selected. TopicFragment sets those two flags from the question's answer strings.
 * Equality and ordering depend on id alone, so lists of options are searched and trimmed by id.
 */
package com.drarovik.main.chaosw.topic;

import android.support.annotation.NonNull;

import com.drarovik.main.chaosw.util.TextViewUtil;

import java.io.Serializable;

public class TopicOption implements Serializable, Comparable {
    private String id = "";
    private int orderno;
    private String content = "";
    private boolean isCorrect = false;
    private boolean isSelect = false;

    public int getOrderno() {
        return orderno;
    }

    public void setOrderno(int orderno) {
        this.orderno = orderno;
    }

    public String getOpt() {
        // Order 1 maps to the first entry of TopicUtil.opts, and 0 or less gives no label.
        return orderno - 1 >= 0 ? TopicUtil.opts[orderno - 1] : "";
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        //去掉内容开头的选项号
        StringBuilder sb = new StringBuilder(content);
        // Removes one character when the content starts with the label, then one dot after it.
        // With a label X, "X.text" becomes "text".
        if (!getOpt().isEmpty() && content.startsWith(getOpt())) {
            sb.deleteCharAt(0);
            if (sb.toString().startsWith(".")) {
                sb.deleteCharAt(0);
            }
        }
        return TextViewUtil.outHtml(sb.toString());
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicOption)) {
            return false;
        }
        return ((TopicOption) obj).id.equals(id);
    }


    @Override
    public int compareTo(@NonNull Object o) {
        if (null == o) {
            throw new NullPointerException("参数不能为空");
        }
        TopicOption option = (TopicOption) o;
        // Compares ids as strings, so "10" sorts before "9".
        return this.id.compareTo(option.getId());
    }
}
