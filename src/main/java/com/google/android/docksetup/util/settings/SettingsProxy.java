package com.google.android.docksetup.util.settings;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;

/**
 * Reads, writes and observes one table of settings for the user of the held content resolver.
 * Implementations give the table's string access; the typed calls and observers build on it.
 */
public interface SettingsProxy {
    ContentResolver getContentResolver();

    Uri getUriFor(String name);

    String getStringForUser(String name, int userId);

    boolean putStringForUser(String name, String value, int userId);

    default int getUserId() {
        return getContentResolver().getUserId();
    }

    /** Returns the setting as an int, or {@code def} when it is unset or not a number. */
    default int getInt(String name, int def) {
        String value = getStringForUser(name, getUserId());
        try {
            return value != null ? Integer.parseInt(value) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    default boolean putInt(String name, int value) {
        return putStringForUser(name, Integer.toString(value), getUserId());
    }

    default void registerContentObserver(String name, ContentObserver observer) {
        registerContentObserverForUser(name, observer, getUserId());
    }

    default void registerContentObserverForUser(String name, ContentObserver observer,
            int userId) {
        getContentResolver().registerContentObserver(getUriFor(name), false, observer, userId);
    }

    default void unregisterContentObserver(ContentObserver observer) {
        getContentResolver().unregisterContentObserver(observer);
    }
}
