/*
 * Shows a card payment redirect page in a WebView and hands its outcome back to the caller with
 * setResult. onCreated reads CreditCardRedirectData from the "REDIRECT_DATA" extra and sets up the
 * WebView. It then loads the url (by GET, or by POST with form-encoded params) or, if there is no
 * url, renders the supplied HTML. The redirectData field steers the WebViewClient callbacks. In
 * eval mode the page stays hidden, and the screen finishes with RESULT_OK once no resource has
 * loaded for EVAL_TIMEOUT_MS. Otherwise, when a page whose URL contains MIRROR_REQUEST_INFIX
 * finishes, its body text goes through the "HtmlViewer" bridge, which parses it as a JSON map and
 * returns it under "REDIRECT_RESPONSE_PARAMS".
 */
package com.telsaria.taxi.mobile.driver.ui.activities.driver_payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardRedirectData;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardRedirectMethod;
import com.telsaria.taxi.mobile.driver.ui.base.DriverActivity;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class RedirectActivity extends DriverActivity {

    /**
     * Idle window for eval mode, and each resource load restarts it. With loads at 0 ms and 1500
     * ms, the screen finishes at 3500 ms.
     */
    public static final int EVAL_TIMEOUT_MS = 2000;

    /**
     * Matched as a substring of the page URL, both when a page starts (to hide it) and when it
     * finishes (to read its body).
     */
    public static final String MIRROR_REQUEST_INFIX = "/driver-ws/payment/mirror";

    protected Logger logger;

    protected TextView titleTextView;

    protected ProgressBar progressBar;

    protected ImageView backButton;

    protected WebView webView;

    /**
     * Assigned in onCreated after initWebView. The client callbacks read this field, and they only
     * fire once loading starts, which comes after the assignment.
     */
    private CreditCardRedirectData redirectData;

    /**
     * Bound to the main looper, so the delayed eval-mode finish runs on the UI thread.
     */
    private Handler evalHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);

        setContentView(R.layout.activity__redirect);
        setWakeupAndKeepOnScreenMode();

        // The WebView gets its settings, bridge and client before anything is loaded, so the first
        // page already goes through these callbacks.
        initWebView();

        backButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("back button click");
                finishScreen();
            }
        });
        // The extra must be present and must be a CreditCardRedirectData, or the cast or the url
        // read below fails.
        redirectData = (CreditCardRedirectData) getIntent().getSerializableExtra("REDIRECT_DATA");
        if (StringUtils.isNotEmpty(redirectData.url)) {
            loadRedirectPage(redirectData);
        } else {
            // no URL: render the supplied redirect page HTML directly
            webView.loadDataWithBaseURL("", redirectData.html, "text/html", "UTF-8", "");
        }
    }

    /**
     * For POST, each entry becomes key=URL-encoded value followed by '&', and the last '&' is cut
     * off. For example, {a:"x y", b:"1"} builds "a=x+y&b=1&" and sends "a=x+y&b=1". A null or
     * empty params map throws IllegalStateException first, so the substring is never taken on an
     * empty string. Every other method loads the url by GET.
     */
    protected void loadRedirectPage(CreditCardRedirectData redirectData) {
        if (redirectData.method == CreditCardRedirectMethod.POST) {
            if (redirectData.params == null) {
                throw new IllegalStateException("params null");
            }
            if (redirectData.params.size() == 0) {
                throw new IllegalStateException("params size = 0");
            }
            StringBuilder postData = new StringBuilder();
            for (Map.Entry<String, String> param : redirectData.params.entrySet()) {
                try {
                    postData.append(param.getKey());
                    postData.append("=");
                    postData.append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    postData.append("&");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java runtime must support, so this only wraps the
                    // checked exception.
                    throw new RuntimeException(e);
                }
            }
            String postDataStr = postData.toString();
            String postParams = postDataStr.substring(0, postDataStr.length() - 1);
            webView.postUrl(redirectData.url, postParams.getBytes());
        } else {
            webView.loadUrl(redirectData.url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back button: go back in the WebView history if there is any, otherwise close the screen
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                logger.i("onKeyDown: back");
                finishScreen();
            }
            // Returning true consumes the key, so the default back handling does not also run
            // after the WebView goes back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        logger.d("onBackPressed");
        super.onBackPressed();
    }

    /**
     * JavaScript is turned on because the mirror-page step injects a script that calls the
     * "HtmlViewer" bridge registered here. Wide viewport and zoom are enabled, with the on-screen
     * zoom buttons hidden.
     */
    private void initWebView() {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webView.addJavascriptInterface(new RedirectJavaStringInterface(), "HtmlViewer");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                logger.i("onPageStarted() url: " + url);
                // The mirror page is hidden, so the user never sees its raw response body.
                if (url.contains(MIRROR_REQUEST_INFIX)) {
                    webView.setVisibility(View.GONE);
                }

                if (redirectData.evalMode) {
                    webView.setVisibility(View.GONE);
                }
                // The spinner shows on every page start. In eval mode onPageFinished does not hide
                // it, so it stays until the screen finishes or an SSL error occurs.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                logger.i("onLoadResource() url: " + url);
                if (redirectData.evalMode) {
                    // finish with RESULT_OK once no resources have been loaded for EVAL_TIMEOUT_MS
                    evalHandler.removeCallbacksAndMessages(null);
                    evalHandler.postDelayed(() -> {
                        // Skips the finish if the activity was already destroyed while waiting,
                        // for example after a back press.
                        if (!isDestroyed()) {
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finishScreen();
                        }
                    }, EVAL_TIMEOUT_MS);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                logger.i("onPageFinished() url: " + url);
                if (!redirectData.evalMode) {
                    progressBar.setVisibility(View.GONE);
                }
                if (url.contains(MIRROR_REQUEST_INFIX)) {
                    // Passes the innerHTML of the first body element to the bridge, which expects
                    // that text to be a JSON object of string values.
                    webView.loadUrl("javascript:window.HtmlViewer.getResponseParameter(document.getElementsByTagName('body')[0].innerHTML);");
                } else {
                    // Pages other than the mirror page show their own title in the header.
                    titleTextView.setText(view.getTitle());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                logger.i("onReceivedSslError");
                // Any SSL error cancels the load rather than going on, and the spinner is hidden
                // so the screen does not stay busy.
                handler.cancel();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                logger.e(description + "(" + errorCode + "), url = " + failingUrl);
                // After a load error the WebView stops loading, and the error text, code and URL
                // are logged.
                webView.stopLoading();
            }
        });
    }

    private class RedirectJavaStringInterface {
        @JavascriptInterface
        public void getResponseParameter(String aHTML) {

            Type mapWithResponseParametersType = new TypeToken<HashMap<String, String>>() {
            }.getType();

            Gson gson = new Gson();
            // A body of {"status":"ok"} becomes a map with status mapped to ok. Text that is not
            // valid JSON makes Gson throw, and no result is set.
            HashMap<String, String> responseParameter = gson.fromJson(aHTML, mapWithResponseParametersType);

            Intent intent = new Intent();
            intent.putExtra("REDIRECT_RESPONSE_PARAMS", responseParameter);
            setResult(RESULT_OK, intent);
            finishScreen();
        }
    }
}
