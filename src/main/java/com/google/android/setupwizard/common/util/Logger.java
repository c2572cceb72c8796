package com.google.android.setupwizard.common.util;

import android.util.Log;

/** A simple wrapper class for the {@link Log} class. */
public final class Logger {

  /**
   * Every logger writes under this one tag, and the class name appears only in the message prefix.
   * So isV and isD answer for all loggers at once.
   */
  private static final String TAG = "SetupWizard";
  private final String mPrefix;

  /**
   * Creates a logger for the specified class.  The simple name of the provided class will be used
   * as a log prefix for each of the logger calls.
   */
  public Logger(Class<?> clazz) {
    this(clazz.getSimpleName());
  }

  /**
   * Creates a logger with the specified prefix.
   */
  public Logger(String prefix) {
    // For example, Logger("Foo").i("ready") writes "[Foo] ready" under the tag SetupWizard.
    mPrefix = "[" + prefix + "] ";
  }

  /**
   * @see Log#v(String, String)
   */
  public void v(String message) {
    // String.concat throws on a null message, so callers must pass non-null text to every method
    // here.
    Log.v(TAG, mPrefix.concat(message));
  }

  /**
   * Gets whether the specified tag is loggable at the verbose level.
   *
   * @return true if the tag should be verbose loggable
   */
  public boolean isV() {
    return Log.isLoggable(TAG, Log.VERBOSE);
  }

  /**
   * @see Log#d(String, String)
   */
  public void d(String message) {
    Log.d(TAG, mPrefix.concat(message));
  }

  /**
   * Gets whether the specified tag is loggable at the debug level.
   *
   * @return true if the tag should be debug loggable
   */
  public boolean isD() {
    return Log.isLoggable(TAG, Log.DEBUG);
  }

  /**
   * @see Log#i(String, String)
   */
  public void i(String message) {
    Log.i(TAG, mPrefix.concat(message));
  }

  /**
   * @see Log#w(String, String)
   */
  public void w(String message) {
    Log.w(TAG, mPrefix.concat(message));
  }

  /**
   * @see Log#w(String, String, Throwable)
   */
  public void w(String message, Throwable t) {
    Log.w(TAG, mPrefix.concat(message), t);
  }

  /**
   * @see Log#e(String, String)
   */
  public void e(String message) {
    Log.e(TAG, mPrefix.concat(message));
  }

  /**
   * @see Log#e(String, String, Throwable)
   */
  public void e(String message, Throwable t) {
    Log.e(TAG, mPrefix.concat(message), t);
  }
}
