/*
 * Public one-argument front end to BaseLog that always passes module tag "Dict", so every message
 * goes out under tag "CW_Dict" and obeys the shared switch.
 */
package evvarix.travdict.Log;

/**
 * Log类
 */
public class DLog extends BaseLog {
    private final static String M_TAG = "Dict";

    public static void logI(String msg) {
        logI(M_TAG, msg);
    }

    public static void logV(String msg) {
        logV(M_TAG, msg);
    }

    public static void logW(String msg) {
        logW(M_TAG, msg);
    }

    public static void logD(String msg) {
        logD(M_TAG, msg);
    }

    public static void logE(String msg) {
        logE(M_TAG, msg);
    }

    public static void logE(String msg, Throwable throwable) {
        logE(M_TAG, msg, throwable);
    }
}
