/*
 * Defines the view, presenter and model roles of the patrol map. The presenter handles sign-in,
 * task and zone loading, new tuban creation, track upload and layer lookups by location. It
 * reports back through view calls such as startPatrol, showUserZone and showLayerUserInfo.
 */
package com.garralin.configtask.patrol.contract;

import com.garralin.configtask.patrol.bean.ConfigLayer;
import com.garralin.configtask.patrol.bean.GridManagerBean;
import com.garralin.configtask.patrol.bean.LayerInfoBean;
import com.garralin.configtask.patrol.bean.PatrolTaskNetBean;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

import java.util.List;

public interface PatrolMapContract {
    interface PatrolMapViewContract extends BaseView {
        void startPatrol();

        void stopPatrol();

        /**
         * Gets the grid managers together with two time strings, which the view shows beside the
         * list.
         */
        void showGridMangerLayout(List<GridManagerBean.LandUser> mGridMangers, String time, String signTime);

        void showUserZone(GridManagerBean userZoneNet, String regionCode, String time, int sign);

        void showPatrolTubanList(LowerTaskNote taskNote, PatrolTaskNetBean mBizId);

        /**
         * Gets the tuban code and the region code needed to start entering a new tuban.
         */
        void newTuban(String tubaCode, String regionCode);

        void showGridLandUsersLayout(List<GridManagerBean.LandUser> cunrentlayerinfos);

        void showLayerUserInfo(LayerInfoBean layerInfoBean,GridManagerBean.LandUser landUser);

        void hideLayerUserInfo();
    }

    interface PatrolMapPresenterContract extends BasePresenter<PatrolMapViewContract> {
        void getUserZone(String bizId, String xsbh, int sign);

        void getPatrolTask(boolean localTuban);

        void signIn(double lon, double lat);

        void initPatrolPermission();

        void getConfigEnumDb();

        /**
         * The only method here declared to throw a checked exception, so callers must handle a
         * failed creation themselves.
         */
        TaskTuban createNewTuban(String tubaCode) throws Exception;

        void findGridLandUsersByLoc(double lon, double lat);

        /**
         * Returns the layer configuration list directly instead of reporting it through the view.
         */
        List<ConfigLayer> initChongqingLayerData();

        void getPatrolPlan(LowerTaskNote taskNote);

        /**
         * Takes no arguments, unlike the task list contract's uploadTack, which takes a taskId.
         */
        void uploadTack();

        /**
         * Returns the business id synchronously, so it gives back whatever value the presenter
         * already holds.
         */
        String getPatrolBizId();
        //获取图斑编号
        void getPatrolXsbh(String tbCode);
        //下载区划表
        void downRegionDB();
        //查询图层权利人信息列表
        void getUserListByCommunityCode(LayerInfoBean tempInfo);
        //按位置查询图层信息
        void spatialFilterLayerInfo(double lon, double lat);
    }

    interface PatrolMapModelContract extends IModel<PatrolMapPresenterContract> {

    }
}
