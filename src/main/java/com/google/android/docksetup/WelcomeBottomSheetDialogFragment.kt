/*
 * Bottom sheet for the dock welcome message, which reports the user's choice to its host through
 * the parent FragmentManager under "request_key", with the choice stored as a string under
 * "result_key". onCreateView picks the secondary button's label and result from the "setup_type"
 * argument. onViewCreated and onResume shape the dialog window, and onDestroy always posts
 * "result_dismissed". A button therefore yields two results in order: its own from
 * sendResultAndDismiss, then "result_dismissed" when the fragment is destroyed.
 */
package com.google.android.docksetup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A Bottom Sheet Dialog Fragment for the dock setup welcome message.
 */
class WelcomeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        val FRAGMENT_TAG: String = WelcomeBottomSheetDialogFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing arguments bundle or a missing key both give 0, which takes the else branch
        // below.
        val setupType = arguments?.getInt("setup_type") ?: 0

        val rootView = layoutInflater.inflate(
            R.layout.dock_welcome_bottomsheet_layout,
            container,
            false
        )

        val primaryButton = rootView.findViewById<Button>(R.id.primary_button)
        primaryButton.setOnClickListener {
            sendResultAndDismiss("result_primary_button")
        }

        val secondaryButton = rootView.findViewById<Button>(R.id.secondary_button)
        // With setup_type 2 the button is relabelled and reports "result_no_thanks_button"; any
        // other value, such as 0, keeps its layout label and reports "result_secondary_button".
        if (setupType == 2) {
            secondaryButton.setText(getString(R.string.no_thanks_button))
            secondaryButton.setOnClickListener {
                sendResultAndDismiss("result_no_thanks_button")
            }
        } else {
            secondaryButton.setOnClickListener {
                sendResultAndDismiss("result_secondary_button")
            }
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireDialog throws if the fragment has no dialog, which is why this runs in
        // onViewCreated rather than earlier in onCreateView.
        val dialog = requireDialog()

        // make the dialog window background transparent
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // set bottom sheet to be expanded by default and skip the collapsed state
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging the sheet down from expanded goes straight to
            // hidden instead of stopping at the peek height.
            bottomSheetDialog.behavior.skipCollapsed = true
            bottomSheetDialog.behavior.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // dismiss BottomSheetDialog when swiping down
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            // Reaching STATE_HIDDEN only moves the sheet off screen, so the dialog
                            // is dismissed explicitly here, which then leads to onDestroy posting
                            // "result_dismissed".
                            bottomSheetDialog.dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // getDialog may return null here, so the safe calls skip the resize rather than throw; the
        // fixed width is applied again on every resume.
        val window = getDialog()?.window
        window?.setLayout(
            resources.getDimensionPixelSize(R.dimen.welcome_bottom_sheet_width),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including after a button click and on recreation, so the host
        // must treat "result_dismissed" as following other results.
        getParentFragmentManager().setFragmentResult(
            "request_key", bundleOf("result_key" to "result_dismissed")
        )
    }

    private fun sendResultAndDismiss(result: String) {
        // The result is posted before dismiss so the button's choice reaches the host ahead of the
        // "result_dismissed" sent from onDestroy.
        getParentFragmentManager().setFragmentResult("request_key", bundleOf("result_key" to result))
        dismiss()
    }
}
