/*
 * Turns content-observer callbacks for one or more settings into a cold Flow of Unit signals. Each
 * collection registers one observer for every given name, per user when userId is set, and
 * unregisters it when collection ends.
 */
package com.google.android.docksetup.util.settings

import android.database.ContentObserver
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

object SettingsProxyExt {
    /**
     * Returns a content observer flow for this [SettingsProxy] for the provided setting names.
     */
    fun SettingsProxy.observerFlow(
        userId: Int? = null,
        vararg names: String,
    ): Flow<Unit> {
        return callbackFlow {
            val observer = object : ContentObserver(null) {
                override fun onChange(selfChange: Boolean) {
                    // trySend does not suspend, which the non-suspending onChange needs, and the
                    // conflated buffer merges a burst of changes into one pending Unit.
                    trySend(Unit)
                }
            }
            names.forEach { name ->
                if (userId != null) {
                    registerContentObserverForUser(
                        name,
                        observer,
                        userId,
                    )
                } else {
                    registerContentObserver(
                        name,
                        observer,
                    )
                }
            }
            awaitClose { unregisterContentObserver(observer) }
        }.buffer(CONFLATED)
    }
}
