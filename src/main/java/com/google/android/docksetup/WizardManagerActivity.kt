/*
 * Wizard manager activity that adds dock-setup data to every intent the wizard builds. onCreate
 * first fetches the setup type repository through Hilt EntryPoints, then rewrites the dock NEXT
 * action to the wizard's NEXT action, and only then calls the base onCreate. The base class
 * reaches mCallback through getWizardManagerCallback, whose onBuildIntent adds the setup type and
 * a next intent, while the send and result hooks log by action id.
 */
package com.google.android.docksetup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.docksetup.repository.SetupTypeRepository
import com.google.android.wizardmanager.WizardAction
import com.google.android.wizardmanager.WizardManager
import dagger.hilt.EntryPoints

/**
 * A setup wizard manager activity which passes the setup type to the next activity.
 */
class WizardManagerActivity : com.google.android.wizardmanager.WizardManagerActivity() {
    /**
     * Dependencies retrieved via EntryPoints.
     */
    interface WizardManagerComponent {
        /** Repository that provides the setup type. */
        fun setupTypeRepository(): SetupTypeRepository
    }

    private lateinit var setupTypeRepository: SetupTypeRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the lateinit field is set before the base class can
        // reach mCallback, which reads it.
        setupTypeRepository = EntryPoints.get(
            getApplicationContext(),
            WizardManagerComponent::class.java
        ).setupTypeRepository()

        // Map the dock setup NEXT action onto the wizard's NEXT action.
        if (getIntent().getAction() == "com.google.android.docksetup.NEXT") {
            // Changed before super.onCreate so the base class reads the wizard's own action when
            // it handles the intent.
            getIntent().setAction("com.android.wizard.NEXT")
        }
        super.onCreate(savedInstanceState)
    }

    private val mCallback = object : WizardManager.Callback {
        override fun onBuildIntent(intent: Intent) {
            // Each built intent carries "setup_type" and, under EXTRA_INTENT, the next intent;
            // WelcomeUnlockedActivity starts that extra on its primary button.
            intent.putExtra(
                "setup_type",
                setupTypeRepository.getSetupType().value
            )
            intent.putExtra(
                Intent.EXTRA_INTENT,
                buildNextIntent(this@WizardManagerActivity)
            )
        }

        override fun onSendAction(context: Context, action: WizardAction) {
            // Actions with a null id are not logged, here or in onActionResult.
            action.id?.let { LoggingUtils.logSetupStart(it) }
        }

        override fun onActionResult(context: Context, action: WizardAction, resultCode: Int) {
            action.id?.let { LoggingUtils.logSetupComplete(it, resultCode) }
        }

        override fun getDefaultTheme(context: Context, intent: Intent): String? {
            return null
        }
    }

    override fun getWizardManagerCallback(): WizardManager.Callback {
        return mCallback
    }
}
