/*
 * Provides Hilt's singleton component with the dock setup notification timeout, read from an
 * integer resource.
 */
package com.google.android.docksetup.services.dagger

import android.content.res.Resources
import com.google.android.docksetup.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ResourcesModule {
    @Provides
    fun provideDockSetupTimeoutMs(resources: Resources): Long {
        // getInteger returns an Int, and toLong widens it to the Long this binding provides.
        return resources.getInteger(
            R.integer.config_dock_setup_notification_timeout_ms
        ).toLong()
    }
}
