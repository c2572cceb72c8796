/*
 * Stand-in for the platform's android.frameworks.stats.VendorAtomValue (one field of a vendor
 * atom, which the SDK and Robolectric's android-all do not ship). Written for this project from
 * how its code uses it; only int values exist, the only kind it sends.
 */
package android.frameworks.stats;

/** One field value of a {@link VendorAtom}; only int values are made here. */
public final class VendorAtomValue {
  private final int intValue;

  private VendorAtomValue(int intValue) {
    this.intValue = intValue;
  }

  /** Returns a value holding {@code value}. */
  public static VendorAtomValue intValue(int value) {
    return new VendorAtomValue(value);
  }

  public int getIntValue() {
    return intValue;
  }

  @Override
  public String toString() {
    return Integer.toString(intValue);
  }
}
