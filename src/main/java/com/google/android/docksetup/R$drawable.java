package com.google.android.docksetup;

/**
 * Resource ids must match the packaged resource table exactly.
 */
public final class R$drawable {
    public static final int ic_check_complete = 2131230918;
    public static final int ic_display = 2131230922;
    public static final int ic_screensaver = 2131230971;
}
