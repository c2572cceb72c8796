/*
 * Tests three repositories: DockSetupStateRepository over Settings.Secure, the SetupTypeRepository
 * taken from the app's Hilt graph over shared preferences, and PauseUpdatesRepositoryImpl built
 * directly. The flow test collects on Dispatchers.IO into a synchronized list and polls it from
 * the test thread, cancelling the scope in finally so that no collector outlives the test.
 */
package com.google.android.docksetup.repository

import android.content.Context
import android.provider.Settings
import com.google.android.docksetup.TestUtil
import com.google.android.docksetup.TestUtil.app
import com.google.android.docksetup.dagger.CoroutinesModule
import com.google.android.docksetup.util.settings.SecureSettingsImpl
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

  @Test
  fun dockSetupState_isWrittenToSecureSettingsAndObservedAsFlow() {
    // Built by hand with the background dispatcher and a settings wrapper over the app's
    // ContentResolver, so writes land in Settings.Secure, where the test reads them back.
    val repository = DockSetupStateRepository(CoroutinesModule.bgDispatcher(), SecureSettingsImpl(app.contentResolver))
    // Synchronized because the collector adds from an IO thread while the test thread reads.
    val seen = Collections.synchronizedList(mutableListOf<Int>())
    val scope = CoroutineScope(Dispatchers.IO)
    try {
      scope.launch { repository.dockSetupState.collect { seen.add(it) } }
      TestUtil.idleUntil { seen.isNotEmpty() }
      assertEquals(0, seen.first()) // unset reads as 0
      TestUtil.settle() // the observer is registered after the first value

      // runBlocking returns only once the suspend setter has returned, so the settings read right
      // after it sees 4.
      runBlocking { repository.setDockSetupState(4) }
      assertEquals(4, Settings.Secure.getInt(app.contentResolver, "dock_setup_state"))
      TestUtil.idleUntil { seen.last() == 4 }
      // A new collector gets the current value first.
      assertEquals(4, runBlocking { repository.dockSetupState.first() })

      // A value that is not a number reads as 0.
      Settings.Secure.putString(app.contentResolver, "dock_setup_state", "x")
      // The string write under the same key still reaches the observer, which emits 0 for it.
      TestUtil.idleUntil { seen.last() == 0 }
    } finally {
      scope.cancel()
    }
  }

  @Test
  fun setupType_storedTypeLoadsInBackground_andChangesArePersistedAndObserved() {
    val prefs = app.getSharedPreferences("docksetup", Context.MODE_PRIVATE)
    // commit() writes synchronously, so the value is stored before the repository is obtained.
    prefs.edit().putInt("current_setup_type", 1).commit() // stored by an earlier run
    val repository = TestUtil.setupTypeRepository()
    // Loaded on the application scope's background dispatcher, with no turn of the main looper.
    val end = System.currentTimeMillis() + 5000
    // Polled with plain sleeps instead of TestUtil.idleUntil, so the check fails if the load
    // depends on the main looper turning.
    while (repository.getSetupType().value != 1 && System.currentTimeMillis() < end) Thread.sleep(5)
    assertEquals(1, repository.getSetupType().value)

    TestUtil.settle()
    TestUtil.setSetupType(2)
    // The new type is written to the same preference key the stored type was read from.
    assertEquals(2, prefs.getInt("current_setup_type", 0))
  }

  @Test
  fun pauseState_followsResultCodes() {
    val repository = PauseUpdatesRepositoryImpl()
    assertEquals(Result.success(PauseState.UNKNOWN), repository.getPauseState().value)
    // Codes 0, 1 and 2 give PAUSED, UNPAUSED and CANCELLED; 3 and -1 both give UNKNOWN.
    mapOf(0 to PauseState.PAUSED, 1 to PauseState.UNPAUSED, 2 to PauseState.CANCELLED, 3 to PauseState.UNKNOWN, -1 to PauseState.UNKNOWN)
      .forEach { (code, state) ->
        repository.setPauseState(PauseState.PAUSE_REQUESTED)
        // Each code is applied from PAUSE_REQUESTED, the state a pending request leaves.
        repository.setPauseStateByResultCode(code)
        assertEquals("code $code", Result.success(state), repository.getPauseState().value)
      }
  }

  @Test
  fun pauseState_errorStoresFailureUntilReset() {
    val repository = PauseUpdatesRepositoryImpl()
    val error = IllegalStateException("store gone")
    repository.setPauseState(PauseState.PAUSE_REQUESTED)
    repository.handleError(error)
    assertTrue(repository.getPauseState().value.isFailure)
    assertEquals(error, repository.getPauseState().value.exceptionOrNull())

    // A stored failure stays until a later setPauseState replaces it with a success.
    repository.setPauseState(PauseState.UNKNOWN)
    assertEquals(Result.success(PauseState.UNKNOWN), repository.getPauseState().value)
  }
}
