/*
 * Closed set of singleton pause states: requests, their outcomes, cancellation, and an UNKNOWN
 * default.
 */
package com.google.android.docksetup.repository

sealed class PauseState {
    object UNKNOWN: PauseState()
    object PAUSE_REQUESTED : PauseState()
    object PAUSED : PauseState()
    object UNPAUSE_REQUESTED : PauseState()
    object UNPAUSED : PauseState()
    object CANCELLED : PauseState()
}
