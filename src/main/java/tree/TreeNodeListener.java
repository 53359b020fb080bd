package tree;

import com.gartador.focuswidgets.treeview.TreeViewHolder;

/** Events of a row of the tree view. */
public interface TreeNodeListener<T extends Comparable<T>> {
    /** The row's arrow was tapped: the node opens or closes. */
    void onToggle(TreeViewHolder<T> holder, TreeNode<T> node);

    void onLongClick(TreeViewHolder<T> holder, TreeNode<T> node);

    void onItemClick(TreeViewHolder<T> holder, TreeNode<T> node);
}
