/*
 * Writes a dock setup state and, at the same time, loads status items, which it publishes sorted
 * by their order through a read-only LiveData after onStart is called.
 */
package com.google.android.docksetup.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.docksetup.repository.DockSetupStateRepository
import com.google.android.docksetup.repository.StatusListItem
import com.google.android.docksetup.repository.StatusListRepository
import kotlinx.coroutines.launch

class WelcomeViewModel(
    private val statusListRepository: StatusListRepository,
    private val dockSetupStateRepository: DockSetupStateRepository
) : ViewModel() {

    private val _statusItems = MutableLiveData<List<StatusListItem>>()
    val statusItems: LiveData<List<StatusListItem>> = _statusItems

    fun onStart() {
        viewModelScope.launch {
            // These two child coroutines run independently, so the state write and the fetch
            // finish in no fixed order.
            launch {
                dockSetupStateRepository.setDockSetupState(1)
            }
            launch {
                val newItems = statusListRepository.fetchItems(false)
                // sortedBy is stable, so items with equal order keep the order they were fetched
                // in.
                _statusItems.postValue(newItems.sortedBy { it.order })
            }
        }
    }
}
