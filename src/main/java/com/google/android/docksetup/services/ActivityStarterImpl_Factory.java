/*
 * Builds an ActivityStarterImpl for Dagger by taking a Context from the held provider and passing
 * it to the constructor. The static create method wires a factory around a provider, and
 * newInstance builds directly from a ready Context.
 */
package com.google.android.docksetup.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityStarterImpl_Factory implements Factory<ActivityStarterImpl> {
  private final Provider<Context> contextProvider;

  public ActivityStarterImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityStarterImpl get() {
    // The provider is asked anew on each call, and this factory keeps no earlier result, so every
    // get() builds a new ActivityStarterImpl.
    return newInstance(contextProvider.get());
  }

  public static ActivityStarterImpl_Factory create(Provider<Context> contextProvider) {
    return new ActivityStarterImpl_Factory(contextProvider);
  }

  public static ActivityStarterImpl newInstance(Context context) {
    return new ActivityStarterImpl(context);
  }
}
