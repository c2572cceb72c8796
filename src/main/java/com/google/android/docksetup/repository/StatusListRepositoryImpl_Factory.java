/*
 * Builds StatusListRepositoryImpl instances for dependency injection from five inputs: a set of
 * StatusProvider objects, a ContentResolver, a PackageManager, a list of authority strings and a
 * background CoroutineDispatcher. Each input is held as a provider and resolved only when get()
 * runs. create() wraps the providers in a new factory, and newInstance() builds the repository
 * from objects the caller already holds.
 */
package com.google.android.docksetup.repository;

import android.content.ContentResolver;
import android.content.pm.PackageManager;

import dagger.internal.Factory;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StatusListRepositoryImpl_Factory implements Factory<StatusListRepositoryImpl> {
  /**
   * Yields the whole Set of StatusProvider objects at once, not a single provider.
   */
  private final Provider<Set<StatusProvider>> providersProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<PackageManager> packageManagerProvider;

  /**
   * Yields the list of authority strings passed to the repository.
   */
  private final Provider<List<String>> authoritiesProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  public StatusListRepositoryImpl_Factory(Provider<Set<StatusProvider>> providersProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<PackageManager> packageManagerProvider, Provider<List<String>> authoritiesProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.providersProvider = providersProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.authoritiesProvider = authoritiesProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public StatusListRepositoryImpl get() {
    // Resolves all five providers on each call and builds a new repository; the set and list are
    // passed on exactly as the providers return them.
    return newInstance(providersProvider.get(), contentResolverProvider.get(), packageManagerProvider.get(), authoritiesProvider.get(), backgroundDispatcherProvider.get());
  }

  public static StatusListRepositoryImpl_Factory create(
      Provider<Set<StatusProvider>> providersProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<PackageManager> packageManagerProvider, Provider<List<String>> authoritiesProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    // Returns a new factory each time.
    return new StatusListRepositoryImpl_Factory(providersProvider, contentResolverProvider, packageManagerProvider, authoritiesProvider, backgroundDispatcherProvider);
  }

  /**
   * The parameter order here matches the constructor call below, and get() passes values in this
   * same order, so adding or reordering a dependency means changing get(), create() and this
   * method together.
   */
  public static StatusListRepositoryImpl newInstance(Set<StatusProvider> providers,
      ContentResolver contentResolver, PackageManager packageManager, List<String> authorities,
      CoroutineDispatcher backgroundDispatcher) {
    return new StatusListRepositoryImpl(providers, contentResolver, packageManager, authorities, backgroundDispatcher);
  }
}
