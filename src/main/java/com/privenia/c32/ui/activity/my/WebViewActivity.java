/*
 * Shows one page in a WebView, with the title and URL passed in by forward as intent extras.
 */
package com.privenia.c32.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import butterknife.BindView;

import com.privenia.c32.R;
import com.privenia.c32.common.MyActivity;

public final class WebViewActivity extends MyActivity {

    @BindView(R.id.webview)
    WebView mWebView;

    public static void forward(Context context, String url, String title, boolean isUser) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"));
        // WebView settings are left unchanged here, so their defaults, such as JavaScript being
        // off, apply.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {
    }
}
