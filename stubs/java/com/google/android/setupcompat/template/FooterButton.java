/*
 * Stand-in for the setup compat library's FooterButton: a description of one footer button (its
 * words, click listener, button type and style) that FooterBarMixin turns into a real Button.
 * Written for this project from how its screens call it; only the members they use exist.
 */
package com.google.android.setupcompat.template;

import android.content.Context;
import android.view.View;

/** What a footer button shows and does. Built with {@link Builder}; it holds no view itself. */
public final class FooterButton {

  /** Kinds of footer button. Any int is accepted; these name the ones the app uses. */
  public static final class ButtonType {
    /** A button of no particular kind. */
    public static final int OTHER = 0;
    /** Finishes the screen's task. */
    public static final int DONE = 4;

    private ButtonType() {}
  }

  private final CharSequence text;
  private final View.OnClickListener listener;
  private final int theme;

  private FooterButton(
      CharSequence text, View.OnClickListener listener, int theme) {
    this.text = text;
    this.listener = listener;
    this.theme = theme;
  }

  CharSequence getText() {
    return text;
  }

  View.OnClickListener getListener() {
    return listener;
  }

  /** The button's style resource, or 0 when none was given. */
  int getTheme() {
    return theme;
  }

  /** Builds a {@link FooterButton}; the text resource is looked up in the builder's context. */
  public static final class Builder {
    private final Context context;
    private CharSequence text = "";
    private View.OnClickListener listener;
    private int theme;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setListener(View.OnClickListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder setText(int resId) {
      this.text = context.getText(resId);
      return this;
    }

    /** Accepted for the app's calls; this stand-in draws every button type alike. */
    public Builder setButtonType(int buttonType) {
      return this;
    }

    /** Sets the style resource the footer button is created with. */
    public Builder setTheme(int styleRes) {
      this.theme = styleRes;
      return this;
    }

    public FooterButton build() {
      return new FooterButton(text, listener, theme);
    }
  }
}
