/*
 * Exposes the dock_setup_state secure setting to other processes as a read-only, single-row
 * cursor. Each query reads the setting afresh, and every write operation throws.
 */
package com.google.android.docksetup.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.Settings

/** Content provider that allows other processes to get access the current dock setup state */
class DockSetupStateProvider : ContentProvider() {
  companion object {
    private val COLUMNS = arrayOf("id", "dock_setup_state")
  }

  override fun query(
    uri: Uri,
    projection: Array<out String>?,
    selection: String?,
    selectionArgs: Array<out String>?,
    sortOrder: String?
  ): Cursor? {
    val cursor = MatrixCursor(COLUMNS)
    // Without a context there is no resolver, so the query returns null instead of a cursor.
    val contentResolver = context?.contentResolver ?: return null

    // A missing setting yields 0.
    val dockSetupState = Settings.Secure.getInt(contentResolver, "dock_setup_state", 0)

    cursor.newRow().apply {
      // The id column holds the setting's name, so the single row is keyed by the same string it
      // reports.
      add("id", "dock_setup_state")
      add("dock_setup_state", dockSetupState)
    }
    return cursor
  }

  override fun getType(uri: Uri): String? = null

  /**
   * The provider is read-only: insert, delete and update all throw.
   */
  override fun insert(uri: Uri, values: ContentValues?): Uri? {
    throw UnsupportedOperationException()
  }

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
    throw UnsupportedOperationException()
  }

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<out String>?
  ): Int {
    throw UnsupportedOperationException()
  }

  /**
   * No setup is needed because each query fetches the setting itself.
   */
  override fun onCreate(): Boolean = true
}
