/*
 * Splits a password reset into two presenter calls: first send the SMS code for a phone number,
 * then submit the new password with that code. Each result comes back to the view as a success
 * flag and message.
 */
package com.garralin.landprotect_cq.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

/**
 * MVP contract for resetting the password with an SMS code.
 */
public interface ForgetPwdContract {
    interface ForgetPwdViewContract extends BaseView {
        void showAfterSendVerifyCode(boolean success, String msg);

        void showLoading(String msg);

        void hideLoading();

        void showAfterModify(boolean success, String msg);
    }

    interface ForgetPwdPresenterContract extends BasePresenter<ForgetPwdViewContract> {
        void getVerifyCode(String phoneNum);

        /**
         * Argument order differs from the form: password first, then phone and code.
         */
        void forgetPwd(String password, String phoneNum, String verifyCode);
    }

    interface ForgetPwdModelContract extends IModel<ForgetPwdPresenterContract> {
    }
}
