package com.syvotro.android.timeinwords.events;

/**
 * Event with no payload; subscribers react to its type alone.
 * Posted by a tap on the text size row; the settings screen then opens the text size list.
 */
public final class ResetEvent {
    public ResetEvent() {
    }
}
