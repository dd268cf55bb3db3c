package com.syvotro.android.timeinwords.events;

import com.syvotro.android.timeinwords.ui.ConfigurationActivity;

/**
 * Event carrying the background opacity row that was tapped.
 */
public final class ShowConfigEvent {
    public final ConfigurationActivity.ConfigurationHost host;

    public ShowConfigEvent(ConfigurationActivity.ConfigurationHost host) {
        this.host = host;
    }
}
