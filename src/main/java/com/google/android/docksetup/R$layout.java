package com.google.android.docksetup;

/**
 * Resource ids must match the packaged resource table exactly.
 */
public final class R$layout {
    public static final int activity_loading = 2131558429;
    public static final int dock_outro_layout = 2131558456;
    public static final int dock_welcome_bottomsheet_layout = 2131558457;
    public static final int dock_welcome_layout = 2131558458;
    public static final int status_entry_item = 2131558580;
}
