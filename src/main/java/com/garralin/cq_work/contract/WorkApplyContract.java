package com.garralin.cq_work.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;
import com.garralin.core.bean.Media;

import java.util.List;
import java.util.Map;

/**
 * MVP contract of the land-use application (办事申请) form.
 */
public interface WorkApplyContract {
    interface WorkApplyViewContract extends BaseView {
        void showBusiNumber(String busiNumber);

        void showLandLocation(String name, String code);

        void applySuccess(String busiNumber);
    }

    interface WorkApplyPresenterContract extends BasePresenter<WorkApplyViewContract> {
        void getBusiNumber(int type);

        void getLandLocation(double lon, double lat);

        /**
         * Uploads the media one by one to object storage, then posts the fields with "medias".
         */
        void apply(Map<String, String> fields, List<Media> medias);
    }

    interface WorkApplyModelContract extends IModel<WorkApplyPresenterContract> {
    }
}
