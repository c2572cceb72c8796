/*
 * Drives the setup completion screen: onStart records the task id, stops the timeout and loads
 * sorted status items, from which statusComplete derives whether every item is complete. The done
 * and remind-later handlers log, then mark setup done or snooze, and finish the task. onStop makes
 * the same choice by itself when neither handler ran, picking done or snooze from statusComplete.
 * onStart must run first so that exitTask can find the task to close.
 */
package com.google.android.docksetup.viewmodel

import android.app.ActivityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.docksetup.LoggingUtils
import com.google.android.docksetup.SnoozeController
import com.google.android.docksetup.TimeoutController
import com.google.android.docksetup.repository.DockSetupStateRepository
import com.google.android.docksetup.repository.SetupTypeRepository
import com.google.android.docksetup.repository.StatusListItem
import com.google.android.docksetup.repository.StatusListRepository
import kotlinx.coroutines.launch

/** Controls the logic for the completion screen. */
class OutroViewModel(
  private val timeoutController: TimeoutController,
  private val setupTypeRepository: SetupTypeRepository,
  private val dockSetupStateRepository: DockSetupStateRepository,
  private val activityManager: ActivityManager,
  private val statusListRepository: StatusListRepository,
  private val snoozeController: SnoozeController,
  private val snoozeTimeoutMs: Int
) : ViewModel() {

  private val _statusItems = MutableLiveData<List<StatusListItem>>()
  val statusItems: LiveData<List<StatusListItem>>
    get() = _statusItems
  /**
   * Recomputed on every statusItems change and once at construction. Before any items arrive the
   * value is null, which is read as an empty list, so all() yields true.
   */
  val statusComplete: LiveData<Boolean> =
    MediatorLiveData<Boolean>()
      .also {
        val callback = ::statusCompleteUpdate
        it.addSource(statusItems) { _ -> callback(it, this) }
        callback(it, this)
      }
  /**
   * Stays null until onStart runs, and while it is null exitTask matches no task.
   */
  private var currentTaskId: Int? = null
  private var userInteracted = false

  fun onStart(taskId: Int) {
    currentTaskId = taskId
    // Both child coroutines run independently. postValue hands the sorted list to observers later,
    // not inline.
    viewModelScope.launch {
      launch { timeoutController.stopTimeout() }
      launch {
        _statusItems.postValue(
          statusListRepository.fetchItems(true).sortedBy { it.order }
        )
      }
    }
  }

  fun remindMeLaterClicked() {
    viewModelScope.launch {
      LoggingUtils.logSetupComplete(6, 102)
      snoozeController.snooze(snoozeTimeoutMs, 4)
      // Read by onStop so that it skips its own logging and its own choice between done and
      // snooze.
      userInteracted = true
      exitTask()
    }
  }

  fun doneClicked() {
    viewModelScope.launch {
      markDone()
      LoggingUtils.logSetupComplete(6, -1)
      userInteracted = true
      exitTask()
    }
  }

  private suspend fun markDone() {
    dockSetupStateRepository.setDockSetupState(10)
  }

  fun onStop() {
    viewModelScope.launch {
      // Only when neither button handler set the flag. The setup type is reset to 0 and the task
      // exited in every case.
      if (!userInteracted) {
        LoggingUtils.logSetupComplete(6, 0)
        if (statusComplete.value == true) {
          markDone()
        } else {
          snoozeController.snooze(snoozeTimeoutMs, 4)
        }
      }
      setupTypeRepository.setSetupType(0)
      exitTask()
    }
  }

  fun exitTask() {
    activityManager.appTasks
      .orEmpty()
      .firstOrNull { it.taskInfo.taskId == currentTaskId }
      ?.finishAndRemoveTask()
  }

  private fun statusCompleteUpdate(
    mediator: MediatorLiveData<Boolean>,
    viewModel: OutroViewModel
  ) {
    viewModel.statusItems.value.orEmpty().apply { mediator.value = all { it.complete } }
  }
}
