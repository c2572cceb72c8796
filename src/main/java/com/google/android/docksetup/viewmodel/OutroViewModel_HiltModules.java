package com.google.android.docksetup.viewmodel;

public final class OutroViewModel_HiltModules {
  private OutroViewModel_HiltModules() {
  }

  public static final class KeyModule {
    /**
     * Renaming or moving the ViewModel class means this string must change with it.
     */
    public static String provide() {
      // The fully-qualified class name serves as the ViewModel key.
      return "com.google.android.docksetup.viewmodel.OutroViewModel";
    }
  }
}
