/*
 * Converts the bundles the Play Store sends to a ResultReceiver into plain PlayStoreNotification
 * objects. The receiver checks the result code, maps known bundle keys to fields and fills
 * defaults for absent ones. It collects each bundle in the "intents" array as a
 * NotificationIntent.
 */
package com.google.android.setupwizard.common.util;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.List;

/** Reads the notifications that the Play Store reports about app installs during setup. */
class GooglePlayNotificationHelper {
  static class NotificationResultReceiver extends ResultReceiver {
    private static final Logger LOG = new Logger(
        NotificationResultReceiver.class);

    protected NotificationResultReceiver() {
      // A null handler means onReceiveResult runs on the thread that delivers the result rather
      // than being posted to a looper.
      super((Handler) null);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
      // Only 0 and 1 are accepted: 1 becomes notificationShown=true and 0 becomes false, while any
      // other code, such as -1, is logged and dropped.
      if (resultCode != 0 && resultCode != 1) {
        LOG.w("Unknown resultCode = " + resultCode + ", data = " + resultData);
        return;
      }
      try {
        this.toPlayStoreNotification(resultData, resultCode == 1);
        // The converted notification has no consumer here; this always ends in the catch below.
        throw null;
      } catch (Exception exception) {
        // Conversion failures, such as a small_icon parcelable that is not an Icon, are logged
        // rather than thrown back to the sender.
        LOG.w("Error converting bundle to PlayStoreNotification", exception);
      }
    }

    /**
     * Absent keys fall back to these defaults: 0 for id, Integer.MIN_VALUE for type and counts,
     * empty strings for text, and null icons.
     */
    private PlayStoreNotification toPlayStoreNotification(
        Bundle resultData, boolean success) {
      PlayStoreNotification notification =
          new PlayStoreNotification();
      notification.notificationShown = success;
      notification.notificationId = resultData.getInt("id", 0);
      notification.notificationType =
          resultData.getInt("type", Integer.MIN_VALUE);
      notification.mShowNotificationAsItIs =
          resultData.getBoolean("show_as_is", false);

      notification.title = resultData.getString("title", "");

      notification.text = resultData.getString("text", "");

      notification.smallIcon = resultData.getParcelable("small_icon");

      notification.largeIcon = resultData.getParcelable("large_icon");

      // A missing data bundle becomes an empty one, so the reads below yield their defaults
      // instead of failing on null.
      Bundle dataBundle = resultData.getBundle("data");
      if (dataBundle == null) {
        dataBundle = new Bundle();
      }

      notification.numberOfSuccessfulAppInstalls =
          dataBundle.getInt("successes", Integer.MIN_VALUE);
      notification.numberOfFailedAppInstalls =
          dataBundle.getInt("failures", Integer.MIN_VALUE);
      notification.numberOfPendingAppInstalls =
          dataBundle.getInt("pending", Integer.MIN_VALUE);
      // Without a default argument this gives 0 when bytes_remaining is absent, unlike the
      // MIN_VALUE counts above.
      notification.totalSizeOfPendingAppInstalls =
          dataBundle.getLong("bytes_remaining");
      notification.readableTotalSizeOfPendingAppInstalls =
          dataBundle.getString("bytes_remaining_string", "");
      Parcelable[] intentBundleParcelableArray =
          resultData.getParcelableArray("intents");
      // With no intents array, notificationIntents stays empty, not null.
      if (intentBundleParcelableArray == null) {
        return notification;
      }
      for (Parcelable parcelable : intentBundleParcelableArray) {
        // Entries that are not Bundles are skipped, so the action list can be shorter than the
        // array.
        if (parcelable instanceof Bundle) {
          Bundle bundle = (Bundle) parcelable;
          NotificationIntent notificationIntent =
              new NotificationIntent();
          notificationIntent.actionText = bundle.getString("text", "");
          notificationIntent.intentType = bundle
              .getInt("type", Integer.MIN_VALUE);
          notificationIntent.pendingIntent =
              bundle.getParcelable("intent");
          notification.notificationIntents.add(notificationIntent);
        }
      }
      return notification;
    }
  }

  /** A notification the Play Store reports about app installs during setup. */
  static class PlayStoreNotification {
    /**
     * True only when the result code was 1.
     */
    boolean notificationShown;
    int notificationId;
    int notificationType;
    boolean mShowNotificationAsItIs;
    String title;
    String text;
    Icon smallIcon;
    Icon largeIcon;
    int numberOfSuccessfulAppInstalls;
    int numberOfFailedAppInstalls;
    int numberOfPendingAppInstalls;
    long totalSizeOfPendingAppInstalls;
    String readableTotalSizeOfPendingAppInstalls;
    /**
     * Final and created empty, so conversion only appends to it.
     */
    final List<NotificationIntent> notificationIntents =
        new ArrayList<>();
  }

  /** An action of a Play Store notification. */
  static class NotificationIntent {
    String actionText;
    int intentType;
    PendingIntent pendingIntent;
  }
}
