/*
 * Builds the status list: one item from each injected StatusProvider, followed by rows read from
 * each content authority's "status" path, all on the background dispatcher. Each row names a
 * package, and that package's resources supply the row's icon drawable and description string.
 * Rows whose package or resource cannot be found are logged and skipped. The status column is
 * requested and read only when includeStatus is true.
 */
package com.google.android.docksetup.repository

import android.content.ContentResolver
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.util.Log

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** [StatusListRepository] implementation which uses [ContentResolver] */
class StatusListRepositoryImpl(
  private val providers: Set<StatusProvider>,
  private val contentResolver: ContentResolver,
  private val packageManager: PackageManager,
  private val authorities: List<String>,
  private val backgroundDispatcher: CoroutineDispatcher,
) : StatusListRepository {
  override suspend fun fetchItems(includeStatus: Boolean): List<StatusListItem> =
    withContext(backgroundDispatcher) {
      // Providers are queried one after another, then the content provider authorities.
      providers.map { provider -> provider.getStatusItem() }.toMutableList().run {
        authorities.forEach { authority -> addAll(queryAuthority(authority, includeStatus)) }
        this
      }
    }

  private fun queryAuthority(authority: String, includeStatus: Boolean): List<StatusListItem> {
    val items: MutableList<StatusListItem> = mutableListOf()

    val cursor =
      contentResolver.query(
        Uri.parse("content://$authority/status"),
        if (includeStatus) projection else projectionWithoutStatus,
        null,
        null,
        "ASC",
      )

    // A null cursor adds nothing, so that authority contributes an empty list.
    cursor?.apply {
      while (moveToNext()) {
        val colIndexResPackage = getColumnIndex(RESOURCE_PACKAGE)
        val colIndexDesc = getColumnIndex(DESCRIPTION)
        val colIndexIcon = getColumnIndex(ICON)
        val colIndexOrder = getColumnIndex(ORDER)
        try {
          // The icon and description columns hold resource ids, which are resolved against the
          // named package's resources rather than read as literal values.
          val packageResources: Resources =
            packageManager.getResourcesForApplication(getString(colIndexResPackage))
          val icon = packageResources.getDrawable(getInt(colIndexIcon), null)
          val description = packageResources.getString(getInt(colIndexDesc))
          val order = getInt(colIndexOrder)
          // The && short-circuit skips the STATUS lookup when includeStatus is false, which
          // matters because projectionWithoutStatus omits that column. Only a stored 1 counts as
          // true, so 0 or 2 both give false.
          val status = includeStatus && getInt(getColumnIndex(STATUS)) == 1

          items.add(StatusListItem(icon, order, description, status))
        } catch (e: PackageManager.NameNotFoundException) {
          // A missing package or resource drops only this row, and the loop goes on to the next
          // one.
          Log.e(TAG, "Package not found, ignoring", e)
        } catch (e: Resources.NotFoundException) {
          Log.e(TAG, "Resource not found, ignoring", e)
        }
      }
      close()
    }

    return items
  }

  companion object {
    private const val TAG = "StatusListRepository"

    private const val ID = "id"
    private const val RESOURCE_PACKAGE = "resource_package"
    private const val ICON = "icon"
    private const val DESCRIPTION = "description"
    private const val STATUS = "status"
    private const val ORDER = "order"

    private val projection =
      arrayOf(
        ID,
        RESOURCE_PACKAGE,
        ICON,
        DESCRIPTION,
        STATUS,
        ORDER,
      )

    /**
     * Used when includeStatus is false, so the provider is not asked for the status column.
     */
    private val projectionWithoutStatus =
      arrayOf(
        ID,
        RESOURCE_PACKAGE,
        ICON,
        DESCRIPTION,
        ORDER,
      )
  }
}
