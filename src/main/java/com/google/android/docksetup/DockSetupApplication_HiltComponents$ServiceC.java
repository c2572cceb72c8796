package com.google.android.docksetup;

import com.google.android.docksetup.services.DockSetupService_GeneratedInjector;
import com.google.android.docksetup.services.TimeoutService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Service-level component that injects DockSetupService and TimeoutService.
 */
public abstract class DockSetupApplication_HiltComponents$ServiceC implements DockSetupService_GeneratedInjector, TimeoutService_GeneratedInjector, ServiceComponent, GeneratedComponent {
}
