/*
 * Stand-in for the setup compat library's FooterBarMixin: fills a setup screen's footer bar with a
 * primary and a secondary button built from FooterButton descriptions. Written for this project
 * from how its screens call it; only the members they use exist.
 */
package com.google.android.setupcompat.template;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

/**
 * Owns the two button slots of a footer bar: the secondary one at the start, the primary one at the
 * end. Setting a button again replaces the one in that slot.
 */
public class FooterBarMixin {
  /** Used when the theme has no accent colour. */
  private static final int FALLBACK_ACCENT = 0xFF1A73E8;

  private final FrameLayout secondarySlot;
  private final FrameLayout primarySlot;

  /** Takes over {@code footerBar}, a horizontal layout that holds nothing else. */
  public FooterBarMixin(LinearLayout footerBar) {
    Context context = footerBar.getContext();
    footerBar.setOrientation(LinearLayout.HORIZONTAL);
    footerBar.setGravity(Gravity.CENTER_VERTICAL);
    secondarySlot = new FrameLayout(context);
    primarySlot = new FrameLayout(context);
    footerBar.addView(
        secondarySlot,
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    footerBar.addView(new Space(context), new LinearLayout.LayoutParams(0, 0, 1f));
    footerBar.addView(
        primarySlot,
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  /** Shows {@code footerButton} in the primary slot, in the primary look. */
  public void setPrimaryButton(FooterButton footerButton) {
    place(primarySlot, footerButton, true);
  }

  /** Shows {@code footerButton} in the secondary slot, in the secondary look. */
  public void setSecondaryButton(FooterButton footerButton) {
    setSecondaryButton(footerButton, false);
  }

  /**
   * Shows {@code footerButton} in the secondary slot; in the primary look when {@code
   * usePrimaryStyle} is true.
   */
  public void setSecondaryButton(FooterButton footerButton, boolean usePrimaryStyle) {
    place(secondarySlot, footerButton, usePrimaryStyle);
  }

  private static void place(FrameLayout slot, FooterButton footerButton, boolean primaryLook) {
    slot.removeAllViews();
    slot.addView(
        createButton(slot.getContext(), footerButton, primaryLook),
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  /**
   * Creates the Button with the FooterButton's style. When that style draws no background, the
   * button gets one of its own: filled with the accent colour for the primary look, outlined for
   * the secondary one.
   */
  private static Button createButton(
      Context context, FooterButton footerButton, boolean primaryLook) {
    int style = footerButton.getTheme();
    Button button = style != 0 ? new Button(context, null, 0, style) : new Button(context);
    button.setText(footerButton.getText());
    button.setOnClickListener(footerButton.getListener());
    if (button.getBackground() == null) {
      applyFallbackLook(context, button, primaryLook);
    }
    return button;
  }

  private static void applyFallbackLook(Context context, Button button, boolean primaryLook) {
    int accent = accentColor(context);
    float density = context.getResources().getDisplayMetrics().density;
    GradientDrawable background = new GradientDrawable();
    background.setCornerRadius(20 * density);
    if (primaryLook) {
      background.setColor(accent);
      button.setTextColor(Color.WHITE);
    } else {
      background.setColor(Color.TRANSPARENT);
      background.setStroke(Math.max(1, Math.round(density)), accent);
      button.setTextColor(accent);
    }
    button.setBackground(background);
    int horizontal = Math.round(24 * density);
    int vertical = Math.round(10 * density);
    button.setPadding(horizontal, vertical, horizontal, vertical);
    button.setMinHeight(Math.round(48 * density));
  }

  private static int accentColor(Context context) {
    TypedValue value = new TypedValue();
    if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
      TypedArray array = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
      try {
        int color = array.getColor(0, FALLBACK_ACCENT);
        if (Color.alpha(color) != 0) {
          return color;
        }
      } finally {
        array.recycle();
      }
    }
    return FALLBACK_ACCENT;
  }
}
