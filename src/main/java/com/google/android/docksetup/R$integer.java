package com.google.android.docksetup;

/**
 * Ids of integer config values; by their names, each holds milliseconds.
 */
public final class R$integer {
    public static final int config_dock_setup_notification_snooze_ms = 2131427336;
    public static final int config_dock_setup_notification_timeout_ms = 2131427337;
    public static final int config_dock_setup_outro_snooze_timeout_ms = 2131427338;
    public static final int config_dock_setup_pause_update_wait_time_ms = 2131427339;
}
