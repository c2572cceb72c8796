/*
 * Supplies a JobScheduler to dependency injection. Each get() call fetches a Context from the
 * stored provider and passes it to the shared FrameworkModule instance.
 */
package com.google.android.docksetup.dagger;

import android.app.job.JobScheduler;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkModule_ProvideJobSchedulerFactory implements Factory<JobScheduler> {
  private final Provider<Context> contextProvider;

  public FrameworkModule_ProvideJobSchedulerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public JobScheduler get() {
    // The Context is fetched on every call rather than once at construction, so this factory holds
    // only the provider.
    return provideJobScheduler(contextProvider.get());
  }

  public static FrameworkModule_ProvideJobSchedulerFactory create(Provider<Context> contextProvider) {
    return new FrameworkModule_ProvideJobSchedulerFactory(contextProvider);
  }

  public static JobScheduler provideJobScheduler(Context context) {
    // Throws if the module returns a null scheduler.
    return Preconditions.checkNotNullFromProvides(FrameworkModule.INSTANCE.provideJobScheduler(context));
  }
}
