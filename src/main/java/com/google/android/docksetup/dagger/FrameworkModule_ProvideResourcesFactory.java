/*
 * Supplies Resources by passing a Context from contextProvider to
 * FrameworkModule.provideResources. Each get fetches the context and calls the module again,
 * keeping nothing.
 */
package com.google.android.docksetup.dagger;

import android.content.res.Resources;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkModule_ProvideResourcesFactory implements Factory<Resources> {
  private final Provider<Context> contextProvider;

  public FrameworkModule_ProvideResourcesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideResources(contextProvider.get());
  }

  public static FrameworkModule_ProvideResourcesFactory create(Provider<Context> contextProvider) {
    return new FrameworkModule_ProvideResourcesFactory(contextProvider);
  }

  public static Resources provideResources(Context context) {
    // A null Resources from the module throws NullPointerException here instead of reaching an
    // injected class.
    return Preconditions.checkNotNullFromProvides(FrameworkModule.INSTANCE.provideResources(context));
  }
}
