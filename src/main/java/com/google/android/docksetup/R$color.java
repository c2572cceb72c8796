package com.google.android.docksetup;

/**
 * Resource ids must match the packaged resource table exactly.
 */
public final class R$color {
    public static final int ongoing_notification_bg_color = 2131100267;
}
