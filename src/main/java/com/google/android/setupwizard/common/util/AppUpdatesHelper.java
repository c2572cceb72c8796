/*
 * Asks GooglePlaySetupHelperV2 to pause or resume app updates, and keeps one cached future for
 * each direction so repeated calls share a single request. Each request goes through
 * CompletableFutures.withRetries, which makes at most three attempts one second apart. Pausing
 * also subscribes this object to service connection events, so a disconnect while paused sends a
 * fresh pause request. Resuming unsubscribes.
 */
package com.google.android.setupwizard.common.util;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CompletableFuture;

public class AppUpdatesHelper implements GooglePlaySetupHelperV2.ServiceConnectionListener {

  private Context mContext;
  private CompletableFuture<Integer> mPauseUpdatesFuture;
  private CompletableFuture<Void> mResumeUpdatesFuture;
  private Bundle mOptions;

  /**
   * Returns a helper app object for the given context. Ensures a single object is created per
   * context.
   */
  public static AppUpdatesHelper get(Context context) {
    return HelperRegistry.getOrCreateWithAppContext(
        context, AppUpdatesHelper.class, AppUpdatesHelper::new);
  }

  public AppUpdatesHelper(Context context) {
    mContext = context;
    mOptions = new Bundle();
    mOptions.putString("caller_id", context.getPackageName());
    mOptions.putInt("update_types", -1);
  }

  public CompletableFuture<Integer> pauseAppUpdates() {
    // Dropping the resume future makes the next resume call send a new request instead of
    // returning this older one.
    mResumeUpdatesFuture = null;
    if (mPauseUpdatesFuture == null) {
      GooglePlaySetupHelperV2 playSetupHelperV2 = GooglePlaySetupHelperV2.get(mContext);
      mPauseUpdatesFuture =
          CompletableFutures.withRetries(
              () -> playSetupHelperV2.pauseAppUpdates(mOptions),
              CompletableFutures.retryWithInterval(3, 1000));
      playSetupHelperV2.registerServiceConnectionListener(this);
    }
    return mPauseUpdatesFuture;
  }

  public CompletableFuture<Void> resumeAppUpdates() {
    mPauseUpdatesFuture = null;
    if (mResumeUpdatesFuture == null) {
      GooglePlaySetupHelperV2 playSetupHelperV2 = GooglePlaySetupHelperV2.get(mContext);
      mResumeUpdatesFuture =
          CompletableFutures.withRetries(
              () -> playSetupHelperV2.resumeAppUpdates(mOptions),
              CompletableFutures.retryWithInterval(3, 1000));
      playSetupHelperV2.unregisterServiceConnectionListener(this);
    }
    return mResumeUpdatesFuture;
  }

  @Override
  public void onServiceDisconnected() {
    if (mPauseUpdatesFuture != null) {
      // Cleared first because pauseAppUpdates returns any existing future; a repeated listener
      // registration is ignored by the set.
      mPauseUpdatesFuture = null;
      pauseAppUpdates();
    }
  }
}
