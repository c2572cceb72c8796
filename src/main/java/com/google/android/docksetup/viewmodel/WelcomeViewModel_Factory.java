/*
 * Builds a WelcomeViewModel from a status-list repository provider and a dock-setup-state
 * repository provider. get() reads both providers on every call and hands the values to
 * newInstance, which calls the constructor with the status list first. create stores the two
 * providers in a new factory, and no built view model is kept between calls.
 */
package com.google.android.docksetup.viewmodel;

import com.google.android.docksetup.repository.DockSetupStateRepository;
import com.google.android.docksetup.repository.StatusListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<StatusListRepository> statusListRepositoryProvider;

  private final Provider<DockSetupStateRepository> dockSetupStateRepositoryProvider;

  public WelcomeViewModel_Factory(Provider<StatusListRepository> statusListRepositoryProvider,
      Provider<DockSetupStateRepository> dockSetupStateRepositoryProvider) {
    this.statusListRepositoryProvider = statusListRepositoryProvider;
    this.dockSetupStateRepositoryProvider = dockSetupStateRepositoryProvider;
  }

  @Override
  public WelcomeViewModel get() {
    // The two parameters have different types, so passing them in the wrong order fails to compile
    // rather than wiring the wrong repository.
    return newInstance(statusListRepositoryProvider.get(), dockSetupStateRepositoryProvider.get());
  }

  public static WelcomeViewModel_Factory create(
      Provider<StatusListRepository> statusListRepositoryProvider,
      Provider<DockSetupStateRepository> dockSetupStateRepositoryProvider) {
    return new WelcomeViewModel_Factory(statusListRepositoryProvider, dockSetupStateRepositoryProvider);
  }

  public static WelcomeViewModel newInstance(StatusListRepository statusListRepository,
      DockSetupStateRepository dockSetupStateRepository) {
    return new WelcomeViewModel(statusListRepository, dockSetupStateRepository);
  }
}
