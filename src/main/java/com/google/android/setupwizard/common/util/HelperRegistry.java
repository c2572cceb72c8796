package com.google.android.setupwizard.common.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

/** Holds one helper object per helper class for each application context. */
public final class HelperRegistry {
  private static final Map<Context, Map<Class<?>, Object>> sHelpers = new WeakHashMap<>();

  private HelperRegistry() {}

  /** Returns the helper of this class, made with the application context on first use. */
  public static synchronized <T> T getOrCreateWithAppContext(
      Context context, Class<T> helperClass, Function<Context, T> factory) {
    Context appContext = context.getApplicationContext();
    Map<Class<?>, Object> helpers = sHelpers.computeIfAbsent(appContext, c -> new HashMap<>());
    Object helper = helpers.get(helperClass);
    if (helper == null) {
      helper = factory.apply(appContext);
      helpers.put(helperClass, helper);
    }
    return helperClass.cast(helper);
  }
}
