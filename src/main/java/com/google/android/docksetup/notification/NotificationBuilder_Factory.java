/*
 * Builds NotificationBuilder objects for dependency injection from four inputs: a Context, a
 * Service, Resources and a SetupLauncher. Each input is held as a provider and resolved only when
 * get() runs. create() wraps the providers in a factory, and newInstance() lets callers that
 * already hold the four objects build one directly.
 */
package com.google.android.docksetup.notification;

import android.app.Service;
import android.content.Context;
import android.content.res.Resources;

import com.google.android.docksetup.SetupLauncher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationBuilder_Factory implements Factory<NotificationBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<Service> serviceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<SetupLauncher> setupLauncherProvider;

  public NotificationBuilder_Factory(Provider<Context> contextProvider,
      Provider<Service> serviceProvider, Provider<Resources> resourcesProvider,
      Provider<SetupLauncher> setupLauncherProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.resourcesProvider = resourcesProvider;
    this.setupLauncherProvider = setupLauncherProvider;
  }

  @Override
  public NotificationBuilder get() {
    // Each call resolves all four providers and constructs a new NotificationBuilder; this factory
    // caches nothing.
    return newInstance(contextProvider.get(), serviceProvider.get(), resourcesProvider.get(), setupLauncherProvider.get());
  }

  public static NotificationBuilder_Factory create(Provider<Context> contextProvider,
      Provider<Service> serviceProvider, Provider<Resources> resourcesProvider,
      Provider<SetupLauncher> setupLauncherProvider) {
    // Each call returns a new factory; no instance is shared between callers.
    return new NotificationBuilder_Factory(contextProvider, serviceProvider, resourcesProvider, setupLauncherProvider);
  }

  /**
   * The parameters are passed to the constructor in the same order they arrive, so a new
   * constructor parameter needs a matching change here and in get().
   */
  public static NotificationBuilder newInstance(Context context, Service service,
      Resources resources, SetupLauncher setupLauncher) {
    return new NotificationBuilder(context, service, resources, setupLauncher);
  }
}
