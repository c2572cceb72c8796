/*
 * Base activity for the welcome screens, built on the Hilt-generated parent so its three @Inject
 * fields are set during super.onCreate. onCreate runs the subclass theme hook first, then the
 * framework setup, then the subclass's showWelcome, so only showWelcome can rely on the injected
 * fields. The two button handlers each run one repository or snooze call and then close the
 * activity as cancelled.
 */
package com.google.android.docksetup

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.android.docksetup.repository.DockSetupStateRepository
import com.google.android.docksetup.repository.SetupTypeRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The base class for Welcome activities.
 */
open class WelcomeBaseActivity : Hilt_WelcomeBaseActivity() {
    @Inject
    lateinit var dockSetupStateRepository: DockSetupStateRepository

    @Inject
    lateinit var setupTypeRepository: SetupTypeRepository

    @Inject
    lateinit var snoozeController: SnoozeController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so any theme set here is in place before the window and views
        // are created.
        setupTheme()
        super.onCreate(savedInstanceState)
        showWelcome()
    }

    protected open fun showWelcome() {
    }

    protected open fun setupTheme() {
    }

    protected open fun onSecondaryButtonClicked() {
        // The launched coroutine sets the result and finishes only after snooze returns;
        // lifecycleScope cancels it if the activity is destroyed first.
        lifecycleScope.launch {
            snoozeController.snooze(
                resources.getInteger(R.integer.config_dock_setup_notification_snooze_ms),
                1
            )
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    protected open fun onNoThanksButtonClicked() {
        lifecycleScope.launch {
            dockSetupStateRepository.setDockSetupState(10)
            setResult(RESULT_CANCELED)
            finish()
        }
    }
}
