/*
 * Builds SetupTypeRepositoryImpl instances for dependency injection from SharedPreferences, a
 * CoroutineScope and a background CoroutineDispatcher. All three are held as providers and
 * resolved only when get() runs. newInstance() performs the construction for callers that already
 * hold the objects, and create() wraps the providers in a new factory.
 */
package com.google.android.docksetup.repository;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class SetupTypeRepositoryImpl_Factory implements Factory<SetupTypeRepositoryImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Provides the CoroutineScope handed to the repository as its application scope.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  /**
   * Provides the dispatcher handed to the repository as its background dispatcher.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  public SetupTypeRepositoryImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public SetupTypeRepositoryImpl get() {
    // Resolves all three providers on each call and constructs a new repository; whether the scope
    // or dispatcher is the same object between calls depends only on what those providers return.
    return newInstance(sharedPreferencesProvider.get(), applicationScopeProvider.get(), backgroundDispatcherProvider.get());
  }

  public static SetupTypeRepositoryImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    // Returns a new factory each time; no instance is shared.
    return new SetupTypeRepositoryImpl_Factory(sharedPreferencesProvider, applicationScopeProvider, backgroundDispatcherProvider);
  }

  public static SetupTypeRepositoryImpl newInstance(SharedPreferences sharedPreferences,
      CoroutineScope applicationScope, CoroutineDispatcher backgroundDispatcher) {
    // The arguments reach the constructor in the order received, so the constructor's parameter
    // order must match.
    return new SetupTypeRepositoryImpl(sharedPreferences, applicationScope, backgroundDispatcher);
  }
}
