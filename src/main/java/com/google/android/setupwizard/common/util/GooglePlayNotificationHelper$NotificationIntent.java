package com.google.android.setupwizard.common.util;

import android.app.PendingIntent;

/** An action of a Play Store notification. */
class GooglePlayNotificationHelper$NotificationIntent {
  String actionText;
  int intentType;
  PendingIntent pendingIntent;
}
