package com.google.android.docksetup.viewmodel

import android.util.Log

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.docksetup.repository.PauseState
import com.google.android.docksetup.repository.PauseUpdatesRepository

import java.time.Duration

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNot

class LoadingViewModel(
  private val pauseUpdatesRepository: PauseUpdatesRepository,
  private val pauseUpdateWaitTime: Duration
) : ViewModel(), LifecycleObserver {

  companion object {
    private val TAG = LoadingViewModel::class.java.simpleName
  }

  private val _loadingResultCode = MutableStateFlow<Int?>(null)
  private var timeoutJob: Job? = null

  /**
   * Collection starts on creation, so loadingResultCode fills in without the caller asking.
   */
  init {
    getPauseRepositoryState()
  }

  val loadingResultCode: StateFlow<Int?>
    get() = _loadingResultCode.asStateFlow()

  fun getPauseRepositoryState() {
    // Past the wait time the step goes on with the code of the state that is still pending.
    timeoutJob = viewModelScope.launch {
      delay(pauseUpdateWaitTime.toMillis())
      _loadingResultCode.value =
        getResultForState(pauseUpdatesRepository.getPauseState().value.getOrDefault(PauseState.UNKNOWN))
    }
    viewModelScope.launch {
      // A failed Result gives null from getOrNull, which is not a pending state, so failures pass
      // the filter and reach onFailure.
      pauseUpdatesRepository.getPauseState()
        .filterNot { pauseState ->
          // Filters out states that are still pending
          isLoadingState(pauseState)
        }
        .collect { pauseResult ->
          timeoutJob?.cancel()
          timeoutJob = null
          // Each non-pending emission overwrites the previous code. The flow stays null until the
          // first one arrives or the wait time passes.
          pauseResult.onSuccess { pauseState ->
            _loadingResultCode.value = getResultForState(pauseState)
          }
          pauseResult.onFailure { error -> _loadingResultCode.value = getResultForError(error) }
        }
    }
  }

  private fun getResultForState(pauseState: PauseState) =
    when (pauseState) {
      PauseState.PAUSED -> 104
      PauseState.UNPAUSED -> 105
      PauseState.CANCELLED -> 106
      // The collector filters these out; they give 103 only when the wait time passes while the
      // state is still pending.
      PauseState.UNKNOWN,
      PauseState.PAUSE_REQUESTED,
      PauseState.UNPAUSE_REQUESTED -> 103
    }

  private fun getResultForError(error: Throwable): Int {
    Log.e(TAG, "Error retrieving pause state from pauseUpdatesRepository", error)
    return 109
  }

  /**
   * Only the three in-progress states count as loading. PAUSED, UNPAUSED and CANCELLED pass
   * through.
   */
  private fun isLoadingState(pauseState: Result<PauseState>) =
    pauseState.getOrNull().let {
      it == PauseState.PAUSE_REQUESTED ||
        it == PauseState.UNKNOWN ||
        it == PauseState.UNPAUSE_REQUESTED
    }
}
