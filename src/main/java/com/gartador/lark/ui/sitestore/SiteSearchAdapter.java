/*
 * Lists OptionalSite entries in a RecyclerView, one row per site with a logo, a name and an add
 * button. onCreateViewHolder inflates a row, and onBindViewHolder passes the site, the shared
 * click listener and the position to ViewHolder.bind. Each bind checks whether the current user
 * already has an AppLauncher for the site's URL and sets the button to match. Tapping add stores a
 * launcher, reports the addition to the site service and refreshes every row, so the button
 * switches to its added state.
 */
package com.gartador.lark.ui.sitestore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.core.utils.ImageLoader;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.data.AppLauncherService;
import com.gartador.lark.httpservice.OptionalSiteServiceClient;
import com.gartador.lark.model.AppLauncher;
import com.gartador.lark.model.OptionalSite;
import com.gartador.lark.ui.setting.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SiteSearchAdapter extends RecyclerView.Adapter<SiteSearchAdapter.ViewHolder> {
    @SuppressWarnings("unused")
    private static final String TAG = SiteListAdapter.class.getSimpleName();

    /**
     * Backing list for getItemCount and onBindViewHolder; adapter positions index straight into
     * it.
     */
    private List<OptionalSite> sites = new ArrayList<>();
    private ItemClickListener<OptionalSite> listener;
    private OptionalSiteServiceClient siteService = new OptionalSiteServiceClient();
    /**
     * Read on every bind and written by the add button, so each row shows what is stored for the
     * current user.
     */
    private AppLauncherService appLauncherService = new AppLauncherService();
    @SuppressWarnings("unused")
    private int position = 0;


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(sites.get(position), listener, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // RecyclerView attaches the row itself, so attachToRoot must be false.
        View view = inflater.inflate(R.layout.list_item_optional_site, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }

    /** Shows these sites in place of the current ones. */
    public void setSites(List<OptionalSite> sites) {
        this.sites = new ArrayList<>(sites);
        notifyDataSetChanged();
    }

    /** Appends a further page of sites. */
    public void addSites(List<OptionalSite> more) {
        int start = sites.size();
        sites.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void setListener(ItemClickListener<OptionalSite> listener) {
        this.listener = listener;
    }

    /**
     * Not static, so the click handlers can reach the adapter's services and call
     * notifyDataSetChanged.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_logo)
        protected ImageView mLogoView;


        @BindView(R.id.tv_site_name)
        protected TextView mSiteNameView;


        @BindView(R.id.btn_add)
        protected Button mAddButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final OptionalSite site, final ItemClickListener<OptionalSite> listener,
                         final int position) {
            // Shows app_default while the logo loads or when it cannot be loaded.
            ImageLoader.withAppContext().loadImage(mLogoView, site.getLogoUrl(),
                    R.drawable.app_default);
            mSiteNameView.setText(site.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the listener is null, row taps do nothing.
                    if (listener != null) {
                        listener.onItemClick(site, position);
                    }

                }
            });
            // The match is by username plus site URL, so each user can add the same site once.
            AppLauncher launcher = appLauncherService.findByUsernameAndUrl(UserSession.getCurrentUsername(), site.getSiteUrl());
            if (launcher == null) {
                mAddButton.setEnabled(true);
                mAddButton.setText(R.string.add);
                mAddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The site id is narrowed to an int for the launcher.
                        AppLauncher launcher = new AppLauncher(site.getName(), site.getSiteUrl(),
                                site.getLogoUrl(), Integer.valueOf(site.getId().intValue()));
                        appLauncherService.addLauncher(launcher);
                        siteService.increaseDownloadTimes(site.getId())
                                .enqueue(null);
                        // Rebinding every row makes this row find the launcher just stored. For
                        // example, a row showing "add" becomes a disabled button with the added
                        // label after one tap.
                        notifyDataSetChanged();
                    }
                });
            } else {
                // The site is already added for this user, so the button is shown disabled with
                // the added label.
                mAddButton.setEnabled(false);
                mAddButton.setText(R.string.optional_site_added);
            }
        }
    }
}
