/*
 * Stand-in for the setup design library's Partner: looks up resources that a device maker's
 * overlay package could replace. Written for this project from how its code calls it; only the
 * members it uses exist.
 */
package com.google.android.setupdesign.util;

import android.content.Context;

/** Partner resource look-ups. No partner overlay is present, so the app's own resources answer. */
public final class Partner {
  private Partner() {}

  /** Returns the colour {@code colorRes} from the context's own resources and theme. */
  public static int getColor(Context context, int colorRes) {
    return context.getColor(colorRes);
  }
}
