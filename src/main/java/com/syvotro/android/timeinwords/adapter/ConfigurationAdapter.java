/*
 * Binds each host row to a ConfigShowPresenter. HostAdapter does the inflating, binding and
 * counting; this subclass only chooses the presenter type, which is what sets its rows apart from
 * DefaultAdapter's.
 */
package com.syvotro.android.timeinwords.adapter;

import android.content.Context;

import com.syvotro.android.timeinwords.presenter.ConfigPresenter;
import com.syvotro.android.timeinwords.presenter.ConfigShowPresenter;
import com.syvotro.android.timeinwords.ui.ConfigurationActivity;

import java.util.ArrayList;

/**
 * Rows of the background opacity list: a tap posts ShowConfigEvent.
 */
public final class ConfigurationAdapter extends HostAdapter {
    public ConfigurationAdapter(Context context, ArrayList<ConfigurationActivity.ConfigurationHost> hosts) {
        super(context, hosts);
    }

    @Override
    ConfigPresenter createPresenter(ConfigurationActivity.ConfigurationHost host) {
        return new ConfigShowPresenter(host);
    }
}
