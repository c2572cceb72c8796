/*
 * Starts activities by passing each Intent straight to the Context given at construction.
 */
package com.google.android.docksetup.services

import android.content.Context
import android.content.Intent

internal class ActivityStarterImpl(private val context: Context) : ActivityStarter {
  override fun startActivity(intent: Intent) {
    context.startActivity(intent)
  }
}
