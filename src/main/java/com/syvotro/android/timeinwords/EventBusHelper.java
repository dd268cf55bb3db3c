/*
 * Static pass-throughs to the process-wide default EventBus, so every post, register and
 * unregister uses one bus. The public constructor lets an instance be passed around, as
 * TextColorTest does for WidgetSettingsViewModel.
 */
package com.syvotro.android.timeinwords;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands events and subscribers to the default EventBus.
 */
public final class EventBusHelper {
    public EventBusHelper() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void registerSubscriber(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregisterSubscriber(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
