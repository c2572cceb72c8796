/*
 * Gives Dagger the app's coroutine setup: a background dispatcher, one long-lived scope that runs
 * on it, and a main-thread dispatcher.
 */
package com.google.android.docksetup.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Module
object CoroutinesModule {
    @Singleton
    @BgDispatcher
    @Provides
    fun bgDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * No Job is passed in, so CoroutineScope adds a plain Job itself.
     */
    @Singleton
    @ApplicationScope
    @Provides
    fun applicationScope(@BgDispatcher dispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(dispatcher)

    /**
     * With immediate, work runs at once when already on the main thread.
     */
    @Singleton
    @MainDispatcher
    @Provides
    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main.immediate
}
