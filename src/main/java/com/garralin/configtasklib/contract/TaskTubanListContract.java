/*
 * Groups the presenter, model and view interfaces of a screen that lists task tubans, covering
 * filtering, search, two-level region selection, work areas, paging, deletion, sharing and
 * receiving. Many presenter methods declare throws Exception, so every caller must catch or
 * rethrow. Helper methods return SQL strings, counts or lists directly, while void loaders sit
 * beside view methods such as showTbs, loadMoreTbs and the region refresh methods. The view also
 * exposes getWorkAreaList, a getter rather than a callback.
 */
package com.garralin.configtasklib.contract;

import com.garralin.configtasklib.config.bean.ConfigFilterGroup;
import com.garralin.configtasklib.config.bean.RegionEntity;
import com.garralin.configtasklib.config.bean.SelectEnumDomain;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;
import com.garralin.configtasklib.ui.base.BasePresenter;
import com.garralin.configtasklib.ui.base.BaseView;
import com.garralin.configtasklib.ui.base.IModel;

import java.util.List;

public interface TaskTubanListContract {
    interface TaskTubanListPresenterContract extends BasePresenter<TaskTubanListViewContract> {
        void getOnlineWorkArea(String taskId);
        /**
         * Declares throws Exception, so a caller must handle a checked failure even though nothing
         * is returned.
         */
        void getTubans(String taskId) throws Exception;

        void getFilters(String taskId) throws Exception;

        void getOOSinfo();

        int getTaskGranularity(String taskId);

        /**
         * Returns a String built from the selected filter groups, as getRegionFilterSQL and
         * getSearchFilterSQL return strings from regions and from search text.
         */
        String getFilterSql(List<ConfigFilterGroup> selectedFilters);

        /**
         * Filter values are passed as strings; isRefresh, isRemote and pageNo steer a paged load,
         * and isRemote has a matching flag in the view's showTbs.
         */
        void getTubansByFilter(String taskId,String tubanName, String tubanType,
                                        String zyqId, boolean isRefresh, boolean isRemote, int pageNo) throws Exception;

        void searchTbsByStr(String taskId,String searchStr) throws Exception;

        TaskTuban getTubanDetailById(String taskId,String bizId);

        /**
         * Two counts for one task and user, one for all tubans and one for the user's own; both
         * may throw.
         */
        int getAllTaskTubanNum(String taskId,String userId) throws Exception;
        int getMyTaskTubanNum(String taskId,String userId) throws Exception;

        void addMoreToFilter(ConfigFilterGroup filterGroup);

        void getOfflineWorkArea(String taskId);

        void removeMoreFromFilter(List<SelectEnumDomain> domains);

        String getTaskName(String taskId);

        LowerTaskNote getTaskNoteByBizId(String taskId);

        void initOnlineWorkArea(String taskId, List<RegionEntity> list);

        String getRegionFilterSQL(RegionEntity entity, List<RegionEntity> workAreaList);

        /**
         * Region selection works in two levels: init and form methods build the first-level list,
         * then the second-level list under a first-level code, with matching refresh methods on
         * the view.
         */
        void initFirstRegionList(String taskId, List<RegionEntity> list);

        /**
         * Builds region entities from strings, the reverse of getStrsFromRegionList, and may
         * throw.
         */
        List<RegionEntity> formFirstRegionList(String taskId, List<String> strs) throws Exception;

        List<TbTaskGroup> getSearchTbGroups(String taskId) throws Exception;

        void initSecondRegionList(String taskId, RegionEntity entity, List<RegionEntity> list);

        List<RegionEntity> formSecondRegionList(String taskId,String firstCode, List<RegionEntity> list) throws Exception;

        List<String> getStrsFromRegionList(List<RegionEntity> list);

        /**
         * Two lookups by code that return string lists, one via a sys source per its name; both
         * declare throws Exception.
         */
        List<String> selectXzqdmList(String taskId,String code) throws Exception;

        List<String> selectXzqdmSysList(String taskId,String code) throws Exception;

        void initChosenRegion(String taskId, RegionEntity entity, List<RegionEntity> list);

        /**
         * areaType is an int code and pageNo a page index, passed through together with the chosen
         * region.
         */
        void updateRegion(String taskId, RegionEntity entity, int areaType, int pageNo) throws Exception;

        boolean canApprove(String taskId);

        /**
         * Returns a boolean and may throw, so a caller has to handle both a false result and an
         * exception.
         */
        boolean deleteTbs(String taskId,List<TaskTuban> selList) throws Exception;

        /**
         * Takes the selected tubans plus sharing details as plain strings; the view's
         * sendShareTuban takes a similar set of names and ids plus an end time.
         */
        void shareTaskTbs(List<TaskTuban> selList, String zyqId,
                          String zyqName,String tubanNames, String sharedUserIds,String sharedUserNames,
                          String sharedUserDownCodes, String rights);

        void receiveTbsInDb(String taskId,List<TaskTuban> list);

        void addRecords(String taskId, List<TaskTuban> list);

        void checkRecordByTbIds(String taskId,List<TaskTuban> list);

        List<TbTaskGroup> getListTbGroups(String taskId) throws Exception;

        void regTaskZyq(String taskCode, String zyqId);

        /**
         * Creates and returns a tuban for the task and may throw.
         */
        TaskTuban createNewTuban(String taskId) throws Exception;

        List<TbTaskGroup> getFilterTbGroups(String taskId) throws Exception;

        void findBizArea2(String taskId, long mothInMills, long variMothInMills);

        String getSearchHind(String taskId) throws Exception;

        String getSearchFilterSQL(String taskId, String searchStr) throws Exception;
    }

    interface TaskTubanListModelContract extends IModel<TaskTubanListPresenterContract> {
    }

    interface TaskTubanListViewContract extends BaseView {


        void refreshWorkAreaList(List<RegionEntity> list);

        void showTbs(List<TaskTuban> tubans,boolean isRemote);

        void showLoading(String msg);

        void hideLoading();

        /**
         * A getter, so code holding the view can read its current work-area list back.
         */
        List<RegionEntity> getWorkAreaList();

        void leaveSelMode();

        void receiveTaskState(List<TaskTuban> tubans);

        void hasReceivedTask(List<TaskTuban> tbs);

        /**
         * Takes the added list with a boolean flag, alongside showTbs for a full list.
         */
        void loadMoreTbs(List<TaskTuban> list, boolean b);

        void refreshFirstRegionList(List<RegionEntity> list);

        void refreshSecondRegionList(List<RegionEntity> list);

        void refreshChosenRegion(RegionEntity entity);

        void checkWorkAreaByLocation(RegionEntity region);

        void regWorkAreaState(boolean b);

        void refreshData();

        void sendShareTuban(String tabId,String shareTbNames,String zyqId,String zyqName,
                            String sharedUserIds,String sharedUserNames,
                            String zyqEndTime);

    }
}
