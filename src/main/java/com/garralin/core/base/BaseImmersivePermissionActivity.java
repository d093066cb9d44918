/*
 * Applies the same transparent status-bar setup as BaseImmersiveActivity, but to screens that pass
 * through BasePermissionActivity's permission check. The window is configured in onCreate before
 * any permission request, so it is already set up while view setup waits for the permission
 * answer. The flags differ by API level, and with hideNavBar false the navigation bar keeps its
 * own color.
 */
package com.garralin.core.base;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public abstract class BaseImmersivePermissionActivity<T extends BasePresenter,Contract> extends BasePermissionActivity<T,Contract>{

    //导航栏是否隐藏
    private boolean hideNavBar = false;

    @Override
    protected void initWindowSetting() {
        // The superclass hook runs first so any setup it does comes before these flags.
        super.initWindowSetting();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上
            //清除状态栏透明
            if(hideNavBar){
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }else{
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(hideNavBar){
                    // From API 26, LIGHT_NAVIGATION_BAR gives dark navigation icons; it only
                    // matters when the nav bar is drawn transparent.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }else{
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //23以上
                if(hideNavBar){
                    // API 23 to 25 offer dark status icons but no light navigation-bar flag.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }else{
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else {
                if(hideNavBar){
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }else{
                    //5.0-6.0
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); //添加Flag把状态栏设为可绘制模式
            // A transparent color plus the draw flag above lets the content laid out beneath show
            // through the status bar.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            if(hideNavBar){
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            }
        }
    }
}
