/*
 * Checks the status list built from the screen saver settings and status provider rows, and the
 * step events the welcome screen reports to stats. Each test starts a real activity with setup
 * extras, waits for the list to fill and reads its entries at even indices, since odd children are
 * spacers. The list is checked in OutroActivity, where rows get check marks and, while a row is
 * incomplete, backgrounds, and in WelcomeActivity, which shows neither. The last two tests snooze
 * from the welcome screen with and without a stats service registered.
 */
package com.google.android.docksetup

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import com.google.android.docksetup.view.StatusListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusAndLoggingTest {
  private val app = TestUtil.app
  private val pkg = app.packageName

  private fun <T : Activity> start(cls: Class<T>): T =
    Robolectric.buildActivity(cls, Intent(app, cls).putExtra("isSetupFlow", true).putExtra("setup_type", 1)).setup().get()

  private fun statusList(activity: Activity): StatusListView {
    val header = activity.requireViewById<ViewGroup>(R.id.sud_layout_header)
    val list = (0 until header.childCount).map { header.getChildAt(it) }.filterIsInstance<StatusListView>().single()
    // Waits because the list is filled after setup returns.
    TestUtil.idleUntil { list.childCount > 0 }
    return list
  }

  private fun StatusListView.entries() = (0 until childCount step 2).map { getChildAt(it) }

  private fun View.description() = findViewById<TextView>(R.id.description).text.toString()

  private fun View.checked() = findViewById<View>(R.id.completed).visibility == View.VISIBLE

  @Test
  fun statusListHasScreensaverThenProviderRowsWithoutBadOnes() {
    TestUtil.setScreensaverConfigured(true)
    TestUtil.registerStatusProvider()
    TestUtil.addStatusRow(pkg, R.drawable.ic_display, R.string.dock_setup_welcome_title, true, 1)
    // This row and the next one are dropped: one names a package other than the app's, the other
    // an icon id shifted off ic_display; the assertion below lists neither.
    TestUtil.addStatusRow("com.example.missing", R.drawable.ic_display, R.string.dock_setup_outro_button, true, 2)
    TestUtil.addStatusRow(pkg, R.drawable.ic_display + 0xfff, R.string.dock_setup_outro_button, true, 3)
    TestUtil.addStatusRow(pkg, R.drawable.ic_screensaver, R.string.no_thanks_button, false, 4)

    val list = statusList(start(OutroActivity::class.java))

    val entries = list.entries()
    // Screen saver comes first, then the remaining provider rows in the order they were added.
    assertEquals(listOf("Screen saver", "Set up your dock", "No thanks"), entries.map { it.description() })
    assertEquals(listOf(true, true, false), entries.map { it.checked() })
    entries.forEach { assertNotNull(it.findViewById<ImageView>(R.id.icon).drawable) }
    // Spacers only between entries; every entry has a background while one item is incomplete.
    assertEquals(5, list.childCount)
    assertTrue((1 until 5 step 2).all { list.getChildAt(it) is Space })
    entries.forEach { assertNotNull(it.background) }
  }

  @Test
  fun screensaverIsCompleteOnlyWhenEnabledWithComponents() {
    val resolver = app.contentResolver
    // Enabled without components, then components while disabled: each case on its own leaves the
    // screen saver incomplete.
    for ((enabled, components) in listOf(1 to null, 0 to "com.example/.Dream")) {
      Settings.Secure.putInt(resolver, Settings.Secure.SCREENSAVER_ENABLED, enabled)
      Settings.Secure.putString(resolver, Settings.Secure.SCREENSAVER_COMPONENTS, components)
      val entry = statusList(start(OutroActivity::class.java)).entries().single()
      // The message names the case that failed.
      assertEquals("enabled=$enabled components=$components", false, entry.checked())
    }
  }

  @Test
  fun backgroundsAndCheckMarksOnlyWhereAsked() {
    TestUtil.setScreensaverConfigured(true)
    TestUtil.registerStatusProvider()
    TestUtil.addStatusRow(pkg, R.drawable.ic_display, R.string.dock_setup_welcome_title, true, 1)

    // All complete in the outro: check marks, no backgrounds.
    val outro = statusList(start(OutroActivity::class.java)).entries()
    // Both rows are complete here, so neither gets a background.
    assertEquals(listOf(true, true), outro.map { it.checked() })
    assertEquals(listOf(null, null), outro.map { it.background })

    // The welcome list asks for neither, though its rows (read without status) are incomplete.
    val welcome = statusList(start(WelcomeActivity::class.java)).entries()
    assertEquals(listOf("Screen saver", "Set up your dock"), welcome.map { it.description() })
    assertEquals(listOf(false, false), welcome.map { it.checked() })
    assertEquals(listOf(null, null), welcome.map { it.background })
  }

  private fun snoozeFromWelcome(): WelcomeActivity {
    val welcome = start(WelcomeActivity::class.java)
    // Waits for the stored state 1 before clicking, so the click acts on a started step.
    TestUtil.idleUntil { TestUtil.dockSetupState() == 1 }
    val footer = welcome.requireViewById<ViewGroup>(R.id.setup_wizard_layout).getChildAt(2) as ViewGroup
    ((footer.getChildAt(0) as ViewGroup).getChildAt(0) as Button).performClick()
    TestUtil.idleUntil { welcome.isFinishing }
    return welcome
  }

  @Test
  fun stepEventsAreReportedToStats() {
    val stats = TestUtil.registerStatsService()
    snoozeFromWelcome()
    // Start of step 1, its completion with result 102 (snoozed), then the paused event.
    assertEquals(
      listOf(listOf(1, 1, 0), listOf(3, 1, 102), listOf(2, 0, 0)),
      stats.atoms.map { atom -> atom.values.map { it.intValue } },
    )
    // All three events share one atom id.
    assertTrue(stats.atoms.all { it.atomId == 100134 })
  }

  @Test
  fun withoutStatsServiceStepsGoOn() {
    snoozeFromWelcome()
    // Snoozing still stores state 2 when no stats service is registered.
    assertEquals(2, TestUtil.dockSetupState())
  }
}
