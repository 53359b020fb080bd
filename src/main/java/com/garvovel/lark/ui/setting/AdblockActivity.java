/*
 * Offers the ad-block settings: two switches that turn filtering and filter mode on or off, and a
 * row that picks the filter rule subscription. The switches write straight to the shared
 * FilterManager. Picking a subscription goes through SelectActivity with request code 1, and the
 * result updates the row summary and calls updateSubscriptionSummary. That method asks
 * FilterManager to update the subscription on a background thread, then builds a stream timed with
 * 1L and TimeUnit.SECONDS that reads the subscription status and shows it in the summary text and
 * progress bar. Only the latest stream is kept in summaryDisposable, which onDestroy disposes.
 */
package com.garvovel.lark.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.core.adblock.FilterManager;
import com.garvovel.core.adblock.FilterStatus;
import com.garvovel.core.adblock.FilterSubscription;
import com.garvovel.core.util.ErrorUtils;
import com.garvovel.core.util.StringUtils;
import com.garvovel.core.util.ThreadUtils;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.core.widget.DividerItemDecoration;
import com.garvovel.lark.R;
import com.garvovel.lark.common.ActivityTransition;
import com.garvovel.lark.ui.BaseToolbarActivity;
import com.garvovel.lark.widget.select.SelectActivity;
import com.garvovel.lark.widget.select.SelectItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.f_2;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdblockActivity extends BaseToolbarActivity implements ItemClickListener<SettingItem2>{
    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;

    @BindView(R.id.rv_setting_list)
    protected RecyclerView mRvSettingList;

    @BindView(R.id.tv_summary)
    protected TextView mTvSummary;

    @BindView(R.id.pbDownloadStatusProgress)
    protected ProgressBar mRbDownloadStatusProgress;

    private SettingItemAdapter settingAdapter;

    private SettingItem2 selectedItem;

    /**
     * Shared instance: it is read for the starting switch states and the subscriptions, and
     * written on every toggle.
     */
    private FilterManager filterManager = FilterManager.getInstance();
    /**
     * Flips on each tap of the filter row, starting from false. For example, one tap leaves it
     * true and finishWithResult sets RESULT_OK; two taps bring it back to false, and no result is
     * set.
     */
    private boolean filterEnabled = false;


    /**
     * The most recent status stream, replaced by each updateSubscriptionSummary call and disposed
     * in onDestroy.
     */
    private Disposable summaryDisposable = null;

    /**
     * Started from a fragment, so the result is delivered to that fragment's onActivityResult.
     */
    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), AdblockActivity.class);
        fragment.startActivityForResult(intent, requestCode);
        ActivityTransition.enter(fragment.getActivity(), 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adblock);
        ButterKnife.bind(this);

        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.adblock_title);
        setSupportActionBar(mToolbar);

        mRvSettingList.setLayoutManager(new LinearLayoutManager(this));
        mRvSettingList.addItemDecoration(new DividerItemDecoration(this, 1));

        loadSettingItems();
    }

    private void loadSettingItems() {
        List<SettingItem2> settings = new ArrayList<>();
        SettingItem2 filter = new SettingItem2("filter", R.string.adblock_open_filter, 2);
        // Each switch starts from the state FilterManager reports.
        filter.setChecked(filterManager.isFilterEnabled());
        settings.add(filter);

        SettingItem2 filterMode = new SettingItem2("filter_mode", R.string.adblock_filter_mode, 2);
        filterMode.setChecked(filterManager.isFilterModeEnabled());
        settings.add(filterMode);

        SettingItem2 subscription = new SettingItem2("filter_rule_subscription", R.string.adblock_filter_rule_subscription, 3);
        FilterSubscription[] subscriptions = filterManager.getSelectedSubscriptions();
        // With no selected subscription, the row has no summary and no status stream starts;
        // otherwise only the first selected subscription is shown and tracked.
        if( subscriptions.length > 0 ) {
            FilterSubscription sub = subscriptions[0];
            subscription.setSummary(sub.name);
            updateSubscriptionSummary(sub.id, sub.name);
        }
        settings.add(subscription);
        // Keeping this row gives onActivityResult a place to put the picked name.
        selectedItem = subscription;

        settingAdapter = new SettingItemAdapter(settings, this);
        mRvSettingList.setAdapter(settingAdapter);
    }

    @Override
    protected void onDestroy() {
        // Stops any stream still running, so its consumer does not touch the views after the
        // activity is destroyed.
        if ( summaryDisposable != null ) {
            summaryDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void finishWithResult() {
        if( filterEnabled ) {
            // RESULT_OK with an empty intent is set only when the filter row was tapped an odd
            // number of times.
            setResult(RESULT_OK, new Intent());
        }
        super.finishWithResult();
    }

    @Override
    public void onItemClick(SettingItem2 item, int position) {
        switch ( item.getKey() ) {
            case "filter": {
                filterEnabled = !filterEnabled;
                // The row flips its own checked state and FilterManager gets the new value; for
                // example, checked true becomes false and filtering is turned off.
                item.setChecked(!item.isChecked());
                filterManager.setFilterEnabled(item.isChecked());
                break;
            }
            case "filter_mode": {
                item.setChecked(!item.isChecked());
                filterManager.setFilterModeEnabled(item.isChecked());
                break;
            }
            case "filter_rule_subscription": {
                // The picker's reply comes back in onActivityResult under request code 1.
                openSubscriptionSelector();
                selectedItem = item;
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data){
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 1:
                    // getSelectedItem reads the chosen id and name from the reply intent.
                    SelectItem selected = SelectActivity.getSelectedItem(data);
                    // selectedItem is set to the subscription row when the list is loaded, so it
                    // is also present after the activity was recreated.
                    selectedItem.setSummary(selected.getName());
                    // The whole list is redrawn, because only the row object changed and the
                    // adapter was not told which position.
                    settingAdapter.notifyDataSetChanged();

                    // Each new selection starts another polling stream. The earlier stream is
                    // disposed before the new one is stored in summaryDisposable.
                    updateSubscriptionSummary(selected.getId(), selected.getName());
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openSubscriptionSelector(){
        // One choice per subscription known to FilterManager, keyed by its id and labelled with
        // its name.
        List<SelectItem> items = new ArrayList<>();
        for ( FilterSubscription sub : filterManager.getAllSubscriptions() ) {
            items.add(new SelectItem(sub.id, sub.name));
        }
        SelectActivity.start(this, 1, items, R.string.adblock_filter_rule_subscription);
    }

    private void updateSubscriptionSummary(final String subscriptionId, final String subscriptionName) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The update call runs on the background thread, and the status stream is set up
                // only after it returns.
                filterManager.updateSubscription(subscriptionId);
                // A one-element array lets the consumer below reach a Disposable that exists only
                // once the stream is built, since an anonymous class can capture only final
                // locals.
                final Disposable[] self = new Disposable[1];
                if ( summaryDisposable != null ) {
                    summaryDisposable.dispose();
                }
                self[0] = f_2
                        .a(1L, TimeUnit.SECONDS)
                        .b(new Function<Long, FilterStatus>() {
                            @Override
                            public FilterStatus apply(Long aLong) throws Exception {
                                // Each value reads the current status; the message is rebuilt only
                                // when a subscription name is present, and otherwise the status
                                // passes through unchanged.
                                FilterStatus status = filterManager.getSubscriptionStatus(subscriptionId);
                                if ( !StringUtils.isEmpty(subscriptionName) ) {

                                    // subscription name
                                    StringBuilder summary = new StringBuilder();
                                    summary.append(subscriptionName);
                                    // subscription status
                                    if ( !StringUtils.isEmpty(status.getMessage()) ) {
                                        summary.append("(");
                                        // The raw message is tried as the name of a string
                                        // resource in this package, and getIdentifier returns 0
                                        // when none matches, in which case the raw text is used.
                                        // Example: name Rules, message idle, no matching resource
                                        // and no error gives Rules(idle).
                                        int mestId = getResources().getIdentifier(status.getMessage(), "string", getPackageName());
                                        if ( mestId > 0 ) {
                                            // The raw message is also passed as a format argument
                                            // to the string that was found.
                                            summary.append(getString(mestId, status.getMessage()));
                                        } else {
                                            summary.append(status.getMessage());
                                        }
                                        if ( status.getError() != null ) {
                                            // When there is an error, a colon and the text from
                                            // ErrorUtils are added inside the parentheses.
                                            summary.append(": ").append(ErrorUtils.getErrorMessage(status.getError()));
                                        }
                                        summary.append(")");
                                    }
                                    // The built summary overwrites the status object's own
                                    // message, and that message is what the consumer displays.
                                    status.setMessage(summary.toString());
                                }
                                return status;
                            }
                        })
                        .a(AndroidSchedulers.mainThread())
                        .a(new Consumer<FilterStatus>() {
                            @Override
                            public void accept(FilterStatus status) throws Exception {
                                // A null status skips the display and goes straight to the
                                // disposal step.
                                if ( status != null ) {
                                    mTvSummary.setText(status.getMessage());
                                    if ( status.isDownloading() ) {
                                        // keep polling while the download is running
                                        mRbDownloadStatusProgress.setVisibility(View.VISIBLE);
                                        return;
                                    } else {
                                        // Once the download is no longer running, the bar is
                                        // hidden and the code falls through to dispose the stream.
                                        mRbDownloadStatusProgress.setVisibility(View.GONE);
                                    }
                                }

                                // The stream is disposed from inside its own consumer. The holder
                                // may still be null if the first tick runs before the assignment
                                // finishes.
                                if ( self[0] != null && !self[0].isDisposed() ) {
                                    self[0].dispose();
                                    mRbDownloadStatusProgress.setVisibility(View.GONE);
                                }
                            }
                        });
                // Stored only after the chain is built, so onDestroy or the next selection can
                // dispose it.
                summaryDisposable = self[0];
            }
        });
    }
}
