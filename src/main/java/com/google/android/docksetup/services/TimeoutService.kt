/*
 * Runs when the scheduled timeout job starts: on the injected application scope it reads the
 * current dock setup state once, moves it to 11 if it is 1 or 3, and then calls the timeout
 * controller's stopTimeout whether or not the state changed.
 */
package com.google.android.docksetup.services

import android.app.job.JobParameters
import com.google.android.docksetup.TimeoutController
import com.google.android.docksetup.repository.DockSetupStateRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A scheduled job service that handles the dock setup timeout.
 */
class TimeoutService : Hilt_TimeoutService() {

    @Inject
    lateinit var repository: DockSetupStateRepository
    @Inject
    lateinit var applicationScope: CoroutineScope
    @Inject
    lateinit var timeoutController: TimeoutController

    override fun onStartJob(params: JobParameters): Boolean {
        applicationScope.launch {
            // Only states 1 and 3 are moved to state 11 on timeout.
            val state = repository.dockSetupState.first()
            if (state.shouldTimeoutForState()) {
                repository.setDockSetupState(11)
            }
            timeoutController.stopTimeout()
        }
        // False tells the scheduler the job is already finished, so it does not wait for the
        // launched coroutine.
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean {
        return false
    }

    private fun Int.shouldTimeoutForState(): Boolean {
        return this == 1 ||
                this == 3
    }
}
