/*
 * Shows the points exchange web page in a WebView. bindClick asks the presenter for the page
 * address by its server name. showQuestionare then loads that address with the user's token filled
 * in, and the WebView is destroyed together with the fragment's view.
 */
package com.garralin.landprotect_cq.ui.jf;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garralin.core.base.BaseFragment;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.contract.QuestionaireContract;
import com.garralin.landprotect_cq.presenter.QuestionairePresenter;
import com.garralin.landprotect_cq.ui.QuestionaireActivity;

/**
 * Points exchange: the server's exchange page (web-info entry "GDBHGZ_JFDH") with the user's
 * token.
 */
public class JfDhFragment extends BaseFragment<QuestionaireContract.QuestionairePresenterContract, QuestionaireContract.QuestionaireViewContract>
        implements QuestionaireContract.QuestionaireViewContract {

    static final String WEB_JFDH = "GDBHGZ_JFDH";

    private WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.lp_web_page;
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
    protected void initView() {
        JfFragment.initTitle(this, "积分兑换");
        webView = rootView.findViewById(R.id.lp_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void bindClick() {
        mPresenter.getUrl(WEB_JFDH);
    }

    @Override
    public void showQuestionare(String url) {
        // The address may come back after onDestroyView has destroyed and cleared the WebView, and
        // then nothing is loaded.
        if (webView != null) {
            webView.loadUrl(QuestionaireActivity.fillToken(url));
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
