/*
 * Enables components declared in the app's own package, or sets their state. getComponentSets
 * reads the package info with the given flags and collects the activities, receivers and services
 * whose GET_ bit is set. setComponentListEnabledState applies one state to each name.
 * enableComponentSets chains the two to enable every selected component and returns how many names
 * it handled.
 */
package com.google.android.setupwizard.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

public class ComponentHelper {
  private static final Logger LOG = new Logger(ComponentHelper.class);

  @Keep
  public static int enableComponentSets(Context context, int componentFlags) {
    return setComponentListEnabledState(context, getComponentSets(context, componentFlags),
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
  }

  public static void setComponentEnabledState(Context context, ComponentName componentName,
                                              int state) {
    PackageManager packageManager = context.getPackageManager();
    // DONT_KILL_APP keeps the app's process running after the change, so the app can switch its
    // own components while it is live.
    packageManager.setComponentEnabledSetting(componentName,
        state, PackageManager.DONT_KILL_APP);
  }

  public static int setComponentListEnabledState(Context context, List<ComponentName>
      componentNameList, int state) {
    for (ComponentName componentName : componentNameList) {
      setComponentEnabledState(context, componentName, state);
    }
    // This counts the names given, not the states that actually changed; an empty list returns 0.
    return componentNameList.size();
  }

  public static List<ComponentName> getComponentSets(Context context, int componentFlags) {
    List<ComponentName> componentNameList = new ArrayList<>();
    try {
      // The same flags tell getPackageInfo which arrays to fill and, below, which arrays to read.
      // For example, GET_ACTIVITIES | GET_SERVICES yields activities and then services, and no
      // receivers.
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
          context.getPackageName(), componentFlags);
      if ((componentFlags & PackageManager.GET_ACTIVITIES) != 0) {
        ActivityInfo[] activities = packageInfo.activities;
        // An array can be null when the package declares no components of that kind.
        if (activities != null) {
          for (ComponentInfo activity : activities) {
            componentNameList.add(new ComponentName(context, activity.name));
          }
        }
      }
      if ((componentFlags & PackageManager.GET_RECEIVERS) != 0) {
        ActivityInfo[] receivers = packageInfo.receivers;
        if (receivers != null) {
          for (ComponentInfo receiver : receivers) {
            componentNameList.add(new ComponentName(context, receiver.name));
          }
        }
      }
      if ((componentFlags & PackageManager.GET_SERVICES) != 0) {
        ServiceInfo[] services = packageInfo.services;
        if (services != null) {
          for (ComponentInfo service : services) {
            componentNameList.add(new ComponentName(context, service.name));
          }
        }
      }
    } catch (PackageManager.NameNotFoundException exception) {
      // Our own package should always be found. Returning an empty list is better than
      // throwing an exception at this point.
    }
    return componentNameList;
  }
}
