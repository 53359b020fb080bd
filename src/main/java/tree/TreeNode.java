package tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree shown by TreeViewAdapter: an id, a title, an optional summary and icon,
 * the id of its parent (null for a root) and its children kept in title order.
 */
public class TreeNode<T> {
    private final T id;
    private String title;
    private String summary;
    private T parentId;
    private TreeNode<T> parent;
    private final List<TreeNode<T>> children = new ArrayList<>();
    private boolean expanded;
    private int iconResId;
    private int arrowResId;

    public TreeNode(T id, String title, T parentId) {
        this.id = id;
        this.title = title;
        this.parentId = parentId;
    }

    /** A node whose parent is set later (setParentId). */
    public TreeNode(T id, String title) {
        this(id, title, null);
    }

    public T getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public T getParentId() {
        return parentId;
    }

    public void setParentId(T parentId) {
        this.parentId = parentId;
    }

    public TreeNode<T> getParent() {
        return parent;
    }

    public List<TreeNode<T>> getChildren() {
        return children;
    }

    /** Adds the child after the children whose titles sort before or equal to its own. */
    public void addChild(TreeNode<T> child) {
        int at = 0;
        while (at < children.size() && compareTitles(children.get(at), child) <= 0) {
            at++;
        }
        children.add(at, child);
        child.parent = this;
        child.parentId = id;
    }

    private static int compareTitles(TreeNode<?> a, TreeNode<?> b) {
        String x = a.title == null ? "" : a.title;
        String y = b.title == null ? "" : b.title;
        return x.compareTo(y);
    }

    public void removeChild(TreeNode<T> child) {
        if (children.remove(child)) {
            child.parent = null;
        }
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Depth in the tree: 0 for a root. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getArrowResId() {
        return arrowResId;
    }

    public void setArrowResId(int arrowResId) {
        this.arrowResId = arrowResId;
    }

    /** A copy with the same parent and without children. */
    @Override
    public TreeNode<T> clone() {
        TreeNode<T> copy = new TreeNode<>(id, title, parentId);
        copy.summary = summary;
        copy.parent = parent;
        copy.expanded = expanded;
        copy.iconResId = iconResId;
        copy.arrowResId = arrowResId;
        return copy;
    }
}
