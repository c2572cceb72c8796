package com.google.android.docksetup.repository;

import dagger.internal.Factory;

/**
 * Creates PauseUpdatesRepositoryImpl objects, which need no dependencies, so a single lazily
 * created factory serves every caller.
 */
public final class PauseUpdatesRepositoryImpl_Factory implements Factory<PauseUpdatesRepositoryImpl> {
  @Override
  public PauseUpdatesRepositoryImpl get() {
    // Every call constructs a new repository.
    return newInstance();
  }

  public static PauseUpdatesRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PauseUpdatesRepositoryImpl newInstance() {
    return new PauseUpdatesRepositoryImpl();
  }

  /**
   * Creates the factory on first use of this holder.
   */
  private static final class InstanceHolder {
    private static final PauseUpdatesRepositoryImpl_Factory INSTANCE = new PauseUpdatesRepositoryImpl_Factory();
  }
}
