/*
 * A generated component implements this to inject an OutroActivity.
 */
package com.google.android.docksetup;

public interface OutroActivity_GeneratedInjector {
    void injectOutroActivity(OutroActivity outroActivity);
}
