/*
 * Abstract base for a plot-drawing page that carries the business id and the TaskTuban being
 * edited. Subclasses get both through the constructor and getters. Once they have written into tb,
 * they must call onPlotFinished so that views subscribed to "refreshData" show the new values.
 */
package com.garralin.configtasklib.ui;

import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.ui.base.BaseFragment;
import com.garralin.configtasklib.ui.base.BasePresenter;

/**
 * 图斑勾绘页的基类。宿主由 manifest meta-data CONFIG_PLOT 指定子类（构造器 (String bizId, TaskTuban tb)），
 * 子类提供地图和勾绘；画完后调 {@link #onPlotFinished()} 通知详情页刷新。
 */
public abstract class PlotMapFragment<P extends BasePresenter, V> extends BaseFragment<P, V> {
    protected String bizId;
    /** 正在勾绘的图斑，子类直接写回图形、面积和中心点 */
    protected TaskTuban tb;

    public PlotMapFragment(String bizId, TaskTuban tb) {
        this.bizId = bizId;
        this.tb = tb;
    }

    public String getBizId() {
        return bizId;
    }

    public TaskTuban getTb() {
        return tb;
    }

    /**
     * 图形已写入 tb：通知详情页各页签重新显示（TabConfigFragment 收 "refreshData"）。
     */
    protected void onPlotFinished() {
        // The second argument, "configPlot", reaches TabConfigFragment.refreshData as its source
        // parameter.
        RxBus.getInstance().sendDataActoin("refreshData", "configPlot");
    }
}
