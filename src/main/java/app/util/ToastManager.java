/*
 * Shows short text toasts in a layout inflated from app resources, and can be called from any
 * thread; calls made off the main thread are posted to it. Each new toast cancels the one this
 * manager showed before. A config holds the text, an optional view and the placement; the defaults
 * are centred, zero offsets and short duration.
 */
package app.util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * toast管理类
 * 支持非主线程调用
 * 支持自定义样式
 */
public final class ToastManager {

    private WeakReference<Context> contextRef;

    /**
     * The last toast shown, kept so the next show can cancel it.
     */
    private Toast toast;

    public ToastManager(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    private void inflateView(ToastConfig config) {
        if (config.view == null) {
            // The inflated view is stored in the config, so a reused config keeps its first view
            // and text.
            config.view = View.inflate(this.contextRef.get(), ToastLayoutRes.layoutId, null);
            TextView tv = config.view.findViewById(ToastTextRes.textViewId);
            tv.setText(config.text);
        }
    }

    private void showRunnable(final ToastConfig config) {
        showToast(config);
    }

    public void show(final ToastConfig config) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showToast(config);
        } else {
            MainThread.post(() -> showRunnable(config));
        }
    }

    private void showToast(ToastConfig config) {
        if (null == config) {
            return;
        }
        // A null config or empty text shows nothing and leaves any current toast on screen.
        if (TextUtils.isEmpty(config.text)) {
            return;
        }
        cancelToast();

        try {
            inflateView(config);
            if (config.view == null) {
                return;
            }

            this.toast = new Toast(this.contextRef.get());
            this.toast.setView(config.view);
            this.toast.setGravity(config.gravity, config.xOffset, config.yOffset);
            this.toast.setDuration(config.duration);
            this.toast.show();
        } catch (Throwable t) {
            // Failures land in this catch, including a collected context.
            Log.e("Toast", t.getMessage());
        }
    }

    private void cancelToast() {
        try {
            if (this.toast != null) {
                this.toast.cancel();
            }
        } catch (Throwable ignored) {
        }
    }

    public void showText(String text) {
        ToastConfig config = new ToastConfig();
        config.setText(text);
        show(config);
    }

    public static class ToastConfig {
        private String text;

        private View view;

        private int gravity = Gravity.CENTER;

        private int xOffset = 0;

        private int yOffset = 0;

        private int duration = Toast.LENGTH_SHORT;

        public ToastConfig setText(String text) {
            this.text = text;
            return this;
        }
    }

}
