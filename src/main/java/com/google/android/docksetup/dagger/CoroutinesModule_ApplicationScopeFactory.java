/*
 * Supplies the application CoroutineScope by passing the dispatcher from dispatcherProvider to
 * CoroutinesModule.applicationScope. Each get asks the provider for a dispatcher and calls the
 * module again. This class keeps no scope.
 */
package com.google.android.docksetup.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutinesModule_ApplicationScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CoroutinesModule_ApplicationScopeFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return applicationScope(dispatcherProvider.get());
  }

  public static CoroutinesModule_ApplicationScopeFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoroutinesModule_ApplicationScopeFactory(dispatcherProvider);
  }

  public static CoroutineScope applicationScope(CoroutineDispatcher dispatcher) {
    // checkNotNullFromProvides throws if the module returns null, so a null scope fails here
    // instead of reaching an injected class.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.applicationScope(dispatcher));
  }
}
