/*
 * Shows the closing screen of the dock setup flow. Its header, description and footer buttons
 * change with the view model's completion status, and a status list is added to the header when
 * the layout has that container. Button clicks, back gestures, back presses and undock events all
 * go to the view model (doneClicked, remindMeLaterClicked, exitTask), which also gets onStart with
 * the task id and onStop. The back callback is registered only between onStart and onStop, and the
 * dock receiver is created only when the config flag is on; it is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.google.android.docksetup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.ViewGroup
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.google.android.docksetup.extensions.applyDynamicColors
import com.google.android.docksetup.extensions.useSetupWizardTheme
import com.google.android.docksetup.view.StatusListView
import com.google.android.docksetup.viewmodel.OutroViewModel
import com.google.android.setupcompat.template.FooterBarMixin
import com.google.android.setupcompat.template.FooterButton
import com.google.android.setupdesign.GlifLayout
import dagger.hilt.android.AndroidEntryPoint

/** The activity to show the post-setup activity's outro. */
@AndroidEntryPoint
class OutroActivity : Hilt_OutroActivity() {

  private val viewModel: OutroViewModel by viewModels()

  // The BroadcastReceiver that receives dock event updates. If the device is undocked
  // during the setup flow, the flow will exit. Since this feature is guarded behind a
  // resource value, this will be null if the feature is off.
  private var dockReceiver: BroadcastReceiver? = null

  private val onBackInvokedCallback =
    object : OnBackInvokedCallback {
      override fun onBackInvoked() {
        viewModel.exitTask()
      }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The setup wizard theme is applied before super.onCreate and setContentView so that the
    // inflated layout picks it up.
    useSetupWizardTheme()
    super.onCreate(savedInstanceState)
    setContentView(R.layout.dock_outro_layout)
    val lottieAnimation = findViewById<LottieAnimationView>(R.id.illustration_lottie)
    // The Lottie view may be absent from the layout; the safe call then skips the dynamic colors.
    lottieAnimation?.applyDynamicColors(this)
    val layout = requireViewById<GlifLayout>(R.id.setup_wizard_layout)
    val footerBar = layout.getMixin(FooterBarMixin::class.java)

    // This can run more than once, and each run builds new buttons that replace the footer's
    // current ones. For example, complete=false makes "remind me later" the primary button and
    // Done the secondary.
    viewModel.statusComplete.observe(this) { complete ->
      layout.setHeaderText(
        if (complete) R.string.dock_setup_outro_title else R.string.dock_setup_outro_title_incomplete
      )
      layout.setDescriptionText(
        if (complete) {
          R.string.dock_setup_outro_description
        } else {
          R.string.dock_setup_outro_description_incomplete
        }
      )

      val theme = R.style.SudGlifButton_Primary
      val doneButton =
        FooterButton.Builder(this)
          .setListener({ viewModel.doneClicked() })
          .setText(R.string.dock_setup_outro_button)
          .setButtonType(FooterButton.ButtonType.DONE)
          .setTheme(theme)
          .build()

      // The Done button is preferred when the status is complete. Otherwise,
      // the user is given the option to do the setup later.
      if (complete) {
        footerBar.setPrimaryButton(doneButton)
        return@observe
      }

      val remindMeLaterButton =
        FooterButton.Builder(this)
          .setListener({ viewModel.remindMeLaterClicked() })
          .setText(R.string.dock_setup_secondary_button)
          .setButtonType(FooterButton.ButtonType.OTHER)
          .setTheme(theme)
          .build()

      footerBar.setPrimaryButton(remindMeLaterButton)
      footerBar.setSecondaryButton(doneButton, true)
    }

    val headerContentLayout = findViewById<ViewGroup>(R.id.sud_layout_header)
    // The header container is optional, so the status list is only created and observed when it is
    // found.
    if (headerContentLayout != null) {
      val statusListView = StatusListView(this)
      headerContentLayout.addView(statusListView)
      viewModel.statusItems.observe(this) { list -> statusListView.setItems(list) }
    }

    // With the flag off, dockReceiver stays null, and both processDockIntent and onDestroy handle
    // that null.
    if (resources.getBoolean(R.bool.config_exit_outro_when_undocked)) {
      dockReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, dockIntent: Intent) {
          processDockIntent(dockIntent)
        }
      }
      registerReceiver(dockReceiver, IntentFilter(Intent.ACTION_DOCK_EVENT))
    }
  }

  override fun onStart() {
    super.onStart()
    viewModel.onStart(taskId)
    // It is paired with the unregister call in onStop, so back gestures only reach exitTask while
    // the activity is started.
    onBackInvokedDispatcher.registerOnBackInvokedCallback(
      OnBackInvokedDispatcher.PRIORITY_DEFAULT,
      onBackInvokedCallback
    )
  }

  override fun onStop() {
    super.onStop()
    onBackInvokedDispatcher.unregisterOnBackInvokedCallback(onBackInvokedCallback)
    viewModel.onStop()
  }

  @Suppress("DEPRECATION")
  override fun onBackPressed() {
    // The deprecated back-press path ends the task the same way the registered callback does.
    viewModel.exitTask()
  }

  private fun processDockIntent(intent: Intent) {
    // Ignore the initial sticky broadcast since it is a part of the registration
    // process.
    val receiver = dockReceiver
    // ACTION_DOCK_EVENT is sticky, so registering delivers the current dock state at once.
    // Skipping that first delivery means only later undock events close the flow.
    if (receiver == null || receiver.isInitialStickyBroadcast) {
      return
    }

    // A missing extra defaults to desk, so it counts as docked and does not exit.
    val state: Int = intent.getIntExtra(Intent.EXTRA_DOCK_STATE, Intent.EXTRA_DOCK_STATE_DESK)
    if (state == Intent.EXTRA_DOCK_STATE_UNDOCKED) {
      viewModel.exitTask()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // This runs only if a receiver was registered in onCreate.
    dockReceiver?.let { unregisterReceiver(it) }
  }
}
