/*
 * Shows a list of SelectItem rows under a title and returns the tapped row to the caller as an
 * activity result. Instead of using intent extras, start and startForResult hand the list over as
 * a sticky SelectListEvent posted before launching. onCreate then registers with EventBus, and the
 * main-thread subscriber builds the adapter and clears the sticky event. onItemSelected puts the
 * chosen item under the "SelectItem" extra, which callers read back with getSelectItem.
 */
package com.gartador.lark.widget.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.ui.BaseToolbarActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectActivity extends BaseToolbarActivity implements SelectAdapter.ItemSelectListener {

    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;

    @BindView(R.id.rv_data_list)
    protected RecyclerView mRVDataList;

    /**
     * Reads the item stored by onItemSelected, and returns null when the intent lacks that extra.
     */
    public static SelectItem getSelectItem(Intent intent) {
        return intent.getParcelableExtra("SelectItem");
    }

    /**
     * Posts the list before starting so it is waiting when the activity registers. The result
     * comes back to the fragment's onActivityResult with requestCode.
     */
    public static void start(Fragment fragment, int requestCode,  List<SelectItem> selectItems, int titleRes) {
        EventBus.getDefault().postSticky(new SelectListEvent(selectItems, titleRes));
        Intent intent = new Intent(fragment.getActivity(), SelectActivity.class);
        fragment.startActivityForResult(intent, requestCode);
        PageTransitions.applyTransition(fragment.getActivity(), 2);
    }

    public static void startForResult(Activity activity, int requestCode, List<SelectItem> selectItems, int titleRes) {
        EventBus.getDefault().postSticky(new SelectListEvent(selectItems, titleRes));
        Intent intent = new Intent(activity, SelectActivity.class);
        activity.startActivityForResult(intent, requestCode);
        PageTransitions.applyTransition(activity, 2);
    }

    @Override
    public void onItemSelected(SelectItem selectItem, int position) {
        Intent intent = new Intent();
        intent.putExtra("SelectItem", selectItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        ButterKnife.bind(this);
        mToolbar.setBackVisible(true);
        mRVDataList.setLayoutManager(new LinearLayoutManager(this));
        mRVDataList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Registered after ButterKnife.bind because a sticky event posted earlier is delivered
        // during register on the main thread, and the subscriber needs mToolbar and mRVDataList
        // already bound.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveSelectList(SelectListEvent event) {
        if (null != event) {
            mToolbar.setTitle(event.getTitleRes());
            SelectAdapter sa = new SelectAdapter(event.selectItems);
            sa.setItemSelectListener(this);
            mRVDataList.setAdapter(sa);
            // Removing the sticky event keeps a later SelectActivity from showing this stale list.
            // A recreated instance therefore receives nothing.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    private static class SelectListEvent {
        private List<SelectItem> selectItems;
        private int titleRes;

        public SelectListEvent(List<SelectItem> items, int resource) {
            this.selectItems = items;
            titleRes = resource;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }
}
