/*
 * Schedules and cancels one persisted TimeoutService job, with a SharedPreferences flag recording
 * whether it is pending. startTimeout checks the flag, sets it and schedules the job after the
 * fixed delayMs. stopTimeout clears the flag and cancels the job. Each step runs on the background
 * dispatcher, and the flag survives process restarts as the persisted job does.
 */
package com.google.android.docksetup

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences

import com.google.android.docksetup.services.TimeoutService

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TimeoutController
constructor(
  private val context: Context,
  private val backgroundDispatcher: CoroutineDispatcher,
  private val sharedPreferences: SharedPreferences,
  private val delayMs: Long,
  private val jobScheduler: JobScheduler,
) {
  companion object {
    private const val TIMEOUT_DOCK_SETUP_SCHEDULED = "timeout_scheduled"
    private const val TIMEOUT_DOCK_SETUP_JOB_ID = 19743605
  }

  suspend fun startTimeout() =
    withContext(backgroundDispatcher) {
      // Only the first start schedules. Later calls do nothing until stopTimeout clears the flag,
      // so a repeated start never resets the countdown.
      if (!isJobScheduled()) {
        setJobScheduled(true)
        val jobService = ComponentName(context, TimeoutService::class.java)
        jobScheduler.schedule(
          JobInfo.Builder(TIMEOUT_DOCK_SETUP_JOB_ID, jobService)
            .setMinimumLatency(delayMs)
            .setPersisted(true)
            .build()
        )
      }
    }

  suspend fun stopTimeout() =
    withContext(backgroundDispatcher) {
      // Clearing the flag first lets the next startTimeout schedule a fresh job, even if no job
      // was pending to cancel.
      setJobScheduled(false)
      jobScheduler.cancel(TIMEOUT_DOCK_SETUP_JOB_ID)
    }

  private suspend fun isJobScheduled(): Boolean =
    withContext(backgroundDispatcher) {
      // Defaults to false when the key was never written, so the very first start schedules the
      // job.
      sharedPreferences.getBoolean(TIMEOUT_DOCK_SETUP_SCHEDULED, false)
    }

  private suspend fun setJobScheduled(scheduled: Boolean) =
    withContext(backgroundDispatcher) {
      val editor = sharedPreferences.edit()
      editor.putBoolean(TIMEOUT_DOCK_SETUP_SCHEDULED, scheduled)
      // apply updates memory at once and writes to disk asynchronously, so an immediate
      // isJobScheduled already sees the new value.
      editor.apply()
    }
}
