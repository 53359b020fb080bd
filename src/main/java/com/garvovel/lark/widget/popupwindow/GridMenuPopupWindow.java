/*
 * Shows a popup window with a grid of menu entries and a cancel text. The caller supplies the
 * entries through setAdapter. Item clicks are routed to this window's onItemClick, and the cancel
 * text dismisses the window.
 */
package com.garvovel.lark.widget.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.core.widget.popupwindow.BasePopupWindow;
import com.garvovel.lark.R;

public class GridMenuPopupWindow extends BasePopupWindow implements AdapterView.OnItemClickListener {

    @BindView(R.id.menu_grid_view)
    protected GridView mMenuGirdView;

    @BindView(R.id.tv_cancel)
    protected TextView mCancel;

    private Activity activity;

    public GridMenuPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_window_grid_menu, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        initWindow();

        // The listener is attached only to mCancel, so the id check always takes the dismiss case.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        dismiss();
                        break;
                }
            }
        });

        mMenuGirdView.setOnItemClickListener(this);

    }

    /**
     * The grid holds no items until an adapter is set here.
     */
    public void setAdapter(ListAdapter adapter) {
        mMenuGirdView.setAdapter(adapter);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
