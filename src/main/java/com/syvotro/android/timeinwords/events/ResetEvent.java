package com.syvotro.android.timeinwords.events;

/**
 * Event with no payload; subscribers react to its type alone.
 */
public final class ResetEvent {
    public ResetEvent() {
    }
}
