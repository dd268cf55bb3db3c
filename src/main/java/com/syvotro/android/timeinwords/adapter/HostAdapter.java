/*
 * Shows one item_configuration row for each entry of the host list it was given, and leaves only
 * the presenter type to subclasses. Each bind makes a fresh presenter through createPresenter and
 * sets it on the row's binding under ITEM_VARIABLE_ID. The bindings then run at once, so a
 * recycled row shows its new host before it is drawn. The list is kept as passed, not copied, so
 * its size and order are what getItemCount and positions read.
 */
package com.syvotro.android.timeinwords.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syvotro.android.timeinwords.R;
import com.syvotro.android.timeinwords.databinding.ItemConfigurationBinding;
import com.syvotro.android.timeinwords.presenter.ConfigPresenter;
import com.syvotro.android.timeinwords.ui.ConfigurationActivity;

import java.util.ArrayList;

/**
 * One item_configuration row per host, bound to the presenter that the subclass makes for it.
 */
public abstract class HostAdapter extends RecyclerView.Adapter<HostAdapter.ViewHolder> {
    /**
     * The variable id that ItemConfigurationBinding notifies for its item.
     */
    private static final int ITEM_VARIABLE_ID = 3;
    private final LayoutInflater inflater;
    private final ArrayList<ConfigurationActivity.ConfigurationHost> hosts;

    HostAdapter(Context context, ArrayList<ConfigurationActivity.ConfigurationHost> hosts) {
        inflater = LayoutInflater.from(context);
        // Later changes to the caller's list reach the rows only after the caller notifies the
        // adapter.
        this.hosts = hosts;
    }

    abstract ConfigPresenter createPresenter(ConfigurationActivity.ConfigurationHost host);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemConfigurationBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_configuration, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // executePendingBindings runs the bindings now rather than on the next frame, so a reused
        // holder never briefly shows the previous host.
        holder.binding.setVariable(ITEM_VARIABLE_ID, createPresenter(hosts.get(position)));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return hosts.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ItemConfigurationBinding binding;

        ViewHolder(ItemConfigurationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
