/*
 * Stand-in for the platform's vendor stats service (the IStats service registered as
 * "android.frameworks.stats.IStats/default"), which receives the atoms the app logs. Written for
 * this project: it keeps and logs what it is sent.
 */
package com.google.android.docksetup.stubs;

import android.frameworks.stats.IStats;
import android.frameworks.stats.VendorAtom;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

/** An in-process IStats service that records every atom reported to it. */
public class StatsServiceStandIn extends IStats.Stub {
  private static final String TAG = "StatsServiceStandIn";

  /** The name the app looks the service up by. */
  public static final String SERVICE_NAME = IStats.DESCRIPTOR + "/default";

  private final List<VendorAtom> atoms = new ArrayList<>();

  @Override
  public void reportVendorAtom(VendorAtom atom) {
    synchronized (atoms) {
      atoms.add(atom);
    }
    Log.i(TAG, "reportVendorAtom " + atom);
  }

  /** The atoms received so far, oldest first (a copy). */
  public List<VendorAtom> getAtoms() {
    synchronized (atoms) {
      return new ArrayList<>(atoms);
    }
  }

  /** Forgets the atoms received so far. */
  public void clearAtoms() {
    synchronized (atoms) {
      atoms.clear();
    }
  }
}
