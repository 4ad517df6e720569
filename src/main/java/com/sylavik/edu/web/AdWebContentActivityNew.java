/*
 * Shows a web page whose address and toolbar title come from the intent, with a progress bar that
 * tracks the load. A JavaScript bridge named "mobile" lets the page close the screen, start
 * LoginActivity or show a navigation dialog. Links open inside the same WebView, and back steps
 * through its history before leaving the screen. The page is reloaded every time the activity
 * pauses.
 */
package com.sylavik.edu.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavik.edu.R;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.core.util.CustomToast;
import com.sylavik.edu.core.util.ProgressDialogHelper;
import com.sylavik.edu.login.LoginActivity;

public class AdWebContentActivityNew extends ToolBarActivity {

    @BindView(R.id.htmlwebcontent)
    WebView web;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    public static final int LOGIN_RESULT = 1;
    public static final String URL = "URL";
    public static final String ISSHOWRIGHTBUTTON = "isshowrightbutton";
    public static final String TITLE = "title";

    @Override
    public void initView() {
        setContentView(R.layout.adcontent);
        ButterKnife.bind(AdWebContentActivityNew.this);
        // The toolbar title is taken directly from the TITLE extra.
        getMTitleTV().setText(getIntent().getStringExtra(TITLE));
        web.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);//是否日志调试
        }
        web.getSettings().setUseWideViewPort(true);//自适应屏幕
        web.getSettings().setLoadWithOverviewMode(true);
        // These methods run on a WebView background thread when page script calls mobile.back(),
        // mobile.login() or mobile.navigation(...).
        web.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void back() {
                finish();
            }

            @JavascriptInterface
            public void login() {
                Intent intent = new Intent(AdWebContentActivityNew.this, LoginActivity.class);
                startActivityForResult(intent, LOGIN_RESULT);
            }

            @JavascriptInterface
            public void navigation(String name, String latitude, String longitude, String address) {
                CommonUtils.showNavigationDialog(AdWebContentActivityNew.this, name, latitude, longitude, address);
            }
        }, "mobile");
        web.setWebChromeClient(new WebChromeClient() {// 正常进行
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }
        });
        // Because shouldOverrideUrlLoading is not overridden, links are followed inside this
        // WebView.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to another app; if no app opens the link, nothing happens.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app on the device opens this link
                }
            }
        });
        // An empty or missing URL shows a toast and nothing is loaded.
        String url = getIntent().getStringExtra(URL);
        if (!TextUtils.isEmpty(url)) {
            web.loadUrl(url);
        } else {
            CustomToast.showNetworkExceptionToast(AdWebContentActivityNew.this, "网址为空");
        }
    }

    /**
     * Uses evaluateJavascript from KitKat on, discarding the result, and a javascript: URL on
     * older versions; it must be called on the main thread.
     */
    public void callJs(String js) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            web.evaluateJavascript("javascript:" + js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            web.loadUrl("javascript:" + js);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        web.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reloading before pausing means the user comes back to a freshly loaded page, so in-page
        // state such as scroll position or form input is lost.
        web.reload();
        web.onPause();
        ProgressDialogHelper.getInstance(this).stopProgressBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        web.stopLoading();
        web.destroy();
    }

    //点击返回上一层页面而不是整个Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and reaches the activity only when there is
        // none left.
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) { //表示按返回键
            web.goBack();
            return true;  //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login result only prints a line, whatever the resultCode, and nothing is passed to the
        // page.
        if (requestCode == LOGIN_RESULT) {
            System.out.println("ffffffff");
        }
    }
}
