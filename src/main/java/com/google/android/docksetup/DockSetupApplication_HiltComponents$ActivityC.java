package com.google.android.docksetup;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-level component that covers injection for the three activity types listed.
 */
public abstract class DockSetupApplication_HiltComponents$ActivityC implements LoadingActivity_GeneratedInjector, OutroActivity_GeneratedInjector, WelcomeBaseActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {
}
