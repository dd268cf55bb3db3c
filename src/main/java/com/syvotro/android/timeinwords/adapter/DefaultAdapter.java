/*
 * Binds each host row to a ConfigDialogPresenter. HostAdapter does the inflating, binding and
 * counting; this subclass only chooses the presenter type, which is what sets its rows apart from
 * ConfigurationAdapter's.
 */
package com.syvotro.android.timeinwords.adapter;

import android.content.Context;

import com.syvotro.android.timeinwords.presenter.ConfigDialogPresenter;
import com.syvotro.android.timeinwords.presenter.ConfigPresenter;
import com.syvotro.android.timeinwords.ui.ConfigurationActivity;

import java.util.ArrayList;

/**
 * Rows of the text size list: a tap posts ShowConfigDialogEvent.
 */
public final class DefaultAdapter extends HostAdapter {
    public DefaultAdapter(Context context, ArrayList<ConfigurationActivity.ConfigurationHost> hosts) {
        super(context, hosts);
    }

    @Override
    ConfigPresenter createPresenter(ConfigurationActivity.ConfigurationHost host) {
        return new ConfigDialogPresenter(host);
    }
}
