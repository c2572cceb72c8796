/*
 * Implements SecureSettings by forwarding each call to Settings.Secure, using the resolver passed
 * in at construction for the per-user reads and writes.
 */
package com.google.android.docksetup.util.settings

import android.content.ContentResolver
import android.net.Uri
import android.provider.Settings

class SecureSettingsImpl(
    private val _contentResolver: ContentResolver,
) : SecureSettings {
    override fun getStringForUser(name: String, userId: Int): String? {
        return Settings.Secure.getStringForUser(_contentResolver, name, userId)
    }

    /**
     * Unlike the per-user calls, building a setting's Uri needs no content resolver.
     */
    override fun getUriFor(name: String): Uri {
        return Settings.Secure.getUriFor(name)
    }

    override fun putStringForUser(name: String, value: String?, userId: Int): Boolean {
        return Settings.Secure.putStringForUser(_contentResolver, name, value, userId)
    }

    override fun getContentResolver(): ContentResolver {
        return _contentResolver
    }
}
