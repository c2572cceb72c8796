package com.google.android.docksetup

import android.frameworks.stats.IStats
import android.frameworks.stats.VendorAtom
import android.frameworks.stats.VendorAtomValue
import android.os.ServiceManager
import android.util.Log
import java.util.Optional

/** Utils class to connect to IStats and log atoms. */
internal object LoggingUtils {
    private const val TAG = "DockSetupLoggingUtils"

    private const val ATOM_ID = 100134
    private const val ATOM_REVERSE_DOMAIN_NAME = ""

    /** Event types for Dock Setup. */
    private const val EVENT_SETUP_START = 1 // signals that step is loaded in Setup Wizard
    private const val EVENT_SETUP_PAUSED = 2 // signals that step is left without being finished
    private const val EVENT_SETUP_COMPLETE = 3 // signals that step is completed

    /**
     * Reports the atom to IStats
     *
     * @param eventType - EventType number specific to each atom
     * @param stepIdentifier - setup step value
     * @param mode - result
     */
    private fun reportVendorAtom(eventType: Int, stepIdentifier: Int, mode: Int) {
        val atom = VendorAtom()
        atom.reverseDomainName = ATOM_REVERSE_DOMAIN_NAME
        atom.atomId = ATOM_ID
        // Field order matters: event type, step value, then mode (result).
        atom.values =
            arrayOf(
                VendorAtomValue.intValue(eventType),
                VendorAtomValue.intValue(stepIdentifier),
                VendorAtomValue.intValue(mode)
            )
        // Any failure to reach or call IStats is only logged, so callers never see an exception
        // from logging.
        try {
            val istats = tryConnectingToStatsService()
            if (istats.isPresent) {
                istats.get().reportVendorAtom(atom)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to log atom to IStats service, $e")
        }
    }

    private fun tryConnectingToStatsService(): Optional<IStats> {
        val name = "${IStats.DESCRIPTOR}/default"
        // Checked first because waitForDeclaredService waits for the service and is only meant for
        // declared ones.
        if (!ServiceManager.isDeclared(name)) {
            Log.e(TAG, "IStats is not registered")
            return Optional.empty()
        }
        // asInterface yields null for a null binder, which becomes an empty Optional here.
        return Optional.ofNullable(
            IStats.Stub.asInterface(ServiceManager.waitForDeclaredService(name))
        )
    }

    /**
     * Logs to IStats that a Dock Setup step is in started state
     *
     * @param stepIdentifier value that represents the step in the dock setup flow
     */
    fun logSetupStart(stepIdentifier: Int) {
        // Start events always report mode 0.
        reportVendorAtom(EVENT_SETUP_START, stepIdentifier, 0)
    }

    /**
     * Logs to IStats that a Dock Setup step is in started state
     *
     * @param stepName unique identifier for the step in the dock setup flow
     */
    fun logSetupStart(stepName: String) {
        // Unrecognised names map to 0, the same step value paused events use.
        val stepIdentifier = getLoggingEnumForWizardAction(stepName)
        logSetupStart(stepIdentifier)
    }

    /**
     * Logs to IStats that a Dock Setup step is completed
     *
     * @param stepIdentifier value that represents the step in the dock setup flow
     */
    fun logSetupComplete(stepIdentifier: Int, result: Int) {
        reportVendorAtom(EVENT_SETUP_COMPLETE, stepIdentifier, result)
    }

    /**
     * Logs to IStats that a Dock Setup step is *completed*
     *
     * @param stepName unique identifier for the step in the dock setup flow
     */
    fun logSetupComplete(stepName: String, result: Int) {
        val stepIdentifier = getLoggingEnumForWizardAction(stepName)
        logSetupComplete(stepIdentifier, result)
    }

    /** Logs to IStats that a Dock Setup step is left without being completed */
    fun logSetupPaused() {
        // Paused events carry neither a step nor a result, so both are 0.
        reportVendorAtom(EVENT_SETUP_PAUSED, 0, 0)
    }

    // Maps a wizard action name to its logged step value; unknown actions map to 0
    private fun getLoggingEnumForWizardAction(wizardAction: String): Int =
        when (wizardAction) {
            "screen_saver" -> 2
            "assistant_over_lockscreen" -> 3
            "voice_to_cast" -> 4
            "home_structure" -> 5
            "dock_outro" -> 6
            else -> 0
        }
}
