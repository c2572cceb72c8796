/*
 * Supplies the Duration that ResourcesModule derives from Resources. get fetches Resources from
 * resourcesProvider on each call and delegates to the static providePauseUpdateWaitTime, so direct
 * callers and the provider path share one route.
 */
package com.google.android.docksetup.viewmodel.dagger;

import android.content.res.Resources;

import java.time.Duration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvidePauseUpdateWaitTimeFactory implements Factory<Duration> {
  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvidePauseUpdateWaitTimeFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Duration get() {
    return providePauseUpdateWaitTime(resourcesProvider.get());
  }

  public static ResourcesModule_ProvidePauseUpdateWaitTimeFactory create(Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvidePauseUpdateWaitTimeFactory(resourcesProvider);
  }

  public static Duration providePauseUpdateWaitTime(Resources resources) {
    // Throws NullPointerException if the module returns a null Duration, instead of injecting
    // null.
    return Preconditions.checkNotNullFromProvides(ResourcesModule.INSTANCE.providePauseUpdateWaitTime(resources));
  }
}
