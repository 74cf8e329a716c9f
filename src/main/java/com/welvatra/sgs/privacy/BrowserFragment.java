/*
 * Shows one URL in a WebView with a title bar, progress bar, back button and reload button. setUrl
 * must be called before the view is created, because onViewCreated configures the WebView,
 * installs its clients and then loads the URL. The WebView client hides the browser container when
 * a new page starts and shows it again when the page finishes, while isReloading keeps it visible
 * during a reload started from the reload button. The chrome client feeds the progress bar and the
 * title. Back presses and the back button step through WebView history first and pop the fragment
 * when there is none.
 */
package com.welvatra.sgs.privacy;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BrowserFragment extends BaseFragment {

    private String url;
    private TextView titleView;
    private WebView webView;
    private View browserContainer;
    private View loadFailContainer;
    private View reloadButton;
    private View backButton;
    private ProgressBar progressBar;
    /**
     * When true, finished pages do not reveal the browser container.
     */
    private boolean stayHidden = false;
    /**
     * Set by the reload button and cleared when the next page finishes, so that reload does not
     * hide the container.
     */
    private boolean isReloading = false;

    /**
     * Re-shows the progress bar, which updateProgress hides once loading reaches 100.
     */
    private void showWebView() {
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns this for chaining. It has effect only before onViewCreated runs loadUrl.
     */
    public BrowserFragment setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    protected void onBack() {
        // Walks back through pages visited in this WebView before leaving the fragment.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            popBackStack();
        }
    }

    /**
     * In landscape the back button is pushed right by the status bar height. Its parent must be a
     * RelativeLayout for this cast.
     */
    @Override
    protected void onLandscape() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        layoutParams.leftMargin = getStatusBarHeight();
        backButton.setLayoutParams(layoutParams);
    }

    @Override
    protected void onPortrait() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        // Portrait resets the margin to a fixed 12dp.
        layoutParams.leftMargin = dpToPx(12);
        backButton.setLayoutParams(layoutParams);
    }

    private class BrowserWebViewClient extends WebViewClient {

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onLoadResource(WebView webView, String url) {

        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            isReloading = false;
            if (!stayHidden) {
                browserContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // A new navigation hides the container until onPageFinished; a reload leaves it as it
            // is.
            if (browserContainer.getVisibility() == View.VISIBLE && !isReloading) {
                browserContainer.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // From M on, errors are handled by the request-based overload below, so this one acts
            // only on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
           resetWebView();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Subresource failures, such as a missing image, are ignored; only a failed page load
            // reconfigures the WebView.
            if (webResourceRequest.isForMainFrame()) {
                resetWebView();
            }
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the load rather than proceeding.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true stops the WebView from loading the URL itself. Only URLs starting
            // with "http", which includes "https", load in place; other schemes are dropped.
            return !url.startsWith("http") && !url.startsWith("https");
        }
    }

    /**
     * Values of 100 or more hide the bar, and it stays hidden until showWebView runs.
     */
    private void updateProgress(int progress) {
        progressBar.setProgress(progress);
        if (progress >= 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private class BrowserChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            updateProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Pages without a title leave the previous text in place.
            if (titleView != null && title != null) {
                titleView.setText(title);
            }
        }

    }

    /**
     * Used both at view creation and after a main-frame load error; each call installs new
     * clients.
     */
    private void resetWebView() {
        configureWebView();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void configureWebView() {
        // Baseline settings come first, and the lines after override or extend them.
        WebViewSettings settings = WebViewSettings.create(getActivity());
        settings.setHardwareAccelerated(true);
        settings.apply(webView);
        WebSettings webSettings = webView.getSettings();
        try {
            webSettings.setJavaScriptEnabled(true);
        } catch (Throwable ignored) {
        }
        // This is a static setting, so it affects every WebView in the process; it is enabled only
        // in test mode.
        WebView.setWebContentsDebuggingEnabled(DebugConfig.useTestUrls);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http subresources. The setting exists only from Lollipop on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        String userAgentString = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(userAgentString);
        webView.setWebViewClient(new BrowserWebViewClient());
        webView.setWebChromeClient(new BrowserChromeClient());
    }

    /**
     * Marks the reload so onPageStarted keeps the container visible.
     */
    private void onReloadClicked(View button) {
        isReloading = true;
        stayHidden = false;
        webView.reload();
        showWebView();
    }

    /**
     * Failures during back navigation are swallowed so a tap on back cannot crash the screen.
     */
    private void onBackClicked(View button) {
        try {
            onBack();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.browserLayout, container, false);
    }

    @Override
    public void onDestroyView() {
        // The WebView is stopped and destroyed after the base teardown, and any error during this
        // is ignored.
        super.onDestroyView();
        try {
            webView.stopLoading();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The container gains top padding for the status bar once, when the view is built.
        browserContainer = findViewByName(view, "sgs_browser_container");
        adjustForStatusBar(browserContainer);
        titleView = (TextView) findViewByName(view, "sgs_browser_title");
        backButton = findViewByName(view, "sgs_browser_back");
        webView = (WebView) findViewByName(view, "sgs_browser_web_view");
        loadFailContainer = findViewByName(view, "sgs_browser_loading_fail_container");
        reloadButton = findViewByName(view, "sgs_browser_loading_fail_reload");
        progressBar = (ProgressBar) findViewByName(view, "sgs_browser_progress_bar");
        // Sets the back button margin for the current orientation, since onConfigurationChanged
        // fires only on later changes.
        if (shouldUseLandscapeLayout()) {
            onLandscape();
        } else {
            onPortrait();
        }
        // Clients and settings must be in place before loadUrl so the first page gets them.
        resetWebView();
        bindClickListeners();
        loadUrl();
    }

    protected void bindClickListeners() {
        reloadButton.setOnClickListener(view -> onReloadClicked(view));
        backButton.setOnClickListener(view -> onBackClicked(view));
    }

    protected void loadUrl() {
        // A null or empty URL, for example when no policy URL has been stored, leaves the WebView
        // blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

}
