package com.google.android.docksetup;

/**
 * Resource ids must match the packaged resource table exactly.
 */
public final class R$bool {
    public static final int config_exit_outro_when_undocked = 2131034114;
}
