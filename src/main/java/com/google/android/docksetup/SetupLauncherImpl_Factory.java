/*
 * Dagger factory that builds a SetupLauncherImpl from six providers: application Context,
 * KeyguardManager, background CoroutineDispatcher, ActivityStarter, StatusListRepository and
 * SetupTypeRepository. get() takes one value from each provider at call time and passes them to
 * newInstance. Whether those values are shared depends on how each provider is bound. The factory
 * itself keeps no instance, so each get() builds a new SetupLauncherImpl. create is a static
 * alternative to the constructor.
 */
package com.google.android.docksetup;

import android.app.KeyguardManager;
import android.content.Context;

import com.google.android.docksetup.repository.SetupTypeRepository;
import com.google.android.docksetup.repository.StatusListRepository;
import com.google.android.docksetup.services.ActivityStarter;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SetupLauncherImpl_Factory implements Factory<SetupLauncherImpl> {
    /**
     * Fields are listed alphabetically, while constructor parameters follow SetupLauncherImpl's
     * constructor order; match them by name, not position, when editing.
     */
    private final Provider<ActivityStarter> activityStarterProvider;
    private final Provider<Context> applicationContextProvider;
    private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;
    private final Provider<KeyguardManager> keyguardManagerProvider;
    private final Provider<SetupTypeRepository> setupTypeRepositoryProvider;
    private final Provider<StatusListRepository> statusListRepositoryProvider;

    public SetupLauncherImpl_Factory(Provider<Context> applicationContextProvider, Provider<KeyguardManager> keyguardManagerProvider, Provider<CoroutineDispatcher> backgroundDispatcherProvider, Provider<ActivityStarter> activityStarterProvider, Provider<StatusListRepository> statusListRepositoryProvider, Provider<SetupTypeRepository> setupTypeRepositoryProvider) {
        this.applicationContextProvider = applicationContextProvider;
        this.keyguardManagerProvider = keyguardManagerProvider;
        this.backgroundDispatcherProvider = backgroundDispatcherProvider;
        this.activityStarterProvider = activityStarterProvider;
        this.statusListRepositoryProvider = statusListRepositoryProvider;
        this.setupTypeRepositoryProvider = setupTypeRepositoryProvider;
    }

    @Override
    public SetupLauncherImpl get() {
        // Each call queries every provider once, in constructor order; a provider that throws
        // stops construction before SetupLauncherImpl is built.
        return newInstance(this.applicationContextProvider.get(), this.keyguardManagerProvider.get(), this.backgroundDispatcherProvider.get(), this.activityStarterProvider.get(), this.statusListRepositoryProvider.get(), this.setupTypeRepositoryProvider.get());
    }

    public static SetupLauncherImpl_Factory create(Provider<Context> applicationContextProvider, Provider<KeyguardManager> keyguardManagerProvider, Provider<CoroutineDispatcher> backgroundDispatcherProvider, Provider<ActivityStarter> activityStarterProvider, Provider<StatusListRepository> statusListRepositoryProvider, Provider<SetupTypeRepository> setupTypeRepositoryProvider) {
        return new SetupLauncherImpl_Factory(applicationContextProvider, keyguardManagerProvider, backgroundDispatcherProvider, activityStarterProvider, statusListRepositoryProvider, setupTypeRepositoryProvider);
    }

    /**
     * Builds the launcher from values that are already resolved, with no Provider involved; the
     * argument order matches SetupLauncherImpl's constructor.
     */
    public static SetupLauncherImpl newInstance(Context context, KeyguardManager keyguardManager, CoroutineDispatcher coroutineDispatcher, ActivityStarter activityStarter, StatusListRepository statusListRepository, SetupTypeRepository setupTypeRepository) {
        return new SetupLauncherImpl(context, keyguardManager, coroutineDispatcher, activityStarter, statusListRepository, setupTypeRepository);
    }
}
