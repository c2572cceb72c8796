/*
 * Stand-in for the setup design library's ThemeHelper: answers whether setup screens follow the
 * system's day/night mode and applies dynamic colour. Written for this project from how its
 * screens call it; only the members they use exist.
 */
package com.google.android.setupdesign.util;

import android.app.Activity;
import android.content.Context;

/** Theme questions for setup screens. No partner (device maker) customisation is present. */
public final class ThemeHelper {
  private ThemeHelper() {}

  /**
   * Whether setup screens follow the system's day/night mode. With no partner configuration to say
   * otherwise this is always true, so screens use their DayNight themes.
   */
  public static boolean isSetupWizardDayNightEnabled(Context context) {
    return true;
  }

  /**
   * Would layer the device's dynamic colours on the activity's theme. This stand-in has no dynamic
   * colour overlay, so it changes nothing and returns false.
   */
  public static boolean trySetDynamicColor(Activity activity) {
    return false;
  }
}
