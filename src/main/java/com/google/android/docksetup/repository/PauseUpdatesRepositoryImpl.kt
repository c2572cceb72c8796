/*
 * Keeps the pause state in one MutableStateFlow wrapped in Result. Setters replace the value with
 * a success, handleError replaces it with a failure, and result codes are mapped to states before
 * being stored.
 */
package com.google.android.docksetup.repository

import android.util.Log
import kotlin.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PauseUpdatesRepositoryImpl: PauseUpdatesRepository {
    companion object {
        /**
         * The tag uses the interface's name, not this class's.
         */
        private val TAG = PauseUpdatesRepository::class.java.simpleName
    }

    // Defaults to UNKNOWN
    private val _pauseState: MutableStateFlow<Result<PauseState>> =
        MutableStateFlow(Result.success(PauseState.UNKNOWN))

    /**
     * Read-only view whose collectors get the latest value, starting with success(UNKNOWN).
     */
    override fun getPauseState(): StateFlow<Result<PauseState>> = _pauseState.asStateFlow()

    // TODO: Enums, ints, oh my!
    private fun getPauseStateFromResultCode(resultCode: Int) =
        when(resultCode) {
            0 -> PauseState.PAUSED
            1 -> PauseState.UNPAUSED
            2 -> PauseState.CANCELLED
            else -> {
                // Any other code, for example -1, is logged and becomes UNKNOWN rather than
                // failing.
                Log.e(TAG, "Unexpected result code of $resultCode")
                PauseState.UNKNOWN
            }
        }

    override fun setPauseState(state: PauseState) {
        _pauseState.value = Result.success(state)
    }

    override fun handleError(error: Throwable) {
        // The failure replaces the last state, so collectors no longer see which state came before
        // the error.
        _pauseState.value = Result.failure(error)
    }

    override fun setPauseStateByResultCode(resultCode: Int) {
        // Code 1 stores success(UNPAUSED), while an unexpected code still stores a success holding
        // UNKNOWN.
        setPauseState(getPauseStateFromResultCode(resultCode))
    }
}
