/*
 * Runs code once the current user is unlocked. A runtime receiver listens for
 * ACTION_USER_UNLOCKED, and the current state is also checked so an already unlocked user doesn't
 * wait for a broadcast that has passed.
 */
package com.google.android.setupwizard.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.UserManager;

public class DirectBootHelper {
  private static final Logger LOG = new Logger(DirectBootHelper.class);

  public static void addOnUserUnlockedListener(Context context, BroadcastReceiver receiver) {
    IntentFilter filter = new IntentFilter(Intent.ACTION_USER_UNLOCKED);
    context.registerReceiver(receiver, filter);
  }

  public static void removeOnUserUnlockedListener(Context context, BroadcastReceiver receiver) {
    context.unregisterReceiver(receiver);
  }

  /**
   * Runs the action once the user is unlocked, or right away if the user is already unlocked.
   */
  public static void runOnceWhenUserUnlocked(Context context, Runnable action) {
    BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        removeOnUserUnlockedListener(context, this);
        action.run();
      }
    };
    // The receiver is registered before the state check, so an unlock that lands between the two
    // still reaches it. If the user is already unlocked, the action runs here and the receiver is
    // removed.
    addOnUserUnlockedListener(context, receiver);

    if (isUserUnlocked(context)) {
      action.run();
      removeOnUserUnlockedListener(context, receiver);
    }
  }

  public static boolean isUserUnlocked(Context context) {
    return context.getSystemService(UserManager.class).isUserUnlocked();
  }
}
