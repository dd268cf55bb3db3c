/*
 * Contract shared by the row presenters: show announces the row, and getHost returns it.
 */
package com.syvotro.android.timeinwords.presenter;

import com.syvotro.android.timeinwords.ui.ConfigurationActivity;

public interface ConfigPresenter {
    void show();

    ConfigurationActivity.ConfigurationHost getHost();
}
