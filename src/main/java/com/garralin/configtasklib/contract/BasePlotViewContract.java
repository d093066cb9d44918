package com.garralin.configtasklib.contract;

import com.garralin.configtasklib.config.bean.RegionEntity;
import com.garralin.configtasklib.ui.base.BaseView;

/**
 * View side of the plot-map screens, as driven by BasePlotMapPresenter.
 */
public interface BasePlotViewContract extends BaseView {

    /**
     * 位置所在区划，null 表示未找到
     */
    void showXzqdmByLocation(RegionEntity region);

    void showVillageCode(String villageCode);
}
