/*
 * Declares the hook through which a component fills the injected fields of a DockSetupService.
 */
package com.google.android.docksetup.services;

public interface DockSetupService_GeneratedInjector {
  void injectDockSetupService(DockSetupService dockSetupService);
}
