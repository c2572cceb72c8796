/*
 * Writes the three injected fields of a TimeoutService: the timeout controller, the coroutine
 * scope and the state repository. Each field has its own static method that assigns the argument
 * directly, so the calls can run in any order and a repeated call overwrites the value.
 */
package com.google.android.docksetup.services;

import com.google.android.docksetup.TimeoutController;
import com.google.android.docksetup.repository.DockSetupStateRepository;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TimeoutService_MembersInjector {
  public static void injectTimeoutController(TimeoutService instance,
      TimeoutController timeoutController) {
    instance.timeoutController = timeoutController;
  }

  public static void injectApplicationScope(TimeoutService instance,
      CoroutineScope applicationScope) {
    instance.applicationScope = applicationScope;
  }

  public static void injectRepository(TimeoutService instance,
      DockSetupStateRepository repository) {
    instance.repository = repository;
  }
}
