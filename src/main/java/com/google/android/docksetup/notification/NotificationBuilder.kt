/*
 * Builds the persistent notification shown while dock setup is in progress. Tapping it reopens
 * setup through SetupLauncher's full-screen intent. Each build call registers the ongoing-setup
 * channel first, so no earlier channel setup is needed.
 */
package com.google.android.docksetup.notification

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.res.Resources
import com.google.android.docksetup.R
import com.google.android.docksetup.SetupLauncher
import com.google.android.setupdesign.util.Partner

/** Builder to create the ongoing notification. */
class NotificationBuilder(
    private val context: Context,
    private val service: Service,
    private val resources: Resources,
    private val setupLauncher: SetupLauncher,
) {
    fun build(setupType: Int): Notification {
        // Request code -1 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras on each call. FLAG_IMMUTABLE stops the sender's intent from being changed.
        val pendingIntent =
            PendingIntent.getActivity(
                service,
                -1,
                setupLauncher.buildFullScreenIntent(setupType, false, true),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        return Notification.Builder(
                context,
                NotificationChannels.ONGOING_SETUP.createNotificationChannel(context),
            )
            .apply {
                setSmallIcon(R.drawable.ic_display)
                setContentIntent(pendingIntent)
                setContentTitle(resources.getText(R.string.ongoing_notification_title))
                setContentText(resources.getText(R.string.ongoing_notification_text))

                // Partner.getColor resolves the color through the setup design library's partner
                // customization. setColorized uses it as the background.
                setColor(Partner.getColor(context, R.color.ongoing_notification_bg_color))
                setVisibility(Notification.VISIBILITY_PUBLIC)
                setColorized(true)
                // Ongoing means the user cannot swipe it away, and local-only keeps it off paired
                // devices.
                setOngoing(true)
                setLocalOnly(true)
            }
            .build()
    }

    companion object
}
