/*
 * Shows a web page inside a WebView and serves matching files from a local resource folder in
 * place of network downloads. initView sets up the WebView, its clients and the "landprotect"
 * JavaScript bridge; bindClick then either asks the presenter for a page address or builds a fixed
 * help-center address itself. showNews fills the brace placeholders of an address with session
 * values before loading it. The hosting screen drives back navigation through canBack and back,
 * and onDestroy tears the WebView down, after which every method that touches it does nothing.
 */
package com.garralin.configtasklib.ui;

import android.graphics.Bitmap;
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

import com.garralin.base.CommonArgs;
import com.garralin.base.PathConstant;
import com.garralin.configtasklib.R;
import com.garralin.configtasklib.contract.PatrolStatisticWebFragContract;
import com.garralin.configtasklib.presenter.PatrolStatisticWebPresenter;
import com.garralin.configtasklib.ui.base.BaseFragment;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.StringUtil;
import com.garralin.core.util.ThreadUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class PatrolStatisticWebFragment extends BaseFragment<PatrolStatisticWebFragContract.PatrolStatisticWebPresenterContract, PatrolStatisticWebFragContract.PatrolStatisticWebViewContract> implements PatrolStatisticWebFragContract.PatrolStatisticWebViewContract{


    private WebView webView;
    private static final String TAG = "NewsFragment";
    protected CompositeDisposable mCompositeDisposable;
    private String shareSerial;

    private View loadingView;


    /**
     * Chosen by the constructor: false lets the presenter supply the page address, true loads the
     * built-in help-center address.
     */
    private boolean hasInputUrl;
    
    public PatrolStatisticWebFragment(){
        
    }
    public PatrolStatisticWebFragment(boolean hasInputUrl){
        this.hasInputUrl=hasInputUrl;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_patrol_statistic_web_layout;
    }



    @Override
    protected void initView() {

        webView=rootView.findViewById(R.id.news_webview);
        loadingView=rootView.findViewById(R.id.news_loading);
        // Hidden from the start, so the progress callback below only ever re-hides it.
        loadingView.setVisibility(View.GONE);

        webView.clearCache(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                LogUtils.i(TAG,"onProgressChanged: "+newProgress);

                if (newProgress>=100 && loadingView!=null) {
                    loadingView.setVisibility(View.GONE);
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                //设置视频默认播放封面
                return  Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
        });


        final WebSettings settings=webView.getSettings();
        settings.setUseWideViewPort(true);  //设置wide viewport meta tag。即自动调整网页大小，相当于pc端的限定指定屏幕大小
        settings.setLoadWithOverviewMode(true);  //设置网页自适应屏幕大小
        settings.setAllowFileAccess(true);          // 允许访问文件数据
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        //调取JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置应用缓存内容的最大尺寸
        settings.setAppCacheMaxSize(20 * 1024 * 1024);
        //设置应用缓存功能
        settings.setAppCacheEnabled(true);
        //开启数据库存储
        settings.setDatabaseEnabled(true);

        // 播放视频时，允许直接自动播放（解决无法自动连续播放）
        settings.setMediaPlaybackRequiresUserGesture(false);
        //隐藏垂直滚动条
        webView.setVerticalScrollBarEnabled(false);
        //隐藏水平滚动条
        webView.setHorizontalScrollBarEnabled(false);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 直接加载url
                LogUtils.i(TAG,"shouldOverrideUrlLoading: " + url);
                // Non-web schemes return false so the WebView handles them itself; http and https
                // pages are loaded into this same view.
                if (!isWebScheme(url)){
                    return false;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // A null result means no local copy matched, so the WebView fetches the resource
                // normally.
                WebResourceResponse response = interceptRequest(request);
                if (response!=null){
                    return response;
                }

                return super.shouldInterceptRequest(view, request);
            }
        });

        // Exposes close() to page scripts as landprotect.close(); onDestroy removes it under the
        // same name.
        webView.addJavascriptInterface(this, "landprotect");
    }

    /**
     * True only for a non-empty URL whose scheme is http or https, in any letter case.
     */
    private static boolean isWebScheme(String url){
        if (TextUtils.isEmpty(url)){
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Returns null when the resource folder does not exist or the request URL is empty, otherwise
     * searches that folder for a file to serve.
     */
    private WebResourceResponse interceptRequest(WebResourceRequest request){
        File webResourceFileDir = new File(PathConstant.WEB_RESOURCE_PATH);
        if (!webResourceFileDir.exists()){
            return  null;
        }

        String url = request.getUrl().toString();
        if (TextUtils.isEmpty(url)){
            return null;
        }
        return listFileForWebResourceResponse(url,webResourceFileDir);
    }

    private WebResourceResponse listFileForWebResourceResponse(String target, File parentFile){

        File[] files = parentFile.listFiles();
        if (files!=null && files.length>0){
            for (File file : files) {
                if (file.isFile()){
                    if (file.getName().equals(Uri.parse(target).getLastPathSegment())){
                        String absolutePath = file.getAbsolutePath();
                        int i = absolutePath.indexOf("webRes6" + File.separator);
                        String substring = absolutePath.substring(i);
                        String[] split = substring.split(File.separator);
                        boolean compatible = true;
                        if (split!=null && split.length>1){
                            for (int j = 1; j < split.length; j++) {
                                if (!target.contains(split[j])){
                                    compatible = false;
                                }
                            }
                        }
                        if (compatible){
                            return getWebResourceResponse(file);
                        }

                    }
                }else {
                    // Descends into subfolders and stops at the first response a subfolder
                    // returns.
                    WebResourceResponse response = listFileForWebResourceResponse(target, file);
                    if (response!=null){
                        return response;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null if the file cannot be opened, so the request falls back to the network.
     */
    private WebResourceResponse getWebResourceResponse(File file){
        WebResourceResponse response = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The type is picked from the first extension text found in the name, with text/html as
        // the default.
        String type = "text/html";
        if (inputStream!=null){
            if (file.getName().contains(".css")){
                type="text/css";
            }else if (file.getName().contains(".json")){
                type="application/json";
            }else if (file.getName().contains(".js")){
                type="application/javascript";
            }else if (file.getName().contains(".jpg")){
                type="image/jpeg";
            }else if (file.getName().contains(".png")){
                type="image/png";
            }else if (file.getName().contains(".svg")){
                type="image/svg+xml";
            }else if (file.getName().contains(".woff2")){
                type="font/woff2";
            }else if (file.getName().contains(".woff")){
                type="font/woff";
            }else if (file.getName().contains(".ttf")){
                type="font/ttf";
            }else if (file.getName().contains(".otf")){
                type="font/otf";
            }
            response = new WebResourceResponse(type, "utf-8",inputStream);
        }
        return response;
    }

    /**
     * Bridge calls arrive off the main thread, so the back press is posted to the UI thread and
     * skipped once the fragment has no activity.
     */
    @JavascriptInterface
    public void close() {
        //返回app到上级界面
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity()==null){
                    return;
                }
                getActivity().onBackPressed();
            }
        });

    }

    @Override
    protected void bindClick() {

        String regionCode= CommonArgs.DUTY_REGION_CODE;
        String label= CommonArgs.DUTY_REGION_NAME;
        // The stored role name, or an empty string when none is saved.
        String role_name = (String) SharedPrefrencesUtil.getData(getContxt(),"user","role_name","");

        if (!hasInputUrl){
            //请求最新咨询
            mPresenter.getNewsUrl();
        }else {
            // Built from the current session values in CommonArgs, followed by the stored role
            // name.
            String url="https://203.0.113.10/helpCenter/#/collection"
                    +"?accessToken="+CommonArgs.ACCESSTOKEN
                    +"&code="+CommonArgs.REGION_CODE
                    +"&label="+CommonArgs.REGIONNAME
                    +"&dutyRegionCode="+CommonArgs.DUTY_REGION_CODE
                    +"&dutyLabel="+CommonArgs.DUTY_REGION_NAME
                    +"&roleName="+role_name;


            webView.loadUrl(url);
        }


    }


    @Override
    protected PatrolStatisticWebFragContract.PatrolStatisticWebPresenterContract getPresenter() {
        // Reuses the presenter when one already exists, otherwise creates a new one.
        return mPresenter==null?new PatrolStatisticWebPresenter() :mPresenter;
    }

    @Override
    public void showNews(String url) {

        // Each name found between braces is swapped for its session value. For example,
        // ...?t={token} becomes ...?t= followed by CommonArgs.ACCESSTOKEN. Names with no mapping
        // stay in the address and are printed.
        List<String> paramsList = StringUtil.getStrsBetweenBrace(url);

        String role_name = (String) SharedPrefrencesUtil.getData(getContxt(),"user","role_name","");

        if (CollectionUtil.isNotEmpty(paramsList)){
            //批量替换
            for (String s : paramsList) {
                if ("token".equals(s)){
                    url= url.replace("{"+s+"}", CommonArgs.ACCESSTOKEN);
                }else if ("regionCode".equals(s)){
                    url= url.replace("{"+s+"}", CommonArgs.REGION_CODE);
                }else if ("regionName".equals(s)){
                    url= url.replace("{"+s+"}", CommonArgs.REGIONNAME);
                }else if ("dutyRegionCode".equals(s)){
                    url= url.replace("{"+s+"}", CommonArgs.DUTY_REGION_CODE);
                }else if ("dutyRegionName".equals(s)){
                    url= url.replace("{"+s+"}", CommonArgs.DUTY_REGION_NAME);
                }else if ("roleName".equals(s)){
                    url= url.replace("{"+s+"}", role_name);
                }else {
                    System.out.println("其他类型参数未替换："+s);
                }
            }
        }


        // Skipped after onDestroy has cleared the WebView.
        if (webView!=null){
            webView.loadUrl(url);
        }
    }

    /**
     * Returns false while the current address contains any of the four listed markers, so the host
     * does not navigate back within the page. Otherwise it follows the WebView's own history, and
     * returns false once the WebView is gone.
     */
    public boolean canBack(){
        if (webView!=null){
            String url = webView.getUrl();

            if (!TextUtils.isEmpty(url)){
                if (url.contains("news___qUvva72NF") ||
                        url.contains("policy___chhw5oW9s") ||
                        url.contains("vedio___lyf8PPS1k") ||
                        url.contains("zczx___N4yH5hUAn")){
                    return false;
                }
            }

            return webView.canGoBack();
        }

        return false;
    }

    public void back(){
        if (webView!=null){
            webView.goBack();
        }
    }

    @Override
    public void onDestroy() {
        shareSerial = null;
        // Clears the cache, removes the bridge, then destroys the WebView; nulling it makes
        // canBack, back and showNews skip their work.
        if (webView!=null){
            webView.clearCache(true);
            webView.removeJavascriptInterface("landprotect");
            webView.destroy();
            webView = null;
        }
        if (mCompositeDisposable!=null){
            mCompositeDisposable.clear();
            mCompositeDisposable.dispose();
        }

        super.onDestroy();
    }

    @Override
    public PatrolStatisticWebFragContract.PatrolStatisticWebViewContract getAction() {
        return this;
    }
}
