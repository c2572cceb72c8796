/*
 * Supplies SharedPreferences by passing a Context from contextProvider to
 * FrameworkModule.providesSharedPreferences. The module picks which preferences are opened. Each
 * get fetches the context and calls the module again, so this class holds no preferences object.
 */
package com.google.android.docksetup.dagger;

import android.content.SharedPreferences;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public FrameworkModule_ProvidesSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesSharedPreferences(contextProvider.get());
  }

  public static FrameworkModule_ProvidesSharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new FrameworkModule_ProvidesSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences providesSharedPreferences(Context context) {
    // A null result from the module throws NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(FrameworkModule.INSTANCE.providesSharedPreferences(context));
  }
}
