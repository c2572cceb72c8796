/*
 * A generated component implements this to inject a WelcomeBaseActivity.
 */
package com.google.android.docksetup;

public interface WelcomeBaseActivity_GeneratedInjector {
    void injectWelcomeBaseActivity(WelcomeBaseActivity welcomeBaseActivity);
}
