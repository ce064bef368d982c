/*
 * Watches a WebView page for the redirects that end a web authentication flow. Navigation reported
 * through either shouldOverrideUrlLoading overload goes to handleRedirect, which reports the
 * configured success or failure string to redirectCallback and stops the load.
 * pageFinishedCallback fires only when the start page itself finishes.
 */
package app.webauth;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class AuthWebViewClient extends WebViewClient {
    /**
     * Not final and set after construction; while it is null, page finishes report nothing.
     */
    public Function1<? super String, Unit> pageFinishedCallback;
    public final Function1<String, Unit> redirectCallback;
    /**
     * May be null, in which case only success redirects are caught.
     */
    public final String failureUrl;
    public final String url;
    public final String successRedirectUrl;

    public AuthWebViewClient(String url, String successRedirectUrl, String failureUrl, Function1<? super String, Unit> redirectCallback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(successRedirectUrl, "successRedirectUrl");
        this.url = url;
        this.successRedirectUrl = successRedirectUrl;
        this.failureUrl = failureUrl;
        this.redirectCallback = (Function1<String, Unit>) redirectCallback;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        // This is an exact string comparison, so a finish at any other address, even one differing
        // only by a trailing slash, does not fire the callback.
        if (Intrinsics.areEqual(this.url, url)) {
            Function1<? super String, Unit> cb = this.pageFinishedCallback;
            if (cb != null) {
                cb.invoke(url);
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        // Both overloads share handleRedirect, so the request-based and the string-based path
        // behave the same.
        String url = request.getUrl().toString();
        Intrinsics.checkNotNullExpressionValue(url, "request.url.toString()");
        return handleRedirect(url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        return handleRedirect(url);
    }

    // Reports the matching redirect prefix and consumes the navigation.
    public final boolean handleRedirect(String url) {
        // Substring match, case-sensitive, with success checked first, so a URL containing both
        // strings reports success. The callback gets the configured string, not the full URL.
        if (StringsKt.contains(url, this.successRedirectUrl, false)) {
            this.redirectCallback.invoke(this.successRedirectUrl);
        } else {
            String failure = this.failureUrl;
            if (failure == null || !StringsKt.contains(url, failure, false)) {
                // Returning false lets the WebView load the URL itself.
                return false;
            }
            Function1<String, Unit> callback = this.redirectCallback;
            String redirect = this.failureUrl;
            callback.invoke(redirect);
        }
        // Returning true keeps the WebView from loading the matched URL.
        return true;
    }
}
