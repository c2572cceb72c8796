/*
 * Supplies the list of content provider authorities that ResourcesModule reads from Resources. On
 * each call, get takes Resources from resourcesProvider and delegates to the static
 * provideContentProviderAuthorities. Callers that already hold Resources can also call that method
 * directly.
 */
package com.google.android.docksetup.viewmodel.dagger;

import android.content.res.Resources;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideContentProviderAuthoritiesFactory implements Factory<List<String>> {
  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideContentProviderAuthoritiesFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public List<String> get() {
    return provideContentProviderAuthorities(resourcesProvider.get());
  }

  public static ResourcesModule_ProvideContentProviderAuthoritiesFactory create(Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideContentProviderAuthoritiesFactory(resourcesProvider);
  }

  public static List<String> provideContentProviderAuthorities(Resources resources) {
    // A null list from the module throws NullPointerException here. An empty list passes through
    // unchanged.
    return Preconditions.checkNotNullFromProvides(ResourcesModule.INSTANCE.provideContentProviderAuthorities(resources));
  }
}
