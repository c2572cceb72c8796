/*
 * Stand-in for the platform's android.frameworks.stats.VendorAtom (the atom sent to the vendor
 * stats service, which the SDK and Robolectric's android-all do not ship). Written for this
 * project from how its code uses it; only the members it uses exist.
 */
package android.frameworks.stats;

import java.util.Arrays;

/** One vendor atom: who reports it, which atom it is, and its field values in order. */
public class VendorAtom {
  public String reverseDomainName;
  public int atomId;
  public VendorAtomValue[] values;

  @Override
  public String toString() {
    return "VendorAtom{reverseDomainName=" + reverseDomainName + ", atomId=" + atomId
        + ", values=" + Arrays.toString(values) + "}";
  }
}
