/*
 * Pairs a view interface for account results (avatar refresh, logout, unregistration, WeChat
 * binding) with a presenter interface that requests them. getWxToken takes appId, secret and code
 * but no grant type, so an implementation calling LoginApi.getWxAccessToken must supply that
 * argument itself.
 */
package com.garralin.landprotect_cq.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

public interface PersonInfoContract {
    interface PersonInfoViewContract extends BaseView{
        void refreshHeadImg(String path);

        void logoutSuccess();

        void unregisterSuccess();

        void bindWxSuccess(String userName);


    }

    interface PersonInfoPresenterContract extends BasePresenter<PersonInfoViewContract>{
        void uploadHead(String headFilePath);
        void logout();
        void unregister();
        void uploadHeadImgUrl(String url);
        void loginQRCode(String url);
        void getWxToken(String appId, String secret, String code);
    }

    interface PersonInfoModelContract extends IModel<PersonInfoPresenterContract>{
    }
}
