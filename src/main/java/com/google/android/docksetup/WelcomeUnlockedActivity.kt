package com.google.android.docksetup

import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Allows a user to start setting up a new dock.
 */
class WelcomeUnlockedActivity : WelcomeBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Draw the window edge-to-edge, behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
    }

    override fun showWelcome() {
        supportFragmentManager.setFragmentResultListener(
            "request_key",
            this
        ) { _, result ->
            when (result.getString("result_key")) {
                "result_primary_button" -> onPrimaryButtonClicked()
                "result_secondary_button" -> onSecondaryButtonClicked()
                "result_no_thanks_button" -> onNoThanksButtonClicked()
                "result_dismissed" -> finish()
            }
        }
        // A recreated activity gets its sheet back from the fragment manager; show and record it once.
        if (supportFragmentManager.findFragmentByTag(WelcomeBottomSheetDialogFragment.FRAGMENT_TAG) != null) return

        WelcomeBottomSheetDialogFragment().run {
            arguments = Bundle().apply {
                putInt("setup_type", setupTypeRepository.getSetupType().value)
            }
            show(supportFragmentManager, WelcomeBottomSheetDialogFragment.FRAGMENT_TAG)
        }

        lifecycleScope.launch {
            dockSetupStateRepository.setDockSetupState(3)
        }
    }

    protected fun onPrimaryButtonClicked() {
        val nextIntent: Intent = getIntent().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        startActivity(nextIntent)
        finish()
    }
}
