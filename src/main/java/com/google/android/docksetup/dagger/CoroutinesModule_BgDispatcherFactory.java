/*
 * Supplies the background coroutine dispatcher to dependency injection by delegating to the shared
 * CoroutinesModule instance. The factory keeps no state, so one lazily created instance serves
 * every caller.
 */
package com.google.android.docksetup.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/** A factory which produces {@link CoroutineDispatcher}s for the provider for CoroutinesModule. */
public final class CoroutinesModule_BgDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return bgDispatcher();
  }

  public static CoroutinesModule_BgDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher bgDispatcher() {
    // Throws if the module returns null, so callers never receive a null dispatcher.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.bgDispatcher());
  }

  /**
   * The JVM creates INSTANCE only when this holder class is first used, and class initialization
   * makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final CoroutinesModule_BgDispatcherFactory INSTANCE =
        new CoroutinesModule_BgDispatcherFactory();
  }
}
