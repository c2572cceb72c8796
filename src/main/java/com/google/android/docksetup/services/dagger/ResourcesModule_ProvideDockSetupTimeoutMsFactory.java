/*
 * Supplies the dock setup timeout in milliseconds as a Long binding. get() fetches Resources from
 * its provider and hands them to the shared ResourcesModule.INSTANCE, which does the actual
 * lookup.
 */
package com.google.android.docksetup.services.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ResourcesModule_ProvideDockSetupTimeoutMsFactory implements Factory<Long> {
  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideDockSetupTimeoutMsFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Long get() {
    return provideDockSetupTimeoutMs(resourcesProvider.get());
  }

  public static ResourcesModule_ProvideDockSetupTimeoutMsFactory create(
      Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideDockSetupTimeoutMsFactory(resourcesProvider);
  }

  // Returns a primitive long, which get() boxes into a Long, so the value handed to Dagger is
  // never null.
  public static long provideDockSetupTimeoutMs(Resources resources) {
    return ResourcesModule.INSTANCE.provideDockSetupTimeoutMs(resources);
  }
}
