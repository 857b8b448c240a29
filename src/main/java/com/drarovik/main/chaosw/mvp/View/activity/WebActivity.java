/*
 * Displays a web page whose URL and fallback title come from intent extras, in a WebView with
 * JavaScript and zoom turned on. A loading indicator is shown when loading starts and hidden once
 * progress reaches 100. The action-bar title follows the page's title and falls back to the passed
 * title. Both the back key and the back icon step back through the WebView history before closing
 * the screen. onDestroy detaches and destroys the WebView before the base teardown.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.widget.MyActionBar;

/**
 * 通用展示网页的Activity
 */
public class WebActivity extends MvpActivity {

    /**
     * Extra keys written by startAction and read back in initView.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.mb)
    MyActionBar mb;
    private String url;
    private String title;

    private WebSettings mWebSettings;


    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected boolean isCheckLogin() {
        return false;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        url = getIntent().getStringExtra(URL);
        title = getIntent().getStringExtra(TITLE);
        mb.setOnClickListener(this);
        // The passed title is shown until the page reports its own title in onReceivedTitle.
        mb.setTitle(title);
        mWebSettings = webview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);

        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);

        // With a wide viewport and overview mode, the page is laid out at its own viewport width
        // and then zoomed out to fit the screen.
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs starting with http or www load inside this WebView. Anything else is handed
                // to an ACTION_VIEW intent; when no app takes it, the user is told and the WebView
                // does not load it.
                boolean result = false;
                try {
                    // A null url falls to the intent branch; any failure there is caught below and
                    // ends in the same toast.
                    if (url != null && (url.startsWith("http") || url.startsWith("https") || url.startsWith("www"))) {
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                    // Returning true on every path, including the catch, means the WebView never
                    // performs its own load of the requested URL.
                    result = true;
                } catch (Exception e) {
                    AppToast.showToast("未找到可以打开该链接的应用");
                    result = true;
                }
                return result;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading indicator shown in initView is hidden only when progress reaches
                // 100.
                if (newProgress == 100) {
                    hideLoading();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The parameter shadows the field, so the fallback must read
                // WebActivity.this.title.
                if (!TextUtils.isEmpty(title)) {
                    mb.setTitle(title);
                } else {
                    mb.setTitle(WebActivity.this.title);
                }
            }
        });
        LogUtils.d("加载的web链接"+ url);
        webview.loadUrl(url);
        // The indicator is shown right after loading starts and is hidden by onProgressChanged.
        showLoading(true);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void clickListener(View v) {
        // The back icon steps back through the page history first and closes the activity only
        // when there is none.
        if (v.getId() == R.id.iv_back_left) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //   按下的如果是BACK，且网页可以后退
        boolean handled = false;
        // When the WebView has no history to return to, the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK&& webview.canGoBack()) {
            webview.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            try {
                // The WebView is removed from its parent before it is stopped and destroyed, so
                // destroy runs on a detached view.
                ViewParent parent = webview.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webview);
                }
                // Any Throwable during teardown is swallowed so that super.onDestroy still runs.
                webview.stopLoading();
                // 释放资源
                webview.getSettings().setJavaScriptEnabled(false);
                webview.clearHistory();
                webview.clearView();
                webview.removeAllViews();
                webview.destroy();
            } catch (Throwable ex) {

            }
        }
        super.onDestroy();
    }


    /**
     * Puts url and title under the URL and TITLE keys that initView reads.
     */
    public static void startAction(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

}
