package com.google.android.docksetup.repository

import com.google.android.docksetup.util.settings.SecureSettings
import com.google.android.docksetup.util.settings.SettingsProxyExt.observerFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

/**
 * Repository to hold the current dock setup state.
 *
 * This class reads the state from, and writes it to, the secure settings.
 */
class DockSetupStateRepository
constructor(
    private val bgDispatcher: CoroutineDispatcher,
    private val secureSettings: SecureSettings
) {
  /** Observable class for the current dock setup state */
  val dockSetupState: Flow<Int> =
      secureSettings
          .observerFlow(
              names = arrayOf("dock_setup_state")
          )
          .onStart { emit(Unit) }
          .map { getDockSetupState() }

  /** Updates the dock setup state to match the passed in value [state] */
  suspend fun setDockSetupState(state: Int) = withContext(bgDispatcher) {
    // Writes run on bgDispatcher, and the result of putInt is returned unchanged.
    return@withContext secureSettings.putInt("dock_setup_state", state)
  }

  // This runs on bgDispatcher. The flow calls it once when collection starts, so collectors get
  // the current value before any change, and again after each change to the setting. It returns 0
  // when the setting is unset.
  private suspend fun getDockSetupState(): Int = withContext(bgDispatcher) {
    return@withContext secureSettings.getInt("dock_setup_state", 0)
  }
}
