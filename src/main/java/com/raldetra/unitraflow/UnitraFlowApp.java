/*
 * Sets up app logging when the process starts, then wraps the existing default uncaught-exception
 * handler in a CrashReportingHandler so crashes are logged before reaching it.
 */
package com.raldetra.unitraflow;

import android.app.Application;

import app.crash.CrashReportingHandler;

import debugtools.AppLog;

public class UnitraFlowApp extends Application {
    public static final int INIT_FLAG = 0;
    public UnitraFlowApp() {
        super();
    }

    @Override public final void onCreate() {
        super.onCreate();
        // A failure to set up logging is ignored so the crash handler is still installed.
        try { AppLog.install(this); } catch (Throwable ignored) {}
        Thread.UncaughtExceptionHandler defHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportingHandler(this, defHandler));
    }
}
