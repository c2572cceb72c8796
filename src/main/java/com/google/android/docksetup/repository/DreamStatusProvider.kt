/*
 * Builds the screensaver entry of a status list. The entry is marked configured only when the
 * screensaver is switched on and a screensaver component is set.
 */
package com.google.android.docksetup.repository

import android.content.ContentResolver
import android.content.res.Resources
import android.provider.Settings
import com.google.android.docksetup.R

class DreamStatusProvider(
    private val resources: Resources,
    private val contentResolver: ContentResolver
) : StatusProvider {

    override suspend fun getStatusItem(): StatusListItem {
        // A null theme loads the drawable without theme attributes.
        val iconDrawable = resources.getDrawable(R.drawable.ic_screensaver, /* theme= */ null)
        val textCharSequence = resources.getText(R.string.status_entry_screensaver)
        val isDreamConfigured = isScreensaverEnabled()
        return StatusListItem(iconDrawable,
                0,
                textCharSequence,
                isDreamConfigured)
    }

    private fun isScreensaverEnabled(): Boolean {
        // Both conditions must hold: SCREENSAVER_ENABLED must equal 1, with a missing value read
        // as 0, and SCREENSAVER_COMPONENTS must be non-null.
        return Settings.Secure.getInt(contentResolver, Settings.Secure.SCREENSAVER_ENABLED, 0) ==
                1 &&
                Settings.Secure.getString(contentResolver, Settings.Secure.SCREENSAVER_COMPONENTS) !=
                        null
    }
}
