package cn.telvano.guide.redcloudsystem.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;

/**
 * 考试中心：the online exam list, shown in a web view. Links open in the same view, and back steps
 * through the visited pages before leaving.
 */
public class ExamAcitvity extends BaseActivity {
    private static final String EXAM_URL = "http://www.kaoshiyun.com.cn/user/exam/kslb.html";

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam;
    }

    @Override
    public void initView() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initData() {
        webView.loadUrl(EXAM_URL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
