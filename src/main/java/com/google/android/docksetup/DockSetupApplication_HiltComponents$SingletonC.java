package com.google.android.docksetup;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Application-wide root component. It also exposes WizardManagerComponent and builds the retained
 * and service components.
 */
public abstract class DockSetupApplication_HiltComponents$SingletonC implements DockSetupApplication_GeneratedInjector, WizardManagerActivity.WizardManagerComponent, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
