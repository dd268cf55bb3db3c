package com.syvotro.android.timeinwords.events;

/**
 * Event with no payload; subscribers react to its type alone.
 * Posted by a tap on the text color row; the settings screen then opens the color picker.
 */
public final class SaveEvent {
    public SaveEvent() {
    }
}
