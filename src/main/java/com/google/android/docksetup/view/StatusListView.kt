/*
 * Shows a vertical list of status entries, one inflated row per item, with a fixed-height spacer
 * between rows. setItems rebuilds all children each time it is called. For each row, bindItemView
 * fills in the text, the tinted icon and the completion check, and getBackgroundShapeModel picks a
 * rounded shape based on where the row sits in the list. The two constructor flags decide whether
 * check marks and row backgrounds appear.
 */
package com.google.android.docksetup.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.android.settingslib.Utils
import com.google.android.docksetup.R
import com.google.android.docksetup.repository.StatusListItem
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class StatusListView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  private val showStatus: Boolean = true,
  private val showListBackground: Boolean = true
) : LinearLayout(context, attrs, defStyleAttr) {

  init {
    orientation = VERTICAL
    // The margins apply to both sides and the top only, so the bottom edge sits flush with
    // whatever follows the list.
    layoutParams =
      LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
        val margin = context.resources.getDimensionPixelSize(R.dimen.statusEntryMarginHorizontal)
        setMargins(
          margin,
          context.resources.getDimensionPixelSize(R.dimen.statusEntryMarginTop),
          margin,
          0
        )
      }
  }

  fun setItems(items: List<StatusListItem>) {
    // Clearing first means each call replaces the rows instead of adding to them; an empty list
    // leaves the view with no children.
    removeAllViews()
    items.forEachIndexed { index, item ->
      (LayoutInflater.from(context).inflate(R.layout.status_entry_item, this, false) as ViewGroup)
        .apply {
          bindItemView(this, item)
          // Backgrounds are only drawn while at least one item is still incomplete
          if (showListBackground && items.any { !it.complete }) {
            background =
              MaterialShapeDrawable(getBackgroundShapeModel(index, items)).apply {
                setFillColor(
                  context.resources.getColorStateList(
                    com.google.android.setupdesign.R.color.sud_system_surface,
                    null
                  )
                )
              }
          }
        }
        .also { addView(it) }
      // Spacers only go between rows: three items give row, spacer, row, spacer, row, which is
      // five children.
      if (index < items.lastIndex) {
        addView(
          Space(context).apply {
            layoutParams =
              LayoutParams(
                /* width = */ 0,
                /* height = */ context.resources.getDimensionPixelSize(
                  R.dimen.statusEntrySpacerHeight
                )
              )
          }
        )
      }
    }
  }

  private fun bindItemView(entryView: ViewGroup, item: StatusListItem) {
    // Each lookup is null-safe, so a row layout without one of these ids just skips that part.
    entryView.findViewById<TextView>(R.id.description)?.apply { this.text = item.description }
    entryView.findViewById<ImageView>(R.id.icon)?.apply {
      // mutate() gives this drawable its own state, so the tint does not carry over to other
      // drawables loaded from the same resource.
      val icon = item.icon.mutate()
      icon.setTint(Utils.getColorAttrDefaultColor(context, android.R.attr.textColorSecondary))
      setImageDrawable(icon)
    }

    // When status is hidden or the item is incomplete, the check view is set to GONE and takes up
    // no space.
    if (showStatus && item.complete) {
      entryView.findViewById<ImageView>(R.id.completed)?.apply {
        setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_check_complete))
      }
    } else {
      entryView.findViewById<ImageView>(R.id.completed)?.visibility = View.GONE
    }
  }

  // The first and last entries get the larger corner radius on their outer edges
  private fun getBackgroundShapeModel(
    index: Int,
    list: List<StatusListItem>
  ): ShapeAppearanceModel {
    // With one item, index 0 is also lastIndex, so all four corners get the larger radius. With
    // three items, the middle row gets the smaller radius on every corner.
    return ShapeAppearanceModel.builder()
      .setTopLeftCorner(
        CornerFamily.ROUNDED,
        context.resources
          .getDimensionPixelSize(
            if (index == 0) R.dimen.statusEntryStartOrEndCornerRadius
            else R.dimen.statusEntryCornerRadius
          )
          .toFloat()
      )
      .setTopRightCorner(
        CornerFamily.ROUNDED,
        context.resources
          .getDimensionPixelSize(
            if (index == 0) R.dimen.statusEntryStartOrEndCornerRadius
            else R.dimen.statusEntryCornerRadius
          )
          .toFloat()
      )
      .setBottomLeftCorner(
        CornerFamily.ROUNDED,
        context.resources
          .getDimensionPixelSize(
            if (index == list.lastIndex) R.dimen.statusEntryStartOrEndCornerRadius
            else R.dimen.statusEntryCornerRadius
          )
          .toFloat()
      )
      .setBottomRightCorner(
        CornerFamily.ROUNDED,
        context.resources
          .getDimensionPixelSize(
            if (index == list.lastIndex) R.dimen.statusEntryStartOrEndCornerRadius
            else R.dimen.statusEntryCornerRadius
          )
          .toFloat()
      )
      .build()
  }
}
