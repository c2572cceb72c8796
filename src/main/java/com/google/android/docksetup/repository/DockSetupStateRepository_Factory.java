/*
 * Builds DockSetupStateRepository instances for dependency injection from a background
 * CoroutineDispatcher and a SecureSettings object. Both inputs are held as providers and resolved
 * only when get() runs. newInstance() performs the construction for callers that already hold both
 * objects.
 */
package com.google.android.docksetup.repository;

import com.google.android.docksetup.util.settings.SecureSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DockSetupStateRepository_Factory implements Factory<DockSetupStateRepository> {
  private final Provider<CoroutineDispatcher> bgDispatcherProvider;

  private final Provider<SecureSettings> secureSettingsProvider;

  public DockSetupStateRepository_Factory(Provider<CoroutineDispatcher> bgDispatcherProvider,
      Provider<SecureSettings> secureSettingsProvider) {
    this.bgDispatcherProvider = bgDispatcherProvider;
    this.secureSettingsProvider = secureSettingsProvider;
  }

  @Override
  public DockSetupStateRepository get() {
    // Resolves both providers on each call and passes the results to newInstance, so every call
    // yields a new repository.
    return newInstance(bgDispatcherProvider.get(), secureSettingsProvider.get());
  }

  public static DockSetupStateRepository_Factory create(
      Provider<CoroutineDispatcher> bgDispatcherProvider,
      Provider<SecureSettings> secureSettingsProvider) {
    // Returns a new factory each time.
    return new DockSetupStateRepository_Factory(bgDispatcherProvider, secureSettingsProvider);
  }

  /**
   * Passes both arguments straight to the repository constructor, in the same order.
   */
  public static DockSetupStateRepository newInstance(CoroutineDispatcher bgDispatcher,
      SecureSettings secureSettings) {
    return new DockSetupStateRepository(bgDispatcher, secureSettings);
  }
}
