/*
 * Installs a process-wide handler for uncaught exceptions when the application is created. The
 * handler logs a timestamped crash report with the message and stack trace, then passes the
 * exception to the handler that was set before. onCreate runs the superclass setup first and then
 * calls catchCrash.
 */
package com.cocos.game;

import a.b.c.b_2;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Application extends b_2 {
    public static final String TAG = "welvatra";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        catchCrash();
    }

    // 记录崩溃信息后交给原有的处理器
    public void catchCrash() {
        // Captured before it is replaced so the new handler can hand each exception back to
        // whatever handler was installed earlier.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                long crashTimes = System.currentTimeMillis();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String crashTimesFormatStr = dateFormat.format(new Date(crashTimes));
                // The report is the formatted time, a colon and newline, then the message, then
                // the full trace; a null message is appended as the text "null".
                StringBuilder errorStr = new StringBuilder(crashTimesFormatStr).append(":\n").
                        append(throwable.getMessage()).append("\n");
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                throwable.printStackTrace(printWriter);
                errorStr.append(writer.toString());
                Log.d(TAG, "捕捉隐藏崩溃" + errorStr);
                // Delegation comes after the log is written, so the earlier handler still sees
                // every uncaught exception.
                defaultHandler.uncaughtException(thread, throwable);
            }
        });

    }

}
