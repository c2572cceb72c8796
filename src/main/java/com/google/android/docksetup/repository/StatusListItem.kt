package com.google.android.docksetup.repository

import android.graphics.drawable.Drawable

/**
 * An item shown in the status list.
 *
 * @property icon The icon of the list item.
 * @property order The ordering of the list item.
 * @property description The description of this list item.
 * @property complete The completion of this item is solely responsible for deciding whether this
 *   list item should be displayed as a "TODO item" or a "DONE item"
 */
class StatusListItem(
  val icon: Drawable,
  val order: Int,
  val description: CharSequence,
  val complete: Boolean,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StatusListItem) return false
    // Drawable does not override equals, so two separately loaded icons differ even when drawn the
    // same.
    if (icon != other.icon) return false
    if (order != other.order) return false
    // A String and a spanned CharSequence with equal text are unequal here.
    if (description != other.description) return false
    if (complete != other.complete) return false

    return true
  }

  /**
   * Must hash the same fields as equals so that equal items hash equally.
   */
  override fun hashCode(): Int {
    var result = icon.hashCode()
    result = 31 * result + order.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + (if (complete) 1 else 0)
    return result
  }

  override fun toString(): String =
    "StatusListItem(icon=$icon, order=$order, description=$description, complete=$complete)"
}
