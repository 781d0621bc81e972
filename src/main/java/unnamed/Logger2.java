/*
 * Defines a two-method logging contract keyed by java.util.logging levels, with one implementation
 * printing to standard output and one writing to the Android log with the level turned into an
 * Android priority. The Android implementation also sets a flag once, when its class initializes,
 * that records whether android.util.Log can be loaded; a caller can query it through isAvailable
 * before choosing this logger.
 */
package unnamed;

import android.util.Log;

import java.io.PrintStream;
import java.util.logging.Level;

public interface Logger2 {
    void log(Level logLevel, String method, Throwable throwable);

    void logMessage(Level logLevel, String method);

    class StdoutLogger implements Logger2 {
        public StdoutLogger() {
        }

        @Override
        public void log(Level logLevel, String method, Throwable throwable) {
            PrintStream writer = System.out;
            writer.println("[" + logLevel + "] " + method);
            // The stack trace goes to the same stream, right after the level and message line.
            throwable.printStackTrace(writer);
        }

        @Override
        public void logMessage(Level logLevel, String method) {
            System.out.println("[" + logLevel + "] " + method);
        }
    }

    class AndroidLogger implements Logger2 {
        public final String tag;
        public static final boolean available;

        public static boolean isAvailable() {
            return available;
        }

        public AndroidLogger(String tag) {
            this.tag = tag;
        }

        @Override
        public void log(Level logLevel, String method, Throwable throwable) {
            // Messages at Level.OFF are dropped instead of being mapped to a priority.
            if (logLevel != Level.OFF) {
                Log.println(this.toAndroidPriority(logLevel), this.tag, method + "\n" + Log.getStackTraceString(throwable));
            }
        }

        @Override
        public void logMessage(Level logLevel, String method) {
            if (logLevel != Level.OFF) {
                Log.println(this.toAndroidPriority(logLevel), this.tag, method);
            }
        }

        public int toAndroidPriority(Level logLevel) {
            // Standard levels map as follows: FINEST 300 and FINER 400 give VERBOSE, FINE 500 and
            // CONFIG 700 give DEBUG, INFO 800 gives INFO, WARNING 900 gives WARN, and SEVERE 1000
            // or higher gives ERROR.
            int value = logLevel.intValue();
            if (value < 800) {
                return value < 500 ? Log.VERBOSE : Log.DEBUG;
            } else if (value < 900) {
                return Log.INFO;
            } else {
                return value < 1000 ? Log.WARN : Log.ERROR;
            }
        }

        static {
            // Class.forName throws ClassNotFoundException when the class cannot be found, for
            // example on a plain JVM, so available ends up false there.
            boolean success;
            try {
                Class.forName("android.util.Log");
                success = true;
            } catch (ClassNotFoundException e) {
                success = false;
            }

            available = success;
        }
    }
}
