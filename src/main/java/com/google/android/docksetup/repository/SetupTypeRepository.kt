package com.google.android.docksetup.repository

import kotlinx.coroutines.flow.StateFlow

/**
  Interface for providers that hold the user-chosen setup type for this device.

  Writes are expected to persist and notify the subscribers of this new type.
*/
interface SetupTypeRepository {
  /**
    Returns a StateFlow that provides updates as it is changed.
  */
  fun getSetupType(): StateFlow<Int>

  /**
   * Implementations persist the new type and emit it through the flow from getSetupType.
   */
  suspend fun setSetupType(setupType: Int)
}
