/*
 * Wraps one settings row and, when show is called, publishes that row on the app's event bus as a
 * ShowConfigDialogEvent. Subscribers then learn which row to act on without holding a reference to
 * this presenter.
 */
package com.syvotro.android.timeinwords.presenter;

import com.syvotro.android.timeinwords.EventBusHelper;
import com.syvotro.android.timeinwords.events.ShowConfigDialogEvent;
import com.syvotro.android.timeinwords.ui.ConfigurationActivity;

/**
 * Presenter for a text size row: a tap posts the row as a ShowConfigDialogEvent.
 */
public final class ConfigDialogPresenter implements ConfigPresenter {
    private final ConfigurationActivity.ConfigurationHost host;
    private final EventBusHelper eventBus;

    public ConfigDialogPresenter(ConfigurationActivity.ConfigurationHost host) {
        this.host = host;
        eventBus = new EventBusHelper();
    }

    @Override
    public void show() {
        // Posts through the static helper, so subscribers receive the same host object this
        // presenter was built with.
        EventBusHelper.post(new ShowConfigDialogEvent(host));
    }

    @Override
    public ConfigurationActivity.ConfigurationHost getHost() {
        return host;
    }
}
