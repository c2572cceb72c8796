/*
 * Shows the dock setup welcome screen and routes the user's choice. showWelcome builds the layout
 * with a primary button, picks the second button from the setup type, and adds a status list fed
 * by the view model. The primary button dismisses the keyguard if needed, then runs the wizard
 * script. Each choice logs a completion event and sets loggedInteraction, so onDestroy logs a
 * fallback completion only when no choice was made.
 */
package com.google.android.docksetup

import android.app.KeyguardManager
import android.content.Intent
import android.util.Log
import android.view.ViewGroup

import androidx.activity.viewModels

import com.google.android.docksetup.extensions.useSetupWizardTheme
import com.google.android.docksetup.view.StatusListView
import com.google.android.docksetup.viewmodel.WelcomeViewModel
import com.google.android.setupcompat.template.FooterBarMixin
import com.google.android.setupcompat.template.FooterButton
import com.google.android.setupdesign.GlifLayout
import com.google.android.setupwizard.common.util.DirectBootHelper
import com.google.android.wizardmanager.WizardManager

/** A activity shows welcome notes for dock setup. */
class WelcomeActivity : WelcomeBaseActivity() {
  private val viewModel: WelcomeViewModel by viewModels()
  private var loggedInteraction : Boolean = false

  override fun onStart() {
    super.onStart()
    viewModel.onStart()
    LoggingUtils.logSetupStart(1)
    // Reset on each start, so every time the screen becomes visible it can log its own completion
    // event.
    loggedInteraction = false
  }

  override fun setupTheme() {
    useSetupWizardTheme()
  }

  override fun showWelcome() {
    setContentView(R.layout.dock_welcome_layout)
    // Shows over the lock screen only when the launching intent asks for it; without the extra it
    // defaults to false.
    setShowWhenLocked(intent.getBooleanExtra("showWhenLocked", false))
    val layout = requireViewById<GlifLayout>(R.id.setup_wizard_layout)
    val footerBarMixin = layout.getMixin(FooterBarMixin::class.java)
    footerBarMixin.setPrimaryButton(
      FooterButton.Builder(this)
        .setListener { onPrimaryButtonClicked() }
        .setText(R.string.dock_setup_primary_button)
        .setButtonType(5)
        .setTheme(R.style.SudGlifButton_Primary)
        .build())

    // Setup type 2 gets the no-thanks action, and any other value gets the regular secondary
    // action.
    if(setupTypeRepository.getSetupType().value == 2) {
      footerBarMixin.setSecondaryButton(
        FooterButton.Builder(this)
          .setListener { onNoThanksButtonClicked() }
          .setText(R.string.no_thanks_button)
          .setButtonType(7)
          .setTheme(R.style.SudGlifButton_Secondary)
          .build())
    } else {
      footerBarMixin.setSecondaryButton(
        FooterButton.Builder(this)
          .setListener { onSecondaryButtonClicked() }
          .setText(R.string.dock_setup_secondary_button)
          .setButtonType(7)
          .setTheme(R.style.SudGlifButton_Secondary)
          .build())
    }

    // If the header view is absent, no status list is added and the status items are never
    // observed.
    findViewById<ViewGroup>(R.id.sud_layout_header)?.run {
      StatusListView(this@WelcomeActivity, null, 0, false, false).let {
        addView(it)
        viewModel.statusItems.observe(this@WelcomeActivity, { items -> it.setItems(items) })
      }
    }
  }

  protected fun onPrimaryButtonClicked() {
    val keyguardManager: KeyguardManager = getSystemService(KeyguardManager::class.java)!!
    // On an unlocked device the script runs at once; otherwise the user must dismiss the keyguard
    // first.
    if (!keyguardManager.isDeviceLocked()) {
      runScript()
      return
    }
    keyguardManager.requestDismissKeyguard(
      this,
      resources.getString(R.string.dock_setup_keyguard_prompt),
      object : KeyguardManager.KeyguardDismissCallback() {
        override fun onDismissError() {
          Log.e(TAG, "Could not dismiss keyguard")
          // loggedInteraction is still false here, so finishing leads onDestroy to log the
          // fallback completion with code 0.
          this@WelcomeActivity.finish()
        }

        override fun onDismissSucceeded() {
          DirectBootHelper.runOnceWhenUserUnlocked(this@WelcomeActivity) { runScript() }
        }

        // Cancelling logs nothing and keeps the screen open, so the user can choose again.
        override fun onDismissCancelled() {}
      })
  }

  internal fun runScript() {
    LoggingUtils.logSetupComplete(1, -1)
    loggedInteraction = true
    // Copies the launching intent so its extras carry over, and adds the flow flag, setup type and
    // next intent.
    WizardManager.runScript(
      this,
      Intent(intent)
        .putExtra("isSetupFlow", true)
        .putExtra("setup_type", setupTypeRepository.getSetupType().value)
        .putExtra(Intent.EXTRA_INTENT, buildNextIntent(this)),
      resources.getString(R.string.config_dock_wizard_script_uri),
    )
  }

  override fun onSecondaryButtonClicked() {
    LoggingUtils.logSetupComplete(
      1,
      102,
    )
    loggedInteraction = true
    // Logging and setting the flag come before the base handler, so onDestroy won't log a second
    // event.
    super.onSecondaryButtonClicked()
  }

  override fun onNoThanksButtonClicked() {
    LoggingUtils.logSetupComplete(
      1,
      1,
    )
    loggedInteraction = true
    super.onNoThanksButtonClicked()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Log a completion event once if the user left without choosing an option
    if (!loggedInteraction) {
      loggedInteraction = true
      LoggingUtils.logSetupComplete(1, 0)
    }
  }

  companion object {
    private val TAG: String = WelcomeActivity::class.java.getSimpleName()
  }
}
