/*
 * Builds DreamStatusProvider instances for dependency injection from Resources and a
 * ContentResolver. Both are held as providers and resolved only when get() runs, and newInstance()
 * builds one directly from objects the caller already holds.
 */
package com.google.android.docksetup.repository;

import android.content.ContentResolver;
import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DreamStatusProvider_Factory implements Factory<DreamStatusProvider> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public DreamStatusProvider_Factory(Provider<Resources> resourcesProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.resourcesProvider = resourcesProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public DreamStatusProvider get() {
    // Resolves both providers on each call, so every call returns a new DreamStatusProvider.
    return newInstance(resourcesProvider.get(), contentResolverProvider.get());
  }

  public static DreamStatusProvider_Factory create(Provider<Resources> resourcesProvider,
      Provider<ContentResolver> contentResolverProvider) {
    // Returns a new factory each time.
    return new DreamStatusProvider_Factory(resourcesProvider, contentResolverProvider);
  }

  public static DreamStatusProvider newInstance(Resources resources,
      ContentResolver contentResolver) {
    return new DreamStatusProvider(resources, contentResolver);
  }
}
