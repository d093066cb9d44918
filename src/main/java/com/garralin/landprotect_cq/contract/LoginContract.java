package com.garralin.landprotect_cq.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;
import com.garralin.landprotect_cq.bean.GwLoginInfo;

/**
 * MVP contract for the login screen: account and password, phone and SMS code, and WeChat.
 */
public interface LoginContract {
    interface LoginViewContract extends BaseView {
        /**
         * success tells whether the server accepted the login; msg carries its message otherwise.
         */
        void afterOnlineLogin(boolean success, String msg);

        void showAfterSendVerifyCode(boolean success, String msg);

        /**
         * On success carries the WeChat nickname, unionid, access token and openid; errMsg otherwise.
         */
        void afterWxLogin(boolean success, String nickname, String unionid, String accessToken, String openid, String errMsg);
    }

    interface LoginPresenterContract extends BasePresenter<LoginViewContract> {
        String getLocalVersion();

        void login(GwLoginInfo loginInfo);

        void getVerifyCode(String phoneNum);

        void getOssInfo();

        void getWxToken(String appid, String secret, String code);

        void getWxUserInfo(String accessToken, String openid);

        void registerOther(String username, String password, String type, String wxAccessToken, String openid);
    }

    interface LoginModelContract extends IModel<LoginPresenterContract> {
    }
}
