/*
 * Popup that shows a grid of menu items from setMenuAdapter and a cancel view that dismisses it.
 * The popup registers itself as the grid's item-click listener, but its own onItemClick is empty.
 * Item actions therefore come from a subclass overriding onItemClick.
 */
package com.gartador.lark.widget.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.core.widget.popupwindow.BasePopupWindow;

public class GridMenuPopupWindow extends BasePopupWindow
        implements AdapterView.OnItemClickListener{

    private Activity activity;

    @BindView(R.id.menu_grid_view)
    protected GridView mMenuGirdView;
    @BindView(R.id.tv_cancel)
    protected TextView mCancel;

    public GridMenuPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_grid_menu, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initWindow();

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is attached only to mCancel, so every click reaching it passes this
                // id check and dismisses the popup.
                if (view.getId() == R.id.tv_cancel) {
                    GridMenuPopupWindow.this.dismiss();
                }
            }
        });
        // Clicks on items in whatever adapter is set later go to onItemClick.
        mMenuGirdView.setOnItemClickListener(this);
    }

    public void setMenuAdapter(ListAdapter adapter) {
        mMenuGirdView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
