/*
 * Logs an uncaught exception under the CRASH tag, first as a one-line class and message summary
 * and then as the full stack trace. It then passes the exception to the handler that was the
 * default before this one was installed.
 */
package app.crash;

import android.util.Log;

import com.raldetra.unitraflow.UnitraFlowApp;

import debugtools.AppLog;

public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {
public final UnitraFlowApp app;
public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportingHandler(UnitraFlowApp unitraFlowApp, Thread.UncaughtExceptionHandler uncaughtExceptionHandler){
        this.app=unitraFlowApp;
        this.defaultHandler=uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread,Throwable throwable){
        // Logging errors are swallowed so the previous handler is still reached even if writing
        // the log throws.
        try{
            UnitraFlowApp u=app;
            AppLog.log(u,"CRASH",throwable.getClass().getSimpleName()+": "+throwable.getMessage());
            u=app;
            String tr=Log.getStackTraceString(throwable);
            AppLog.log(u,"CRASH",tr);
        }catch(Throwable ignored){
        }
        Thread.UncaughtExceptionHandler def=defaultHandler;
        // With no previous handler, nothing more happens after logging.
        if(def!=null) {
            def.uncaughtException(thread, throwable);
        }
    }
}
