/*
 * Pairs a registration view, which shows loading, verification-code and registration outcomes and
 * a department list, with a presenter that requests codes, registers and looks up organizations by
 * region. The presenter's regist takes name, phone, password in that order, while RegistApi.regist
 * takes name, password, phone, so any mapping between them must reorder the arguments. The model
 * interface adds nothing to IModel.
 */
package com.garralin.landprotect_cq.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;
import com.garralin.landprotect_cq.bean.DeptBean;

import java.util.List;

public interface RegistContract {
    interface RegistViewContract extends BaseView{

        void showLoading(String message);

        void hideLoading();

        void showAfterSendVerifyCode(boolean success, String message);

        void showAfterRegist(boolean success , String message);

        void showDeptPop(List<DeptBean> departmentBeanList);
    }

    interface RegistPresenterContract extends BasePresenter<RegistViewContract>{

        /**
         * 获取验证码
         * @param phone
         */
        void getVerifyCode(String phone);

        /**
         * 注册
         * @param name
         * @param phone
         * @param password
         * @param verifyCode
         * @param sfzh
         * @param userStyle
         * @param regionCode
         * @param levelCode
         * @param teamNo
         */
        void regist(String name, String phone, String password, String verifyCode, String sfzh, String userStyle, String regionCode, String levelCode, String teamNo);

        void getOrganizationByRegion(String regionCode);
    }

    interface RegistModelContract extends IModel<RegistPresenterContract>{

    }
}
