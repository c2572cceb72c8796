package com.google.android.docksetup;

/**
 * View ids looked up in the layouts; they must match the packaged resources.
 */
public final class R$id {
    public static final int completed = 2131361974;
    public static final int description = 2131362005;
    public static final int icon = 2131362110;
    public static final int illustration_lottie = 2131362119;
    public static final int primary_button = 2131362257;
    public static final int secondary_button = 2131362304;
    public static final int setup_wizard_layout = 2131362316;
    public static final int sud_layout_header = 2131362387;
}
