/*
 * Checks the crash handler that Application.onCreate installs. It logs an uncaught exception under
 * Application.TAG, then passes the same throwable to the default handler that was set before
 * onCreate.
 */
package com.cocos.game;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    // A crash on any thread is logged with time, message and stack, then handed on.
    @Test
    public void uncaughtExceptionIsLoggedAndHandedOn() throws Exception {
        Throwable[] handedOn = new Throwable[1];
        // This is set before onCreate runs, so the handler installed there finds it as the one to
        // pass crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn[0] = throwable);
        RuntimeEnvironment.getApplication().onCreate();

        RuntimeException crash = new IllegalStateException("boom");
        Thread worker = new Thread(() -> {
            throw crash;
        });
        worker.start();
        // Joining waits until the worker has died, so both handlers have run before the asserts.
        worker.join();

        assertSame(crash, handedOn[0]);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Application.TAG);
        String logged = logs.get(logs.size() - 1).msg;
        // The expected log text is a yyyy/MM/dd HH:mm:ss stamp ending in a colon, then the message
        // on its own line, then the stack trace. The trace must name this test class among its
        // frames.
        assertTrue(logged, logged.matches("(?s).*\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}:\nboom\n"
                + "java.lang.IllegalStateException: boom.*ApplicationTest.*"));
    }
}
