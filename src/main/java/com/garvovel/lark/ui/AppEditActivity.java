/*
 * Edits an app launcher entry and saves it. A sticky AppEvent received on the main thread supplies
 * the launcher to edit and its icon bytes. initViews then fills the name and URL inputs from that
 * launcher, or starts from a new AppLauncher when none arrived. Saving checks both inputs, stores
 * the launcher with the icon bytes, and raises the application-wide flag that AppFragment checks
 * in onResume to rebuild its launcher.
 */
package com.garvovel.lark.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.core.MyApplication;
import com.garvovel.core.util.AppUtils;
import com.garvovel.core.util.ToastUtils;
import com.garvovel.core.net.IconFetcher;
import com.garvovel.core.widget.ClearEditText;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;
import com.garvovel.lark.data.AppSaver;
import com.garvovel.lark.common.Navigator;
import com.garvovel.lark.common.model.AppEvent;
import com.garvovel.lark.model.AppLauncher;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class AppEditActivity extends BaseToolbarActivity {

    @Bind(R.id.et_name)
    protected ClearEditText mName;
    @Bind(R.id.et_url)
    protected ClearEditText mUrl;
    @Bind(R.id.btn_save)
    protected Button mSave;
    @Bind(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;

    private byte[] iconData;
    private AppLauncher launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_edit);
        ButterKnife.bind(this);
        // Registration comes before initViews so that a sticky AppEvent already posted can set
        // launcher and iconData before the form reads them.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onCreate; without it the bus keeps a reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void onEvent(AppEvent event) {
        if (event == null) {
            return;
        }
        launcher = event.getLauncher();
        iconData = event.getIconData();
        AppUtils.showMessage(this, event.getMessage());
        // Removing the sticky event stops it from being delivered again to the next subscriber
        // that registers, such as a later AppEditActivity.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void initViews() {
        if (launcher != null) {
            // The id is cleared, so the launcher later passed to AppSaver carries no id even when
            // it came from an event.
            launcher.setId(null);
            mName.setText(launcher.getName());
            // Places the cursor after the prefilled name.
            mName.setSelection(mName.length());
            mUrl.setText(launcher.getAppUrl());
        } else {
            launcher = new AppLauncher();
        }

        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled while the click is handled and is re-enabled on every
                // path, which keeps a second tap from running the save twice.
                mSave.setEnabled(false);
                String name = mName.getText().toString().trim();
                String url = mUrl.getText().toString().trim();
                // Both checks use the trimmed text, so input made only of spaces counts as empty
                // and shows the matching hint.
                if (name.equals("")) {
                    ToastUtils.show(R.string.app_edit_hint_name);
                    mSave.setEnabled(true);
                } else if (url.equals("")) {
                    ToastUtils.show(R.string.app_edit_hint_url);
                    mSave.setEnabled(true);
                } else {
                    launcher.setName(mName.getText().toString());
                    launcher.setAppUrl(mUrl.getText().toString());
                    // The icon is fetched from the URL just set on the launcher. It is then saved
                    // together with the iconData bytes from the event, which are null when no
                    // event arrived.
                    launcher.setIcon(IconFetcher.fetchIcon(launcher.getAppUrl()));
                    new AppSaver().save(launcher, iconData);
                    // Setting this flag makes AppFragment.onResume rebuild its launcher view and
                    // clear the flag again.
                    MyApplication.getInstance().setLauncherChanged(true);
                    Navigator.finishWithTransition(AppEditActivity.this, 1);
                    mSave.setEnabled(true);
                }
            }
        });

        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.app_edit_title);
    }

}
