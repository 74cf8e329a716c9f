/*
 * Checks the two-step deny on the consent screen. The first click only shows a warning toast. The
 * second moves the container's task back, finishes GameEntry, kills the process and calls
 * System.exit with status 0.
 */
package com.welvatra.sgs.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.cocos.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class ConsentDenyTest {

    // The first deny only warns; the second moves the task back, reports deny and ends the process.
    @Test
    public void firstDenyWarnsSecondExits() {
        ConsentScreen screen = new ConsentScreen();
        View deny = screen.view(R.id.sgs_privacy_policy_deny);

        deny.performClick();
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(app.util.R.id.textView);
        assertEquals(screen.container.getString(R.string.sgs_privacy_policy_waring_toast), toastText.getText().toString());
        assertFalse(screen.entry.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // Holds the status passed to System.exit; -1 means exit was never called.
        int[] exitStatus = {-1};
        // This security manager turns System.exit into a recorded status plus a SecurityException,
        // so the test JVM keeps running. checkPermission allows everything so that the manager can
        // be set back to null afterwards.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("the test JVM stays");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        // The finally removes the manager whatever the click does, so later code can exit
        // normally.
        try {
            deny.performClick();
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(shadowOf(screen.container).isTaskMovedToBack());
        assertTrue(screen.entry.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(0, exitStatus[0]);
        // Still one toast, so the second deny shows no further warning.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
