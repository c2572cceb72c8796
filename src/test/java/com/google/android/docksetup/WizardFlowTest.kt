/*
 * Follows a setup run from the welcome click through docksetup's WizardManagerActivity and the
 * loading step. WizardManagerActivity is built with the intent it would receive; it must finish at
 * once, handing over the intent it started. LoadingActivity waits on the shared
 * PauseUpdatesRepository and finishes by sending the wizard's IntentSender with a fill-in intent
 * whose result code follows the pause state. delivered rebuilds what the system would hand back
 * for such a send, so each step's output can be fed to the next wizard manager run.
 */
package com.google.android.docksetup

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.android.setupwizardlib.util.WizardManagerHelper
import com.google.android.docksetup.TestUtil.app
import com.google.android.docksetup.repository.PauseState
import com.google.android.docksetup.repository.PauseUpdatesRepository
import com.google.android.docksetup.services.DockSetupService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboIntentSender
import org.robolectric.shadows.ShadowLog

/** Jobs 6 and 7: the wizard run and its loading step. */
@RunWith(RobolectricTestRunner::class)
class WizardFlowTest {
  /**
   * Extra under which the loading step puts its result code in the fill-in intent; the tests read
   * values from 103 to 109 from it.
   */
  private val resultCodeKey = "com.android.setupwizard.ResultCode"

  // The singleton the app store's answers go to, reached through the setup service.
  private fun pauseRepository(): PauseUpdatesRepository =
    Robolectric.buildService(DockSetupService::class.java).create().get().pauseUpdatesRepository

  /** What the system delivers for [sender] sent with [fillIn]: the saved intent with the fill-in merged. */
  private fun delivered(sender: IntentSender, fillIn: Intent): Intent =
    Intent(shadowOf((sender as RoboIntentSender).pendingIntent).savedIntent).apply { fillIn(fillIn, 0) }

  /**
   * Reads the IntentSender the wizard manager put under EXTRA_INTENT; the !! fails the test when
   * it is missing.
   */
  private fun sender(intent: Intent) = intent.getParcelableExtra(Intent.EXTRA_INTENT, IntentSender::class.java)!!

  /** Runs docksetup's wizard manager on [intent] and returns the action it starts. */
  private fun wizardManager(intent: Intent): Intent {
    // create() alone is enough: the wizard manager chooses and starts the next step during
    // onCreate and finishes there.
    val activity = Robolectric.buildActivity(WizardManagerActivity::class.java, intent).create().get()
    assertTrue(activity.isFinishing)
    // nextStartedActivity removes the intent it returns, so each call sees only this run's start.
    return shadowOf(app).nextStartedActivity
  }


  @Test
  fun welcomeStart_runsLoadingThenScreenSaverThenOutro_loggingEachStep() {
    // Registered first, so the step events sent during the run reach its atoms list.
    val stats = TestUtil.registerStatsService()
    TestUtil.setSetupType(1)
    val welcomeIntent = Intent(app, WelcomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      .putExtra("isSetupFlow", true).putExtra("setup_type", 1).putExtra("showWhenLocked", false)
    val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, welcomeIntent).setup().get()
    welcome.button(R.string.dock_setup_primary_button)!!.performClick()

    // The click started the LOAD intent, which this first wizard manager run turns into the
    // loading step.
    val loadingIntent = wizardManager(shadowOf(app).nextStartedActivity)
    assertEquals(LoadingActivity::class.java.name, loadingIntent.component!!.className)
    assertEquals(1, loadingIntent.getIntExtra("setup_type", 0))
    assertNotNull(loadingIntent.getBundleExtra("wizardBundle")!!.getByteArray("stack"))
    // The script URI stays with the wizard manager and is not passed on to the loading step.
    assertNull(loadingIntent.getStringExtra("loadScriptUri"))

    // PAUSED is set before the step starts, so loading finishes without waiting and reports 104.
    pauseRepository().setPauseState(PauseState.PAUSED)
    val loading = Robolectric.buildActivity(LoadingActivity::class.java, loadingIntent).setup().get()
    TestUtil.idleUntil { loading.isFinishing }
    val request = shadowOf(loading).lastIntentSenderRequest
    assertEquals(104, request.fillInIntent!!.getIntExtra(resultCodeKey, 0))
    shadowOf(app).clearNextStartedActivities() // Robolectric's own send of the bare sender

    // The loading result goes back through the wizard manager, which chooses the screen-saver step
    // next: a system settings action, not one of the app's activities.
    val dream = wizardManager(delivered(request.intentSender, request.fillInIntent!!))
    assertEquals("android.settings.DREAM_SETTINGS", dream.action)
    assertEquals(1, dream.getIntExtra("setup_type", 0))
    // getNextIntent builds the fill-in the wizard expects when a step ends with RESULT_OK; from
    // there the wizard manager moves on to the outro.
    val outro = wizardManager(delivered(sender(dream), WizardManagerHelper.getNextIntent(dream, Activity.RESULT_OK)))
    assertEquals(OutroActivity::class.java.name, outro.component!!.className)

    // Atom 100134 values: event type (1 start, 3 complete), step (screen_saver = 2), result.
    val events = stats.atoms.filter { it.atomId == 100134 }.map { a -> a.values.map { it.intValue } }
    // The event list is the failure message; the next line checks that the step's start was logged
    // before its completion.
    assertTrue(events.toString(), events.containsAll(listOf(listOf(1, 2, 0), listOf(3, 2, Activity.RESULT_OK))))
    assertTrue(events.indexOf(listOf(1, 2, 0)) < events.indexOf(listOf(3, 2, Activity.RESULT_OK)))
  }

  /** The intent the wizard starts the loading step with; [withSender] false leaves out EXTRA_INTENT. */
  private fun loadingStep(withSender: Boolean = true): Activity {
    // The marker in wizardBundle lets the tests check that the bundle is copied into the fill-in
    // intent.
    val intent = Intent(app, LoadingActivity::class.java).putExtra("isSetupFlow", true)
      .putExtra("wizardBundle", Bundle().apply { putString("marker", "m") })
    // buildNextIntent supplies the IntentSender the step sends when it is done.
    if (withSender) intent.putExtra(Intent.EXTRA_INTENT, buildNextIntent(app))
    return Robolectric.buildActivity(LoadingActivity::class.java, intent).setup().get()
  }

  @Test
  fun loading_waitsWhilePending_thenContinuesWithCodeOfState() {
    val repository = pauseRepository()
    val pending = listOf(PauseState.UNKNOWN, PauseState.PAUSE_REQUESTED, PauseState.UNPAUSE_REQUESTED, PauseState.PAUSE_REQUESTED)
    val outcomes = listOf<Pair<() -> Unit, Int>>(
      { repository.setPauseState(PauseState.PAUSED) } to 104,
      { repository.setPauseState(PauseState.UNPAUSED) } to 105,
      { repository.setPauseState(PauseState.CANCELLED) } to 106,
      { repository.handleError(IllegalStateException("store gone")) } to 109,
    )
    // In every round the answer arrives after the step has started, so the step must react to a
    // later change of the repository, not only to the value it reads at start.
    outcomes.forEachIndexed { i, (answer, code) ->
      repository.setPauseState(pending[i])
      val loading = loadingStep()
      TestUtil.settle()
      assertFalse(loading.isFinishing)
      assertNull(shadowOf(loading).lastIntentSenderRequest)
      answer()
      TestUtil.idleUntil { loading.isFinishing }
      // Besides the code, the fill-in carries the NEXT action and the wizard bundle from the
      // starting intent.
      val fillIn = shadowOf(loading).lastIntentSenderRequest.fillInIntent!!
      assertEquals(code, fillIn.getIntExtra(resultCodeKey, 0))
      assertEquals("com.android.wizard.NEXT", fillIn.action)
      assertEquals("m", fillIn.getBundleExtra("wizardBundle")!!.getString("marker"))
    }
  }

  @Test
  fun loading_pastWaitTime_continuesWith103() {
    pauseRepository().setPauseState(PauseState.PAUSE_REQUESTED)
    // The wait comes from resources, so the test reads it instead of fixing a number.
    val waitMs = app.resources.getInteger(R.integer.config_dock_setup_pause_update_wait_time_ms).toLong()
    val start = SystemClock.uptimeMillis() // the wait starts as the step is created
    val loading = loadingStep()
    val looper = shadowOf(Looper.getMainLooper())
    // idleFor moves the paused looper's clock; stopping 1 ms short of start plus the wait shows
    // the step still waiting, and the next 1 ms fires the timeout with code 103.
    looper.idleFor(Duration.ofMillis(start + waitMs - 1 - SystemClock.uptimeMillis())) // setup moves the clock a little
    assertFalse(loading.isFinishing)
    looper.idleFor(Duration.ofMillis(1))
    assertTrue(loading.isFinishing)
    assertEquals(103, shadowOf(loading).lastIntentSenderRequest.fillInIntent!!.getIntExtra(resultCodeKey, 0))
  }

  @Test
  fun loading_withoutSender_logsAndStays() {
    pauseRepository().setPauseState(PauseState.PAUSED)
    val loading = loadingStep(withSender = false)
    TestUtil.settle()
    assertFalse(loading.isFinishing)
    assertNull(shadowOf(loading).lastIntentSenderRequest)
    // With PAUSED set the step could go on, but without EXTRA_INTENT it only logs an error under
    // its tag and neither finishes nor sends.
    assertTrue(ShadowLog.getLogsForTag("LoadingActivity").any { it.type == Log.ERROR })
  }
}
