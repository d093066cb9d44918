/*
 * Groups view and presenter interfaces in an MVP split: presenter methods request work such as
 * location reporting, supervision and permission checks, database downloads and plugin fetching,
 * and view methods receive the outcomes. Plugin results reach the view keyed by pluginId, and the
 * ApkInfo handed to afterGetPluginVersionInfo is the type downloadPlugin takes, though
 * downloadPlugin is keyed by proId. The model interface adds nothing to IModel.
 */
package com.garralin.landprotect_cq.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;
import com.garralin.landprotect_cq.bean.ApkInfo;

import java.util.List;

public interface MainContract {
    interface MainViewContract extends BaseView{

        void stopPatrol(boolean stopPatrol);

        void initSupervisionMsg(List<String> supervisionMsg);

        void showJf(int jf);

        void initPatrolPermission(boolean patrolPermission);

        void afterGetPluginVersionInfo(String pluginId, ApkInfo apkInfo);

        void getPluginVersionFail(String pluginId);// failMsg

        void afterDownloadPlugin(String pluginPath);

        void notGetPlugin(String pluginId, String pluginPath); // 最新版本还没下载下来,就是安装不上

    }

    interface MainPresenterContract extends BasePresenter<MainViewContract>{

        void loginQRCode(String url);

        void hasSupervision();

        void reportLocation();

        void getJf();

        void uploadInventedLocation();

        void uploadTack(boolean ifUploadTracks);

        void initPatrolPermission();

        void getPatrolPermission();

        void getConfigEnumDb();

        void downRegionDB();

        void getPlugin(String pluginId, String proVersion);

        void downloadPlugin(String proId, ApkInfo apkInfo);
    }

    interface MainModelContract extends IModel<MainPresenterContract>{

    }
}
