/*
 * Runs TimeoutService and SnoozeService by calling onStartJob directly with hand-built
 * JobParameters, then checks the dock_setup_state value they write to Settings.Secure. Timeout
 * tests first start the timeout through the service's timeoutController, which schedules the job
 * the test then looks up in JobScheduler. The file also queries DockSetupStateProvider through the
 * ContentResolver and counts the components ComponentHelper.enableComponentSets enables.
 */
package com.google.android.docksetup.services

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.os.PersistableBundle
import android.provider.Settings
import com.google.android.docksetup.R
import com.google.android.docksetup.TestUtil
import com.google.android.docksetup.provider.DockSetupStateProvider
import com.google.android.setupwizard.common.util.ComponentHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JobsTest {
  private val app = TestUtil.app
  private val jobScheduler = app.getSystemService(JobScheduler::class.java)
  /**
   * The URI DockSetupStateProvider answers on.
   */
  private val stateUri = Uri.parse("content://com.google.android.docksetup.state")

  /** The parameters the system hands a job (hidden constructor, visible in android-all). */
  private fun params(extras: PersistableBundle = PersistableBundle()) =
    JobParameters(null, null, 0, extras, null, null, 0, false, false, false, null, null, null)

  /**
   * Null when no TimeoutService job is pending.
   */
  private fun timeoutJob() = jobScheduler.allPendingJobs.singleOrNull { it.service.className == TimeoutService::class.java.name }

  private fun setState(state: Int) = Settings.Secure.putInt(app.contentResolver, "dock_setup_state", state)

  /** Starts the timeout, runs the timeout job as the system does and waits until it is cleared. */
  private fun runTimeout(service: TimeoutService) {
    runBlocking { service.timeoutController.startTimeout() }
    assertNotNull(timeoutJob())
    service.onStartJob(params())
    // The timeout job counts as handled only once it is no longer pending, which idleUntil waits
    // for.
    TestUtil.idleUntil { timeoutJob() == null }
  }

  @Test
  fun timeoutJobTimesOutShownWelcome() {
    val service = Robolectric.buildService(TimeoutService::class.java).create().get()
    runBlocking { service.timeoutController.startTimeout() }
    assertEquals(
      app.resources.getInteger(R.integer.config_dock_setup_notification_timeout_ms).toLong(),
      timeoutJob()!!.minLatencyMillis,
    )
    // State 1, the full-screen welcome, is what the timeout turns into 11.
    setState(1)
    service.onStartJob(params())
    TestUtil.idleUntil { timeoutJob() == null }
    assertEquals(11, TestUtil.dockSetupState())
  }

  @Test
  fun timeoutChangesOnlyStatesOneAndThreeAndAlwaysClears() {
    val service = Robolectric.buildService(TimeoutService::class.java).create().get()
    // Each round starts the timeout again, so a flag left set would leave no job to clear.
    for ((before, after) in listOf(3 to 11, 0 to 0, 2 to 2, 4 to 4, 10 to 10, 11 to 11)) {
      // With the previous test, the states that change are 1 and 3, both to 11; every other state
      // is written back unchanged.
      setState(before)
      runTimeout(service)
      assertEquals("state $before", after, TestUtil.dockSetupState())
    }
  }

  @Test
  fun startingTimeoutTwiceKeepsFirstDeadline() {
    val controller = Robolectric.buildService(TimeoutService::class.java).create().get().timeoutController
    runBlocking { controller.startTimeout() }
    val first = timeoutJob()
    runBlocking { controller.startTimeout() }
    // The second start leaves the pending job as it was instead of scheduling a new one.
    assertSame(first, timeoutJob())
  }

  @Test
  fun snoozeJobWritesItsTargetStateOrOne() {
    val service = Robolectric.buildService(SnoozeService::class.java).create().get()
    // target_state 4 is written as given; without the extra, the next call writes 1.
    service.onStartJob(params(PersistableBundle().apply { putInt("target_state", 4) }))
    assertEquals(4, TestUtil.dockSetupState())
    service.onStartJob(params())
    assertEquals(1, TestUtil.dockSetupState())
  }

  @Test
  fun stateProviderAnswersOneRowWithTheSetting() {
    // Creating the provider registers its authority with the resolver.
    Robolectric.buildContentProvider(DockSetupStateProvider::class.java).create()
    fun row() =
      app.contentResolver.query(stateUri, null, null, null, null)!!.use {
        assertEquals(1, it.count)
        it.moveToFirst()
        it.getString(it.getColumnIndexOrThrow("id")) to it.getInt(it.getColumnIndexOrThrow("dock_setup_state"))
      }
    // With no setting stored, the row reads 0.
    assertEquals("dock_setup_state" to 0, row())
    setState(11)
    assertEquals("dock_setup_state" to 11, row())
  }

  @Test
  fun stateProviderRefusesWrites() {
    Robolectric.buildContentProvider(DockSetupStateProvider::class.java).create()
    val values = ContentValues().apply { put("dock_setup_state", 10) }
    // Each write method throws UnsupportedOperationException, which reaches the caller through
    // ContentResolver.
    assertThrows(UnsupportedOperationException::class.java) { app.contentResolver.insert(stateUri, values) }
    assertThrows(UnsupportedOperationException::class.java) { app.contentResolver.update(stateUri, values, null, null) }
    assertThrows(UnsupportedOperationException::class.java) { app.contentResolver.delete(stateUri, null, null) }
  }

  @Test
  fun enableComponentSetsEnablesChosenKindsAndCountsThem() {
    val pm = app.packageManager
    val activity = ComponentName(app, "com.google.android.docksetup.OutroActivity")
    val service = ComponentName(app, SnoozeService::class.java)
    fun state(c: ComponentName) = pm.getComponentEnabledSetting(c)
    for (c in listOf(activity, service)) {
      // Both components are disabled first, so enabling them shows up in their state.
      pm.setComponentEnabledSetting(c, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0)
    }
    // The flags go to the package manager as given, so disabled components are listed only with
    // MATCH_DISABLED_COMPONENTS. The manifest declares 5 activities, 3 services and no receivers.
    val all = PackageManager.MATCH_DISABLED_COMPONENTS
    assertEquals(0, ComponentHelper.enableComponentSets(app, all or PackageManager.GET_RECEIVERS or PackageManager.GET_PROVIDERS))
    // Activities alone count 5, and the service stays disabled.
    assertEquals(5, ComponentHelper.enableComponentSets(app, all or PackageManager.GET_ACTIVITIES))
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(activity))
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(service))
    // Activities are counted again even though they are already enabled, so 5 plus 3 services
    // gives 8.
    assertEquals(8, ComponentHelper.enableComponentSets(app, all or PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES))
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(service))
  }
}
