/*
 * Stores the setup type as an integer in SharedPreferences and exposes it as a StateFlow. A change
 * listener sends a bare signal, the conflated buffer keeps only the latest one, and onStart adds a
 * first signal. Each signal re-reads the stored value on the background dispatcher. Writes from
 * setSetupType use the same key, so the listener feeds them back into the flow.
 */
package com.google.android.docksetup.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.android.docksetup.SetupType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

class SetupTypeRepositoryImpl(
  private val sharedPreferences: SharedPreferences,
  private val applicationScope: CoroutineScope,
  private val backgroundDispatcher: CoroutineDispatcher,
) : SetupTypeRepository {
  /**
   * Holds 0 until the first read finishes, and 0 is also the default for a missing key.
   */
  private val setupType: StateFlow<@SetupType Int> =
    callbackFlow {
        val listener =
          SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_SETUP_TYPE) {
              // Only a signal is sent because the value is re-read afterwards, so merged signals
              // lose no data.
              trySend(Unit)
            }
          }
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // Sharing starts eagerly in applicationScope, so the listener stays registered until that
        // scope is cancelled.
        awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
      }
      // Prevent from backpressure by keeping the latest value in memory.
      .buffer(CONFLATED)
      .onStart { emit(Unit) }
      .map { readFromSharedPreferences() }
      // Keep an eager state internally to get the latest value immediately.
      .stateIn(applicationScope, SharingStarted.Eagerly, 0)

  override fun getSetupType(): StateFlow<@SetupType Int> = setupType

  private suspend fun readFromSharedPreferences(): @SetupType Int =
    withContext(backgroundDispatcher) { sharedPreferences.getInt(KEY_SETUP_TYPE, 0) }

  override suspend fun setSetupType(@SetupType setupType: Int) {
    withContext(backgroundDispatcher) {
      sharedPreferences.edit { putInt(KEY_SETUP_TYPE, setupType) }
    }
  }

  companion object {
    private const val KEY_SETUP_TYPE = "current_setup_type"
  }
}
