/*
 * Stand-in for the platform's android.frameworks.stats.IStats binder interface (the vendor atom
 * logging service, which the SDK and Robolectric's android-all do not ship). Written for this
 * project from how its code calls it; only the members it uses exist.
 */
package android.frameworks.stats;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The stats service that takes vendor atoms. */
public interface IStats extends IInterface {
  /** The interface's descriptor; the service is registered as {@code DESCRIPTOR + "/default"}. */
  String DESCRIPTOR = "android.frameworks.stats.IStats";

  /** Reports one atom. */
  void reportVendorAtom(VendorAtom atom) throws RemoteException;

  /** Base class of in-process implementations of the service. */
  abstract class Stub extends Binder implements IStats {
    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the IStats behind {@code binder}: null for a null binder, the in-process
     * implementation when the binder carries one. This stand-in has no proxy for other processes,
     * so any other binder is refused with an UnsupportedOperationException.
     */
    public static IStats asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IStats) {
        return (IStats) local;
      }
      throw new UnsupportedOperationException(
          "This IStats stand-in reaches only in-process services; binder " + binder
              + " carries none");
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
