/*
 * RecyclerView adapter that flattens a tree of TreeNode objects into visibleList. The list holds
 * the root nodes plus, in depth-first order, the children of every expanded node. allNodes maps
 * each known id to its node, and visibleNodes maps the ids of rows currently on screen; both maps
 * must stay in step with visibleList. Each method that changes rows first snapshots the list with
 * copyVisibleNodes, then edits the list and maps, then calls notifyDiff so DiffUtil sends
 * RecyclerView the individual inserts, removals and changes. Clicks come back from TreeViewHolder
 * through the TreeNodeListener methods implemented here and are forwarded to an optional outer
 * listener.
 */
package com.gartador.focuswidgets.treeview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.lark.R;

import tree.TreeNode;
import tree.TreeNodeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class TreeViewAdapter<T extends Comparable<T>> extends RecyclerView.Adapter<TreeViewHolder<T>> implements TreeNodeListener<T> {

    /**
     * Row order on screen; an index here is the adapter position.
     */
    private final List<TreeNode<T>> visibleList;
    private final HashMap<T, TreeNode<T>> visibleNodes = new HashMap<>();
    private final HashMap<T, TreeNode<T>> allNodes = new HashMap<>();
    private boolean clickToExpand = false;
    private boolean useStateIcon = false;
    private boolean iconVisible = false;
    private TreeNodeListener<T> listener;

    /**
     * The first pass registers every node and makes those with a null parent id visible roots, in
     * input order. The second pass links each node to its parent, which works even when a parent
     * appears after its child in the input. A node whose parent id is neither null nor in the list
     * is never shown. The last loop walks a copy of the roots, because insertChildrenAt changes
     * visibleList. For example, with roots A (expanded, children a1 and a2) and B: pos becomes 1,
     * insertChildrenAt returns 3 giving A, a1, a2, B, then pos becomes 4 after B.
     */
    public TreeViewAdapter(List<TreeNode<T>> nodes) {
        visibleList = new ArrayList<>();
        for (TreeNode node : nodes) {
            allNodes.put((T) node.getId(), node);
            if (node.getParentId() == null) {
                visibleList.add(node);
                visibleNodes.put((T) node.getId(), node);
            }
        }
        for (TreeNode node : nodes) {
            if (allNodes.containsKey(node.getParentId())) {
                TreeNode parent = allNodes.get(node.getParentId());
                //noinspection unchecked
                parent.addChild(node);
            }
        }

        int pos = 0;
        for (TreeNode<T> vn : copyVisibleNodes()) {
            pos++;
            if (vn.isExpanded()) {
                pos = insertChildrenAt(allNodes.get(vn.getId()), pos);
            }
        }
    }

    /**
     * Snapshot for notifyDiff: clones of each row, each given clones of its direct children, taken
     * before an edit so the old list can be compared with the new one.
     */
    private List<TreeNode<T>> copyVisibleNodes() {
        List<TreeNode<T>> result = new ArrayList<>();
        for (TreeNode<T> vn : visibleList) {
            TreeNode<T> n = vn.clone();
            for (TreeNode<T> c : vn.getChildren()) {
                n.addChild(c.clone());
            }
            result.add(n);
        }
        return result;
    }

    /**
     * Follows only children that are currently visible. Each one is recursed into first and then
     * dropped from visibleNodes, so the caller still has to remove the collected ids from
     * visibleList.
     */
    private void collectChildIds(TreeNode<T> parent, HashSet<T> childIds) {
        for (TreeNode<T> c : parent.getChildren()) {
            if (visibleNodes.containsKey(c.getId())) {
                childIds.add(c.getId());
                collectChildIds(c, childIds);
                visibleNodes.remove(c.getId());
            }
        }
    }

    /**
     * Given node n at index start, returns the index of the last row of n's shown subtree, judged
     * by the expanded flags. For example, n at 2, expanded, with two leaf children gives 4.
     */
    private int countExpandedChildren(TreeNode<T> parent, int start) {
        int result = start;
        if (parent.isExpanded()) {
            for (TreeNode<T> c : parent.getChildren()) {
                result++;
                result = countExpandedChildren(c, result);
            }
        }
        return result;
    }

    /**
     * The node is always linked to its parent, but it only gets a row when that parent is visible
     * and expanded. insertAt starts at the parent's row and jumps to the end of the subtree of
     * each sibling whose title sorts at or before the new one. For example, with the parent at 0,
     * siblings "a" at 1 and "c" at 2, and a new "b": insertAt goes 0 then 1, so "b" lands at 2.
     */
    private void insertChildNode(TreeNode<T> node) {
        if (allNodes.containsKey(node.getParentId())) {
            TreeNode<T> parent = allNodes.get(node.getParentId());
            parent.addChild(node);
            if (visibleNodes.containsKey(parent.getId())) {
                if (parent.isExpanded()) {
                    int insertAt = 0;
                    for (int i = 0; i < visibleList.size(); i++) {
                        TreeNode<T> n = visibleList.get(i);
                        if (node.getParentId().equals(n.getId())) {
                            insertAt = i;
                        } else if (node.getParentId().equals(n.getParentId())) {
                            if (n.getTitle().compareTo(node.getTitle()) <= 0) {
                                insertAt = countExpandedChildren(n, i);
                            }
                        }
                    }
                    visibleList.add(insertAt + 1, node);
                    visibleNodes.put(node.getId(), node);
                    if (!node.isLeaf() && node.isExpanded()) {
                        // An expanded new node's children go directly below its own row.
                        insertChildrenAt(node, insertAt + 2);
                    }
                }
            }
        }
    }

    /**
     * Same placement rule among root rows. insertAt stays -1 when no root title sorts at or before
     * the new one, which puts the node at index 0.
     */
    private void insertRootNode(TreeNode<T> node) {
        int insertAt = -1;
        for (int i = 0; i < visibleList.size(); i++) {
            TreeNode<T> n = visibleList.get(i);
            if (n.getParentId() == null && n.getTitle().compareTo(node.getTitle()) <= 0) {
                insertAt = countExpandedChildren(n, i);
            }
        }
        visibleList.add(insertAt + 1, node);
        visibleNodes.put(node.getId(), node);
        if (!node.isLeaf() && node.isExpanded()) {
            insertChildrenAt(node, insertAt + 2);
        }
    }

    /**
     * Rows count as the same item when their ids are equal, and as unchanged when title, level,
     * leaf state and expanded state all match. The payload bundle only carries IS_EXPAND when the
     * expanded state differs. onBindViewHolder with payloads is not overridden here, so a changed
     * row is always fully rebound.
     */
    private void notifyDiff(List<TreeNode<T>> oldList) {
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return visibleList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                TreeNode<T> oldNode = oldList.get(oldItemPosition);
                TreeNode<T> newNode = visibleList.get(newItemPosition);
                return oldNode.getId() != null && oldNode.getId().equals(newNode.getId());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                TreeNode<T> oldNode = oldList.get(oldItemPosition);
                TreeNode<T> newNode = visibleList.get(newItemPosition);
                return oldNode.getTitle() != null && oldNode.getTitle().equals(newNode.getTitle())
                        && oldNode.getLevel() == newNode.getLevel() && oldNode.isLeaf() == newNode.isLeaf()
                        && oldNode.isExpanded() == newNode.isExpanded();
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                TreeNode<T> oldNode = oldList.get(oldItemPosition);
                TreeNode newNode = visibleList.get(newItemPosition);
                Bundle diff = new Bundle();
                if (newNode.isExpanded() != oldNode.isExpanded()) {
                    diff.putBoolean("IS_EXPAND", newNode.isExpanded());
                }
                if (diff.size() == 0) {
                    return null;
                }
                return diff;
            }
        }).dispatchUpdatesTo(this);
    }

    /**
     * Inserts parent's children in their stored order starting at start, recursing into expanded
     * ones, and returns the index after the last inserted row. For example, start 1 with children
     * x (expanded, one child y) and z gives x@1, y@2, z@3 and returns 4.
     */
    private int insertChildrenAt(TreeNode<T> parent, int start) {
        int result = start;
        for (TreeNode<T> n : parent.getChildren()) {
            visibleList.add(result, n);
            visibleNodes.put(n.getId(), n);
            result++;
            if (n.isExpanded()) {
                result = insertChildrenAt(n, result);
            }
        }
        return result;
    }

    /**
     * Works from the node's expanded state before the toggle. Collapsed: its children are inserted
     * after its row. Expanded: its visible descendants are removed. The flag is flipped only at
     * the end, so rotateArrow and the outer listener both see the old state.
     */
    @Override
    public void onToggle(TreeViewHolder<T> holder, TreeNode<T> node) {
        List<TreeNode<T>> oldList = copyVisibleNodes();
        holder.rotateArrow(node.isExpanded());
        if (!node.isExpanded()) {
            for (int i = 0; i < visibleList.size(); i++) {
                if (visibleList.get(i).getId().equals(node.getId())) {
                    insertChildrenAt(node, i + 1);
                    break;
                }
            }
        } else {
            // 收起
            HashSet<T> childIds = new HashSet<>();
            collectChildIds(node, childIds);
            // Walks backwards so a removal never shifts rows not yet visited. It stops at the
            // node's own row because its descendants all lie below it; row 0 can never be a
            // descendant.
            for (int i = visibleList.size() - 1; i > 0; i--) {
                TreeNode<T> n = visibleList.get(i);
                if (childIds.contains(n.getId())) {
                    visibleList.remove(i);
                } else if (n.getId().equals(node.getId())) {
                    break;
                }
            }
        }
        notifyDiff(oldList);
        if (listener != null) {
            listener.onToggle(holder, node);
        }
        node.setExpanded(!node.isExpanded());
    }


    @Override
    public void onLongClick(TreeViewHolder<T> holder, TreeNode<T> node) {
        if (listener != null) {
            listener.onLongClick(holder, node);
        }
    }

    @Override
    public void onItemClick(TreeViewHolder<T> holder, TreeNode<T> node) {
        // With clickToExpand set, a row tap toggles the node instead of being forwarded.
        if (clickToExpand) {
            onToggle(holder, node);
        } else {
            if (listener != null) {
                listener.onItemClick(holder, node);
            }
        }
    }

    /**
     * 新增节点
     *
     * @param node 需要增加的node
     */
    public void addNode(TreeNode<T> node) {
        // A new root is placed by title among the other roots, like insertRootNode. A node with a
        // parent goes through insertChildNode.
        List<TreeNode<T>> oldList = copyVisibleNodes();
        allNodes.put(node.getId(), node);
        if (node.getParentId() == null) {
            // 添加根节点
            int insertAt = -1;
            for (int i = 0; i < visibleList.size(); i++) {
                TreeNode<T> n = visibleList.get(i);
                if (n.getParentId() == null) {
                    if (n.getTitle().compareTo(node.getTitle()) <= 0) {
                        insertAt = countExpandedChildren(n, i);
                    }
                }
            }
            visibleList.add(insertAt + 1, node);
            visibleNodes.put(node.getId(), node);
        } else {
            insertChildNode(node);
        }
        notifyDiff(oldList);
    }

    @Override
    public void onBindViewHolder(@NonNull TreeViewHolder holder, int position) {
        //noinspection unchecked
        TreeNode<T> node = visibleList.get(position);
        if (useStateIcon) {
            // Leaf rows get the leaf drawable and the others get the arrow, overriding any arrow
            // set on the node.
            node.setArrowResId(node.isLeaf() ? R.drawable.tree_leaf : R.drawable.tree_arrow);
        }
        holder.setIconVisible(iconVisible);
        holder.bind(node);
        // Rebinding on every bind makes each row's clicks call back into this adapter.
        holder.bindListeners(this);
    }

    @Override
    public int getItemViewType(int position) {
        // The single view type is the layout id itself, which is why onCreateViewHolder can
        // inflate viewType directly.
        return R.layout.tree_view_item;
    }

    @NonNull
    @Override
    public TreeViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new TreeViewHolder<>(itemView);
    }

    /**
     * 移除节点
     *
     * @param id 节点id
     */
    public void removeNode(T id) {
        // Unlinks the node from its parent and forgets its id. If it is on screen, its visible
        // descendant rows are removed first, then its own row.
        if (allNodes.containsKey(id)) {
            TreeNode<T> n = allNodes.get(id);
            if (n.getParent() != null) {
                n.getParent().removeChild(n);
            }
            allNodes.remove(id);
            if (visibleNodes.containsKey(id)) {
                List<TreeNode<T>> oldList = copyVisibleNodes();
                HashSet<T> childIds = new HashSet<>();
                collectChildIds(n, childIds);
                for (int i = visibleList.size() - 1; i >= 0; i--) {
                    if (childIds.contains(visibleList.get(i).getId())) {
                        visibleList.remove(i);
                    }
                }
                visibleList.remove(visibleNodes.get(id));
                visibleNodes.remove(id);
                notifyDiff(oldList);
            }
        }
    }

    /**
     * Does nothing for an unknown id or one that is already visible. Otherwise it walks up from
     * the parent, marking each ancestor expanded, until it reaches the first visible one. That
     * ancestor must have been collapsed, because an expanded visible node shows all its children.
     * Inserting its children, which recurses through the now-expanded chain, therefore brings the
     * target into view without duplicating rows.
     */
    public void expandNode(T id) {
        if (!allNodes.containsKey(id)) {
            return;
        }
        if (visibleNodes.containsKey(id)) {
            return;
        }
        List<TreeNode<T>> oldList = copyVisibleNodes();
        TreeNode<T> p = allNodes.get(id).getParent();
        TreeNode<T> lastParent = null;
        while (p != null) {
            p.setExpanded(true);
            if (visibleNodes.containsKey(p.getId())) {
                lastParent = p;
                break;
            }
            p = p.getParent();
        }
        insertChildrenAt(lastParent, visibleList.indexOf(lastParent) + 1);
        notifyDiff(oldList);
    }

    /**
     * Title and summary are always copied onto the stored node. A changed title alone does not
     * reorder the row; only the diff redraws it.
     */
    public void updateNode(TreeNode<T> node) {
        if (allNodes.containsKey(node.getId())) {
            List<TreeNode<T>> oldList = copyVisibleNodes();
            TreeNode<T> target = allNodes.get(node.getId());
            target.setTitle(node.getTitle());
            target.setSummary(node.getSummary());
            // The two-sided comparison treats null on either side as a change. For example, a
            // stored parent of null and a new parent "p" fails the first clause and matches the
            // second.
            if ((target.getParentId() != null && !target.getParentId().equals(node.getParentId())) || (node.getParentId() != null && !node.getParentId().equals(target.getParentId()))) {
                if (target.getParent() != null) {
                    target.getParent().removeChild(target);
                }
                target.setParentId(node.getParentId());
                if (visibleNodes.containsKey(target.getId())) {
                    HashSet<T> childIds = new HashSet<>();
                    collectChildIds(target, childIds);
                    if (childIds.size() > 0) {
                        for (int i = visibleList.size() - 1; i >= 0; i--) {
                            TreeNode<T> n = visibleList.get(i);
                            if (childIds.contains(n.getId())) {
                                visibleList.remove(i);
                            }
                        }
                    }
                    visibleNodes.remove(target.getId());
                    // After its descendants' rows are gone, the target's own row goes too, and it
                    // is reinserted below by the same title-order rules used for new nodes.
                    visibleList.remove(target);
                }
                if (node.getParentId() == null) {
                    insertRootNode(target);
                } else {
                    insertChildNode(target);
                }
            }
            notifyDiff(oldList);
        }
    }


    @Override
    public int getItemCount() {
        return visibleList.size();
    }

    /**
     * The outer listener receives toggle, long-click and (when clickToExpand is off) item-click
     * events.
     */
    public void setListener(TreeNodeListener<T> listener) {
        this.listener = listener;
    }

    public void setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
    }
}
