/*
 * Stand-in for the settings library's Utils: resolves a colour theme attribute. Written for this
 * project from how its code calls it; only the members it uses exist.
 */
package com.android.settingslib;

import android.content.Context;
import android.content.res.TypedArray;

/** Theme helpers. */
public final class Utils {
  private Utils() {}

  /**
   * Returns the default colour of the theme attribute {@code attr} (a colour or a colour state
   * list) in the context's theme, or 0 when the theme does not set it.
   */
  public static int getColorAttrDefaultColor(Context context, int attr) {
    TypedArray array = context.obtainStyledAttributes(new int[] {attr});
    try {
      return array.getColor(0, 0);
    } finally {
      array.recycle();
    }
  }
}
