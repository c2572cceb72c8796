/*
 * Declares the hook through which a component fills the injected fields of a TimeoutService.
 */
package com.google.android.docksetup.services;

public interface TimeoutService_GeneratedInjector {
  void injectTimeoutService(TimeoutService timeoutService);
}
