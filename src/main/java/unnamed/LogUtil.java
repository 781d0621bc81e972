/*
 * Static logging helpers: each level method formats the tag and message as "[tag][msg]" and passes
 * the line to print, and logError also appends the throwable's stack trace text.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtil {
    public static void print(String msg) {
    }

    public static void logDebug(String tag, String msg) {
        print(formatMessage(tag, msg));
    }

    public static String formatMessage(String tag, String msg) {
        tag = tag == null ? "" : tag;
        msg = msg == null ? "" : msg;
        // A null tag or message becomes empty, and both branches give the same form: tag "Net" and
        // message "up" produce "[Net][up]".
        return !LogSettings.getInstance().isEnabled(null) ? "[" + tag + "][" + msg + "]" : String.format("[%s][%s]", tag, msg);
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        print(formatMessage(tag, msg) + " " + stackTraceToString(throwable));
    }

    public static void logInfo(String tag,String msg ){
        print(formatMessage(tag,msg));
    }

    public static void logWarning(String tag,String msg ){
        print(formatMessage(tag,msg));
    }

    public static void logThrowable(Throwable throwable) {
        // A null throwable prints nothing, and any failure while printing is swallowed.
        try {
            if(throwable == null) return;
            print(stackTraceToString(throwable));
        } catch (Throwable ignored) {
        }
    }

    public static String stackTraceToString(Throwable throwable) {
        // Collects the printStackTrace output in memory so it can be returned as a string.
        StringWriter errors = new StringWriter();
        throwable.printStackTrace(new PrintWriter(errors));
        return errors.toString();
    }

    public static void logVerbose(String tag, String msg) {
        print(formatMessage(tag, msg));
    }
}
