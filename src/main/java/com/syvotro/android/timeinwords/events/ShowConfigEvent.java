package com.syvotro.android.timeinwords.events;

import com.syvotro.android.timeinwords.ui.ConfigurationActivity;

/**
 * Event carrying the host whose configuration screen should be shown.
 */
public final class ShowConfigEvent {
    public final ConfigurationActivity.ConfigurationHost host;

    public ShowConfigEvent(ConfigurationActivity.ConfigurationHost host) {
        this.host = host;
    }
}
