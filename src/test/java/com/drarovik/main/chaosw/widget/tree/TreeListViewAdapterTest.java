/*
 * Builds a TreeListViewAdapter from nested Section beans and drives it through ListView item
 * clicks to check expanding and collapsing. With level 0, only roots show at first. Each click on
 * a parent toggles its children in the visible list and also reaches the tree-node click listener.
 */
package com.drarovik.main.chaosw.widget.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TreeListViewAdapterTest {

    static class Section {
        String title;
        List<Section> list;

        Section(String title, Section... children) {
            this.title = title;
            // A leaf holds null rather than an empty list.
            this.list = children.length == 0 ? null : new ArrayList<>(Arrays.asList(children));
        }
    }

    private static String title(Node node) {
        return ((Section) node.getBean()).title;
    }

    @Test
    public void nestedListsBuildTreeAndClicksExpandAndCollapse() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ListView listView = new ListView(context);
        List<Node> clicked = new ArrayList<>();
        // The last argument is the expand level, 0 here; getConvertView returns a bare TextView
        // because only the nodes are checked.
        TreeListViewAdapter<Section> adapter = new TreeListViewAdapter<Section>(listView, context,
                new ArrayList<>(), 0) {
            @Override
            public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
                return new TextView(context);
            }
        };
        listView.setAdapter(adapter);
        adapter.setOnTreeNodeClickListener((node, position) -> clicked.add(node));
        adapter.replaceAll(Arrays.asList(
                new Section("1", new Section("1.1", new Section("1.1.1")), new Section("1.2")),
                new Section("2")));

        // Level 0 expands nothing: only the roots show, a parent with an icon, a leaf without.
        assertEquals(2, adapter.getCount());
        assertEquals("1", title((Node) adapter.getItem(0)));
        assertEquals(-1, ((Node) adapter.getItem(1)).getIcon());

        // Opening "1" inserts its children 1.1 and 1.2 at level 1 right after it, so the count
        // goes from 2 to 4, and the listener gets the clicked node.
        listView.performItemClick(null, 0, 0);
        assertEquals(4, adapter.getCount());
        assertEquals("1.1", title((Node) adapter.getItem(1)));
        assertEquals(1, ((Node) adapter.getItem(1)).getLevel());
        assertEquals("1.2", title((Node) adapter.getItem(2)));
        assertEquals(1, clicked.size());
        assertSame(adapter.getItem(0), clicked.get(0));

        // Opening 1.1 inserts 1.1.1 right after it, at row 2.
        listView.performItemClick(null, 1, 1);
        assertEquals("1.1.1", title((Node) adapter.getItem(2)));
        assertEquals(5, adapter.getCount());

        // Collapsing the root hides the whole branch, grandchildren too, and they stay folded.
        listView.performItemClick(null, 0, 0);
        assertEquals(2, adapter.getCount());
        listView.performItemClick(null, 0, 0);
        assertEquals(4, adapter.getCount());
    }
}
