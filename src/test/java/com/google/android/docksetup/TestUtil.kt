package com.google.android.docksetup

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.children
import com.google.android.docksetup.repository.SetupTypeRepository
import com.google.android.docksetup.stubs.PlaySetupServiceStandIn
import com.google.android.docksetup.stubs.StatsServiceStandIn
import com.google.android.docksetup.stubs.StatusProviderStandIn
import dagger.hilt.EntryPoints
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

/** Helpers shared by the tests: the host's part (stand-ins) and waiting for the app's coroutines. */
object TestUtil {
  val app: Application
    get() = RuntimeEnvironment.getApplication()

  /** Runs the main looper until [done] holds; the app's background work runs on other threads. */
  fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
      shadowOf(Looper.getMainLooper()).idle()
      if (done()) return
      check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
      Thread.sleep(5)
    }
  }

  /** Gives the main looper and the background threads a short while, for "nothing happens" checks. */
  fun settle() {
    repeat(20) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(5)
    }
  }

  fun dockSetupState(): Int = Settings.Secure.getInt(app.contentResolver, "dock_setup_state", 0)

  fun setupTypeRepository(): SetupTypeRepository =
    EntryPoints.get(app, WizardManagerActivity.WizardManagerComponent::class.java)
      .setupTypeRepository()

  fun setSetupType(type: Int) {
    val repository = setupTypeRepository()
    settle() // the repository reads the stored type before it listens for changes
    runBlocking { repository.setSetupType(type) }
    idleUntil { repository.getSetupType().value == type }
  }

  fun setScreensaverConfigured(configured: Boolean) {
    Settings.Secure.putInt(app.contentResolver, Settings.Secure.SCREENSAVER_ENABLED, if (configured) 1 else 0)
    Settings.Secure.putString(
      app.contentResolver,
      Settings.Secure.SCREENSAVER_COMPONENTS,
      if (configured) "com.example/.Dream" else null,
    )
  }

  /** The app store's setup service, found through the intent the app binds. */
  fun registerPlaySetupService(): PlaySetupServiceStandIn =
    PlaySetupServiceStandIn().also {
      shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        Intent().setPackage(PlaySetupServiceStandIn.PACKAGE_NAME).setAction(PlaySetupServiceStandIn.ACTION_BIND),
        ComponentName(PlaySetupServiceStandIn.PACKAGE_NAME, "com.android.vending.setup.PlaySetupService"),
        it,
      )
    }

  /** The stats service, declared under the name the app looks up. */
  fun registerStatsService(): StatsServiceStandIn =
    StatsServiceStandIn().also {
      ShadowServiceManager.addBinderService(StatsServiceStandIn.SERVICE_NAME, android.frameworks.stats.IStats::class.java, it)
      ShadowServiceManager.setServiceDeclaredOrNot(StatsServiceStandIn.SERVICE_NAME, true)
    }

  /** Another app's status provider under the authority in status_provider_authorities. */
  fun registerStatusProvider(): StatusProviderStandIn =
    Robolectric.buildContentProvider(StatusProviderStandIn::class.java).create(StatusProviderStandIn.AUTHORITY).get()

  fun addStatusRow(packageName: String, icon: Int, description: Int, complete: Boolean, order: Int) {
    app.contentResolver.insert(
      Uri.parse("content://${StatusProviderStandIn.AUTHORITY}/status"),
      ContentValues().apply {
        put(StatusProviderStandIn.RESOURCE_PACKAGE, packageName)
        put(StatusProviderStandIn.ICON, icon)
        put(StatusProviderStandIn.DESCRIPTION, description)
        put(StatusProviderStandIn.STATUS, if (complete) 1 else 0)
        put(StatusProviderStandIn.ORDER, order)
      },
    )
  }
}

/** The button of the screen that shows the string [textId], or null. */
fun Activity.button(textId: Int): Button? = window.decorView.button(textId)

private fun View.button(textId: Int): Button? =
  if (this is Button && text == context.getString(textId)) this
  else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.button(textId) }
