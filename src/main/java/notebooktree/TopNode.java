package notebooktree;

import com.garvovel.lark.R;
import com.gartador.core.MyApplication;

import tree.TreeNode;

/**
 * The root of the notebook tree, id "TOP": every notebook hangs under it; choosing it shows the
 * notes of all notebooks. It starts open.
 */
public class TopNode extends TreeNode<String> {
    public TopNode() {
        super("TOP", MyApplication.getContext().getString(R.string.notebook_tree), null);
        setExpanded(true);
    }
}
