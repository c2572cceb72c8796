package com.google.android.setupwizard.common.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/** Holds one helper object per helper class, each made for the application context. */
public final class HelperRegistry {
  private static final Map<Class<?>, Object> sHelpers = new HashMap<>();

  private HelperRegistry() {}

  /** Returns the helper of this class, made with the application context on first use. */
  public static synchronized <T> T getOrCreateWithAppContext(
      Context context, Class<T> helperClass, Function<Context, T> factory) {
    Object helper = sHelpers.get(helperClass);
    if (helper == null) {
      helper = factory.apply(context.getApplicationContext());
      sHelpers.put(helperClass, helper);
    }
    return helperClass.cast(helper);
  }
}
