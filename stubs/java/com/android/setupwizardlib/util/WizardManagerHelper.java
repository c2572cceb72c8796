/*
 * Stand-in for the setup wizard library's WizardManagerHelper: builds the intent a setup step
 * sends back to the wizard manager when it is done. Written for this project from how its code
 * calls it; only the members it uses exist.
 */
package com.android.setupwizardlib.util;

import android.content.Intent;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Helpers for steps run by the wizard manager. */
public final class WizardManagerHelper {
  /** The action the wizard manager handles when a step finishes. */
  static final String ACTION_NEXT = "com.android.wizard.NEXT";
  /** The extra the wizard manager reads the step's result code from. */
  static final String EXTRA_RESULT_CODE = "com.android.setupwizard.ResultCode";

  /** The wizard's own extras, carried from the step's launching intent to the NEXT intent. */
  private static final List<String> WIZARD_EXTRAS =
      Arrays.asList(
          "wizardBundle",
          "firstRun",
          "isSetupFlow",
          "deferredSetup",
          "preDeferredSetup",
          "theme",
          "useImmersiveMode",
          "scriptUri",
          "actionId");

  private WizardManagerHelper() {}

  /**
   * Returns a {@code com.android.wizard.NEXT} intent with {@code resultCode} under {@code
   * com.android.setupwizard.ResultCode} and the wizard extras that {@code originalIntent} has.
   */
  public static Intent getNextIntent(Intent originalIntent, int resultCode) {
    Intent next = new Intent(ACTION_NEXT);
    Bundle extras = originalIntent.getExtras();
    if (extras != null) {
      Bundle wizardExtras = new Bundle(extras);
      for (String key : new ArrayList<>(wizardExtras.keySet())) {
        if (!WIZARD_EXTRAS.contains(key)) {
          wizardExtras.remove(key);
        }
      }
      next.putExtras(wizardExtras);
    }
    next.putExtra(EXTRA_RESULT_CODE, resultCode);
    return next;
  }
}
