/*
 * Gives presenter-free screens a transparent status bar with content drawn beneath it, overriding
 * the initWindowSetting that SimpleActivity.onCreate runs before inflating the layout. Each API
 * band gets its own flag set: dark status icons from 23, dark navigation icons from 26 when the
 * nav bar is hidden, and only layout flags on 21 and 22; older versions are left untouched.
 * hideNavBar starts false, so the navigation bar keeps its own color.
 */
package com.garralin.core.base;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public abstract class SimpleImmersiveActivity extends SimpleActivity {

    //导航栏是否隐藏
    private boolean hideNavBar = false;

    @Override
    protected void initWindowSetting() {
        super.initWindowSetting();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上
            //清除状态栏透明
            if(hideNavBar){
                // Clearing the translucent flag is required, or the color set below would not
                // show.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }else{
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(hideNavBar){
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }else{
                    // LIGHT_STATUS_BAR switches status icons to dark so they stay readable on
                    // light content shown through the bar.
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
                    // LAYOUT_HIDE_NAVIGATION lets content also extend under the navigation bar,
                    // which is then made transparent below.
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
