/*
 * Checks that ToastManager.showText may be called from any thread. The toast only appears once the
 * main looper runs, and its text is in the view with id textView.
 */
package app.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastManagerTest {

    // A toast asked for from another thread shows on the main thread; empty text shows nothing.
    @Test
    public void showTextFromWorkerShowsOnMainThread() throws Exception {
        ToastManager toasts = new ToastManager(RuntimeEnvironment.getApplication());
        Thread worker = new Thread(() -> toasts.showText("Saved"));
        worker.start();
        worker.join();
        // The worker has already ended and still no toast exists, so showText queues the work on
        // the main looper instead of showing the toast on the calling thread.
        assertNull(ShadowToast.getLatestToast());

        // Running the queued main-thread work is what creates the toast.
        shadowOf(getMainLooper()).idle();
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.textView);
        assertEquals("Saved", text.getText().toString());

        toasts.showText("");
        toasts.showText(null);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
