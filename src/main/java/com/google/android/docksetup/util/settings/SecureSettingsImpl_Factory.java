/*
 * Builds a SecureSettingsImpl around the ContentResolver taken from contentResolverProvider. Each
 * get fetches a resolver and constructs a new instance through newInstance. This class keeps no
 * instance.
 */
package com.google.android.docksetup.util.settings;

import android.content.ContentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureSettingsImpl_Factory implements Factory<SecureSettingsImpl> {
  private final Provider<ContentResolver> contentResolverProvider;

  public SecureSettingsImpl_Factory(Provider<ContentResolver> contentResolverProvider) {
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public SecureSettingsImpl get() {
    // get and newInstance share one construction path, so both build the object the same way.
    return newInstance(contentResolverProvider.get());
  }

  public static SecureSettingsImpl_Factory create(Provider<ContentResolver> contentResolverProvider) {
    return new SecureSettingsImpl_Factory(contentResolverProvider);
  }

  public static SecureSettingsImpl newInstance(ContentResolver contentResolver) {
    return new SecureSettingsImpl(contentResolver);
  }
}
