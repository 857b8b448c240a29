package com.drarovik.main.chaosw.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarovik.main.chaosw.TestSupport;

/** Finds what a screen shows, by text, for the course and order tests. */
final class Screens {
    private Screens() {}

    /** The first shown TextView under root whose text contains s, or null. */
    static TextView find(View root, String s) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(s)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits until root shows s and returns that view. */
    static TextView await(View root, String s) {
        TestSupport.await(() -> find(root, s) != null);
        return find(root, s);
    }

    /** The row of a list that holds v (the direct child of the RecyclerView). */
    static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
