/*
 * Static helpers that each assign one dependency straight into a WelcomeBaseActivity field. Those
 * fields must therefore not be private, and each stays null until its helper runs.
 */
package com.google.android.docksetup;

import com.google.android.docksetup.repository.DockSetupStateRepository;
import com.google.android.docksetup.repository.SetupTypeRepository;

public final class WelcomeBaseActivity_MembersInjector {
    /**
     * Overwrites any earlier value without a null check, so passing null clears the field.
     */
    public static void injectSnoozeController(WelcomeBaseActivity welcomeBaseActivity, SnoozeController snoozeController) {
        welcomeBaseActivity.snoozeController = snoozeController;
    }

    public static void injectSetupTypeRepository(WelcomeBaseActivity welcomeBaseActivity, SetupTypeRepository setupTypeRepository) {
        welcomeBaseActivity.setupTypeRepository = setupTypeRepository;
    }

    public static void injectDockSetupStateRepository(WelcomeBaseActivity welcomeBaseActivity, DockSetupStateRepository dockSetupStateRepository) {
        welcomeBaseActivity.dockSetupStateRepository = dockSetupStateRepository;
    }
}
