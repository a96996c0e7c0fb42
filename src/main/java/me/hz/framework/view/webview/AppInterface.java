package me.hz.framework.view.webview;

/**
 * Base of the objects added with addJavascriptInterface; subclasses add @JavascriptInterface methods.
 */
public class AppInterface {
    protected WebViewEx mWebView;

    public AppInterface(WebViewEx webView) {
        this.mWebView = webView;
    }
}
