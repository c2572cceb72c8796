/*
 * Base Application that builds the app-wide Dagger singleton component when it is first needed.
 * During onCreate it uses that component to inject the concrete DockSetupApplication, and only
 * then runs the platform onCreate.
 */
package com.google.android.docksetup;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DockSetupApplication extends Application implements GeneratedComponentManager {
    /**
     * ApplicationComponentManager calls this supplier to build the component, passing this
     * Application in as the context module.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerDockSetupApplication_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(Hilt_DockSetupApplication.this)).build();
        }
    });

    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Injection runs before super.onCreate(). The first cast needs the component to implement
     * DockSetupApplication_GeneratedInjector, or it throws ClassCastException.
     */
    @Override
    public void onCreate() {
        ((DockSetupApplication_GeneratedInjector) generatedComponent()).injectDockSetupApplication((DockSetupApplication) UnsafeCasts.unsafeCast(this));
        super.onCreate();
    }
}
