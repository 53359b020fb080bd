/*
 * Shows a full-screen, bottom-anchored dialog that lists every notebook from the repository as a
 * flat list of tree nodes, and reports the tapped node to a listener the caller supplies. Callers
 * chain the static factory with setSelectedUuid and setSelectListener before the dialog builds its
 * view, because initTreeView reads both only at that point. Tapping a row forwards the node and
 * closes the dialog. The toolbar's back icon closes it without any callback.
 */
package com.gartador.lark.ui.notebook;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.lark.R;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.widget.OnItemClickListener;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.core.widget.dialog.BaseDialog;
import com.gartador.focuswidgets.treeview.TreeViewAdapter;
import com.gartador.focuswidgets.treeview.TreeViewHolder;
import com.gartador.lark.data.NotebookRepository;
import com.gartador.lark.model.Notebook;

import tree.TreeNode;
import tree.TreeNodeListener;

import java.util.ArrayList;
import java.util.List;

public class NotebookSelectDialog extends BaseDialog {

    /**
     * Created with the dialog and queried each time the tree is built; every notebook it returns
     * becomes one root node.
     */
    private final NotebookRepository notebookRepository = new NotebookRepository();
    /**
     * Read only while the tree is built, so a value set after the view exists has no effect; a
     * null or empty value skips the expandNode call.
     */
    private String selectedUuid;
    private OnItemClickListener<TreeNode<String>> selectListener;

    public NotebookSelectDialog() {
        setWindowAnimation(R.style.AnimBottom);
        setBottomGravity(true);
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initTreeView(RecyclerView recyclerView) {
        // 设置 RecyclerView
        List<TreeNode<String>> roots = new ArrayList<>();
        for (Notebook notebook : notebookRepository.getAll()) {
            // Each node is keyed by the notebook's uuid, the same kind of value that expandNode
            // later receives from selectedUuid, and is labelled with the notebook's title.
            TreeNode<String> node = new TreeNode<>(notebook.getUuid(), notebook.getTitle(), null);
            roots.add(node);
        }

        TreeViewAdapter<String> adapter = new TreeViewAdapter<>(roots);
        adapter.setIconVisible(false);
        adapter.setListener(new TreeNodeListener<String>() {
            @Override
            public void onItemClick(TreeViewHolder<String> holder, TreeNode<String> node) {
                // With no listener set, a tap does nothing and the dialog stays open. Otherwise
                // the listener receives a null view and position 0 rather than the row's actual
                // view and position, and the dialog is then dismissed.
                if (selectListener != null) {
                    selectListener.onItemClick(null, node, 0);
                    dismiss();
                }
            }

            @Override
            public void onToggle(TreeViewHolder<String> holder, TreeNode<String> node) {
            }

            @Override
            public void onLongClick(TreeViewHolder<String> holder, TreeNode<String> node) {
            }
        });
        if (!StringUtils.isEmpty(selectedUuid)) adapter.expandNode(selectedUuid);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView(View v) {
        CustomToolbar toolbar = v.findViewById(R.id.tb_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back);
        toolbar.setTitle(R.string.notebook_select_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initTreeView(v.findViewById(R.id.rv_notebook_tree));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_notebook_select;
    }

    public NotebookSelectDialog setSelectListener(OnItemClickListener<TreeNode<String>> selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public static NotebookSelectDialog newInstance() {
        return new NotebookSelectDialog();
    }

    public NotebookSelectDialog setSelectedUuid(String selectedUuid) {
        this.selectedUuid = selectedUuid;
        return this;
    }
}
