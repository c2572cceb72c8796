/*
 * Dagger factory for SnoozeController. It holds providers for a Context, a background
 * CoroutineDispatcher, a DockSetupStateRepository and a JobScheduler. get() resolves all four and
 * hands them to newInstance, which calls the constructor. The factory keeps no instance, so each
 * get() constructs a new controller.
 */
package com.google.android.docksetup;

import android.app.job.JobScheduler;
import android.content.Context;

import com.google.android.docksetup.repository.DockSetupStateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SnoozeController_Factory implements Factory<SnoozeController> {
    private final Provider<CoroutineDispatcher> bgDispatcherProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DockSetupStateRepository> dockSetupStateRepositoryProvider;
    private final Provider<JobScheduler> jobSchedulerProvider;

    public SnoozeController_Factory(Provider<Context> contextProvider, Provider<CoroutineDispatcher> bgDispatcherProvider, Provider<DockSetupStateRepository> dockSetupStateRepositoryProvider, Provider<JobScheduler> jobSchedulerProvider) {
        this.contextProvider = contextProvider;
        this.bgDispatcherProvider = bgDispatcherProvider;
        this.dockSetupStateRepositoryProvider = dockSetupStateRepositoryProvider;
        this.jobSchedulerProvider = jobSchedulerProvider;
    }

    @Override
    public SnoozeController get() {
        // Providers are queried in the constructor's parameter order; one that throws stops
        // construction before any SnoozeController exists.
        return newInstance(this.contextProvider.get(), this.bgDispatcherProvider.get(), this.dockSetupStateRepositoryProvider.get(), this.jobSchedulerProvider.get());
    }

    public static SnoozeController_Factory create(Provider<Context> contextProvider, Provider<CoroutineDispatcher> bgDispatcherProvider, Provider<DockSetupStateRepository> dockSetupStateRepositoryProvider, Provider<JobScheduler> jobSchedulerProvider) {
        return new SnoozeController_Factory(contextProvider, bgDispatcherProvider, dockSetupStateRepositoryProvider, jobSchedulerProvider);
    }

    /**
     * Builds a SnoozeController straight from resolved values, without any Provider.
     */
    public static SnoozeController newInstance(Context context, CoroutineDispatcher coroutineDispatcher, DockSetupStateRepository dockSetupStateRepository, JobScheduler jobScheduler) {
        return new SnoozeController(context, coroutineDispatcher, dockSetupStateRepository, jobScheduler);
    }
}
