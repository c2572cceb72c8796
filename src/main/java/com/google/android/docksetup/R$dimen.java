package com.google.android.docksetup;

/**
 * Dimension resource ids used for status entries and the welcome sheet width.
 */
public final class R$dimen {
    public static final int statusEntryCornerRadius = 2131165876;
    public static final int statusEntryMarginHorizontal = 2131165880;
    public static final int statusEntryMarginTop = 2131165881;
    public static final int statusEntrySpacerHeight = 2131165884;
    public static final int statusEntryStartOrEndCornerRadius = 2131165885;
    public static final int welcome_bottom_sheet_width = 2131166193;
}
