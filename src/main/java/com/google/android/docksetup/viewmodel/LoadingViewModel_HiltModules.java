package com.google.android.docksetup.viewmodel;

public final class LoadingViewModel_HiltModules {
  private LoadingViewModel_HiltModules() {
  }

  public static final class KeyModule {
    /**
     * Renaming or moving the ViewModel class means this string must change with it.
     */
    public static String provide() {
      // The fully-qualified class name serves as the ViewModel key.
      return "com.google.android.docksetup.viewmodel.LoadingViewModel";
    }
  }
}
