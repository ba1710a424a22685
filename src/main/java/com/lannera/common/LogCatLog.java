/*
 * Wraps android.util.Log behind a static switch that starts off, so every tag-and-message call is
 * dropped until init() is called once; after that each call goes to the matching Log level.
 * printStackTraceAndMore is the one method the switch does not gate.
 */
package com.lannera.common;

import android.util.Log;

public class LogCatLog {
    private static boolean mSwitch = false;

    public static void d(String tag, String msg) {
        if (mSwitch)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (mSwitch)
            Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable th) {
        if (mSwitch)
            Log.e(tag, msg, th);
    }

    /**
     * Logs only the throwable's message, without its stack trace; a null throwable logs an empty
     * string.
     */
    public static void e(String tag, Throwable th) {
        if (mSwitch)
            Log.e(tag, null == th ? "" : th.getMessage());
    }

    public static void i(String tag, String msg) {
        if (mSwitch)
            Log.i(tag, msg);
    }

    public static synchronized void init() {
        mSwitch = true;
    }

    public static boolean isSwitch() {
        return mSwitch;
    }

    public static void printStackTraceAndMore(Throwable th) {
        th.printStackTrace();
    }

    public static void v(String tag, String msg) {
        if (mSwitch)
            Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (mSwitch)
            Log.w(tag, msg);
    }

    public static void w(String tag, Throwable th) {
        if (mSwitch)
            Log.w(tag, null == th ? "" : th.getMessage());
    }

}
