/*
 * Dagger bindings that read configuration values from Android resources.
 */
package com.google.android.docksetup.viewmodel.dagger

import android.content.res.Resources
import com.google.android.docksetup.R
import dagger.Module
import dagger.Provides
import java.time.Duration

@Module
object ResourcesModule {

    /**
     * This is an unqualified List<String> binding, so it must be the only one in the graph.
     */
    @Provides
    fun provideContentProviderAuthorities(
        resources: Resources
    ): List<String> =
        resources.getStringArray(R.array.status_provider_authorities).asList()

    /**
     * The integer is read as milliseconds, so a value of 500 becomes Duration.ofMillis(500).
     */
    @Provides
    fun providePauseUpdateWaitTime(resources: Resources): Duration =
        Duration.ofMillis(
            resources.getInteger(R.integer.config_dock_setup_pause_update_wait_time_ms)
                .toLong()
        )

    /**
     * This is returned as a raw Int of milliseconds, not wrapped in a Duration.
     */
    @Provides
    fun provideOutroSnoozeTimeout(resources: Resources): Int =
        resources.getInteger(R.integer.config_dock_setup_outro_snooze_timeout_ms)
}
