/*
 * Injects an OutroActivity from the activity component and supplies its view model factory. The
 * instance initializer registers a context listener that calls inject. inject goes through
 * generatedComponent to the component of the lazily created ActivityComponentManager and casts it
 * to OutroActivity_GeneratedInjector. getDefaultViewModelProviderFactory wraps the superclass
 * factory with DefaultViewModelFactories, so view models come from Hilt.
 */
package com.google.android.docksetup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OutroActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    {
        // Fields are injected as soon as the activity has its context, before onCreate runs.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field makes a manager built under the lock visible
        // to threads that read it without locking. The second null check keeps concurrent first
        // callers to one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // Marked before injecting, so a repeated call injects nothing.
            injected = true;
            ((OutroActivity_GeneratedInjector) generatedComponent()).injectOutroActivity(UnsafeCasts.<OutroActivity>unsafeCast(this));
        }
    }

    /** View models come from the Hilt view model component. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
