/*
 * Builds a mutable pending intent that brings setup back to the wizard manager activity with a
 * NEXT action.
 */
package com.google.android.docksetup

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender

/** Builds the IntentSender that returns to [WizardManagerActivity] to continue setup. */
fun buildNextIntent(context: Context): IntentSender {
    val nextIntent =
        Intent("com.google.android.docksetup.NEXT")
            .setComponent(ComponentName(context, WizardManagerActivity::class.java))

    // The fixed request code with FLAG_UPDATE_CURRENT makes repeated calls update one pending
    // intent, and FLAG_MUTABLE lets the sender merge in extras.
    return PendingIntent.getActivity(
            context,
            -1,
            nextIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        .intentSender
}
