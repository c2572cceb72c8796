/*
 * Injects a TimeoutService from the service component when the job service is created. inject runs
 * ahead of super.onCreate, so injected fields exist before JobService creation continues. The
 * component comes from a ServiceComponentManager built with the instance and is cast to
 * TimeoutService_GeneratedInjector.
 */
package com.google.android.docksetup.services;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TimeoutService extends JobService implements GeneratedComponentManager<Object> {
    private final ServiceComponentManager componentManager = new ServiceComponentManager(this);

    private boolean injected = false;

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    public final ServiceComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // Set first, so a repeated call injects nothing.
            injected = true;
            ((TimeoutService_GeneratedInjector) generatedComponent()).injectTimeoutService(UnsafeCasts.<TimeoutService>unsafeCast(this));
        }
    }
}
