/*
 * Drives the two welcome screens under Robolectric: the full-screen WelcomeActivity, over the lock
 * screen or not, and the bottom sheet hosted by WelcomeUnlockedActivity. Each test first stores a
 * setup type through TestUtil.setSetupType, then builds the activity from an intent shaped by the
 * helpers below. It then waits until dock_setup_state shows the screen was recorded: 1 for the
 * full screen, 3 for the sheet. Clicks are judged only by their effects: the next started
 * activity, the stored state, the jobs pending in JobScheduler and whether the activity is
 * finishing. The keyguard dismissal is answered by hand, through the callback captured during the
 * click.
 */
package com.google.android.docksetup

import android.app.Activity
import android.app.ActivityClient
import android.app.IActivityClientController
import android.app.KeyguardManager
import android.app.job.JobScheduler
import android.content.Intent
import android.content.IntentSender
import android.os.UserManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.children
import com.android.internal.policy.IKeyguardDismissCallback
import com.google.android.docksetup.TestUtil.app
import com.google.android.docksetup.services.SnoozeService
import com.google.android.docksetup.view.StatusListView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.Proxy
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

/** Jobs 4 and 5: the full-screen and the bottom-sheet welcome. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
  // The intents SetupLauncherImpl builds.
  private fun fullScreenIntent(type: Int, locked: Boolean) =
    Intent(app, WelcomeActivity::class.java)
      .addFlags(if (locked) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK else Intent.FLAG_ACTIVITY_CLEAR_TOP)
      .putExtra("isSetupFlow", true).putExtra("setup_type", type).putExtra("showWhenLocked", locked)

  /**
   * The sheet carries the unlocked full-screen intent under EXTRA_INTENT, and
   * bottomSheet_isExpanded_primaryOpensFullScreenWelcome compares the started activity against
   * this embedded copy, so both sides come from the same helper.
   */
  private fun bottomSheetIntent(type: Int) =
    Intent(app, WelcomeUnlockedActivity::class.java)
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      .putExtra("isSetupFlow", true).putExtra("setup_type", type)
      .putExtra(Intent.EXTRA_INTENT, fullScreenIntent(type, false))

  /**
   * Stores the type in the repository first, then takes the activity through create, start and
   * resume with setup(). The wait for dock_setup_state 1 holds the test until the screen's own
   * write has landed, so a later state check sees the click's effect and not this write.
   */
  private fun welcome(type: Int, locked: Boolean = false): Activity {
    TestUtil.setSetupType(type)
    return Robolectric.buildActivity(WelcomeActivity::class.java, fullScreenIntent(type, locked)).setup().get()
      .also { TestUtil.idleUntil { TestUtil.dockSetupState() == 1 } }
  }



  /**
   * Makes KeyguardManager report a locked device; the locked tests call it before building the
   * screen.
   */
  private fun lockDevice() = shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceLocked(true)

  // Robolectric shadows only requestDismissKeyguard(activity, callback); the app's form with a prompt
  // goes to the system's IActivityClientController, played here during the click: it keeps the callback.
  private fun clickAskingKeyguardDismiss(button: Button): IKeyguardDismissCallback {
    var callback: IKeyguardDismissCallback? = null
    // setActivityClientController returns the controller it replaces, which the finally block puts
    // back so the rest of the test process reaches the usual one again.
    val system = ActivityClient.setActivityClientController(
      Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IActivityClientController::class.java)) { _, m, args ->
        if (m.name == "dismissKeyguard") callback = args[1] as IKeyguardDismissCallback
        null
      } as IActivityClientController)
    try {
      // The callback must be captured during this click; if the request came later, callback would
      // still be null and the !! below would throw.
      button.performClick()
    } finally {
      ActivityClient.setActivityClientController(system)
    }
    return callback!!
  }

  @Test
  fun lockedWelcome_listsStatusWithoutChecks_runsScriptOnceKeyguardDismissedAndUserUnlocked() {
    // The screensaver setting is made complete; it still shows up as an entry, the second one
    // checked below.
    TestUtil.setScreensaverConfigured(true)
    TestUtil.registerStatusProvider()
    // Resource IDs from this app, under the app's own package name, with order -1 and complete set
    // to true.
    TestUtil.addStatusRow(app.packageName, R.drawable.ic_display, R.string.ongoing_notification_title, true, -1)
    lockDevice()
    val activity = welcome(1, locked = true)
    assertTrue(shadowOf(activity).showWhenLocked)

    val header = activity.findViewById<ViewGroup>(R.id.sud_layout_header)
    assertEquals(app.getString(R.string.dock_setup_welcome_title), (header.getChildAt(0) as TextView).text.toString())
    val list = header.children.filterIsInstance<StatusListView>().single()
    TestUtil.idleUntil { list.childCount == 3 } // two entries and a spacer
    // The spacer is child 1, so the entries are read from indexes 0 and 2.
    val entries = listOf(list.getChildAt(0), list.getChildAt(2))
    // Sorted by order (-1 before the screen saver's 0); complete items still get no check mark.
    assertEquals(listOf(app.getString(R.string.ongoing_notification_title), app.getString(R.string.status_entry_screensaver)),
      entries.map { it.findViewById<TextView>(R.id.description).text.toString() })
    entries.forEach { assertEquals(View.GONE, it.findViewById<View>(R.id.completed).visibility) }

    // The primary button asks the system to dismiss the keyguard; nothing is started until the
    // returned callback is answered.
    val dismiss = clickAskingKeyguardDismiss(activity.button(R.string.dock_setup_primary_button)!!)
    // The user is kept locked before the dismissal succeeds, so the test can show that the script
    // start waits for the unlock and not only for the dismissal.
    shadowOf(app.getSystemService(UserManager::class.java)).setUserUnlocked(false)
    dismiss.onDismissSucceeded()
    TestUtil.settle()
    assertNull(shadowOf(app).nextStartedActivity) // waits for the user unlock
    shadowOf(app.getSystemService(UserManager::class.java)).setUserUnlocked(true)
    // Both the UserManager state and the ACTION_USER_UNLOCKED broadcast are set, so the app sees
    // the unlock whichever of the two it consults.
    app.sendBroadcast(Intent(Intent.ACTION_USER_UNLOCKED))
    TestUtil.settle()

    // nextStartedActivity removes the intent it returns, which is why the null check at the end
    // proves a single start.
    val load = shadowOf(app).nextStartedActivity
    assertEquals("com.android.wizard.LOAD", load.action)
    assertEquals(WizardManagerActivity::class.java.name, load.component!!.className)
    assertEquals(app.getString(R.string.config_dock_wizard_script_uri), load.getStringExtra("loadScriptUri"))
    assertNotNull(load.getBundleExtra("wizardBundle")!!.getByteArray("stack"))
    assertEquals(1, load.getIntExtra("setup_type", 0))
    assertNotNull(load.getParcelableExtra(Intent.EXTRA_INTENT, IntentSender::class.java))
    assertNull(shadowOf(app).nextStartedActivity) // once only
  }

  @Test
  fun keyguardDismissCancelled_keepsWelcome_errorCloses() {
    lockDevice()
    val activity = welcome(1, locked = true)
    // Cancelling the dismissal leaves the welcome open, so the user can press the button again.
    clickAskingKeyguardDismiss(activity.button(R.string.dock_setup_primary_button)!!).onDismissCancelled()
    TestUtil.settle()
    assertFalse(activity.isFinishing)
    // A second click yields a fresh callback; this time the dismissal fails, which finishes the
    // screen without starting the wizard.
    clickAskingKeyguardDismiss(activity.button(R.string.dock_setup_primary_button)!!).onDismissError()
    TestUtil.settle()
    assertTrue(activity.isFinishing)
    assertNull(shadowOf(app).nextStartedActivity)
  }

  @Test
  fun welcomeSecondary_snoozes() {
    val activity = welcome(1)
    // For type 1 the secondary action is snooze, and no "no thanks" button is shown.
    assertNull(activity.button(R.string.no_thanks_button))
    activity.button(R.string.dock_setup_secondary_button)!!.performClick()
    TestUtil.idleUntil { activity.isFinishing }
    // Snoozing writes state 2 and schedules one SnoozeService job; as
    // snoozeJobWritesItsTargetStateOrOne shows, that job writes its target_state, here 1, back
    // once the configured snooze delay has passed.
    assertEquals(2, TestUtil.dockSetupState())
    val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single()
    assertEquals(SnoozeService::class.java.name, job.service.className)
    assertEquals(1, job.extras.getInt("target_state"))
    assertEquals(app.resources.getInteger(R.integer.config_dock_setup_notification_snooze_ms).toLong(), job.minLatencyMillis)
  }

  @Test
  fun welcomeForType2_noThanksEndsSetup() {
    val activity = welcome(2)
    // Type 2 swaps the secondary button for "no thanks", which writes state 10 and schedules
    // nothing.
    assertNull(activity.button(R.string.dock_setup_secondary_button))
    activity.button(R.string.no_thanks_button)!!.performClick()
    TestUtil.idleUntil { activity.isFinishing }
    assertEquals(10, TestUtil.dockSetupState())
    assertTrue(app.getSystemService(JobScheduler::class.java).allPendingJobs.isEmpty())
  }

  /**
   * Builds the sheet screen for the type and waits for dock_setup_state 3, then looks the fragment
   * up by its tag; requireDialog throws if the fragment has no dialog yet.
   */
  private fun sheet(type: Int): Pair<Activity, BottomSheetDialog> {
    TestUtil.setSetupType(type)
    val activity = Robolectric.buildActivity(WelcomeUnlockedActivity::class.java, bottomSheetIntent(type)).setup().get()
    TestUtil.idleUntil { TestUtil.dockSetupState() == 3 }
    val fragment = activity.supportFragmentManager.findFragmentByTag(WelcomeBottomSheetDialogFragment.FRAGMENT_TAG)
    return activity to (fragment as BottomSheetDialogFragment).requireDialog() as BottomSheetDialog
  }

  @Test
  fun bottomSheet_isExpanded_primaryOpensFullScreenWelcome() {
    val (activity, dialog) = sheet(1)
    assertTrue(dialog.isShowing)
    // The sheet opens fully expanded rather than peeking.
    assertEquals(BottomSheetBehavior.STATE_EXPANDED, dialog.behavior.state)
    dialog.findViewById<Button>(R.id.primary_button)!!.performClick()
    TestUtil.settle()
    val expected = bottomSheetIntent(1).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    // Intent has no value equality, so both intents are turned into URI strings and compared as
    // text.
    assertEquals(expected.toUri(0), shadowOf(activity).nextStartedActivity.toUri(0)) // with flags and extras
    assertTrue(activity.isFinishing)
  }

  @Test
  fun bottomSheet_secondarySnoozes_type2SaysNoThanks_dismissFinishes() {
    val (snoozing, dialog) = sheet(1)
    dialog.findViewById<Button>(R.id.secondary_button)!!.performClick()
    TestUtil.idleUntil { snoozing.isFinishing && TestUtil.dockSetupState() == 2 }
    // Exactly one job is pending after the snooze.
    assertEquals(1, app.getSystemService(JobScheduler::class.java).allPendingJobs.size)

    val (declining, dialog2) = sheet(2)
    // For type 2 the sheet keeps the same button ID but labels it "no thanks".
    val noThanks = dialog2.findViewById<Button>(R.id.secondary_button)!!
    assertEquals(app.getString(R.string.no_thanks_button), noThanks.text.toString())
    noThanks.performClick()
    TestUtil.idleUntil { declining.isFinishing && TestUtil.dockSetupState() == 10 }

    val (dismissed, dialog3) = sheet(1)
    // cancel() dismisses the sheet the way a back press or an outside tap would; the host finishes
    // and starts nothing.
    dialog3.cancel()
    TestUtil.idleUntil { dismissed.isFinishing }
    assertNull(shadowOf(dismissed).nextStartedActivity)
  }
}
