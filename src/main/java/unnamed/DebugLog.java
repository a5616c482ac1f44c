/*
 * Verbose logging helpers that write only when the logger's level check passes and the verbose
 * debug flag is enabled.
 */
package unnamed;

import android.util.Log;

public final class DebugLog extends AdLogger {
  public static boolean isDebugLoggable() {
    return AdLogger.isLoggable(2) && DebugFlags.verboseLogging.get();
  }

  public static void logVerboseWithThrowable(String message, Throwable t) {
    if (isDebugLoggable()) {
      Log.v("", message, t);
    }
  }

  public static void logVerbose(String message) {
    if (isDebugLoggable()) {
      Log.v("", message);
    }
  }
}
