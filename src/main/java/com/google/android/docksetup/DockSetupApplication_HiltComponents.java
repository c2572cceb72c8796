/*
 * Declares the application's dependency injection components as abstract nested classes that hold
 * no state. The interfaces each class implements decide what that level can inject or expose. The
 * singleton level hands out builders for the retained-activity and service levels. The
 * retained-activity level hands out the activity builder, and the activity level reaches the view
 * model factories.
 */
package com.google.android.docksetup;

import com.google.android.docksetup.services.DockSetupService_GeneratedInjector;
import com.google.android.docksetup.services.TimeoutService_GeneratedInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The Hilt components of this application, one nested class each.
 */
public final class DockSetupApplication_HiltComponents {
  /**
   * The private constructor keeps the outer class as a namespace for the nested components.
   */
  private DockSetupApplication_HiltComponents() {
  }

  /**
   * Application-wide level: injects the application, serves WizardManagerActivity's component
   * interface, and provides the builders for ActivityRetainedC and ServiceC.
   */
  public abstract static class SingletonC implements DockSetupApplication_GeneratedInjector, WizardManagerActivity.WizardManagerComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
  }

  /**
   * Outlives configuration changes of an activity; provides the ActivityC builder and access to
   * the retained lifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  }

  /**
   * Injects LoadingActivity, OutroActivity and WelcomeBaseActivity, and through its entry point
   * gives them Hilt's default view model factories.
   */
  public abstract static class ActivityC implements LoadingActivity_GeneratedInjector, OutroActivity_GeneratedInjector, WelcomeBaseActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {
  }

  /**
   * Injects DockSetupService and TimeoutService.
   */
  public abstract static class ServiceC implements DockSetupService_GeneratedInjector, TimeoutService_GeneratedInjector, ServiceComponent, GeneratedComponent {
  }

  /**
   * View model level; its entry point is how HiltViewModelFactory reaches the view model
   * providers.
   */
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  }
}
