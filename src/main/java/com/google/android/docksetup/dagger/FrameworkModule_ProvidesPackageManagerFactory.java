/*
 * Supplies a PackageManager to dependency injection. Each get() call fetches a Context from the
 * stored provider and hands it to the shared FrameworkModule instance.
 */
package com.google.android.docksetup.dagger;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkModule_ProvidesPackageManagerFactory implements Factory<PackageManager> {
  private final Provider<Context> contextProvider;

  public FrameworkModule_ProvidesPackageManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    // Fetches the Context at call time rather than at construction, so the factory holds only the
    // provider.
    return providesPackageManager(contextProvider.get());
  }

  public static FrameworkModule_ProvidesPackageManagerFactory create(Provider<Context> contextProvider) {
    // Each call builds a new factory around the given provider; no instance is shared.
    return new FrameworkModule_ProvidesPackageManagerFactory(contextProvider);
  }

  public static PackageManager providesPackageManager(Context context) {
    // Throws if the module returns a null PackageManager.
    return Preconditions.checkNotNullFromProvides(FrameworkModule.INSTANCE.providesPackageManager(context));
  }
}
