package com.google.android.docksetup

import android.content.Intent

/** Interface that defines launch behavior of New Dock Setup. */
interface SetupLauncher {

  /** Triggers the setup flow. */
  suspend fun launch(@SetupType setupType: Int)

  /**
   * Returns an Intent suitable for starting the setup flow as a full-screen activity. If {@code
   * showWhenLocked} is true, the activity can be launched on top of the lock screen.
   *
   * @param newTask If true, the activity starts on a new task.
   */
  fun buildFullScreenIntent(@SetupType setupType: Int, showWhenLocked: Boolean,
    newTask: Boolean): Intent
}
