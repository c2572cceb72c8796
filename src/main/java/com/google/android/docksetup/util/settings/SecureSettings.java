package com.google.android.docksetup.util.settings;

/**
 * Secure settings provider interface that acts as an abstraction layer over {@link
 * android.provider.Settings.Secure}.
 *
 * <p>Use this interface to access and modify secure settings.
 */
public interface SecureSettings extends SettingsProxy {}
