/*
 * Stand-in for the setup design library's ThemeResolver: turns the setup wizard's theme name (the
 * "theme" intent extra) into a style resource. Written for this project from how its screens call
 * it; only the members they use exist.
 */
package com.google.android.setupdesign.util;

import com.google.android.setupdesign.R;

/**
 * Maps theme names to styles. The only name known is {@code "glif_v4_light"}; any other name, or
 * none, gives the default theme. When day/night is used and not suppressed, the light theme is
 * swapped for its DayNight variant.
 */
public final class ThemeResolver {
  private static final ThemeResolver DEFAULT =
      new ThemeResolver(R.style.SudThemeGlifV4_Light, false);

  private final int defaultTheme;
  private final boolean useDayNight;

  private ThemeResolver(int defaultTheme, boolean useDayNight) {
    this.defaultTheme = defaultTheme;
    this.useDayNight = useDayNight;
  }

  /** The resolver with the light theme as default and day/night off. */
  public static ThemeResolver getDefault() {
    return DEFAULT;
  }

  /** Returns the style resource for {@code themeName}. */
  public int resolve(String themeName, boolean suppressDayNight) {
    int theme = "glif_v4_light".equals(themeName) ? R.style.SudThemeGlifV4_Light : defaultTheme;
    if (useDayNight && !suppressDayNight && theme == R.style.SudThemeGlifV4_Light) {
      theme = R.style.SudThemeGlifV4_DayNight;
    }
    return theme;
  }

  /** Builds a resolver starting from another one's settings. */
  public static final class Builder {
    private int defaultTheme;
    private boolean useDayNight;

    public Builder(ThemeResolver from) {
      this.defaultTheme = from.defaultTheme;
      this.useDayNight = from.useDayNight;
    }

    public Builder setDefaultTheme(int defaultTheme) {
      this.defaultTheme = defaultTheme;
      return this;
    }

    public Builder setUseDayNight(boolean useDayNight) {
      this.useDayNight = useDayNight;
      return this;
    }

    public ThemeResolver build() {
      return new ThemeResolver(defaultTheme, useDayNight);
    }
  }
}
