/*
 * Dagger factory for TimeoutController, assembling a Context, a background dispatcher,
 * SharedPreferences, a delay in milliseconds and a JobScheduler. The delay arrives boxed as
 * Provider<Long> and is unboxed in get(). newInstance then passes it on as a primitive long. Each
 * get() builds a new controller, since nothing is cached here.
 */
package com.google.android.docksetup;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TimeoutController_Factory implements Factory<TimeoutController> {
    private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the delay passed to TimeoutController; whatever Long it returns, for example 60000,
     * reaches the constructor unchanged.
     */
    private final Provider<Long> delayMsProvider;
    private final Provider<JobScheduler> jobSchedulerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public TimeoutController_Factory(Provider<Context> contextProvider, Provider<CoroutineDispatcher> backgroundDispatcherProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Long> delayMsProvider, Provider<JobScheduler> jobSchedulerProvider) {
        this.contextProvider = contextProvider;
        this.backgroundDispatcherProvider = backgroundDispatcherProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.delayMsProvider = delayMsProvider;
        this.jobSchedulerProvider = jobSchedulerProvider;
    }

    @Override
    public TimeoutController get() {
        // longValue() unboxes the delay, so a null from delayMsProvider throws
        // NullPointerException here, before the constructor runs.
        return newInstance(this.contextProvider.get(), this.backgroundDispatcherProvider.get(), this.sharedPreferencesProvider.get(), this.delayMsProvider.get().longValue(), this.jobSchedulerProvider.get());
    }

    public static TimeoutController_Factory create(Provider<Context> contextProvider, Provider<CoroutineDispatcher> backgroundDispatcherProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Long> delayMsProvider, Provider<JobScheduler> jobSchedulerProvider) {
        return new TimeoutController_Factory(contextProvider, backgroundDispatcherProvider, sharedPreferencesProvider, delayMsProvider, jobSchedulerProvider);
    }

    /**
     * Takes the delay as a primitive long, so callers that already hold the values skip boxing.
     */
    public static TimeoutController newInstance(Context context, CoroutineDispatcher coroutineDispatcher, SharedPreferences sharedPreferences, long delayMs, JobScheduler jobScheduler) {
        return new TimeoutController(context, coroutineDispatcher, sharedPreferences, delayMs, jobScheduler);
    }
}
