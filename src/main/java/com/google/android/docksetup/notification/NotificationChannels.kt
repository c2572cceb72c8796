/*
 * Lists the app's notification channels as enum constants. createNotificationChannel turns one
 * constant into a platform channel, registers it with NotificationManager and returns its id for
 * Notification.Builder.
 */
package com.google.android.docksetup.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.google.android.docksetup.R

/** Enum containing channel ids and their respective configurations. */
enum class NotificationChannels(
    private val channelId: String,
    private val title: Int,
    private val importance: Int,
    private val silent: Boolean,
) {
    ONGOING_SETUP(
        channelId = "DOCK_SETUP_ONGOING",
        title = R.string.dock_setup_welcome_title,
        importance = NotificationManager.IMPORTANCE_DEFAULT,
        silent = true,
    );

    /** Creates notification channel in a context and returns its channel id. */
    fun createNotificationChannel(context: Context): String {
        val channel = NotificationChannel(channelId, context.getString(title), importance)
        if (silent) {
            // Clearing the sound keeps the channel quiet even though default importance would
            // otherwise play the default sound.
            channel.setSound(null, null)
        }
        // Registering the same id again on every call creates no duplicate channel; the system
        // updates the existing one.
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)

        return channelId
    }
}
