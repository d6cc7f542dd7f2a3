/*
 * Wraps android.util.Log behind one static on/off switch and prefixes every tag with "CW_", so a
 * subclass that passes module tag "Dict" logs under "CW_Dict". The switch is shared by all
 * subclasses; while it is off, every method returns without logging.
 */
package evvarix.travdict.Log;

import android.util.Log;

public class BaseLog {
    private static final String TAG = "CW_";
    /**
     * 日志开关
     */
    private static boolean enableLog = true;

    public static void enableLog() {
        enableLog = true;
    }

    public static void disableLog() {
        enableLog = false;
    }

    public static boolean isEnableLog() {
        return enableLog;
    }

    protected static void logI(String moduleTag, String msg) {
        if (enableLog) {
            Log.i(TAG + moduleTag, msg);
        }
    }

    protected static void logV(String moduleTag, String msg) {
        if (enableLog) {
            Log.v(TAG + moduleTag, msg);
        }
    }

    protected static void logW(String moduleTag, String msg) {
        if (enableLog) {
            Log.w(TAG + moduleTag, msg);
        }
    }

    protected static void logD(String moduleTag, String msg) {
        if (enableLog) {
            Log.d(TAG + moduleTag, msg);
        }
    }

    protected static void logE(String moduleTag, String msg) {
        if (enableLog) {
            Log.e(TAG + moduleTag, msg);
        }
    }

    protected static void logE(String moduleTag, String msg, Throwable throwable) {
        if (enableLog) {
            Log.e(TAG + moduleTag, msg, throwable);
        }
    }
}
