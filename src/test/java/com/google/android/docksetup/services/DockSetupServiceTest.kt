/*
 * Drives DockSetupService through the Messenger returned by onBind, sending Message objects with a
 * what code and arg1 as a client would. Messenger delivery runs after send returns, so each check
 * first waits with idleUntil or settle. The service's work is judged by its effects: the activity
 * the app starts, the notification under NOTIFICATION_ID, pending JobScheduler jobs, the stored
 * setup type and the service's PauseUpdatesRepository.
 */
package com.google.android.docksetup.services

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.google.android.docksetup.R
import com.google.android.docksetup.TestUtil
import com.google.android.docksetup.TestUtil.app
import com.google.android.docksetup.WelcomeActivity
import com.google.android.docksetup.WelcomeUnlockedActivity
import com.google.android.docksetup.repository.PauseState
import com.google.android.docksetup.stubs.PlaySetupServiceStandIn
import com.google.android.setupwizard.common.util.CompletableFutures.NoMoreRetriesException
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DockSetupServiceTest {
  /**
   * JUnit creates a new test object for each test method, so every test gets its own created
   * service; the controller is kept so the last test can destroy it.
   */
  private val controller = Robolectric.buildService(DockSetupService::class.java).create()
  private val service: DockSetupService = controller.get()
  private val messenger = Messenger(service.onBind(Intent(app, DockSetupService::class.java)))
  private val notificationManager = app.getSystemService(NotificationManager::class.java)
  private val jobScheduler = app.getSystemService(JobScheduler::class.java)

  /**
   * arg2 is always 0; only what and arg1 carry the request.
   */
  private fun send(what: Int, arg1: Int) = messenger.send(Message.obtain(null, what, arg1, 0))

  private fun setLocked(locked: Boolean) =
    shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceLocked(locked)

  private fun awaitStartedActivity(): Intent {
    var intent: Intent? = null
    // nextStartedActivity removes what it returns, so the intent is captured inside the loop
    // rather than read again afterwards.
    TestUtil.idleUntil { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
    return intent!!
  }

  private fun notification(): Notification? = shadowOf(notificationManager).getNotification(DockSetupService.NOTIFICATION_ID)

  /**
   * savedIntent is the intent the notification's PendingIntent would start when tapped.
   */
  private fun contentIntent(): Intent = shadowOf(notification()!!.contentIntent).savedIntent

  private fun pauseState() = service.pauseUpdatesRepository.getPauseState().value

  @Test
  fun setup_whenLocked_storesTypeAndOpensFullScreenWelcomeOverLockScreen() {
    setLocked(true)
    send(DockSetupService.MESSAGE_SETUP, 1)

    val intent = awaitStartedActivity()
    assertEquals(WelcomeActivity::class.java.name, intent.component?.className)
    assertTrue(intent.getBooleanExtra("showWhenLocked", false))
    assertEquals(1, intent.getIntExtra("setup_type", -1))
    val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    // Only the two task flags are masked in, so other flags the app adds do not fail the check.
    assertEquals(flags, intent.flags and flags)
    // Read once without waiting, since awaitStartedActivity already waited for the message to be
    // handled.
    assertEquals(1, TestUtil.setupTypeRepository().getSetupType().value)
  }

  @Test
  fun setup_whenUnlocked_opensBottomSheetCarryingFullScreenFallback() {
    setLocked(false)
    send(DockSetupService.MESSAGE_SETUP, 2)

    val intent = awaitStartedActivity()
    assertEquals(WelcomeUnlockedActivity::class.java.name, intent.component?.className)
    assertEquals(2, intent.getIntExtra("setup_type", -1))
    // The fallback is the full-screen welcome without showWhenLocked, the intent the sheet's
    // primary button starts.
    val fallback = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    assertEquals(WelcomeActivity::class.java.name, fallback.component?.className)
    assertFalse(fallback.getBooleanExtra("showWhenLocked", true))
    assertEquals(2, fallback.getIntExtra("setup_type", -1))
    TestUtil.idleUntil { TestUtil.setupTypeRepository().getSetupType().value == 2 }
  }

  @Test
  fun setup_opensNothing_whenAllItemsCompleteOrTypeUnknown() {
    // An unknown type is ignored even though the screensaver item is incomplete.
    send(DockSetupService.MESSAGE_SETUP, 3)
    // settle gives the message time to be handled before checking that nothing was started.
    TestUtil.settle()
    assertNull(shadowOf(app).nextStartedActivity)

    // With the screensaver configured and no provider rows added, nothing is left to set up, so
    // even type 1 opens nothing.
    TestUtil.setScreensaverConfigured(true)
    send(DockSetupService.MESSAGE_SETUP, 1)
    TestUtil.settle()
    assertNull(shadowOf(app).nextStartedActivity)
    // Ignored requests store no type, so the repository still reads 0.
    assertEquals(0, TestUtil.setupTypeRepository().getSetupType().value)
  }

  @Test
  fun showNotification_postsOngoingNotificationAndTimeout_hideCancelsBoth() {
    // Non-zero arg1 (2 here, 1 in the next test) posts the notification and schedules the
    // TimeoutService job; 0 removes both.
    send(DockSetupService.MESSAGE_SHOW_NOTIFICATION, 2)
    TestUtil.idleUntil { notification() != null && jobScheduler.allPendingJobs.isNotEmpty() }

    val notification = notification()!!
    assertEquals(app.getText(R.string.ongoing_notification_title), notification.extras.getCharSequence(Notification.EXTRA_TITLE))
    assertEquals(app.getText(R.string.ongoing_notification_text), notification.extras.getCharSequence(Notification.EXTRA_TEXT))
    assertEquals(R.drawable.ic_display, notification.smallIcon.resId)
    assertEquals(app.getColor(R.color.ongoing_notification_bg_color), notification.color)
    assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
    val tap = contentIntent()
    assertEquals(WelcomeActivity::class.java.name, tap.component?.className)
    // A tap opens the full-screen welcome, not over the lock screen.
    assertFalse(tap.getBooleanExtra("showWhenLocked", true))
    assertEquals(TimeoutService::class.java.name, jobScheduler.allPendingJobs.single().service.className)

    send(DockSetupService.MESSAGE_SHOW_NOTIFICATION, 0)
    TestUtil.idleUntil { notification() == null && jobScheduler.allPendingJobs.isEmpty() }
  }

  @Test
  fun showNotification_isPostedAgainWhenSetupTypeChanges() {
    send(DockSetupService.MESSAGE_SHOW_NOTIFICATION, 1)
    TestUtil.idleUntil { notification() != null }
    // The content intent carries the stored setup type, not arg1: nothing is stored yet, so it
    // reads 0.
    assertEquals(0, contentIntent().getIntExtra("setup_type", -1))

    TestUtil.setSetupType(2)
    // Changing the stored type re-posts the notification with a content intent carrying 2.
    TestUtil.idleUntil { contentIntent().getIntExtra("setup_type", -1) == 2 }
  }

  @Test
  fun pauseAppUpdates_pausesThenResumesThroughAppStore() {
    // Binding the app store's setup service now succeeds, and isPaused on the returned object
    // shows what the service asked for.
    val appStore = TestUtil.registerPlaySetupService()

    // arg1 1 asks for a pause and 0 for a resume.
    send(DockSetupService.MESSAGE_PAUSE_APP_UPDATES, 1)
    TestUtil.idleUntil { pauseState() == Result.success(PauseState.PAUSED) }
    assertTrue(appStore.isPaused)

    send(DockSetupService.MESSAGE_PAUSE_APP_UPDATES, 0)
    TestUtil.idleUntil { pauseState() == Result.success(PauseState.UNPAUSED) }
    assertFalse(appStore.isPaused)
  }

  @Test
  fun pauseAppUpdates_failsAfterThreeTriesOneSecondApart_andDestroyResetsState() {
    // No app store: binding its setup service fails on every try.
    shadowOf(app).declareActionUnbindable(PlaySetupServiceStandIn.ACTION_BIND)
    send(DockSetupService.MESSAGE_PAUSE_APP_UPDATES, 1)
    TestUtil.settle()
    // After the first failed try the state stays PAUSE_REQUESTED while tries remain.
    assertEquals(Result.success(PauseState.PAUSE_REQUESTED), pauseState())

    // Retries run on the main looper one second apart; moving the clock by one second runs the
    // second try.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    TestUtil.settle()
    assertEquals(Result.success(PauseState.PAUSE_REQUESTED), pauseState())

    // The third try fails as well, and the request ends as a failure holding
    // NoMoreRetriesException.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    TestUtil.idleUntil { pauseState().isFailure }
    assertTrue(pauseState().exceptionOrNull() is NoMoreRetriesException)

    // Destroying the service resets the repository to UNKNOWN at once, clearing the stored
    // failure.
    controller.destroy()
    assertEquals(Result.success(PauseState.UNKNOWN), pauseState())
  }
}
