/*
 * Supplies a NotificationManager to dependency injection. Each get() call fetches a Context from
 * the stored provider and hands it to the shared FrameworkModule instance.
 */
package com.google.android.docksetup.dagger;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final Provider<Context> contextProvider;

  public FrameworkModule_ProvideNotificationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // Fetches the Context at call time rather than at construction.
    return provideNotificationManager(contextProvider.get());
  }

  public static NotificationManager provideNotificationManager(Context context) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(FrameworkModule.INSTANCE.provideNotificationManager(context));
  }
}
