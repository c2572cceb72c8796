/*
 * Builds an OutroViewModel from seven providers: the timeout and snooze controllers, three
 * repositories, the ActivityManager and an integer snooze timeout in milliseconds. Each get() call
 * reads every provider once and passes the values to newInstance in constructor order. This
 * factory holds no built view model between calls. create only stores the providers, and
 * newInstance builds a view model from values already at hand.
 */
package com.google.android.docksetup.viewmodel;

import android.app.ActivityManager;

import com.google.android.docksetup.SnoozeController;
import com.google.android.docksetup.TimeoutController;
import com.google.android.docksetup.repository.DockSetupStateRepository;
import com.google.android.docksetup.repository.SetupTypeRepository;
import com.google.android.docksetup.repository.StatusListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OutroViewModel_Factory implements Factory<OutroViewModel> {
  private final Provider<TimeoutController> timeoutControllerProvider;

  private final Provider<SetupTypeRepository> setupTypeRepositoryProvider;

  private final Provider<DockSetupStateRepository> dockSetupStateRepositoryProvider;

  // Whatever ActivityManager instance this provider returns is forwarded as is, and this factory
  // does no lookup of the system service itself.
  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<StatusListRepository> statusListRepositoryProvider;

  private final Provider<SnoozeController> snoozeControllerProvider;

  // The provider yields a boxed Integer, which get() unboxes into newInstance's int parameter, so
  // a null from this provider would throw NullPointerException at that point.
  private final Provider<Integer> snoozeTimeoutMsProvider;

  public OutroViewModel_Factory(Provider<TimeoutController> timeoutControllerProvider,
      Provider<SetupTypeRepository> setupTypeRepositoryProvider,
      Provider<DockSetupStateRepository> dockSetupStateRepositoryProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<StatusListRepository> statusListRepositoryProvider,
      Provider<SnoozeController> snoozeControllerProvider,
      Provider<Integer> snoozeTimeoutMsProvider) {
    this.timeoutControllerProvider = timeoutControllerProvider;
    this.setupTypeRepositoryProvider = setupTypeRepositoryProvider;
    this.dockSetupStateRepositoryProvider = dockSetupStateRepositoryProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.statusListRepositoryProvider = statusListRepositoryProvider;
    this.snoozeControllerProvider = snoozeControllerProvider;
    this.snoozeTimeoutMsProvider = snoozeTimeoutMsProvider;
  }

  @Override
  public OutroViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in the listed order, and
    // if one throws, the providers after it are never asked.
    return newInstance(timeoutControllerProvider.get(), setupTypeRepositoryProvider.get(), dockSetupStateRepositoryProvider.get(), activityManagerProvider.get(), statusListRepositoryProvider.get(), snoozeControllerProvider.get(), snoozeTimeoutMsProvider.get());
  }

  public static OutroViewModel_Factory create(
      Provider<TimeoutController> timeoutControllerProvider,
      Provider<SetupTypeRepository> setupTypeRepositoryProvider,
      Provider<DockSetupStateRepository> dockSetupStateRepositoryProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<StatusListRepository> statusListRepositoryProvider,
      Provider<SnoozeController> snoozeControllerProvider,
      Provider<Integer> snoozeTimeoutMsProvider) {
    return new OutroViewModel_Factory(timeoutControllerProvider, setupTypeRepositoryProvider, dockSetupStateRepositoryProvider, activityManagerProvider, statusListRepositoryProvider, snoozeControllerProvider, snoozeTimeoutMsProvider);
  }

  // snoozeTimeoutMs is an int, so its largest value is 2,147,483,647 ms, about 24.8 days. It is
  // passed to the constructor without any check.
  public static OutroViewModel newInstance(TimeoutController timeoutController,
      SetupTypeRepository setupTypeRepository, DockSetupStateRepository dockSetupStateRepository,
      ActivityManager activityManager, StatusListRepository statusListRepository,
      SnoozeController snoozeController, int snoozeTimeoutMs) {
    return new OutroViewModel(timeoutController, setupTypeRepository, dockSetupStateRepository, activityManager, statusListRepository, snoozeController, snoozeTimeoutMs);
  }
}
