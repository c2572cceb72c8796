/*
 * Fills the injected fields of a DockSetupService, with one static method per dependency for seven
 * in all. Each method writes its argument straight into the matching field of the given instance,
 * so those fields must be visible from this package. No method reads another's field, so they can
 * run in any order. None checks for null or for an earlier value, so a repeated call silently
 * replaces what was stored before.
 */
package com.google.android.docksetup.services;

import android.app.NotificationManager;
import android.os.Looper;

import com.google.android.docksetup.SetupLauncher;
import com.google.android.docksetup.TimeoutController;
import com.google.android.docksetup.notification.NotificationBuilder;
import com.google.android.docksetup.repository.PauseUpdatesRepository;
import com.google.android.docksetup.repository.SetupTypeRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DockSetupService_MembersInjector {
  public static void injectNotificationBuilder(DockSetupService instance,
      NotificationBuilder notificationBuilder) {
    instance.notificationBuilder = notificationBuilder;
  }

  public static void injectNotificationManager(DockSetupService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  // The Looper is stored as given, and this method does not choose or check which thread's message
  // queue it belongs to.
  public static void injectMessageLooper(DockSetupService instance, Looper messageLooper) {
    instance.messageLooper = messageLooper;
  }

  public static void injectSetupLauncher(DockSetupService instance, SetupLauncher setupLauncher) {
    instance.setupLauncher = setupLauncher;
  }

  public static void injectSetupTypeRepository(DockSetupService instance,
      SetupTypeRepository setupTypeRepository) {
    instance.setupTypeRepository = setupTypeRepository;
  }

  public static void injectTimeoutController(DockSetupService instance,
      TimeoutController timeoutController) {
    instance.timeoutController = timeoutController;
  }

  public static void injectPauseUpdatesRepository(DockSetupService instance,
      PauseUpdatesRepository pauseUpdatesRepository) {
    instance.pauseUpdatesRepository = pauseUpdatesRepository;
  }
}
