/*
 * Makes presenter-based screens draw under a transparent status bar by overriding
 * initWindowSetting, which SimpleActivity.onCreate calls before setContentView. Flags are chosen
 * by API level: from 23 the status-bar icons are set dark, from 26 the navigation-bar icons too
 * when that bar is hidden, and below 21 nothing is changed. With hideNavBar false, only the
 * status-bar branches run.
 */
package com.garralin.core.base;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 沉浸式
 */
public abstract class BaseImmersiveActivity<T extends BasePresenter, Contract> extends BaseActivity<T, Contract>{

    //导航栏是否隐藏
    private boolean hideNavBar = false;


    @Override
    protected void initWindowSetting() {
        super.initWindowSetting();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上
            //清除状态栏透明
            if(hideNavBar){
                // setStatusBarColor has no visible effect while FLAG_TRANSLUCENT_STATUS is set, so
                // it is cleared first.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }else{
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(hideNavBar){
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }else{
                    // LAYOUT_FULLSCREEN lets content start under the status bar, so layouts must
                    // leave room for it themselves; LAYOUT_STABLE keeps insets steady when bars
                    // show or hide.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //23以上
                if(hideNavBar){
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }else{
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else {
                if(hideNavBar){
                    // API 21 and 22 have no light-icon flags, so icons stay light on whatever
                    // shows beneath the bar.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }else{
                    //5.0-6.0
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); //添加Flag把状态栏设为可绘制模式
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            if(hideNavBar){
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            }
        }
    }
}
