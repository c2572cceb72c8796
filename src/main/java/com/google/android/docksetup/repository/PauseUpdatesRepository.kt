/*
 * Contract for a pause-state holder, whose StateFlow of Result carries failures alongside states.
 */
package com.google.android.docksetup.repository

import kotlin.Result
import kotlinx.coroutines.flow.StateFlow

interface PauseUpdatesRepository {
    fun getPauseState(): StateFlow<Result<PauseState>>

    fun setPauseState(state: PauseState)
    fun handleError(error: Throwable)
    fun setPauseStateByResultCode(resultCode: Int)
}
