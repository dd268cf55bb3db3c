package com.syvotro.android.timeinwords.events;

/**
 * Event with no payload; subscribers react to its type alone.
 * Posted by a tap on the background opacity row; the settings screen then opens the opacity list.
 */
public final class PreviewEvent {
    public PreviewEvent() {
    }
}
