package com.google.android.docksetup.repository

interface StatusListRepository {
  /**
   * Suspends until the items are ready; without includeStatus, items read from other apps carry no
   * completion status.
   */
  suspend fun fetchItems(includeStatus: Boolean): List<StatusListItem>
}
