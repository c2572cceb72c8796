/*
 * Stand-in for the app store's setup service (package com.android.vending, bound with action
 * com.android.vending.setup.IPlaySetupServiceV2.BIND), which pauses and resumes app updates during
 * setup. Written for this project: it only keeps a paused/unpaused state.
 */
package com.google.android.docksetup.stubs;

import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.Log;
import com.android.vending.setup.IPlaySetupServiceV2;

/**
 * An in-process IPlaySetupServiceV2 that pauses and resumes app updates in its own state. A pause
 * request is answered at once through the given receiver with progress code 0 (paused), also when
 * updates were already paused. Neither call ever reports an error.
 */
public class PlaySetupServiceStandIn extends IPlaySetupServiceV2.Stub {
  private static final String TAG = "PlaySetupServiceStandIn";
  private static final String DESCRIPTOR = "com.android.vending.setup.IPlaySetupServiceV2";

  /** The package the app binds the service in. */
  public static final String PACKAGE_NAME = "com.android.vending";
  /** The action the app binds the service with. */
  public static final String ACTION_BIND = "com.android.vending.setup.IPlaySetupServiceV2.BIND";

  /** Progress code reported once updates are paused. */
  public static final int PROGRESS_PAUSED = 0;

  private volatile boolean paused;

  public PlaySetupServiceStandIn() {
    // Lets IPlaySetupServiceV2.Stub.asInterface hand this object back for in-process calls.
    attachInterface(this, DESCRIPTOR);
  }

  @Override
  public Bundle pauseAppUpdates(ResultReceiver resultReceiver, Bundle options) {
    paused = true;
    Log.i(TAG, "pauseAppUpdates options=" + options);
    if (resultReceiver != null) {
      resultReceiver.send(PROGRESS_PAUSED, new Bundle());
    }
    return new Bundle();
  }

  @Override
  public Bundle resumeAppUpdates(Bundle options) {
    paused = false;
    Log.i(TAG, "resumeAppUpdates options=" + options);
    return new Bundle();
  }

  /** Whether app updates are paused now. */
  public boolean isPaused() {
    return paused;
  }

  @Override
  public IBinder asBinder() {
    return this;
  }
}
