/*
 * Drives OutroActivity under Robolectric the way the setup wizard starts it, then checks what it
 * shows and how it leaves. start() sets whether the screen saver counts as configured, launches
 * the activity with setup extras, fakes a task list of two app tasks and waits for the status list
 * to fill. Most tests then click, press back, broadcast or stop the activity, and read the stored
 * dock setup state, the pending jobs and whether the outro's own task was finished and removed.
 * start() must run before taskExited(), since it sets both task fields.
 */
package com.google.android.docksetup

import android.app.ActivityManager
import android.app.job.JobScheduler
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.docksetup.services.SnoozeService
import com.google.android.docksetup.services.TimeoutService
import com.google.android.docksetup.view.StatusListView
import com.google.android.setupdesign.GlifLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAppTask

@RunWith(RobolectricTestRunner::class)
class OutroTest {
  private val app = TestUtil.app
  private val jobScheduler = app.getSystemService(JobScheduler::class.java)
  /**
   * Set again by each start() call, so a test that starts the outro twice checks the later pair of
   * tasks.
   */
  private lateinit var ownTask: ActivityManager.AppTask
  private lateinit var otherTask: ActivityManager.AppTask

  /** Starts the outro as the wizard does and waits for its status list. */
  private fun start(complete: Boolean): ActivityController<OutroActivity> {
    TestUtil.setScreensaverConfigured(complete)
    val intent =
      Intent(app, OutroActivity::class.java)
        .putExtra("isSetupFlow", true)
        .putExtra("setup_type", 1)
        .putExtra(Intent.EXTRA_INTENT, buildNextIntent(app))
    val controller = Robolectric.buildActivity(OutroActivity::class.java, intent).setup()
    // The system's task list: another task first, then the outro's own task.
    otherTask = appTask(controller.get().taskId + 1)
    ownTask = appTask(controller.get().taskId)
    shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(otherTask, ownTask))
    // The status list fills after setup returns, so without this wait tests could read an empty
    // list.
    TestUtil.idleUntil { statusList(controller.get()).childCount > 0 }
    return controller
  }

  private fun appTask(id: Int) =
    ShadowAppTask.newInstance().also {
      shadowOf(it).setTaskInfo(ActivityManager.RecentTaskInfo().apply { taskId = id })
    }

  /**
   * Lets pending work settle, fails if the other task was finished, and reports whether the
   * outro's own task was finished and removed.
   */
  private fun taskExited(): Boolean {
    TestUtil.settle()
    assertFalse(shadowOf(otherTask).isFinishedAndRemoved)
    return shadowOf(ownTask).isFinishedAndRemoved
  }

  private fun layout(activity: OutroActivity) = activity.requireViewById<GlifLayout>(R.id.setup_wizard_layout)

  private fun statusList(activity: OutroActivity) =
    activity.requireViewById<ViewGroup>(R.id.sud_layout_header).let { header ->
      (0 until header.childCount).map { header.getChildAt(it) }.filterIsInstance<StatusListView>().single()
    }

  private fun headerTexts(activity: OutroActivity) =
    activity.requireViewById<ViewGroup>(R.id.sud_layout_header).let {
      listOf((it.getChildAt(0) as TextView).text.toString(), (it.getChildAt(1) as TextView).text.toString())
    }

  /** Footer buttons: secondary slot first, then primary. */
  private fun buttons(activity: OutroActivity): List<Button> {
    // The footer is the layout's third child; its slots at 0 and 2 each hold at most one button,
    // and mapNotNull drops an empty slot, so a complete outro yields a one-item list.
    val footer = layout(activity).getChildAt(2) as ViewGroup
    return listOf(0, 2).mapNotNull { (footer.getChildAt(it) as ViewGroup).getChildAt(0) as Button? }
  }

  /**
   * single() fails the test when no button, or more than one, shows that text.
   */
  private fun button(activity: OutroActivity, textRes: Int) =
    buttons(activity).single { it.text == app.getText(textRes) }

  @Test
  fun outroStopsTimeoutAndListsStatusWithCheckMarksInOrder() {
    // The timeout job is started through the service's own controller so the test can show that
    // the outro cancels it; startTimeout suspends, hence runBlocking.
    val timeoutController = Robolectric.buildService(TimeoutService::class.java).create().get().timeoutController
    runBlocking { timeoutController.startTimeout() }
    // Precondition: the timeout job exists before the outro starts, so the empty job list below is
    // the outro's doing.
    assertTrue(jobScheduler.allPendingJobs.any { it.service.className == TimeoutService::class.java.name })
    TestUtil.registerStatusProvider()
    // One complete provider row; with -1 as its last argument it is listed ahead of Screen saver
    // in the assertion below.
    TestUtil.addStatusRow(app.packageName, R.drawable.ic_display, R.string.dock_setup_welcome_title, true, -1)

    val activity = start(complete = false).get()

    TestUtil.idleUntil { jobScheduler.allPendingJobs.isEmpty() }
    // Entries sit at even indices; the odd children are spacers between them.
    val entries = statusList(activity).let { list -> (0 until list.childCount step 2).map { list.getChildAt(it) } }
    assertEquals(
      listOf("Set up your dock", "Screen saver"),
      entries.map { it.findViewById<TextView>(R.id.description).text.toString() },
    )
    // Screen saver has no check mark because start() marked it unconfigured.
    assertEquals(
      listOf(View.VISIBLE, View.GONE),
      entries.map { it.findViewById<View>(R.id.completed).visibility },
    )
  }

  @Test
  fun textsAndButtonsFollowCompletion() {
    val done = start(complete = true).get()
    assertEquals(
      listOf(app.getString(R.string.dock_setup_outro_title), app.getString(R.string.dock_setup_outro_description)),
      headerTexts(done),
    )
    assertEquals(listOf("Done"), buttons(done).map { it.text.toString() })

    // A second outro in the same test; start() replaces both task fields, so later checks concern
    // this one.
    val incomplete = start(complete = false).get()
    assertEquals(
      listOf(
        app.getString(R.string.dock_setup_outro_title_incomplete),
        app.getString(R.string.dock_setup_outro_description_incomplete),
      ),
      headerTexts(incomplete),
    )
    // Secondary slot first: Done, then the primary "Remind me later".
    assertEquals(listOf("Done", "Remind me later"), buttons(incomplete).map { it.text.toString() })
  }

  @Test
  fun doneMarksSetupDoneAndExitsTask() {
    val activity = start(complete = false).get()
    button(activity, R.string.dock_setup_outro_button).performClick()
    // Done stores state 10; the test waits for it rather than reading it right after the click.
    TestUtil.idleUntil { TestUtil.dockSetupState() == 10 }
    assertTrue(taskExited())
    // Done leaves no snooze job pending.
    assertNull(jobScheduler.allPendingJobs.firstOrNull { it.service.className == SnoozeService::class.java.name })
  }

  @Test
  fun remindMeLaterSnoozesUntilOutroTimeoutAndExitsTask() {
    val activity = start(complete = false).get()
    // Clicks the button showing dock_setup_secondary_button's text; the assertions below show it
    // snoozes.
    button(activity, R.string.dock_setup_secondary_button).performClick()
    TestUtil.idleUntil { jobScheduler.allPendingJobs.isNotEmpty() }
    val job = jobScheduler.allPendingJobs.single()
    assertEquals(SnoozeService::class.java.name, job.service.className)
    // The delay equals the configured outro snooze timeout, the job carries target_state 4, and
    // state 2 is stored meanwhile.
    assertEquals(app.resources.getInteger(R.integer.config_dock_setup_outro_snooze_timeout_ms).toLong(), job.minLatencyMillis)
    assertEquals(4, job.extras.getInt("target_state"))
    assertEquals(2, TestUtil.dockSetupState())
    assertTrue(taskExited())
  }

  @Test
  fun leavingWithoutClickEndsByCompletionAndResetsSetupType() {
    // Leaves a started outro while setup type 1 is stored.
    fun leave(complete: Boolean) {
      val controller = start(complete)
      // Stored after start(), so the reset to 0 awaited below can only come from leaving the
      // outro.
      TestUtil.setSetupType(1)
      // Pausing and stopping without any click stands for the user leaving the screen.
      controller.pause().stop()
      TestUtil.idleUntil { TestUtil.setupTypeRepository().getSetupType().value == 0 }
      assertTrue(taskExited())
    }
    // Complete: leaving ends like Done, with state 10 and no job. Incomplete: it ends like the
    // snooze button, with one snooze job and state 2.
    leave(complete = true)
    assertEquals(10, TestUtil.dockSetupState())
    assertTrue(jobScheduler.allPendingJobs.isEmpty())

    leave(complete = false)
    assertEquals(SnoozeService::class.java.name, jobScheduler.allPendingJobs.single().service.className)
    assertEquals(2, TestUtil.dockSetupState())
  }

  @Test
  fun backExitsTask() {
    val activity = start(complete = false).get()
    // A full back press, down then up.
    activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
    activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    assertTrue(taskExited())
  }

  @Test
  fun undockBroadcastExitsTaskButDockedOneDoesNot() {
    start(complete = false)
    // A desk dock event keeps the task; only the undocked state exits it.
    app.sendBroadcast(Intent(Intent.ACTION_DOCK_EVENT).putExtra(Intent.EXTRA_DOCK_STATE, Intent.EXTRA_DOCK_STATE_DESK))
    assertFalse(taskExited())
    app.sendBroadcast(Intent(Intent.ACTION_DOCK_EVENT).putExtra(Intent.EXTRA_DOCK_STATE, Intent.EXTRA_DOCK_STATE_UNDOCKED))
    assertTrue(taskExited())
  }

  @Test
  fun tappingIllustrationPausesAndResumesIt() {
    val lottie = start(complete = true).get().requireViewById<PausableLottieAnimationView>(R.id.illustration_lottie)
    // Compared with the starting state, so the test holds whether the animation runs at start or
    // not; the second tap must restore it.
    val before = lottie.isAnimating
    lottie.performClick()
    assertNotEquals(before, lottie.isAnimating)
    lottie.performClick()
    assertEquals(before, lottie.isAnimating)
  }
}
