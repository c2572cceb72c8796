package com.google.android.docksetup;

/**
 * Resource ids must match the packaged resource table exactly.
 */
public final class R$style {
    public static final int SudGlifButton_Primary = 2131886615;
    public static final int SudGlifButton_Secondary = 2131886616;
    public static final int SudThemeGlifV4_DayNight = 2131886678;
    public static final int SudThemeGlifV4_Light = 2131886679;
}
