package com.google.android.docksetup.repository

/** Provides a status item that will be shown in the status list. */
interface StatusProvider {
  /** Returns a status item to be shown in the status list. */
  suspend fun getStatusItem(): StatusListItem
}
