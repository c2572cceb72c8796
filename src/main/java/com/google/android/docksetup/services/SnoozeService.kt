/*
 * Scheduled job that writes its target_state extra, defaulting to 1, into the secure setting
 * dock_setup_state.
 */
package com.google.android.docksetup.services

import android.app.job.JobParameters
import android.app.job.JobService
import android.provider.Settings

/** Job for snoozing the Dock Setup SUW. */
class SnoozeService : JobService() {
  override fun onStartJob(params: JobParameters): Boolean {
    val targetState =
      params.extras.getInt("target_state", 1)
    Settings.Secure.putInt(contentResolver, "dock_setup_state", targetState)
    // false tells the scheduler the work finished synchronously.
    return false
  }

  override fun onStopJob(params: JobParameters): Boolean {
    return false
  }
}
