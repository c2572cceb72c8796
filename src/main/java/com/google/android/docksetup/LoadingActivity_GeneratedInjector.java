/*
 * A generated component implements this to inject a LoadingActivity.
 */
package com.google.android.docksetup;

public interface LoadingActivity_GeneratedInjector {
    void injectLoadingActivity(LoadingActivity loadingActivity);
}
