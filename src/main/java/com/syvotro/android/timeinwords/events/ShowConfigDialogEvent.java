package com.syvotro.android.timeinwords.events;

import com.syvotro.android.timeinwords.ui.ConfigurationActivity;

/**
 * Event carrying the text size row that was tapped.
 */
public final class ShowConfigDialogEvent {
    public final ConfigurationActivity.ConfigurationHost host;

    public ShowConfigDialogEvent(ConfigurationActivity.ConfigurationHost host) {
        this.host = host;
    }
}
