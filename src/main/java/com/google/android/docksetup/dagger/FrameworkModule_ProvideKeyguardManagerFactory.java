/*
 * Supplies a KeyguardManager by handing a Context from contextProvider to
 * FrameworkModule.provideKeyguardManager. get repeats the lookup and the module call every time.
 * This class stores nothing.
 */
package com.google.android.docksetup.dagger;

import android.app.KeyguardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkModule_ProvideKeyguardManagerFactory implements Factory<KeyguardManager> {
  private final Provider<Context> contextProvider;

  public FrameworkModule_ProvideKeyguardManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyguardManager get() {
    return provideKeyguardManager(contextProvider.get());
  }

  public static FrameworkModule_ProvideKeyguardManagerFactory create(Provider<Context> contextProvider) {
    return new FrameworkModule_ProvideKeyguardManagerFactory(contextProvider);
  }

  public static KeyguardManager provideKeyguardManager(Context context) {
    // A null manager from the module throws NullPointerException here rather than reaching an
    // injected field.
    return Preconditions.checkNotNullFromProvides(FrameworkModule.INSTANCE.provideKeyguardManager(context));
  }
}
