/*
 * Base presenter for plot map screens that asks the server about a coordinate and reads a task's
 * table structure from local task databases. The three network methods call ConfigPlotApi with
 * longitude before latitude. A response whose status is "OK" has its data passed to the view; any
 * other status throws an Exception carrying the server's message, so the error consumer shows it
 * after a method-specific prefix. getTableInfo reaches its database through
 * getCurrentTaskDataManager. That method first asks TaskDataManagerFactory by task id alone, and
 * otherwise looks up the task's local file path in lowertask.db.
 */
package com.garralin.configtasklib.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.basedb.BaseDaoFactory;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.TaskDataManagerFactory;
import com.garralin.configtasklib.config.api.ConfigPlotApi;
import com.garralin.configtasklib.config.bean.RegionEntity;
import com.garralin.configtasklib.config.dao.LowerTaskNoteDao;
import com.garralin.configtasklib.config.dao.TableInfoDao;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.config.fixtable.TableInfo;
import com.garralin.configtasklib.config.manager.TaskDataManager;
import com.garralin.configtasklib.contract.BasePlotViewContract;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.configtasklib.ui.base.IModel;
import com.garralin.configtasklib.ui.base.RxPresenter;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.RxUtil;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

/**
 * V has to provide showXzqdmByLocation, showVillageCode and showErrorMsg, which the callbacks here
 * call. Concrete subclasses fix the model and contract types.
 */
public abstract class BasePlotMapPresenter<V extends BasePlotViewContract, M extends IModel, Contract> extends RxPresenter<V, M, Contract> {

    /**
     * 根据位置获取区域编码
     */
    public void getRegionFromServer(double lat, double lon) {
        // The API takes longitude first, so the two parameters are swapped when passed on.
        addSubscribe(NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(ConfigPlotApi.class)
                .getRegionFromServer(lon, lat)
                .compose(RxUtil.transToMain())
                .subscribe(
                        new Consumer<JsonObject>() {
                            @Override
                            public void accept(JsonObject jsonObject) throws Exception {
                                // In RxJava 2, an exception thrown from the success consumer is
                                // delivered to the error consumer below. A non-OK status, or a
                                // response with no status at all, is therefore shown the same way
                                // as a network failure.
                                if ("OK".equals(jsonObject.get("status").getAsString())) {
                                    RegionEntity region = null;

                                    // If data is missing or JSON null, the view receives a null
                                    // region rather than an error.
                                    if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                                        JsonObject data = jsonObject.getAsJsonObject("data");
                                        if (data != null) {
                                            region = new RegionEntity();
                                            // Both xzqdm and xzqmc have to be present inside data;
                                            // if either is missing, the call fails and the error
                                            // consumer reports it.
                                            region.setCode(data.get("xzqdm").getAsString());
                                            region.setName(data.get("xzqmc").getAsString());
                                        }
                                    }

                                    getView().showXzqdmByLocation(region);
                                } else {
                                    // Defaults to an empty message when the server sends none, so
                                    // the error text shows only the prefix.
                                    String message = "";
                                    if (jsonObject.has("message") && !jsonObject.get("message").isJsonNull()) {
                                        message = jsonObject.get("message").getAsString();
                                    }
                                    throw new Exception(message);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getView().showErrorMsg("获取区域失败：" + throwable.getLocalizedMessage());
                            }
                        }));
    }

    /**
     * 获取村庄编码
     */
    public void getVillageCode(double lat, double lon) {
        addSubscribe(NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(ConfigPlotApi.class)
                .getVillageCode(lon, lat)
                .compose(RxUtil.transToMain())
                .subscribe(
                        new Consumer<JsonObject>() {
                            @Override
                            public void accept(JsonObject jsonObject) throws Exception {
                                if ("OK".equals(jsonObject.get("status").getAsString())) {
                                    String villageCode = null;

                                    if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                                        // Unlike the region lookups, data here is a single string
                                        // value holding the village code.
                                        villageCode = jsonObject.get("data").getAsString();
                                    }

                                    // null is passed on when data is missing or JSON null.
                                    getView().showVillageCode(villageCode);
                                } else {
                                    String message = "";
                                    if (jsonObject.has("message") && !jsonObject.get("message").isJsonNull()) {
                                        message = jsonObject.get("message").getAsString();
                                    }
                                    throw new Exception(message);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getView().showErrorMsg("获取乡镇村数据失败：" + throwable.getLocalizedMessage());
                            }
                        }));
    }

    /**
     * 根据任务和位置检测区域编码
     */
    public void checkXzqdmByLocation(String bizId, double lat, double lon) {
        // Same response handling as getRegionFromServer, except that the task's bizId is sent
        // along with the coordinate and the error prefix is different.
        addSubscribe(NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(ConfigPlotApi.class)
                .checkXzqdmByLocation(bizId, lon, lat)
                .compose(RxUtil.transToMain())
                .subscribe(
                        new Consumer<JsonObject>() {
                            @Override
                            public void accept(JsonObject jsonObject) throws Exception {
                                if ("OK".equals(jsonObject.get("status").getAsString())) {
                                    RegionEntity region = null;

                                    if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                                        JsonObject data = jsonObject.getAsJsonObject("data");
                                        if (data != null) {
                                            region = new RegionEntity();
                                            region.setCode(data.get("xzqdm").getAsString());
                                            region.setName(data.get("xzqmc").getAsString());
                                        }
                                    }

                                    getView().showXzqdmByLocation(region);
                                } else {
                                    String message = "";
                                    if (jsonObject.has("message") && !jsonObject.get("message").isJsonNull()) {
                                        message = jsonObject.get("message").getAsString();
                                    }
                                    throw new Exception(message);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getView().showErrorMsg("根据位置检测区域失败：" + throwable.getLocalizedMessage());
                            }
                        }));
    }

    /***
     * 获取表结构信息
     */
    public TableInfo getTableInfo(String taskId) {
        // Any exception, including the uninitialized-user one from getCurrentTaskDataManager, is
        // printed and ends in null.
        try {
            TaskDataManager taskDataManager = getCurrentTaskDataManager(taskId);
            if (taskDataManager != null) {
                List<TableInfo> tableInfos = taskDataManager.getDaoFactory().getBaseDao(TableInfoDao.class, TableInfo.class).queryAll();
                if (CollectionUtil.isNotEmpty(tableInfos)) {
                    // Only the first TableInfo row is used; an empty table gives null.
                    return tableInfos.get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取上报库数据源
     */
    private TaskDataManager getCurrentTaskDataManager(String taskId) throws Exception {
        // 用户未初始化时给出提示
        if (TextUtils.isEmpty(Common.getConfigTaskDbPath())) {
            throw new IllegalAccessException("未初始化用户!");
        }

        //根据id获取上报库
        TaskDataManager taskDataManager = TaskDataManagerFactory.getTaskDataManager(taskId);
        // A manager the factory already returns for the id is used without reading lowertask.db.
        if (taskDataManager != null) {
            return taskDataManager;
        }

        //获取下发库管理器
        BaseDaoFactory.getInstance().init(Common.getConfigTaskDbPath() + File.separator + "lowertask.db");
        // The DAO comes from the factory that was just initialized with lowertask.db in the config
        // task directory.
        LowerTaskNoteDao baseDao = BaseDaoFactory.getInstance().getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);

        //根据id获取下发库
        LowerTaskNote lowerTaskNote = new LowerTaskNote();
        // Only bizId is set on the note, so it serves as the query condition; the first match is
        // used.
        lowerTaskNote.bizId = taskId;
        List<LowerTaskNote> lowerTaskNotes = baseDao.query(lowerTaskNote);
        if (CollectionUtil.isNotEmpty(lowerTaskNotes)) {
            lowerTaskNote = lowerTaskNotes.get(0);

            // The recorded locapath is used only if it is non-empty and the file exists on disk.
            if (lowerTaskNote != null && !TextUtils.isEmpty(lowerTaskNote.locapath) && new File(lowerTaskNote.locapath).exists()) {
                taskDataManager = TaskDataManagerFactory.getTaskDataManager(taskId, lowerTaskNote.locapath);
                if (taskDataManager != null) {
                    return taskDataManager;
                }
            }
        }

        // null when the factory has no manager for the id and no local file is recorded for the
        // task.
        return null;
    }
}
