/*
 * A generated component implements this to inject a DockSetupApplication.
 */
package com.google.android.docksetup;

public interface DockSetupApplication_GeneratedInjector {
    void injectDockSetupApplication(DockSetupApplication dockSetupApplication);
}
