/*
 * Pauses dock setup and schedules when it should resume. snooze logs the pause, records state 2 in
 * the repository and schedules a persisted SnoozeService job, all on the background dispatcher.
 * The job carries the requested target state in its extras and runs no sooner than the given
 * delay.
 */
package com.google.android.docksetup

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle

import com.google.android.docksetup.repository.DockSetupStateRepository
import com.google.android.docksetup.services.SnoozeService

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SnoozeController
constructor(
  private val context: Context,
  private val bgDispatcher: CoroutineDispatcher,
  private val dockSetupStateRepository: DockSetupStateRepository,
  private val jobScheduler: JobScheduler,
) {

  companion object {
    /**
     * The ID is fixed, so calling snooze again replaces any pending snooze job rather than adding
     * a second one.
     */
    private const val BACKGROUND_DOCK_SETUP_JOB_ID = 20079332
    private const val BACKGROUND_DOCK_SETUP_TARGET_STATE = "target_state"
  }

  suspend fun snooze(delayMS: Int, targetState: Int) =
    withContext(bgDispatcher) {
      val jobService = ComponentName(context, SnoozeService::class.java)
      LoggingUtils.logSetupPaused()
      dockSetupStateRepository.setDockSetupState(2)
      val extras = PersistableBundle().apply { putInt(BACKGROUND_DOCK_SETUP_TARGET_STATE, targetState) }
      // The Int delay is widened to Long, so 60000 means the job may start no earlier than one
      // minute from now.
      jobScheduler.schedule(
        JobInfo.Builder(BACKGROUND_DOCK_SETUP_JOB_ID, jobService)
          .setExtras(extras)
          .setMinimumLatency(delayMS.toLong())
          .setPersisted(true)
          .build()
        )
    }
}
