package com.google.android.docksetup

import android.app.KeyguardManager
import android.content.Intent
import android.os.Message
import android.os.Messenger
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.docksetup.services.DockSetupService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: plays the system's part on a locked, docked device. It registers the stand-ins, binds
 * DockSetupService, sends MESSAGE_SETUP with setup type 1, builds the screen the app starts and
 * prints what it shows. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class DockSetupExample {
  @Test
  fun dockAndShowWelcome() {
    val app = TestUtil.app
    TestUtil.registerPlaySetupService()
    TestUtil.registerStatsService()
    TestUtil.registerStatusProvider()
    shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceLocked(true)

    val service = Robolectric.buildService(DockSetupService::class.java).create().get()
    Messenger(service.onBind(Intent())).send(Message.obtain(null, DockSetupService.MESSAGE_SETUP, 1, 0))
    var started: Intent? = null
    TestUtil.idleUntil { shadowOf(app).nextStartedActivity?.also { started = it } != null }
    println("The app started ${started!!.component!!.shortClassName}")

    val activity = Robolectric.buildActivity(WelcomeActivity::class.java, started).setup().get()
    TestUtil.idleUntil { activity.findViewById<View>(R.id.description) != null }
    printTexts(activity.window.decorView)
  }

  private fun printTexts(view: View) {
    if (view.visibility != View.VISIBLE) return
    when {
      view is Button -> println("[ ${view.text} ]")
      view.id == R.id.description -> println("  - ${(view as TextView).text}")
      view is TextView && view.text.isNotEmpty() -> println(view.text)
      view is ViewGroup -> (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
  }
}
