/*
 * Shows a news web page in a WebView and lets page scripts drive the host app. initView sets up
 * the WebView and sends every navigation back into it. It answers resource requests from files
 * under the local web resource folder when a file's name and path segments match the URL.
 * bindClick then loads a URL kept by showNews or asks the presenter for one, and showNews swaps
 * {token} for the login token. Scripts use the landprotect bridge to toggle the main screen's
 * bars, go back, search, open the profile or share to WeChat, and a local broadcast reports the
 * share result. onDestroy unregisters the receiver and destroys the WebView.
 */
package com.garralin.landprotect_cq.ui.frag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garralin.base.PathConstant;
import com.garralin.core.base.BaseFragment;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.StringUtil;
import com.garralin.core.util.ThreadUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.landprotect_cq.Common;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.contract.NewsFragContract;
import com.garralin.landprotect_cq.presenter.NewsPresenter;
import com.garralin.landprotect_cq.ui.MainActivity;
import com.garralin.landprotect_cq.ui.PersonInfoActivity;
import com.garralin.landprotect_cq.ui.SearchActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class NewsFragment extends BaseFragment<NewsFragContract.NewsPresenterContract, NewsFragContract.NewsViewContract> implements NewsFragContract.NewsViewContract {

    private static final String TAG = "NewsFragment";
    @BindView(R.id.news_webview)
    WebView webView;
    @BindView(R.id.news_loading)
    View loadingView;

    /**
     * When true, bindClick does not ask the presenter for a URL and leaves loading to a showNews
     * call.
     */
    private boolean hasInputUrl;
    /**
     * Holds a URL passed to showNews before webView existed; bindClick loads it in preference to
     * fetching a new one.
     */
    private String pendingUrl;
    private IWXAPI wxApi;
    //微信appId
    private static final String WX_APPID = "YOUR_WX_APP_ID";
    /**
     * Serial of the last share that was sent; the receiver ignores results while it is null, and
     * onDestroy clears it.
     */
    private String shareSerial;
    private WXEntryShareBroadcast wxEntryBroadcast;
    Unbinder bind;
    protected CompositeDisposable mCompositeDisposable;

    /**
     * Leaves hasInputUrl false, so the fragment fetches its own URL; Android uses this constructor
     * when it recreates the fragment.
     */
    public NewsFragment() {

    }

    public NewsFragment(boolean hasInputUrl) {
        this.hasInputUrl = hasInputUrl;
    }

    @Override
    protected void initView() {
        // Binding must come first, because the next lines use loadingView and webView, which stay
        // null until they are bound.
        bind = ButterKnife.bind(this, rootView);
        loadingView.setVisibility(View.GONE);
        webView.clearCache(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtils.i(TAG, "onProgressChanged: " + newProgress);
                // Hides the spinner once the page reports full progress; loadingView is checked
                // because unbind sets it to null.
                if (newProgress >= 100) {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // A 1x1 bitmap replaces the default video poster, so a video without a poster
                // shows next to nothing.
                Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                return bitmap;
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Serves cached copies even when they are stale and goes to the network only when nothing
        // is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        String cacheDirPath = PathConstant.ROOT_PATH + File.separator + "webCache";
        //设置缓存路径
        File file = new File(cacheDirPath);
        // The folder is created up front, so the app cache and database paths below point to an
        // existing directory.
        if (!file.exists()) {
            file.mkdirs();
        }
        settings.setAppCachePath(cacheDirPath);
        //设置缓存大小
        settings.setAppCacheMaxSize(1024 * 1024 * 20);
        settings.setAppCacheEnabled(true);
        settings.setDatabasePath(cacheDirPath);
        settings.setDatabaseEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        //隐藏滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重定向在跳转页面
                LogUtils.i(TAG, "shouldOverrideUrlLoading: " + url);
                // Every navigation is loaded into this same WebView and reported as handled, so
                // links never open outside the app.
                view.loadUrl(url);
                return true;
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Runs off the UI thread for each resource; a matching local file answers the
                // request, and otherwise the WebView fetches it normally.
                final WebResourceResponse response = interceptRequest(request);
                if (response != null) {
                    return response;
                }
                return super.shouldInterceptRequest(view, request);
            }

        });
        // Exposes this fragment's @JavascriptInterface methods to page scripts under the name
        // landprotect.
        webView.addJavascriptInterface(this, "landprotect");
        // Registered here and unregistered in onDestroy, both under the same activity check.
        initWxBroadcast();
    }

    /**
     * Returns null, which means load from the network, when the local resource folder is missing
     * or the URL is empty.
     */
    private WebResourceResponse interceptRequest(WebResourceRequest request) {
        WebResourceResponse response = null;
        File webResourcePath = new File(PathConstant.WEB_RESOURCE_PATH);
        if (!webResourcePath.exists()) {
            return response;
        }
        String requestUrl = request.getUrl().toString();
        if (!TextUtils.isEmpty(requestUrl)) {
            return listFileForWebResourceResponse(requestUrl, webResourcePath);
        }
        return response;
    }

    private WebResourceResponse listFileForWebResourceResponse(String requestUrl, File fileOrDir) {
        WebResourceResponse webResponse = null;
        File[] files = fileOrDir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isFile()) {
                    String filename = file.getName();
                    if (filename.equals(Uri.parse(requestUrl).getLastPathSegment())) {
                        String absolutePath = file.getAbsolutePath();
                        int fileIndex = absolutePath.indexOf("webRes6" + File.separator);
                        String realFilePath = absolutePath.substring(fileIndex);
                        String[] split = realFilePath.split(File.separator);
                        boolean isSame = true;
                        if (split != null && split.length > 1) {
                            for (int i = 1; i < split.length; i++) {
                                String splitS = split[i];
                                // One missing segment rules the file out, but the loop goes on to
                                // other entries that have the same name.
                                if (!requestUrl.contains(splitS)) {
                                    isSame = false;
                                }
                            }
                        }
                        if (isSame) {
                            return getWebResourceResponse(file);
                        }

                    }
                } else {
                    // Directories are searched recursively, and the first hit in any of them ends
                    // the scan.
                    WebResourceResponse tempResponse = listFileForWebResourceResponse(requestUrl, file);
                    if (tempResponse != null) {
                        webResponse = tempResponse;
                        break;
                    }

                }
            }
        }

        return webResponse;
    }

    private WebResourceResponse getWebResourceResponse(File file) {
        WebResourceResponse response = null;
        FileInputStream in = null;
        // If the file cannot be opened, the stream stays null and null is returned, so the WebView
        // loads the resource from the network.
        try {
            in = new FileInputStream(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (in != null) {
            // The MIME type defaults to text/html and is chosen by a substring of the name. Order
            // matters: .json is tested before .js, and .woff2 before .woff, because the shorter
            // ending is contained in the longer one.
            String mineType = "text/html";
            String fileName = file.getName();
            if (fileName.contains(".css")) {
                mineType = "text/css";
            } else if (fileName.contains(".json")) {
                mineType = "application/json";
            } else if (fileName.contains(".js")) {
                mineType = "application/javascript";
            } else if (fileName.contains(".jpg")) {
                mineType = "image/jpeg";
            } else if (fileName.contains(".png")) {
                mineType = "image/png";
            } else if (fileName.contains(".svg")) {
                mineType = "image/svg+xml";
            } else if (fileName.contains(".woff2")) {
                mineType = "font/woff2";
            } else if (fileName.contains(".woff")) {
                mineType = "font/woff";
            } else if (fileName.contains(".ttf")) {
                mineType = "font/ttf";
            } else if (fileName.contains(".otf")) {
                mineType = "font/otf";
            }
            // The open stream is handed to the WebView to read; it is not closed here.
            response = new WebResourceResponse(mineType, "utf-8", in);
        }
        return response;
    }

    /**
     * 设置顶部与底部组件的显示与隐藏
     *
     * @param topShow    true:显示，false:隐藏
     * @param bottomShow true:显示，false:隐藏
     */
    @JavascriptInterface
    public void setTopAndBottomVisibility(boolean topShow, boolean bottomShow) {
        // Acts only when the host is MainActivity and this fragment is visible, so a hidden tab
        // cannot change the bars.
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                if (isVisible()) {
                    ((MainActivity) getActivity()).setTopAndBottomVisibility(topShow, bottomShow);
                }
            }
        }
    }

    @JavascriptInterface
    public void addTaskFraction(String type, String finishTaskSerial) {

    }

    /**
     * 退出
     */
    @JavascriptInterface
    public void close() {
        // Script calls arrive on a WebView background thread, so the back press is posted to the
        // UI thread.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }


    @JavascriptInterface
    public void shareToWechat(final int joinWay, final String sharerUrl, final String shareTitle, final String shareContent, final String serial) {
        LogUtils.d(TAG, "shareToWechat start ");
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The API object is created and registered on the first share only, then reused.
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(getContext(), WX_APPID, true);
                    wxApi.registerApp(WX_APPID);
                }
                try {
                    if (!wxApi.isWXAppInstalled()) {
                        showErrorMsg("您还没有安装微信");
                        return;
                    }
                    // Stored before sending, so the result broadcast can be matched to this share.
                    shareSerial = serial;
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = sharerUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = shareTitle;
                    msg.description = shareContent;
                    Bitmap thumb = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.icon_sctzz);
                    msg.setThumbImage(thumb);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the transaction id of the
                    // request.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // joinWay 1 shares to a chat and 2 to the timeline; any other value leaves
                    // scene at the request's default.
                    if (joinWay == 1) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    } else if (joinWay == 2) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    }
                    wxApi.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 搜索
     */
    @JavascriptInterface
    public void startSearch() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        }
    }

    @JavascriptInterface
    public void startPersonInfo(){
        Intent intent=new Intent(getActivity(),PersonInfoActivity.class);
        startActivity(intent);
    }

    private void initWxBroadcast() {
        wxEntryBroadcast = new WXEntryShareBroadcast();
        // Without an activity the receiver is never registered, and share results are not
        // received.
        if (getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(wxEntryBroadcast, new IntentFilter("BROADCAST_SHARE_WX"));
    }

    private class WXEntryShareBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A result is ignored when no share was started from this fragment, or after onDestroy
            // has cleared shareSerial.
            if (intent == null || shareSerial == null) {
                return;
            }
            // A missing extra reads as -3 and counts as a failure, since only 0 means success.
            int shareCode = intent.getIntExtra("CODE_SHARE_WX", -3);
            //分享成功
            if (shareCode == 0) {
                addTaskFraction("4", shareSerial);
            } else {
                ToastUtil.showMsgInCenterLong(getContext(), "分享失败");
            }
        }
    }

    @Override
    protected void bindClick() {
        // A URL held back by showNews wins; otherwise the presenter is asked for the news URL,
        // unless hasInputUrl says a caller supplies it.
        if (pendingUrl != null) {
            webView.loadUrl(pendingUrl);
        } else if (!hasInputUrl) {
            mPresenter.getNewsUrl();
        }
    }

    @Override
    protected NewsFragContract.NewsPresenterContract getPresenter() {
        // Reuses the existing presenter if there is one, otherwise makes a new NewsPresenter.
        return mPresenter == null ? new NewsPresenter() : mPresenter;
    }

    @Override
    public NewsFragContract.NewsViewContract getAction() {
        return this;
    }

    @Override
    public void showNews(String url) {
        List<String> strsBetweenBrace = StringUtil.getStrsBetweenBrace(url);
        if (CollectionUtil.isNotEmpty(strsBetweenBrace)) {
            for (String str : strsBetweenBrace) {
                //动态网址token替换成登录token
                if ("token".equals(str)) {
                    url = url.replace("{" + str + "}", Common.UISTOKEN);
                }

            }
        }
        if (webView != null) {
            webView.loadUrl(url);
        } else {
            // asked before the view exists (an earn task opening the tab): loaded instead of the home page
            pendingUrl = url;
        }
    }

    //接收webview返回键
    public boolean canBack() {
        if (webView != null) {
            String url = webView.getUrl();
            // On pages whose URL holds one of these four markers, the WebView history is not used,
            // so the back key is not taken by the WebView.
            if (!TextUtils.isEmpty(url) && (url.contains("news___qUvva72NF") || url.contains("policy___chhw5oW9s") ||
                    url.contains("vedio___lyf8PPS1k") || url.contains("zczx___N4yH5hUAn"))) {
                return false;
            }
            return webView.canGoBack();
        }
        return false;
    }

    /**
     * Steps back one page in the WebView history, and does nothing once the view has been
     * destroyed.
     */
    public void back() {
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.news_layout;
    }

    @Override
    public void onDestroy() {
        // Cleared first, so any share result still arriving is ignored.
        shareSerial = null;
        if (wxEntryBroadcast != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(wxEntryBroadcast);
        }
        // The script bridge is removed before destroy, and the field is nulled so showNews,
        // canBack and back skip the destroyed view.
        if (webView != null) {
            webView.clearCache(true);
            webView.removeJavascriptInterface("landprotect");
            webView.destroy();
            webView = null;
        }
        // bind is null if initView never ran, so the check avoids unbinding nothing.
        if (bind != null) {
            bind.unbind();
        }
        if (null != mCompositeDisposable) {
            mCompositeDisposable.clear();
            mCompositeDisposable.dispose();
        }
        super.onDestroy();

    }
}
