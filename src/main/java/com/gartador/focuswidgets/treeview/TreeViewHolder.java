/*
 * Holds the views of one tree row. bind fills in the title, arrow, optional icon, summary and
 * indentation from a TreeNode. bindListeners routes taps on the arrow, the row and the icon to a
 * TreeNodeListener together with whichever node is bound at tap time. rotateArrow animates the
 * arrow between its collapsed and expanded angles.
 */
package com.gartador.focuswidgets.treeview;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.lark.R;
import com.gartador.core.utils.ScreenUtils;

import tree.TreeNode;
import tree.TreeNodeListener;

public class TreeViewHolder<T extends Comparable<T>> extends RecyclerView.ViewHolder {


    private final View rootView;
    private final ImageView arrowView;
    private final TextView titleView;
    private final TextView summaryView;
    private final ImageView iconView;
    private TreeNode<T> node;
    /**
     * Start padding in pixels per tree level, applied in bind: a level-2 node gets 100px.
     */
    private final int indentWidth = 50;

    public TreeViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
        arrowView = itemView.findViewById(R.id.arrow);
        titleView = itemView.findViewById(R.id.title);
        summaryView = itemView.findViewById(R.id.summary);
        iconView = itemView.findViewById(R.id.icon);
    }

    public void setIconVisible(boolean visible) {
        if (visible) {
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.INVISIBLE);
        }
    }

    public void bindListeners(TreeNodeListener<T> listener) {
        // Each lambda reads the node field when tapped, so a recycled holder reports the node it
        // is bound to now.
        arrowView.setOnClickListener(v -> listener.onToggle(TreeViewHolder.this, node));
        rootView.setOnLongClickListener(v -> {
            listener.onLongClick(TreeViewHolder.this, node);
            return true;
        });
        rootView.setOnClickListener(v -> listener.onItemClick(TreeViewHolder.this, node));
        // A tap on the icon is reported as a long click.
        iconView.setOnClickListener(v -> {
            listener.onLongClick(TreeViewHolder.this, node);
        });
    }

    public void bind(TreeNode<T> node) {
        this.node = node;
        titleView.setText(node.getTitle());
        // The arrow image is only replaced when the node gives a positive resource id; otherwise
        // the view keeps the image it already has.
        if (!node.isLeaf() && node.getArrowResId() > 0) {
            arrowView.setImageResource(node.getArrowResId());
        }
        // 90 degrees means expanded and 0 means collapsed, the same end angles rotateArrow
        // animates to.
        arrowView.setRotation(node.isExpanded() ? 90f : 0f);
        arrowView.setVisibility(node.isLeaf() ? View.INVISIBLE : View.VISIBLE);
        // 获取titleView左侧资源
        if (node.getIconResId() > 0) {
            Drawable drawable;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = rootView.getContext().getDrawable(node.getIconResId());
            } else {
                drawable = rootView.getContext().getResources().getDrawable(node.getIconResId());
            }
            int rsHeight = ScreenUtils.dp2px(25f);
            // setCompoundDrawables needs explicit bounds. They scale the drawable to a 25dp height
            // while keeping its aspect ratio: a 48x24 drawable with a 75px target height gets
            // 48*75/24 = 150px width.
            drawable.setBounds(0, 0, drawable.getMinimumWidth() * rsHeight / drawable.getMinimumHeight(), rsHeight);
            titleView.setCompoundDrawables(drawable, null, null, null);
        } else {
            titleView.setCompoundDrawables(null, null, null, null);
        }

        // summary: cleared for a node without one, so a recycled row keeps no old summary
        if (node.getSummary() != null && !node.getSummary().equals("")) {
            summaryView.setText(node.getSummary());
        } else {
            summaryView.setText(null);
        }
        // 设置缩进
        rootView.setPaddingRelative(node.getLevel() * indentWidth, 3, 3, 3);
    }

    /**
     * Takes the state before the toggle and animates to the opposite angle: 0 when it was
     * expanded, 90 when it was collapsed.
     */
    public void rotateArrow(boolean wasExpanded) {
        if (wasExpanded) {
            arrowView.animate().rotation(0f).start();
        } else {
            arrowView.animate().rotation(90f).start();
        }
    }

}
