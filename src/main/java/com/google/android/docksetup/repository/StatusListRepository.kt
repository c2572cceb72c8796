package com.google.android.docksetup.repository

interface StatusListRepository {
  /**
   * Suspends until the items are ready; each implementation decides what refresh does.
   */
  suspend fun fetchItems(refresh: Boolean): List<StatusListItem>
}
