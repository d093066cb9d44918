package com.garralin.landprotect_cq.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

/**
 * MVP contract for the personal page: avatar, points, pending work count and QR web login.
 */
public interface MineFragContract {
    interface MineFragViewContract extends BaseView {
        /**
         * path is the storage key of the uploaded avatar.
         */
        void refreshHeadImg(String path);

        void showJf(int jf);

        void showWorkNum(int num);
    }

    interface MineFragPresenterContract extends BasePresenter<MineFragViewContract> {
        void uploadHead(String path);

        void uploadHeadImgUrl(String serverPath);

        void loginQRCode(String key);

        void getJf();

        void getWorkNum();
    }

    interface MineFragModelContract extends IModel<MineFragPresenterContract> {
    }
}
