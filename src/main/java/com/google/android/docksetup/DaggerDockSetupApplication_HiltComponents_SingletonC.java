/*
 * Builds and holds the app's object graph, from framework services and resource values through
 * repositories, controllers, view models and injected Android components. The top-level component
 * is created once through its Builder, which needs an ApplicationContextModule; the constructor
 * then runs initialize to set up every provider field before anything can be requested. Providers
 * wrapped in DoubleCheck make one instance per owning component and share it; the others call
 * their factory again on each get. Child components reach those providers through the singletonC
 * reference they hold. Screens go through retained component, activity component, view model
 * builder and view model component; services go through a service component that fills fields
 * directly.
 */
package com.google.android.docksetup;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobScheduler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.android.docksetup.dagger.CoroutinesModule_ApplicationScopeFactory;
import com.google.android.docksetup.dagger.CoroutinesModule_BgDispatcherFactory;
import com.google.android.docksetup.dagger.CoroutinesModule_MainDispatcherFactory;
import com.google.android.docksetup.dagger.FrameworkModule_ProvideActivityManagerFactory;
import com.google.android.docksetup.dagger.FrameworkModule_ProvideContentResolverFactory;
import com.google.android.docksetup.dagger.FrameworkModule_ProvideJobSchedulerFactory;
import com.google.android.docksetup.dagger.FrameworkModule_ProvideKeyguardManagerFactory;
import com.google.android.docksetup.dagger.FrameworkModule_ProvideMainLooperFactory;
import com.google.android.docksetup.dagger.FrameworkModule_ProvideNotificationManagerFactory;
import com.google.android.docksetup.dagger.FrameworkModule_ProvideResourcesFactory;
import com.google.android.docksetup.dagger.FrameworkModule_ProvidesPackageManagerFactory;
import com.google.android.docksetup.dagger.FrameworkModule_ProvidesSharedPreferencesFactory;
import com.google.android.docksetup.notification.NotificationBuilder;
import com.google.android.docksetup.notification.NotificationBuilder_Factory;
import com.google.android.docksetup.repository.DockSetupStateRepository;
import com.google.android.docksetup.repository.DockSetupStateRepository_Factory;
import com.google.android.docksetup.repository.DreamStatusProvider;
import com.google.android.docksetup.repository.DreamStatusProvider_Factory;
import com.google.android.docksetup.repository.PauseUpdatesRepositoryImpl;
import com.google.android.docksetup.repository.PauseUpdatesRepositoryImpl_Factory;
import com.google.android.docksetup.repository.SetupTypeRepository;
import com.google.android.docksetup.repository.SetupTypeRepositoryImpl;
import com.google.android.docksetup.repository.SetupTypeRepositoryImpl_Factory;
import com.google.android.docksetup.repository.StatusListRepositoryImpl;
import com.google.android.docksetup.repository.StatusListRepositoryImpl_Factory;
import com.google.android.docksetup.repository.StatusProvider;
import com.google.android.docksetup.services.ActivityStarterImpl;
import com.google.android.docksetup.services.ActivityStarterImpl_Factory;
import com.google.android.docksetup.services.DockSetupService;
import com.google.android.docksetup.services.DockSetupService_MembersInjector;
import com.google.android.docksetup.services.TimeoutService;
import com.google.android.docksetup.services.TimeoutService_MembersInjector;
import com.google.android.docksetup.services.dagger.ResourcesModule_ProvideDockSetupTimeoutMsFactory;
import com.google.android.docksetup.util.settings.SecureSettingsImpl;
import com.google.android.docksetup.util.settings.SecureSettingsImpl_Factory;
import com.google.android.docksetup.viewmodel.LoadingViewModel;
import com.google.android.docksetup.viewmodel.LoadingViewModel_Factory;
import com.google.android.docksetup.viewmodel.LoadingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.google.android.docksetup.viewmodel.OutroViewModel;
import com.google.android.docksetup.viewmodel.OutroViewModel_Factory;
import com.google.android.docksetup.viewmodel.OutroViewModel_HiltModules_KeyModule_ProvideFactory;
import com.google.android.docksetup.viewmodel.WelcomeViewModel;
import com.google.android.docksetup.viewmodel.WelcomeViewModel_Factory;
import com.google.android.docksetup.viewmodel.WelcomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.google.android.docksetup.viewmodel.dagger.ResourcesModule_ProvideContentProviderAuthoritiesFactory;
import com.google.android.docksetup.viewmodel.dagger.ResourcesModule_ProvideOutroSnoozeTimeoutFactory;
import com.google.android.docksetup.viewmodel.dagger.ResourcesModule_ProvidePauseUpdateWaitTimeFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SetFactory;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Top-level component for the application; its providers live as long as the application does, and
 * every child component reads them through its singletonC reference.
 */
@SuppressWarnings("cast")
public final class DaggerDockSetupApplication_HiltComponents_SingletonC extends DockSetupApplication_HiltComponents.SingletonC {
  /**
   * Kept beyond initialize because contentResolver(), notificationManager() and ActivityCImpl read
   * the Context or Application straight from the module instead of going through a provider field.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Handed to every child builder and implementation so that nested classes can reach this
   * component's provider fields.
   */
  private final DaggerDockSetupApplication_HiltComponents_SingletonC singletonC = this;

  private Provider<Context> provideContextProvider;

  private Provider<ContentResolver> provideContentResolverProvider;

  private Provider<SecureSettingsImpl> secureSettingsImplProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() builds a new DockSetupStateRepository;
   * OutroViewModel and WelcomeViewModel therefore each receive their own instance.
   */
  private Provider<DockSetupStateRepository> dockSetupStateRepositoryProvider;

  private Provider<CoroutineScope> applicationScopeProvider;

  private Provider<JobScheduler> provideJobSchedulerProvider;

  /**
   * Assigned a DoubleCheck provider in initialize, so the welcome activity and OutroViewModel
   * share one SnoozeController.
   */
  private Provider<SnoozeController> snoozeControllerProvider;

  private Provider<PauseUpdatesRepositoryImpl> pauseUpdatesRepositoryImplProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<Duration> providePauseUpdateWaitTimeProvider;

  private Provider<SetupTypeRepositoryImpl> setupTypeRepositoryImplProvider;

  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  /**
   * Read from resources on each get(), because the resource-backed providers are not cached.
   */
  private Provider<Long> provideDockSetupTimeoutMsProvider;

  private Provider<TimeoutController> timeoutControllerProvider;

  private Provider<ActivityManager> provideActivityManagerProvider;

  private Provider<DreamStatusProvider> dreamStatusProvider;

  /**
   * A set holding exactly one element, the shared DreamStatusProvider, which
   * StatusListRepositoryImpl receives as its status sources.
   */
  private Provider<Set<StatusProvider>> setOfStatusProvider;

  private Provider<PackageManager> providesPackageManagerProvider;

  private Provider<List<String>> provideContentProviderAuthoritiesProvider;

  private Provider<StatusListRepositoryImpl> statusListRepositoryImplProvider;

  private Provider<Integer> provideOutroSnoozeTimeoutProvider;

  private Provider<KeyguardManager> provideKeyguardManagerProvider;

  private Provider<SetupLauncherImpl> setupLauncherImplProvider;

  private Provider<ActivityStarterImpl> activityStarterImplProvider;

  /**
   * Private; only Builder.build calls it, after checking that the module was supplied.
   */
  private DaggerDockSetupApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // Must run inside the constructor: every provider field stays null until initialize assigns
    // it, and the child components read those fields directly.
    initialize(applicationContextModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Resolves a fresh ContentResolver from the application Context on each call instead of using
   * provideContentResolverProvider; secureSettingsImpl() is its only caller.
   */
  @SuppressWarnings("unchecked")
  private ContentResolver contentResolver() {
    return FrameworkModule_ProvideContentResolverFactory.provideContentResolver(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  @SuppressWarnings("unchecked")
  private SecureSettingsImpl secureSettingsImpl() {
    return new SecureSettingsImpl(contentResolver());
  }

  /**
   * Builds a new repository on every call, each with its own SecureSettingsImpl and the background
   * dispatcher, so the welcome activity and TimeoutService never share an instance with each other
   * or with the provider field.
   */
  @SuppressWarnings("unchecked")
  private DockSetupStateRepository dockSetupStateRepository() {
    return new DockSetupStateRepository(CoroutinesModule_BgDispatcherFactory.bgDispatcher(), secureSettingsImpl());
  }

  /**
   * Looked up from the application Context on each call; only DockSetupService injection calls it.
   */
  @SuppressWarnings("unchecked")
  private NotificationManager notificationManager() {
    return FrameworkModule_ProvideNotificationManagerFactory.provideNotificationManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Calls the application-scope module method again on every call, using the background
   * dispatcher; TimeoutService injection is its only caller.
   */
  @SuppressWarnings("unchecked")
  private CoroutineScope applicationCoroutineScope() {
    return CoroutinesModule_ApplicationScopeFactory.applicationScope(CoroutinesModule_BgDispatcherFactory.bgDispatcher());
  }

  /**
   * Order matters: each factory stores the Provider objects it is given when it is created, so a
   * provider has to be assigned before any line that passes it on. For example,
   * setupLauncherImplProvider is built last because it takes activityStarterImplProvider,
   * statusListRepositoryImplProvider and setupTypeRepositoryImplProvider; moving it above them
   * would hand null providers to its factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    this.provideContextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam);
    this.providesSharedPreferencesProvider = FrameworkModule_ProvidesSharedPreferencesFactory.create(provideContextProvider);
    // Not cached, so each get() calls the module again; SetupTypeRepositoryImpl only asks for it
    // when its single instance is created.
    this.applicationScopeProvider = CoroutinesModule_ApplicationScopeFactory.create(CoroutinesModule_BgDispatcherFactory.create());
    // DoubleCheck creates the repository on the first get() and returns that same object
    // afterwards, so setupTypeRepository(), the activity, the services and the view models all see
    // one instance.
    this.setupTypeRepositoryImplProvider = DoubleCheck.provider(SetupTypeRepositoryImpl_Factory.create(providesSharedPreferencesProvider, applicationScopeProvider, CoroutinesModule_BgDispatcherFactory.create()));
    this.provideContentResolverProvider = FrameworkModule_ProvideContentResolverFactory.create(provideContextProvider);
    this.secureSettingsImplProvider = SecureSettingsImpl_Factory.create(provideContentResolverProvider);
    // The raw Provider cast lets the SecureSettingsImpl provider fill the factory's provider
    // parameter even though its declared type differs.
    this.dockSetupStateRepositoryProvider = DockSetupStateRepository_Factory.create(CoroutinesModule_BgDispatcherFactory.create(), (Provider) secureSettingsImplProvider);
    this.provideJobSchedulerProvider = FrameworkModule_ProvideJobSchedulerFactory.create(provideContextProvider);
    this.snoozeControllerProvider = DoubleCheck.provider(SnoozeController_Factory.create(provideContextProvider, CoroutinesModule_BgDispatcherFactory.create(), dockSetupStateRepositoryProvider, provideJobSchedulerProvider));
    // Has no dependencies; the one cached instance goes to both LoadingViewModel and
    // DockSetupService.
    this.pauseUpdatesRepositoryImplProvider = DoubleCheck.provider(PauseUpdatesRepositoryImpl_Factory.create());
    this.provideResourcesProvider = FrameworkModule_ProvideResourcesFactory.create(provideContextProvider);
    // Resource-derived values are read again on each get(), since these providers are not wrapped
    // in DoubleCheck.
    this.providePauseUpdateWaitTimeProvider = ResourcesModule_ProvidePauseUpdateWaitTimeFactory.create(provideResourcesProvider);
    this.provideDockSetupTimeoutMsProvider = ResourcesModule_ProvideDockSetupTimeoutMsFactory.create(provideResourcesProvider);
    // Cached, so DockSetupService, TimeoutService and OutroViewModel all get the same
    // TimeoutController.
    this.timeoutControllerProvider = DoubleCheck.provider(TimeoutController_Factory.create(provideContextProvider, CoroutinesModule_BgDispatcherFactory.create(), providesSharedPreferencesProvider, provideDockSetupTimeoutMsProvider, provideJobSchedulerProvider));
    this.provideActivityManagerProvider = FrameworkModule_ProvideActivityManagerFactory.create(provideContextProvider);
    this.dreamStatusProvider = DoubleCheck.provider(DreamStatusProvider_Factory.create(provideResourcesProvider, provideContentResolverProvider));
    // SetFactory.builder(1, 0) reserves one individual provider and no collection providers;
    // adding another StatusProvider means raising the first count and adding another addProvider
    // call.
    this.setOfStatusProvider = SetFactory.<StatusProvider>builder(1, 0).addProvider(dreamStatusProvider).build();
    this.providesPackageManagerProvider = FrameworkModule_ProvidesPackageManagerFactory.create(provideContextProvider);
    this.provideContentProviderAuthoritiesProvider = ResourcesModule_ProvideContentProviderAuthoritiesFactory.create(provideResourcesProvider);
    // Cached; it combines the status provider set with content provider authorities taken from
    // resources, the ContentResolver and the PackageManager.
    this.statusListRepositoryImplProvider = DoubleCheck.provider(StatusListRepositoryImpl_Factory.create(setOfStatusProvider, provideContentResolverProvider, providesPackageManagerProvider, provideContentProviderAuthoritiesProvider, CoroutinesModule_BgDispatcherFactory.create()));
    this.provideOutroSnoozeTimeoutProvider = ResourcesModule_ProvideOutroSnoozeTimeoutFactory.create(provideResourcesProvider);
    this.provideKeyguardManagerProvider = FrameworkModule_ProvideKeyguardManagerFactory.create(provideContextProvider);
    this.activityStarterImplProvider = ActivityStarterImpl_Factory.create(provideContextProvider);
    // Built from the shared status list and setup type repositories and a per-call
    // ActivityStarterImpl, then cached; DockSetupService and every NotificationBuilder receive
    // this one instance.
    this.setupLauncherImplProvider = DoubleCheck.provider(SetupLauncherImpl_Factory.create(provideContextProvider, provideKeyguardManagerProvider, CoroutinesModule_BgDispatcherFactory.create(), (Provider) activityStarterImplProvider, (Provider) statusListRepositoryImplProvider, (Provider) setupTypeRepositoryImplProvider));
  }

  /**
   * Empty because no fields of the application are injected.
   */
  @Override
  public void injectDockSetupApplication(DockSetupApplication application) {
  }

  /**
   * Returns the cached instance created in initialize, or creates it on the first call.
   */
  @Override
  public SetupTypeRepository setupTypeRepository() {
    return setupTypeRepositoryImplProvider.get();
  }

  /**
   * Each call starts a new retained component, which has its own lifecycle object.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * Each call returns a new builder; a service component only exists once service() and build()
   * have been called on it.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Collects the one required module; calling build() without it fails in checkBuilderRequirement,
   * and passing null to applicationContextModule fails in checkNotNull.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public DockSetupApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerDockSetupApplication_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  /**
   * Created afresh by ActivityCImpl; a SavedStateHandle must be supplied before build(), and each
   * build makes a separate ViewModelCImpl.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final DaggerDockSetupApplication_HiltComponents_SingletonC singletonC;

    private SavedStateHandle savedStateHandle;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ViewModelCBuilder(DaggerDockSetupApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public DockSetupApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Per-view-model component; it holds no instances of its own and only wires the view model
   * factories to the singleton's providers.
   */
  private static final class ViewModelCImpl extends DockSetupApplication_HiltComponents.ViewModelC {
    private final DaggerDockSetupApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<LoadingViewModel> loadingViewModelProvider;

    private Provider<OutroViewModel> outroViewModelProvider;

    private Provider<WelcomeViewModel> welcomeViewModelProvider;

    private ViewModelCImpl(DaggerDockSetupApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Not cached, so each get() creates a new LoadingViewModel with the shared pause repository
      // and the wait Duration from resources.
      this.loadingViewModelProvider = LoadingViewModel_Factory.create((Provider) singletonC.pauseUpdatesRepositoryImplProvider, singletonC.providePauseUpdateWaitTimeProvider);
      // OutroViewModel mixes shared singletons (timeout controller, setup type, status list,
      // snooze controller) with a new DockSetupStateRepository and values re-read on each get().
      this.outroViewModelProvider = OutroViewModel_Factory.create(singletonC.timeoutControllerProvider, (Provider) singletonC.setupTypeRepositoryImplProvider, singletonC.dockSetupStateRepositoryProvider, singletonC.provideActivityManagerProvider, (Provider) singletonC.statusListRepositoryImplProvider, singletonC.snoozeControllerProvider, singletonC.provideOutroSnoozeTimeoutProvider);
      this.welcomeViewModelProvider = WelcomeViewModel_Factory.create((Provider) singletonC.statusListRepositoryImplProvider, singletonC.dockSetupStateRepositoryProvider);
    }

    /**
     * Builds a new map on each call; a view model is looked up by its fully qualified class name,
     * so adding one needs both an entry here and a matching key in getViewModelKeys.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(3).put("com.google.android.docksetup.viewmodel.LoadingViewModel", ((Provider) loadingViewModelProvider)).put("com.google.android.docksetup.viewmodel.OutroViewModel", ((Provider) outroViewModelProvider)).put("com.google.android.docksetup.viewmodel.WelcomeViewModel", ((Provider) welcomeViewModelProvider)).build();
    }
  }

  /**
   * Needs no input; build() only links the new retained component to the singleton.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final DaggerDockSetupApplication_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerDockSetupApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public DockSetupApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * Outlives single activity instances and is the parent of each ActivityCImpl it builds.
   */
  private static final class ActivityRetainedCImpl extends DockSetupApplication_HiltComponents.ActivityRetainedC {
    private final DaggerDockSetupApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider lifecycleProvider;

    private ActivityRetainedCImpl(DaggerDockSetupApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Cached so that getActivityRetainedLifecycle returns the same lifecycle object for the
      // whole life of this retained component.
      this.lifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_Lifecycle_Factory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because lifecycleProvider is declared as a raw Provider.
      return ((ActivityRetainedLifecycle) lifecycleProvider.get());
    }
  }

  /**
   * An Activity must be given before build(); each build makes a separate ActivityCImpl that
   * shares the retained component it was created from.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final DaggerDockSetupApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerDockSetupApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DockSetupApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Per-activity component; it creates view model machinery and fills fields of the welcome
   * activity, using singleton providers.
   */
  private static final class ActivityCImpl extends DockSetupApplication_HiltComponents.ActivityC {
    private final DaggerDockSetupApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerDockSetupApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Gives Hilt's view model factory the Application, the set of allowed view model keys and a
      // new ViewModelCBuilder, which is used to make a ViewModelC when a view model is created.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    public Set<String> getViewModelKeys() {
      // The same three class-name keys that getHiltViewModelMap uses; a view model left out of
      // this set is not handled through that map.
      return SetBuilder.<String>newSetBuilder(3).add(LoadingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OutroViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WelcomeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public void injectWelcomeBaseActivity(WelcomeBaseActivity activity) {
      injectWelcomeBaseActivity2(activity);
    }

    /**
     * Nothing is injected into LoadingActivity or OutroActivity here.
     */
    @Override
    public void injectLoadingActivity(LoadingActivity activity) {
    }

    @Override
    public void injectOutroActivity(OutroActivity activity) {
    }

    /**
     * Fills three fields: the shared SnoozeController and SetupTypeRepository, plus a
     * DockSetupStateRepository newly created for this activity.
     */
    private WelcomeBaseActivity injectWelcomeBaseActivity2(WelcomeBaseActivity instance) {
      WelcomeBaseActivity_MembersInjector.injectSnoozeController(instance, singletonC.snoozeControllerProvider.get());
      WelcomeBaseActivity_MembersInjector.injectSetupTypeRepository(instance, singletonC.setupTypeRepositoryImplProvider.get());
      WelcomeBaseActivity_MembersInjector.injectDockSetupStateRepository(instance, singletonC.dockSetupStateRepository());
      return instance;
    }
  }

  /**
   * Collects the service instance, which is required; build() fails if service() was never called,
   * and service(null) fails in checkNotNull.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final DaggerDockSetupApplication_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerDockSetupApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public DockSetupApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Per-service component; its cached NotificationBuilder lives only as long as this component,
   * while the other injected objects come from the singleton.
   */
  private static final class ServiceCImpl extends DockSetupApplication_HiltComponents.ServiceC {
    private final DaggerDockSetupApplication_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private Provider<NotificationBuilder> notificationBuilderProvider;

    private Provider<Service> serviceProvider;

    private ServiceCImpl(DaggerDockSetupApplication_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;


      initialize(serviceParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Service serviceParam) {
      // Wraps the given service so that NotificationBuilder's factory can receive it as a
      // Provider.
      this.serviceProvider = InstanceFactory.create(serviceParam);
      // DoubleCheck here caches one NotificationBuilder per service component, not per
      // application.
      this.notificationBuilderProvider = DoubleCheck.provider(NotificationBuilder_Factory.create(singletonC.provideContextProvider, serviceProvider, singletonC.provideResourcesProvider, (Provider) singletonC.setupLauncherImplProvider));
    }

    @Override
    public void injectDockSetupService(DockSetupService service) {
      injectDockSetupService2(service);
    }

    @Override
    public void injectTimeoutService(TimeoutService service) {
      injectTimeoutService2(service);
    }

    /**
     * Pulls the component's NotificationBuilder and the application-wide setup launcher, setup
     * type repository, timeout controller and pause repository, plus a NotificationManager and the
     * main Looper looked up on each call.
     */
    private DockSetupService injectDockSetupService2(DockSetupService instance) {
      DockSetupService_MembersInjector.injectNotificationBuilder(instance, notificationBuilderProvider.get());
      DockSetupService_MembersInjector.injectNotificationManager(instance, singletonC.notificationManager());
      DockSetupService_MembersInjector.injectMessageLooper(instance, FrameworkModule_ProvideMainLooperFactory.provideMainLooper());
      DockSetupService_MembersInjector.injectSetupLauncher(instance, singletonC.setupLauncherImplProvider.get());
      DockSetupService_MembersInjector.injectSetupTypeRepository(instance, singletonC.setupTypeRepositoryImplProvider.get());
      DockSetupService_MembersInjector.injectTimeoutController(instance, singletonC.timeoutControllerProvider.get());
      DockSetupService_MembersInjector.injectPauseUpdatesRepository(instance, singletonC.pauseUpdatesRepositoryImplProvider.get());
      return instance;
    }

    /**
     * TimeoutService shares the cached TimeoutController, but gets an application scope and a
     * DockSetupStateRepository obtained freshly for this injection.
     */
    private TimeoutService injectTimeoutService2(TimeoutService instance) {
      TimeoutService_MembersInjector.injectTimeoutController(instance, singletonC.timeoutControllerProvider.get());
      TimeoutService_MembersInjector.injectApplicationScope(instance, singletonC.applicationCoroutineScope());
      TimeoutService_MembersInjector.injectRepository(instance, singletonC.dockSetupStateRepository());
      return instance;
    }
  }
}
