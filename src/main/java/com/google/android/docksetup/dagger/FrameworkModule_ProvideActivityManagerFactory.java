/*
 * Supplies an ActivityManager by taking a Context from contextProvider and passing it to
 * FrameworkModule.provideActivityManager. Nothing is cached: each get fetches the context and
 * calls the module again.
 */
package com.google.android.docksetup.dagger;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  private final Provider<Context> contextProvider;

  public FrameworkModule_ProvideActivityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    return provideActivityManager(contextProvider.get());
  }

  public static FrameworkModule_ProvideActivityManagerFactory create(Provider<Context> contextProvider) {
    return new FrameworkModule_ProvideActivityManagerFactory(contextProvider);
  }

  public static ActivityManager provideActivityManager(Context context) {
    // A null result from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(FrameworkModule.INSTANCE.provideActivityManager(context));
  }
}
