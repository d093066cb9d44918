/*
 * Shows one server web page in a WebView. startWithUrl passes an address that is loaded directly.
 * startWithName passes a name that the presenter resolves, and the result arrives through
 * showQuestionare. Either way, fillToken fills in the user's token and region before loading.
 */
package com.garralin.landprotect_cq.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.BaseImmersiveActivity;
import com.garralin.landprotect_cq.Common;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.contract.QuestionaireContract;
import com.garralin.landprotect_cq.presenter.QuestionairePresenter;

/**
 * A web page of the server: either looked up by name in the web-info list (questionnaire, help,
 * address) or given as an address (a search result, a reading task).
 */
public class QuestionaireActivity extends BaseImmersiveActivity<QuestionaireContract.QuestionairePresenterContract, QuestionaireContract.QuestionaireViewContract>
        implements QuestionaireContract.QuestionaireViewContract {

    /**
     * Intent extra keys shared by the two start methods and read in initView and bindClick.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL_NAME = "urlName";
    private static final String EXTRA_URL = "url";

    private WebView webView;

    public static void startWithName(Context context, String title, String urlName) {
        Intent intent = new Intent(context, QuestionaireActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL_NAME, urlName);
        context.startActivity(intent);
    }

    public static void startWithUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, QuestionaireActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /** Puts the signed-in user's tokens into the address placeholders, as the news page does. */
    public static String fillToken(String url) {
        // Null passes through unchanged.
        if (url == null) {
            return null;
        }
        // String.replace changes every occurrence. With token "abc" and region "r1",
        // "x?t={token}&r={regionCode}" becomes "x?t=abc&r=r1". A null token or region becomes an
        // empty string.
        return url.replace("{token}", Common.UISTOKEN == null ? "" : Common.UISTOKEN)
                .replace("{regionCode}", CommonArgs.REGION_CODE == null ? "" : CommonArgs.REGION_CODE);
    }

    @Override
    protected QuestionaireContract.QuestionairePresenterContract getPresenter() {
        return mPresenter == null ? new QuestionairePresenter() : mPresenter;
    }

    @Override
    public QuestionaireContract.QuestionaireViewContract getAction() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.lp_web_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.lp_title_tv)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        webView = findViewById(R.id.lp_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void bindClick() {
        findViewById(R.id.lp_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A given address wins. Only without one is the name sent to the presenter for lookup.
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            showQuestionare(url);
        } else {
            mPresenter.getUrl(getIntent().getStringExtra(EXTRA_URL_NAME));
        }
    }

    @Override
    public void showQuestionare(String url) {
        webView.loadUrl(fillToken(url));
    }

    @Override
    public void onBackPressed() {
        // webView is nulled in onDestroy, so a back press after that simply finishes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed and nulled here so later calls see null instead of a destroyed view.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
