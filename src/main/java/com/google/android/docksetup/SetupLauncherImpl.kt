/*
 * Starts the setup welcome screen only when the status list has at least one incomplete item,
 * after first storing the requested setup type. It checks the keyguard on the background
 * dispatcher: a locked device gets the full-screen welcome activity, shown over the lock screen in
 * a new task, and an unlocked device gets the bottom-sheet activity. Both intents share the flags
 * and extras set by populateCommonIntentProperties. The bottom-sheet intent also carries a
 * full-screen intent as its EXTRA_INTENT fallback.
 */
package com.google.android.docksetup

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import com.google.android.docksetup.dagger.BgDispatcher
import com.google.android.docksetup.repository.SetupTypeRepository
import com.google.android.docksetup.repository.StatusListRepository
import com.google.android.docksetup.services.ActivityStarter
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Implementation of {@link SetupLauncher}. */
@Singleton
class SetupLauncherImpl(
  private val applicationContext: Context,
  private val keyguardManager: KeyguardManager,
  @BgDispatcher private val backgroundDispatcher: CoroutineDispatcher,
  private val activityStarter: ActivityStarter,
  private val statusListRepository: StatusListRepository,
  private val setupTypeRepository: SetupTypeRepository
) : SetupLauncher {

  override suspend fun launch(@SetupType setupType: Int) {
    val statusItems = statusListRepository.fetchItems(/* includeStatus= */ true)
    // This returns without launching when every item is complete or the list is empty. For
    // example, two complete items make none { !complete } true.
    if (statusItems.none { !it.complete }) return

    // The type is stored before the activity starts, so whatever reads the repository sees it.
    setupTypeRepository.setSetupType(setupType)
    activityStarter.startActivity(buildIntent(setupType))
  }

  private suspend fun buildIntent(@SetupType setupType: Int): Intent {
    return if (isDeviceLocked()) {
      buildFullScreenIntent(setupType, /* showWhenLocked= */ true, /* newTask= */ true)
    } else {
      buildBottomSheetIntent(setupType)
    }
  }

  override fun buildFullScreenIntent(
    @SetupType setupType: Int,
    showWhenLocked: Boolean,
    newTask: Boolean
  ): Intent {
    val intent = Intent()
    intent.setClass(applicationContext, WelcomeActivity::class.java)
    populateCommonIntentProperties(intent, setupType, newTask)
    intent.putExtra("showWhenLocked", showWhenLocked)
    return intent
  }

  private fun buildBottomSheetIntent(@SetupType setupType: Int): Intent {
    val intent = Intent()
    intent.setClass(applicationContext, WelcomeUnlockedActivity::class.java)
    // The nested fallback uses newTask=false, so it gets CLEAR_TOP instead of NEW_TASK|CLEAR_TASK
    // and does not show over the lock screen.
    populateCommonIntentProperties(intent, setupType, /* newTask= */ true)

    // The full screen Intent is used as fallback.
    intent.putExtra(
      Intent.EXTRA_INTENT,
      buildFullScreenIntent(setupType, /* showWhenLocked= */ false, /* newTask= */ false)
    )

    return intent
  }

  /**
   * Populates the intent with properties that are common to both the Unlocked Welcome Layout and
   * full-screen Welcome Layout.
   */
  private fun populateCommonIntentProperties(
    intent: Intent,
    @SetupType setupType: Int,
    newTask: Boolean
  ) {
    if (newTask) {
      // CLEAR_TASK only takes effect together with NEW_TASK; it clears the target's existing task
      // before the activity starts.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    } else {
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    intent.putExtra("isSetupFlow", true)
    intent.putExtra("setup_type", setupType)
  }

  /**
   * The caller suspends while the keyguard is queried on the background dispatcher, then resumes
   * on its own context.
   */
  private suspend fun isDeviceLocked(): Boolean =
    withContext(backgroundDispatcher) {
      keyguardManager.isDeviceLocked
    }
}
