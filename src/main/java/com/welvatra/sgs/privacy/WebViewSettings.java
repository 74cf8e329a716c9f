/*
 * Builder-style bundle of WebView settings that starts with every option enabled and writes them
 * onto a WebView in apply. Only hardware acceleration has a setter, so apply enables JavaScript,
 * zoom with built-in controls, a wide viewport with overview mode, DOM storage, file access and
 * network images.
 */
package com.welvatra.sgs.privacy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

class WebViewSettings {

    private boolean javascriptEnabled = true;
    private boolean zoomEnabled = true;
    private boolean wideViewport = true;
    private boolean longClickEnabled = true;
    private boolean domStorageEnabled = true;
    private boolean fileAccessEnabled = true;
    private boolean loadNetworkImages = true;
    private boolean hardwareAccelerated = true;
    /**
     * Held weakly and checked only in apply, which does nothing once the context is gone.
     */
    private WeakReference<Context> contextRef;

    private WebViewSettings(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * When disable is false, the view keeps its current long-click behavior.
     */
    private void disableLongClick(WebView webView, boolean disable) {
        if (disable) {
            webView.setOnLongClickListener(null);
            webView.setLongClickable(false);
        }
    }

    public static WebViewSettings create(Context context) {
        return new WebViewSettings(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void apply(WebView webView) {
        if (webView == null || contextRef.get() == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        try {
            // A failure to enable JavaScript is ignored, and the remaining settings still apply.
            settings.setJavaScriptEnabled(javascriptEnabled);
        } catch (Exception ignored) {
        }
        if (zoomEnabled) {
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
        } else {
            settings.setSupportZoom(false);
        }
        // Always on, so wide pages start zoomed out to fit the width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(wideViewport);
        settings.setDomStorageEnabled(domStorageEnabled);
        settings.setAllowFileAccess(fileAccessEnabled);
        // Inverted because this setting blocks images when true.
        settings.setBlockNetworkImage(!loadNetworkImages);
        // Only turning acceleration off changes the view; true leaves the current layer type in
        // place.
        if (!hardwareAccelerated) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        disableLongClick(webView, !longClickEnabled);
    }

    public WebViewSettings setHardwareAccelerated(boolean enabled) {
        this.hardwareAccelerated = enabled;
        return this;
    }
}
