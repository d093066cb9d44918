/*
 * Ties the apply screen's view, presenter and model together. The view asks the presenter for the
 * organisations, roles or villages of the chosen region, and each reply comes back through the
 * matching show…Pop callback. applyPatrol sends the finished form, and applySuccess reports that
 * it went through.
 */
package com.garralin.landprotect_cq.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;
import com.garralin.landprotect_cq.bean.CommunityBean;
import com.garralin.landprotect_cq.bean.DeptBean;
import com.garralin.landprotect_cq.bean.UserRoleBean;

import java.util.List;

/**
 * MVP contract for applying to become a grid patroller: organisation, role and villages.
 */
public interface ApplyPatrolContract {
    interface ApplyPatrolViewContract extends BaseView {
        /**
         * list is null when the region has no organisation.
         */
        void showDeptPop(List<DeptBean> list);

        /**
         * The view treats a null or empty list as nothing to choose and shows a message instead.
         */
        void showUserRolePop(List<UserRoleBean> list);

        void showCommunityPop(List<CommunityBean> list);

        void applySuccess();
    }

    interface ApplyPatrolPresenterContract extends BasePresenter<ApplyPatrolViewContract> {
        void getOrganizationByRegion(String regionCode);

        void getUserRoleList(int userLevel);

        void getCommunityList(String regionCode);

        /**
         * communityIds is the chosen village codes joined by commas, empty when none was picked;
         * userLevel is the region's level.
         */
        void applyPatrol(String regionCode, String deptId, String postName, String userName, String rname,
                         int userLevel, String roleId, String communityIds);
    }

    interface ApplyPatrolModelContract extends IModel<ApplyPatrolPresenterContract> {
    }
}
