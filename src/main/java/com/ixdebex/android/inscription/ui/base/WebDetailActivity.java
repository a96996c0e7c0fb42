/*
 * Full-screen web page with a back button and a title bar. launch puts the URL and title into an
 * Intent, and onCreate reads them back, configures the WebView and loads the URL. The navigation
 * client keeps links inside this WebView and blocks them while offline. The chrome client hides
 * the progress dialog once loading finishes, uses the page title when none was given and shows
 * page alerts as dialogs. A JavaScript bridge object is registered under the name AppInterface.
 */
package com.ixdebex.android.inscription.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixdebex.android.inscription.R;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import me.hz.framework.view.webview.AppInterface;
import me.hz.framework.view.webview.WebViewEx;

public class WebDetailActivity extends Activity {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_URL = "key_url";
    private static final String TAG = "WebDetailActivity";
    /**
     * While offline, navigation is blocked with a toast. Otherwise the new URL is loaded in
     * mWebView and true is returned so the WebView does not navigate a second time itself. Default
     * handling is used only if mWebView was never set up.
     */
    WebViewClient mWvc = new WebViewClient() {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (!NetworkUtils.isConnected()) {
                ToastUtils.showLong("似乎已断开与网络的链接，请稍后再试哦~");
                return true;
            }
            if (mWebView != null) {
                mWebView.loadUrl(url);
            } else {
                return false;
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.setBackgroundColor(Color.TRANSPARENT); //设置背景透明
            super.onPageStarted(view, url, favicon);
        }
    };
    private TextView mTvTitle;
    private Context mContext;
    private ProgressDialog mProgressDialog;
    private WebViewEx mWebView;
    private LinearLayout mRootView;
    private String mUri;

    /**
     * JavaScript端进行调用的一个Java标识
     */
    private final String INTERFACE_TAG = "AppInterface";

    private String mTitle = "活动详情";
    /**
     * Main-thread handler for the progress dialog: what 0 shows it, what 1 hides it, and other
     * values are ignored.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        mProgressDialog.show();
                        break;
                    case 1:
                        mProgressDialog.hide();
                        break;
                }
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Reads the URL and title from the bundle under KEY_URL and KEY_TITLE and delegates; an empty
     * URL starts nothing.
     */
    public static void launch(Context context, Bundle bundle) {
        launch(context, bundle.getString(KEY_URL), bundle.getString(KEY_TITLE));
    }

    public static void launch(Context context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebDetailActivity.class);
        // NEW_TASK lets callers start this screen from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bannel_detail_activity);
        mContext = this;
        initialize();
    }

    private void initialize() {
        // initView runs first and overwrites mTitle from the Intent, so the title set next is the
        // caller's value, which may be null.
        initView();
        mTvTitle = findViewById(R.id.txt_title_mm);
        findViewById(R.id.img_back_mm).setOnClickListener(v -> finish());
        mTvTitle.setText(mTitle);
    }

    private void initView() {

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mUri = getIntent().getStringExtra(KEY_URL);
        // This replaces the default title with the Intent extra; when no title was passed, mTitle
        // becomes null.
        mTitle = getIntent().getStringExtra(KEY_TITLE);
        // With no URL, the WebView is left unconfigured and mWebView and mRootView stay null,
        // which onDestroy checks for.
        if (TextUtils.isEmpty(mUri)) {
            return;
        }
        mRootView = findViewById(R.id.banner_detail_root_view);
        mWebView = findViewById(R.id.banner_wbeview);
        mWebView.addJavascriptInterface(new WebDetailAppInterface(mWebView), INTERFACE_TAG);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setHorizontalScrollbarOverlay(false);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.setVerticalScrollbarOverlay(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setLongClickable(false);
        mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MB application cache kept in the app's cache
        // directory.
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(appCachePath);
        mWebView.setWebViewClient(mWvc);
        mWebView.loadUrl(mUri);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the 100 progress report sends the hide message; intermediate values just go
                // to the base class.
                if (newProgress == 100) {
                    handler.sendEmptyMessage(1);
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title from the caller takes priority; the page's own title is used only when
                // the Intent gave none, as with launch(context, url, null).
                if (StringUtils.isEmpty(mTitle)) {
                    setHeadTitle(title);
                }
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                builder.setTitle("提示").setMessage(message).setPositiveButton("确定", null);
                builder.setCancelable(false); // 使强制用户必须点击确定按钮才可以
                builder.create().show();
                // The JavaScript alert is confirmed right away, so the page's script continues
                // while the dialog stays on screen until OK is pressed.
                result.confirm();
                return true;
            }
        });
    }

    private void setHeadTitle(String title) {
        mTvTitle.setText(title);
    }

    @Override
    public void onDestroy() {
        // The WebView's container is emptied before destroy() is called, and both steps are
        // skipped when no URL was given.
        if (mRootView != null) {
            mRootView.removeAllViews();
        }

        if (mWebView != null) {
            mWebView.destroy();
        }

        super.onDestroy();
    }

    private static class WebDetailAppInterface extends AppInterface {

        public WebDetailAppInterface(WebViewEx mWebView) {
            super(mWebView);
        }

        /**
         * 这个方法需要提供，用作JavaScript端调用Java接口时调用。
         */
        @JavascriptInterface
        public String getUserInfo() {
            // Page scripts call this as AppInterface.getUserInfo(), and it returns an empty
            // string.
            return "";
        }

    }


}
