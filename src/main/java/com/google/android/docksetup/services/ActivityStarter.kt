package com.google.android.docksetup.services

import android.content.Intent

/** Wrapper interface for internal activity starter */
interface ActivityStarter {
  /**
   * Starts the activity that the intent describes.
   */
  fun startActivity(intent: Intent)
}
