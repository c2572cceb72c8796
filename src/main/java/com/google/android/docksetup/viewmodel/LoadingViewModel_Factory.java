/*
 * Builds a LoadingViewModel from two providers, a pause-updates repository and a Duration for the
 * wait time. On each get() call it reads both providers afresh and passes the values to the
 * constructor in that order. create wraps a pair of providers in a new factory, and newInstance
 * skips providers and builds from ready values.
 */
package com.google.android.docksetup.viewmodel;

import com.google.android.docksetup.repository.PauseUpdatesRepository;

import dagger.internal.Factory;

import java.time.Duration;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoadingViewModel_Factory implements Factory<LoadingViewModel> {
  private final Provider<PauseUpdatesRepository> pauseUpdatesRepositoryProvider;

  // The Duration is forwarded unchanged, and no sign or range check happens in this class.
  private final Provider<Duration> pauseUpdateWaitTimeProvider;

  public LoadingViewModel_Factory(
      Provider<PauseUpdatesRepository> pauseUpdatesRepositoryProvider,
      Provider<Duration> pauseUpdateWaitTimeProvider) {
    this.pauseUpdatesRepositoryProvider = pauseUpdatesRepositoryProvider;
    this.pauseUpdateWaitTimeProvider = pauseUpdateWaitTimeProvider;
  }

  @Override
  public LoadingViewModel get() {
    return newInstance(pauseUpdatesRepositoryProvider.get(), pauseUpdateWaitTimeProvider.get());
  }

  public static LoadingViewModel_Factory create(
      Provider<PauseUpdatesRepository> pauseUpdatesRepositoryProvider,
      Provider<Duration> pauseUpdateWaitTimeProvider) {
    return new LoadingViewModel_Factory(pauseUpdatesRepositoryProvider, pauseUpdateWaitTimeProvider);
  }

  public static LoadingViewModel newInstance(PauseUpdatesRepository pauseUpdatesRepository,
      Duration pauseUpdateWaitTime) {
    return new LoadingViewModel(pauseUpdatesRepository, pauseUpdateWaitTime);
  }
}
