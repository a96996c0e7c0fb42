package me.hz.framework.view.webview;

/**
 * Base of the objects added with addJavascriptInterface; subclasses add @JavascriptInterface methods.
 */
public class AppInterface {
    public AppInterface(WebViewEx webView) {
    }
}
