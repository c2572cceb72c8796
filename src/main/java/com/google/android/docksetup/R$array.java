package com.google.android.docksetup;

/**
 * Resource ids must match the packaged resource table exactly.
 */
public final class R$array {
    public static final int status_provider_authorities = 2130903105;
}
