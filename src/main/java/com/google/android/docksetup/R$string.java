package com.google.android.docksetup;

/**
 * String resource ids. The outro title and description each come in a complete and an incomplete
 * variant.
 */
public final class R$string {
    public static final int config_dock_wizard_script_uri = 2131820802;
    public static final int dock_setup_keyguard_prompt = 2131820870;
    public static final int dock_setup_outro_button = 2131820871;
    public static final int dock_setup_outro_description = 2131820872;
    public static final int dock_setup_outro_description_incomplete = 2131820873;
    public static final int dock_setup_outro_title = 2131820874;
    public static final int dock_setup_outro_title_incomplete = 2131820875;
    public static final int dock_setup_primary_button = 2131820876;
    public static final int dock_setup_secondary_button = 2131820878;
    public static final int dock_setup_welcome_title = 2131820880;
    public static final int no_thanks_button = 2131821078;
    public static final int ongoing_notification_text = 2131821087;
    public static final int ongoing_notification_title = 2131821088;
    public static final int status_entry_screensaver = 2131821206;
}
