package com.google.android.setupwizard.common.util;

import android.graphics.drawable.Icon;

import java.util.ArrayList;
import java.util.List;

/** A notification the Play Store reports about app installs during setup. */
class GooglePlayNotificationHelper$PlayStoreNotification {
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
  final List<GooglePlayNotificationHelper$NotificationIntent> notificationIntents =
      new ArrayList<>();
}
