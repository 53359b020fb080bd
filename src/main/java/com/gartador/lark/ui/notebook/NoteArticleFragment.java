/*
 * Shows notes as a paged, searchable list with swipe actions, beside a right-hand drawer that
 * holds a notebook tree. The tree filters the list and lets the user add, rename and delete
 * notebooks. onCreateView inflates the binding, caches its views, then wires the toolbar, the list
 * and the tree in that order. All three reach the same adapter, which is created in
 * initArticleList. Notebook changes go to NotebookRepository first and to notebookTreeAdapter
 * afterwards. The id "TOP" marks the tree's top node, and clicking it loads notes with a null
 * notebook id, as the first load does.
 */
package com.gartador.lark.ui.notebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.lark.R;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.gartador.core.exception.BusinessLogicException;
import com.gartador.core.utils.ToastUtils;
import com.gartador.core.widget.ActionSheetDialog;
import com.gartador.core.widget.AlertDialogBuilder;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.core.widget.OnItemClickListener;
import com.gartador.core.widget.dialog.PromptDialog;
import com.gartador.focuswidgets.treeview.TreeViewAdapter;
import com.gartador.focuswidgets.treeview.TreeViewHolder;
import com.gartador.lark.data.NotebookRepository;
import com.gartador.lark.databinding.FragmentNoteArticleBinding;
import com.gartador.lark.model.Note;
import com.gartador.lark.model.Notebook;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import notebooktree.TopNode;

import tree.TreeNode;
import tree.TreeNodeListener;

public class NoteArticleFragment extends Fragment {

    /**
     * Set in onCreateView, which also copies the cached view fields below from it before any init
     * method reads them.
     */
    private FragmentNoteArticleBinding binding;
    private SwipeRecyclerView articleList;
    /**
     * Created in initArticleList. The search and tree listeners read this field only when they
     * fire, after onCreateView has assigned it.
     */
    private NoteArticleAdapter adapter;
    private ProgressBar loadingProgress;
    private DrawerLayout drawerLayout;
    private RecyclerView notebookTreeList;
    /**
     * Built in initNotebookTree. The create, rename and delete flows change it only after the
     * matching repository call returns without throwing.
     */
    private TreeViewAdapter notebookTreeAdapter;
    private final NotebookRepository notebookRepository = new NotebookRepository();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it to container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_note_article, container, false);
        articleList = binding.articlesList;
        loadingProgress = binding.loadingProgress;
        drawerLayout = binding.drawerLayout;
        notebookTreeList = binding.notebookTree;
        initToolbar();
        initArticleList();
        initNotebookTree();
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: notes of a page were deleted in NotesInArticleActivity (see openNote)
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            adapter.reload();
        }
    }

    /**
     * Passed to articleList.setSwipeMenuCreator. onCreateMenu builds two SwipeMenuItems, one from btn_move
     * and one from delete, gives both the same pixel size read from default_swipe_menu_item_width,
     * and passes them to rightMenu.addMenuItem. The item-menu listener in initArticleList treats index 0 as
     * move and 1 as delete, so the order of these two calls must stay in step with it.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.default_swipe_menu_item_width);
            FragmentActivity context = getActivity();
            // 右侧按钮:移动笔记和删除
            SwipeMenuItem moveItem = new SwipeMenuItem(context)
                    .setBackgroundColorResource(R.color.btn_background_color)
                    .setText(R.string.btn_move)
                    .setTextSize(16)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(moveItem);
            SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                    .setBackgroundColor(Color.RED)
                    .setText(R.string.delete)
                    .setTextSize(16)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private void initToolbar() {
        CustomToolbar toolbar = binding.toolbar;
        toolbar.setBackVisible(true);
        toolbar.setTitle(R.string.note);
        // 搜索框
        toolbar.inflateMenu(R.menu.toolbar_note_list);
        // Only the notebook_tree item is handled, and it opens the drawer from the right edge.
        // Returning false leaves the click unconsumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.notebook_tree) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                return false;
            }
        });
        Menu menu = toolbar.getMenu();
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Clears the background of the search_plate view inside the SearchView.
        searchView.findViewById(androidx.appcompat.R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Searching happens only on submit; typed text is ignored, and closing the view
                // passes null to search.
                adapter.search(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                adapter.search(null);
                return false;
            }
        });
        // 返回按钮
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first collapses an expanded search view. The activity finishes only when
                // back is pressed while the view is already iconified.
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    private void initArticleList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        articleList.setLayoutManager(layoutManager);
        articleList.addItemDecoration(new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL));
        articleList.setSwipeMenuCreator(swipeMenuCreator);
        articleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items and position 19 the last one visible, 19 + 1 == 20, so
                // loadMore runs. The check runs on every scroll callback.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int itemCount = adapter.getItemCount();
                if (lastVisibleItem + 1 == itemCount) {
                    loadingProgress.setVisibility(View.VISIBLE);
                    adapter.loadMore();
                    loadingProgress.setVisibility(View.GONE);
                }
            }
        });
        // 右侧菜单点击事件
        articleList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu(); // 关闭被点击的菜单。

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单，-1为右侧
                // Only the right-side menu is handled. Its indexes 0 and 1 follow the order in
                // which swipeMenuCreator added move and delete.
                if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                    int menuIndex = menuBridge.getPosition(); // 菜单在右侧list中的索引。
                    switch (menuIndex) {
                        case 0: {
                            //移动笔记
                            showMoveNoteDialog(position);
                        } break;
                        case 1: {
                            //删除笔记
                            adapter.deleteNote(position);
                        } break;
                    }
                }
            }
        });
        // 文章Item点击事件
        adapter = new NoteArticleAdapter();
        // A tap opens the note at the tapped position. The Note argument is not used, because
        // openNote reads the note back from the adapter.
        adapter.setOnItemClickListener(new OnItemClickListener<Note>() {
            @Override
            public void onItemClick(View view, Note data, int position) {
                openNote(position);
            }
        });
        articleList.setAdapter(adapter);
        // The first load passes null, the same value a click on the top tree node sends.
        adapter.loadNotes(null);
    }

    private void showMoveNoteDialog(final int notePosition) {
        Note note = adapter.getNote(notePosition);
        // A null item ends the flow without showing a dialog. The dialog preselects the note's
        // current notebook.
        if (note != null) {
            NotebookSelectDialog.newInstance()
                    .setSelectedUuid(note.getNotebookUuid())
                    .setSelectListener(new OnItemClickListener<TreeNode<String>>() {
                        @Override
                        public void onItemClick(View view, TreeNode<String> data, int position) {
                            adapter.moveNote(notePosition, data.getId());
                        }
                    }).showDialog(getActivity());
        }
    }

    private void openNote(int position) {
        Note note = adapter.getNote(position);
        // Opens the note in NotesInArticleActivity with its notebook uuid, url and title.
        NotesInArticleActivity.launch(
                getActivity(),
                note.getNotebookUuid(),
                note.getUrl(),
                note.getTitle(),
                2
        );
    }

    /**
     * parentId is always "TOP" here, because showNotebookActions offers Add only on that node.
     */
    private void createNotebook(String parentId) {
        PromptDialog.newInstance()
                .setHintRes(R.string.notebook_name)
                .setValidator(new PromptDialog.InputValidator() {
                    @Override
                    public boolean validate(String s) {
                        Notebook notebook = new Notebook();
                        notebook.setTitle(s);
                        notebook.setUpdateTime(new Date());
                        try {
                            // The node is built from notebook.getUuid() read after insert, and it
                            // is added only when insert does not throw. On BusinessLogicException
                            // the tree stays unchanged and the message is toasted. The validator
                            // returns true on both paths.
                            notebookRepository.insert(notebook);
                            TreeNode<String> node = new TreeNode<>(
                                    notebook.getUuid(),
                                    s);
                            node.setParentId(parentId);
                            notebookTreeAdapter.addNode(node);
                        } catch (BusinessLogicException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(e.getMessage());
                        }
                        return true;
                    }
                })
                .showDialog(getActivity());
    }

    private void renameNotebook(TreeNode<String> node) {
        PromptDialog.newInstance()
                .setHintRes(R.string.notebook_name)
                .setInputText(node.getTitle())
                .setValidator(new PromptDialog.InputValidator() {
                    @Override
                    public boolean validate(String s) {
                        // The stored notebook is reloaded by the node's id and given the new title
                        // and update time.
                        Notebook notebook = notebookRepository.findByUuid(node.getId());
                        notebook.setTitle(s);
                        notebook.setUpdateTime(new Date());
                        try {
                            notebookRepository.rename(notebook);
                            // The node's title changes only after the update succeeds, and
                            // updateNode then pushes it into the tree. On failure the tree keeps
                            // the old title.
                            node.setTitle(s);
                            notebookTreeAdapter.updateNode(node);
                        } catch (BusinessLogicException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(e.getMessage());
                        }
                        return true;
                    }
                })
                .showDialog(getActivity());
    }

    private void confirmDeleteNotebook(TreeNode<String> node) {
        // The notebook is deleted only from the positive button; the negative button has no
        // listener.
        new AlertDialogBuilder(getActivity()).create()
                .setTitle(R.string.notebook_delete_alert_title)
                .setMessage(R.string.notebook_delete_alert_msg)
                .setDefaultCancelButton(null)
                .setDefaultOkButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Notebook notebook = notebookRepository.findByUuid(node.getId());
                        // The repository delete runs before removeNode, so the tree entry goes
                        // away only after the delete call returns.
                        notebookRepository.delete(notebook);
                        notebookTreeAdapter.removeNode(node.getId());
                    }
                })
                .show();
    }

    private void initNotebookTree() {
        List<TreeNode<String>> nodes = new ArrayList<>();
        List<Notebook> notebooks = notebookRepository.getAll();
        // Builds a flat list: a TopNode first, then one node per notebook whose parent id is
        // "TOP". That is the id the click handlers treat as the top node. Example: notebooks A and
        // B give [TopNode, A under TOP, B under TOP].
        nodes.add(new TopNode());
        for (Notebook notebook: notebooks) {
            nodes.add(new TreeNode<>(
                    notebook.getUuid(),
                    notebook.getTitle(),
                    "TOP"
            ));
        }
        notebookTreeAdapter = new TreeViewAdapter<>(nodes);
        notebookTreeAdapter.setIconVisible(true);
        notebookTreeAdapter.setListener(new TreeNodeListener<String>() {
            @Override
            public void onItemClick(TreeViewHolder<String> holder, TreeNode<String> node) {
                // 点击笔记本，显示笔记本所有笔记
                String notebookId = "TOP".equals(node.getId()) ? null : node.getId();
                adapter.loadNotes(notebookId);
                // The drawer closes after each pick so the filtered list is in view.
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }

            @Override
            public void onToggle(TreeViewHolder<String> holder, TreeNode<String> node) {

            }

            @Override
            public void onLongClick(TreeViewHolder<String> holder, TreeNode<String> node) {
                // 显示弹窗
                showNotebookActions(node);
            }
        });
        notebookTreeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        notebookTreeList.addItemDecoration(new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL));
        notebookTreeList.setAdapter(notebookTreeAdapter);
    }

    private void showNotebookActions(TreeNode<String> node) {
        // 判断是否为顶部节点
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        // The ids 1, 2 and 3 given to addSheetItem are the cases the click switch handles. The top
        // node can therefore only reach create, and every other node only rename or delete.
        if ("TOP".equals(node.getId())) {
            // 显示创建笔记本一项
            dialog.addSheetItem(getString(R.string.add), ActionSheetDialog.SheetItemColor.Blue,1);
        } else {
            // 显示编辑 删除
            dialog.addSheetItem(getString(R.string.edit), ActionSheetDialog.SheetItemColor.Blue, 2)
                .addSheetItem(getString(R.string.delete), ActionSheetDialog.SheetItemColor.Red, 3);
        }
        dialog.setOnSheetItemClickListener(new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case 1: {
                        createNotebook(node.getId());
                    } break;
                    case 2: {
                        // Rename receives node.clone(), while delete receives the node itself,
                        // whose id removeNode uses.
                        renameNotebook(node.clone());
                    } break;
                    case 3: {
                        confirmDeleteNotebook(node);
                    } break;
                }
            }
        }).show();
    }
}
