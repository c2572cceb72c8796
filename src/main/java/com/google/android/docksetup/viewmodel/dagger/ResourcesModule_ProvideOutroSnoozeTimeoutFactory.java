/*
 * Supplies the outro snooze timeout that ResourcesModule reads from Resources. get fetches
 * Resources on each call and boxes the static method's int into the Integer that the Factory type
 * needs.
 */
package com.google.android.docksetup.viewmodel.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesModule_ProvideOutroSnoozeTimeoutFactory implements Factory<Integer> {
  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideOutroSnoozeTimeoutFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Integer get() {
    return provideOutroSnoozeTimeout(resourcesProvider.get());
  }

  public static ResourcesModule_ProvideOutroSnoozeTimeoutFactory create(Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideOutroSnoozeTimeoutFactory(resourcesProvider);
  }

  public static int provideOutroSnoozeTimeout(Resources resources) {
    // Unlike the other module factories there is no null check, because the module returns a
    // primitive int.
    return ResourcesModule.INSTANCE.provideOutroSnoozeTimeout(resources);
  }
}
