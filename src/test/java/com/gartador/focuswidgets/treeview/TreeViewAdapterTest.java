/*
 * Checks how TreeViewAdapter turns a flat list of nodes, linked by parent ids, into visible rows.
 * It covers opening and closing nodes with onToggle and expandNode, sorting children by title,
 * telling a long press from a click on a row, and clearing stale text when a holder is rebound to
 * another node. Titles are read by binding each visible position to a new holder.
 */
package com.gartador.focuswidgets.treeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvovel.lark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tree.TreeNode;
import tree.TreeNodeListener;

/** Opening and closing nodes of the notebook tree, and rows reused for other nodes. */
@RunWith(RobolectricTestRunner.class)
public class TreeViewAdapterTest {

    /**
     * Builds a node with an explicit parent id; a null parent makes it a root.
     */
    private static TreeNode<String> node(String id, String title, String parent) {
        return new TreeNode<>(id, title, parent);
    }

    /**
     * Binds a fresh holder for each visible position and returns the titles in row order, so the
     * list shows exactly what the adapter exposes.
     */
    private static List<String> titles(TreeViewAdapter<String> adapter, FrameLayout parent) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TreeViewHolder<String> holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            result.add(((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
        }
        return result;
    }

    @Test
    public void toggleOpensAndClosesANode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        TreeNode<String> top = node("TOP", "Notebooks", null);
        // The nodes are given unsorted, and "c" hangs under "a". A new node starts closed, so only
        // the root row shows at first.
        TreeViewAdapter<String> adapter = new TreeViewAdapter<>(Arrays.asList(
                top, node("b", "Work", "TOP"), node("a", "Travel", "TOP"), node("c", "Tickets", "a")));
        assertEquals(Arrays.asList("Notebooks"), titles(adapter, parent));

        TreeViewHolder<String> holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onToggle(holder, top);
        // After toggling the root, its children show in title order, "Travel" before "Work",
        // although "Work" was listed first. "Tickets" stays hidden because "Travel" is still
        // closed.
        assertEquals(Arrays.asList("Notebooks", "Travel", "Work"), titles(adapter, parent));
        assertTrue(top.isExpanded());

        // Expanding by id reveals "c", which opens "Travel", so "Tickets" appears between "Travel"
        // and "Work".
        adapter.expandNode("c");
        assertEquals(Arrays.asList("Notebooks", "Travel", "Tickets", "Work"), titles(adapter, parent));

        // Closing the root hides every descendant, including the open "Travel" branch.
        adapter.onToggle(holder, top);
        assertEquals(Arrays.asList("Notebooks"), titles(adapter, parent));
    }

    @Test
    public void aLongPressOnARowIsNotAlsoAClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TreeViewAdapter<String> adapter = new TreeViewAdapter<>(Arrays.asList(node("a", "Travel", null)));
        final List<String> events = new ArrayList<>();
        adapter.setListener(new TreeNodeListener<String>() {
            @Override
            public void onItemClick(TreeViewHolder<String> holder, TreeNode<String> node) {
                events.add("click");
            }

            @Override
            public void onLongClick(TreeViewHolder<String> holder, TreeNode<String> node) {
                events.add("long");
            }

            @Override
            public void onToggle(TreeViewHolder<String> holder, TreeNode<String> node) {
            }
        });
        // The row is added to an attached view so that touch handling and the long-press timer
        // work on it.
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        TreeViewHolder<String> holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        parent.addView(holder.itemView);
        shadowOf(Looper.getMainLooper()).idle();

        long down = SystemClock.uptimeMillis();
        holder.itemView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Holding for one second of looper time passes the long-press timeout before the UP is
        // sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        holder.itemView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The UP after a long press must not also count as a click.
        assertEquals(Arrays.asList("long"), events);
    }

    @Test
    public void aReusedRowShowsNoSummaryOfTheNodeBefore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TreeNode<String> first = node("a", "Travel", null);
        first.setSummary("3 notes");
        TreeViewAdapter<String> adapter = new TreeViewAdapter<>(Arrays.asList(first, node("b", "Work", null)));
        // One holder is bound to different positions, the way the list reuses its rows.
        TreeViewHolder<String> holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        // Binding "Work" first and then "Travel" shows that the summary comes from the node bound
        // last.
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 0);
        TextView summary = holder.itemView.findViewById(R.id.summary);
        assertEquals("3 notes", summary.getText().toString());

        adapter.onBindViewHolder(holder, 1);
        // Rebinding to "Work", which has no summary, must clear the "3 notes" left from "Travel".
        assertEquals("", summary.getText().toString());
    }
}
