/*
 * Supplies the main Looper by delegating to the shared FrameworkModule instance, throwing if it
 * returns null; it needs no dependencies.
 */
package com.google.android.docksetup.dagger;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrameworkModule_ProvideMainLooperFactory implements Factory<Looper> {
  @Override
  public Looper get() {
    return provideMainLooper();
  }

  public static Looper provideMainLooper() {
    return Preconditions.checkNotNullFromProvides(FrameworkModule.INSTANCE.provideMainLooper());
  }
}
