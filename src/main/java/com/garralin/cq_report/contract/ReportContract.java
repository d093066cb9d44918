package com.garralin.cq_report.contract;

import com.garralin.configtasklib.config.bean.SelectBean;
import com.garralin.configtasklib.config.fixtable.EnumDomain;
import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;
import com.garralin.core.bean.Media;
import com.garralin.cq_report.bean.RegionBean;
import com.garralin.cq_report.bean.ReportBean;

import java.util.List;

/**
 * MVP contract of the report (举报) screen: the region of a point, the type tree and the report
 * with its media.
 */
public interface ReportContract {
    interface ReportViewContract extends BaseView {
        /**
         * The county, town and village around the point; each may be null.
         */
        void showRegionInfo(RegionBean city, RegionBean town, RegionBean village);

        void reportSuccess();
    }

    interface ReportPresenterContract extends BasePresenter<ReportViewContract> {
        /**
         * The domains as a tree of SelectBeans; selectCodes is one code or codes joined by "&".
         */
        List<SelectBean> domainsToSelectBeen(List<EnumDomain> domains, String selectCodes);

        void getRegionByLoc(double lon, double lat);

        void addReport(ReportBean reportBean, List<Media> medias);
    }

    interface ReportModelContract extends IModel<ReportPresenterContract> {
    }
}
