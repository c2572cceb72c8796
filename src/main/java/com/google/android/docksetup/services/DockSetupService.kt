/*
 * A bound service that takes commands as Messenger messages and turns them into setup launches,
 * notification changes and app-update pausing. Messages arrive in IncomingHandler on the injected
 * looper. Notification and pause commands only set two state flows. The collectors started in
 * onCreate react to those flows: they post or cancel the notification together with the timeout,
 * and they pause or resume app updates while recording progress in the pause repository. When the
 * service is destroyed, the pause state goes back to UNKNOWN.
 */
package com.google.android.docksetup.services

import android.app.NotificationManager
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.docksetup.SetupLauncher
import com.google.android.docksetup.TimeoutController
import com.google.android.docksetup.extensions.await
import com.google.android.docksetup.notification.NotificationBuilder
import com.google.android.docksetup.repository.PauseState
import com.google.android.docksetup.repository.PauseUpdatesRepository
import com.google.android.docksetup.repository.SetupTypeRepository
import com.google.android.setupwizard.common.util.AppUpdatesHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/** Service for setup that can run on background. */
@AndroidEntryPoint
class DockSetupService : Hilt_DockSetupService() {

  companion object {
    /**
     * arg1 carries the setup type, and only 1 or 2 launches setup.
     */
    @VisibleForTesting const val MESSAGE_SETUP = 1

    /**
     * With arg1 greater than 0 the notification is shown, and with 0 or less it is cancelled.
     */
    @VisibleForTesting const val MESSAGE_SHOW_NOTIFICATION = 2

    @VisibleForTesting const val MESSAGE_PAUSE_APP_UPDATES = 3

    @VisibleForTesting const val NOTIFICATION_ID = 20313650
  }

  @Inject lateinit var notificationBuilder: NotificationBuilder

  @Inject lateinit var notificationManager: NotificationManager

  @Inject lateinit var setupLauncher: SetupLauncher

  @Inject lateinit var setupTypeRepository: SetupTypeRepository

  @Inject lateinit var pauseUpdatesRepository: PauseUpdatesRepository

  @Inject lateinit var timeoutController: TimeoutController

  /**
   * Starts false, so the first combined emission cancels the notification and stops the timeout.
   */
  private val showNotification = MutableStateFlow(false)

  /**
   * Starts null so nothing runs until a pause message arrives. As a StateFlow it conflates equal
   * values, so two pause messages in a row trigger one pauseAppUpdates call.
   */
  private val pauseAppUpdatesStateFlow = MutableStateFlow<Boolean?>(null)

  @Inject lateinit var messageLooper: Looper
  /**
   * Lazy so the lateinit looper is read only at first bind, after injection has assigned it.
   */
  private val messenger by lazy { Messenger(IncomingHandler(messageLooper)) }
  private val appUpdatesHelper by lazy { AppUpdatesHelper.get(this) }

  override fun onCreate() {
    super.onCreate()
    lifecycleScope.launch {
      // Both collectors are launched in this block's scope, so they run while the service is at
      // least CREATED and are cancelled on destroy.
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        // combine emits only once both flows have a value. It emits again when either changes, so
        // a setup-type change while shown reposts the notification and restarts the timeout.
        showNotification
          .combine(setupTypeRepository.getSetupType()) { showNotification, setupType ->
            if (showNotification) {
              notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build(setupType))
              timeoutController.startTimeout()
            } else {
              notificationManager.cancel(NOTIFICATION_ID)
              timeoutController.stopTimeout()
            }
          }
          .launchIn(this)

        pauseAppUpdatesStateFlow
          .filterNotNull()
          .onEach { pause ->
            if (pause) {
              pauseAppUpdates()
            } else {
              unpauseAppUpdates()
            }
          }
          .launchIn(this)
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // The collectors that would finish a pending pause or unpause are cancelled with the service,
    // so the state is reset here.
    pauseUpdatesRepository.setPauseState(PauseState.UNKNOWN)
  }

  override fun onBind(intent: Intent): IBinder? {
    super.onBind(intent)
    // Clients send messages through this binder, and they are handled by IncomingHandler on
    // messageLooper.
    return messenger.binder
  }

  private fun onShowNotificationChanged(showNotification: Boolean) {
    this.showNotification.value = showNotification
  }

  private fun onPauseAppUpdatesChanged(pauseAppUpdates: Boolean) {
    this.pauseAppUpdatesStateFlow.value = pauseAppUpdates
  }

  internal suspend fun pauseAppUpdates() {
    // Marked as requested before the asynchronous call so observers see it in progress. The
    // repository then maps the returned code.
    pauseUpdatesRepository.setPauseState(PauseState.PAUSE_REQUESTED)
    try {
      val pauseUpdateFuture = appUpdatesHelper.pauseAppUpdates()
      val resultCode = pauseUpdateFuture.await()
      pauseUpdatesRepository.setPauseStateByResultCode(resultCode)
    } catch (e: Exception) {
      handlePauseException(e)
    }
  }

  internal suspend fun unpauseAppUpdates() {
    pauseUpdatesRepository.setPauseState(PauseState.UNPAUSE_REQUESTED)
    try {
      val unpauseUpdateFuture = appUpdatesHelper.resumeAppUpdates()
      // The resume result is ignored, and any completed await counts as UNPAUSED.
      unpauseUpdateFuture.await()
      pauseUpdatesRepository.setPauseState(PauseState.UNPAUSED)
    } catch (e: Exception) {
      handlePauseException(e)
    }
  }

  private fun handlePauseException(e: Exception) {
    // Rethrow cancellation so that coroutine cancellation keeps propagating
    if (e is CancellationException) {
      throw e
    }
    // Other failures are stored through the repository rather than crashing the collector.
    pauseUpdatesRepository.handleError(e)
  }

  inner class IncomingHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
      when (msg.what) {
        MESSAGE_SETUP -> onSetupTypeChanged(msg.arg1)
        MESSAGE_SHOW_NOTIFICATION -> onShowNotificationChanged(msg.arg1 > 0)
        MESSAGE_PAUSE_APP_UPDATES -> onPauseAppUpdatesChanged(msg.arg1 > 0)
        else -> super.handleMessage(msg)
      }
    }
  }

  private fun onSetupTypeChanged(setup: Int) {
    if (isValidSetupType(setup)) {
      // Runs in lifecycleScope, so it is cancelled if the service is destroyed first.
      lifecycleScope.launch { setupLauncher.launch(setup) }
    }
  }

  private fun isValidSetupType(type: Int): Boolean {
    return type == 1 || type == 2
  }
}
