/*
 * Shows an anti-addiction web page in its own Activity. start() passes the page URL and a modal
 * flag as Intent extras. onCreate loads the URL in a WebView with JavaScript enabled. The close
 * view finishes the Activity, and so does the back key unless modal is 1. When the Activity is
 * destroyed while finishing, ChannelSDK is told that the prompt window closed.
 */
package com.zenrotor.huounion.txmsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrotor.huounion.sdk.util.ResourceUtils;

/**
 * 防沉迷网页提示
 */
public class YsdkWebViewActivity extends Activity implements View.OnClickListener {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_MODAL = "modal";

    private int modal;

    public static void start(Context context, String url, int modal) {
        Intent intent = new Intent(context, YsdkWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_MODAL, modal);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "zenrotor_huounion_ysdk_webview"));
        // A missing extra gives 0, so such a page can be closed with back.
        modal = getIntent().getIntExtra(EXTRA_MODAL, 0);

        WebView webView = findViewById(ResourceUtils.getId(this, "zenrotor_huounion_ysdk_webview"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        findViewById(ResourceUtils.getId(this, "zenrotor_huounion_ysdk_tv_close")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // 强制提示(modal 1)不能用返回键关闭，与不可取消的弹窗一致
        if (modal != 1) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the Activity is destroyed only to be recreated, as on a
        // configuration change. In that case the prompt is not reported closed.
        if (isFinishing()) {
            ChannelSDK.getInstance().antiWindowClose();
        }
    }
}
