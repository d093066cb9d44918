/*
 * Pairs a startup view that receives progress, plugin load outcomes, version and login results and
 * a map-config flag with a presenter that requests those steps. getApkVersion takes proId before
 * version, the reverse of AppConfigApi.findUpdate, so the order must be swapped when one calls the
 * other. getOfflineUrl and getLocalVersion are the only presenter methods that return values
 * rather than reporting through the view.
 */
package com.garralin.landprotect_cq.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;
import com.garralin.landprotect_cq.bean.AppInfo;
import com.garralin.landprotect_cq.bean.GwLoginInfo;

import java.util.List;

public interface SplashContract {
    interface SplashViewContract extends BaseView{

        void showProgress(int progress);

        void updateProgress(int progress);

        void pluginLoadSuccess(String msg);

        void afterCheck(List<AppInfo> pluginPaths);

        void afterCheckApkVersion();

        void pluginLoadFail();

        void afterLogin(boolean status,String msg);

        void startLogin();

        /**
         * 巡查状态检查结束,判断是否是虚拟定位
         */
        void checkVirtualLocation();

        void afterGetAppMapConfig(boolean downSuccess);
    }

    interface SplashPresenterContract extends BasePresenter<SplashViewContract>{

        void checkPlugin();

        void copyAssets();

        void onlineLogin(GwLoginInfo gwLoginInfo);

        void checkVirtualLocation();

        void getApkVersion(String proId,String version);

        void getOssInfo();

        void getAppMapConfig();

        /**
         * 判断是否有可用的离线地址
         */
        boolean getOfflineUrl();


        String getLocalVersion();

        // 获取服务地址
        void getAppServerUrl(String proId, String version);
    }

    interface SplashModelContract extends IModel<SplashPresenterContract>{


    }
}
