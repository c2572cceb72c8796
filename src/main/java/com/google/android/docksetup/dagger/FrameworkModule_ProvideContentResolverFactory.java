/*
 * Supplies a ContentResolver by passing a Context from contextProvider to
 * FrameworkModule.provideContentResolver. Each get fetches the context and calls the module anew,
 * and no resolver is kept here.
 */
package com.google.android.docksetup.dagger;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final Provider<Context> contextProvider;

  public FrameworkModule_ProvideContentResolverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(contextProvider.get());
  }

  public static FrameworkModule_ProvideContentResolverFactory create(Provider<Context> contextProvider) {
    return new FrameworkModule_ProvideContentResolverFactory(contextProvider);
  }

  public static ContentResolver provideContentResolver(Context context) {
    // If the module returns null, this throws NullPointerException instead of passing null to an
    // injected class.
    return Preconditions.checkNotNullFromProvides(FrameworkModule.INSTANCE.provideContentResolver(context));
  }
}
