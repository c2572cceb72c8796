/*
 * Shows a loading screen while LoadingViewModel works, then passes its result code on to the setup
 * wizard. Once the view model emits a non-null code, the activity reads the IntentSender from
 * EXTRA_INTENT. It builds the wizard's next intent from its launch intent and that code, sends it
 * as the fill-in, and finishes.
 */
package com.google.android.docksetup

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.setupwizardlib.util.WizardManagerHelper
import com.google.android.docksetup.viewmodel.LoadingViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoadingActivity : Hilt_LoadingActivity() {

    companion object {
        private const val TAG = "LoadingActivity"
    }

    private val viewModel: LoadingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_loading)

        // Registers the view model to receive this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        // Collect the result code only while the activity is at least started
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null values are dropped, so navigation starts only after a result code is
                // emitted.
                viewModel.loadingResultCode.filterNotNull().collect { goToNext(it) }
            }
        }
    }

    private fun goToNext(resultCode: Int) {
        val originalIntent = intent
        val intentSender: IntentSender =
            originalIntent.getParcelableExtra(Intent.EXTRA_INTENT, IntentSender::class.java)
                ?: run {
                    Log.e(TAG, "Intent does not contain a valid android.intent.extra.INTENT")
                    // With no sender, the activity logs, returns and stays open.
                    return
                }

        // Builds the fill-in intent carrying resultCode and the wizard state from the launch
        // intent.
        val intent = WizardManagerHelper.getNextIntent(originalIntent, resultCode)

        try {
            startIntentSenderForResult(
                intentSender /*intent*/,
                0 /*requestCode*/,
                intent /*fillInIntent*/,
                0 /*flagsMask*/,
                0 /*flagsValues*/,
                0 /*extraFlags*/
            )
        } catch (e: IntentSender.SendIntentException) {
            Log.e(TAG, "Could not navigate to the next activity", e)
        } finally {
            // Runs whether or not sending failed, so the loading screen always closes after an
            // attempt.
            finish()
        }
    }
}
