/*
 * Runs three server-backed setup jobs for the home screen, and each first checks that
 * CommonArgs.BASEURL is set or reports an error to the view. initPatrolPermission copies
 * permission flags into static PatrolArgs fields. getConfigEnumDb compares the SQLite version of
 * the local EUMN.DB with the server's, downloads a newer file and writes the new version into it.
 * downRegionDB does the same for Region.db, using a version kept by RegionDbManager and driving a
 * progress dialog through RxBus events. Every chain is registered with addSubscribe, and the
 * fields downEnumUrl and enumVersion carry values between stages of the enum chain.
 */
package com.garralin.configtask.presenter;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.base.PathConstant;
import com.garralin.configtask.contract.ConfigTaskHomeContract;
import com.garralin.configtask.patrol.PatrolArgs;
import com.garralin.configtask.patrol.api.PatrolApi;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.api.ConfigApi;
import com.garralin.configtasklib.config.api.MessageApi;
import com.garralin.configtasklib.config.bean.ProgressBean;
import com.garralin.configtasklib.config.bean.RegionDbInfo;
import com.garralin.configtasklib.config.dao.RegionDbManager;
import com.garralin.configtasklib.config.down.DownLoadManager;
import com.garralin.configtasklib.config.listener.DownLoadListener;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.util.RxUtil;
import com.garralin.configtasklib.util.StringUtil;
import com.garralin.core.base.RxPresenter;
import com.garralin.configtasklib.net.NetManager;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONObject;

public class ConfigTaskHomePresenter extends RxPresenter<ConfigTaskHomeContract.ConfigTaskHomeViewContract, ConfigTaskHomeContract.ConfigTaskHomeModelContract, ConfigTaskHomeContract.ConfigTaskHomePresenterContract> implements ConfigTaskHomeContract.ConfigTaskHomePresenterContract{

    /**
     * Download address for the enum database. The getSignUrl subscription inside getConfigEnumDb
     * writes it, the download step reads it, and it keeps its last value across calls.
     */
    private String downEnumUrl;
    /**
     * Server version parsed in the first map of getConfigEnumDb, later stored by the success
     * consumer as the SQLite user version of EUMN.DB.
     */
    private int enumVersion;

    @Override
    public ConfigTaskHomeContract.ConfigTaskHomePresenterContract getAction() {
        return null;
    }

    @Override
    protected ConfigTaskHomeContract.ConfigTaskHomeModelContract getModel() {
        return null;
    }

    @Override
    public void initPatrolPermission() {
        // Retrofit cannot be built without a base URL, so the request is skipped and the view is
        // told why.
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        // subscribeOn and observeOn both use the io scheduler, so the consumer runs off the main
        // thread; it writes only static fields and touches no view.
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                .initPatrolPermission()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject obj) throws Exception {
                        // The flags change only when status is ok, compared without case. Any
                        // other status, or a failed request (dropped by the empty error consumer),
                        // leaves PatrolArgs as it was.
                        String status = obj.get("status").getAsString();
                        if ("ok".equalsIgnoreCase(status)) {
                            JsonObject data = obj.get("data").getAsJsonObject();
                            PatrolArgs.hasPatrolTask = data.get("xunchaPrevillage").getAsBoolean();//巡查任务 使用无纸化巡查
                            PatrolArgs.hasApproveView = data.get("shenhePrevillage").getAsBoolean();//审批任务列表
                            PatrolArgs.hasApproveStep = data.get("hasOperate").getAsBoolean();//审批任务操作
                            // A JSON null userRole maps to 0 instead of being read with getAsInt.
                            PatrolArgs.userRole = data.get("userRole").isJsonNull() ? 0 : data.get("userRole").getAsInt();//用户角色
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                })
        );
    }

    @Override
    public void getConfigEnumDb() {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        // The installed enum version is the file's SQLite user version. A missing file counts as
        // version 0, so the server is asked as for a first install.
        File enumDbFile = new File(Common.ENUMPATH, "EUMN.DB");
        int oldVersion = 0;
        if (enumDbFile.exists()) {
            // The database is opened only to read the version and is closed right away.
            SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(enumDbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            if (sqLiteDatabase != null) {
                oldVersion = sqLiteDatabase.getVersion();
                sqLiteDatabase.close();
            }
        }
         addSubscribe(
                    com.garralin.configtasklib.net.NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                        .create(ConfigApi.class)
                        .getEnums(oldVersion)//获取最新版本号及路径
                        .map(new Function<JsonObject, String>() {
                            @Override
                            public String apply(JsonObject obj) throws Exception {
                                JSONObject newObject = new JSONObject(obj.toString());
                                // With org.json, getString turns a JSON null into the text null,
                                // which is why both empty and null are checked before data is read
                                // as an object.
                                String data = newObject.getString("data");
                                String path = "";
                                if (!TextUtils.isEmpty(data) && !data.equalsIgnoreCase("null")) {
                                    JSONObject jsonData = newObject.getJSONObject("data");
                                    if (jsonData != null) {
                                        path = jsonData.getString("path");
                                        // Example: data {path: p, version: 5} yields path p and
                                        // sets enumVersion to 5. A null data yields an empty path
                                        // and leaves enumVersion at its previous value.
                                        enumVersion = jsonData.getInt("version");
                                    }
                                }
                                return path == null ? "" : path;
                            }
                        })
                        .filter(new Predicate<String>() {
                            @Override
                            public boolean test(@NonNull String s) throws Exception {
                                // An empty path means there is nothing newer, so the chain ends
                                // here and neither consumer below runs.
                                return !TextUtils.isEmpty(s);
                            }
                        })
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String url) throws Exception {//下载数据路径
                                // The path is exchanged for a signed URL through MessageApi on a
                                // separate subscription. Its result is stored in downEnumUrl and
                                // its errors are dropped.
                                if(!TextUtils.isEmpty(url)){
                                    addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                                            .create(MessageApi.class)
                                            .getSignUrl(url)
                                            .subscribe(new Consumer<JsonObject>() {
                                                @Override
                                                public void accept(JsonObject jsonObject) throws Exception {
                                                    JSONObject newObject = new JSONObject(jsonObject.toString());
                                                    String data = newObject.getString("data");
                                                    if (!TextUtils.isEmpty(data)) {
                                                        downEnumUrl = data;
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {

                                                }
                                            }));
                                }
                                // The old EUMN.DB is kept as a backup while downloading, and a
                                // failed download puts it back. The thrown exception goes to
                                // the error consumer, which reports it.
                                File file = new File(com.garralin.configtasklib.config.Common.ENUMPATH,"EUMN.DB");
                                File bakFile = new File(com.garralin.configtasklib.config.Common.ENUMPATH,"EUMN.DB.bak");
                                if (file.exists()){
                                    file.renameTo(bakFile);
                                }
                                // The boolean result picks between restoring the backup and
                                // discarding it; on success the new file's absolute path flows on
                                // to the consumer.
                                boolean isSuccess = DownLoadManager.getInstance().downloadFile(downEnumUrl, Common.ENUMPATH,"EUMN.DB");
                                if (!isSuccess){
                                    if (bakFile.exists()){
                                        file.delete();
                                        bakFile.renameTo(file);
                                    }
                                    throw new Exception("下载失败!");
                                }
                                bakFile.delete();
                                return file.getAbsolutePath();
                            }
                        })
                        .compose(RxUtil.<String>transToMain())
                        .subscribe(new Consumer<String>() {
                                       @Override
                                       public void accept(String s) throws Exception {//写本地版本号到数据库
                                           File file = new File(s);
                                           if (file.exists()) {
                                               // The version goes into the same EUMN.DB path, so
                                               // the next call sends enumVersion as its oldVersion.
                                               SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(enumDbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
                                               if (sqLiteDatabase != null) {
                                                   sqLiteDatabase.setVersion(enumVersion);
                                                   sqLiteDatabase.close();
                                               }
                                           }
                                       }
                                   }, new Consumer<Throwable>() {
                                       @Override
                                       public void accept(Throwable throwable) throws Exception {
                                           // Reached by the download failure thrown above, by JSON
                                           // errors in either map, and by a failed getEnums
                                           // request.
                                           getView().showErrorMsg("下载枚举库失败："+throwable.getLocalizedMessage());
                                       }
                                   }
                        )
            );
    }

    /**
     * 下载行政区域数据库
     */
    @Override
    public void downRegionDB() {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        addSubscribe(
                com.garralin.configtasklib.net.NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(ConfigApi.class)
                        .findRegion()//获取最新版本号及路径
                        .map(new Function<JsonObject, RegionDbInfo>() {
                            @Override
                            public RegionDbInfo apply(JsonObject jsonObject) throws Exception {
                                JSONObject newObject = new JSONObject(jsonObject.toString());
                                String data = newObject.getString("data");
                                // A JSON null data gives a bare RegionDbInfo, which the filter
                                // drops when both its url and version are empty.
                                if (data == null || data.equals("null")) {
                                    return new RegionDbInfo();
                                }
                                RegionDbInfo regionDbInfo = new RegionDbInfo();
                                {
                                    JSONObject obj = new JSONObject(data);
                                    // The version is kept as text and compared numerically in the
                                    // filter.
                                    regionDbInfo.version = obj.getString("version");
                                    regionDbInfo.url = obj.getString("path");
                                }
                                return regionDbInfo;
                            }
                        })
                        .filter(new Predicate<RegionDbInfo>() {
                            @Override
                            public boolean test(@NonNull RegionDbInfo regionDbInfo) throws Exception {
                                // Either a url or a version alone is enough to pass this first
                                // check.
                                if(regionDbInfo == null || (TextUtils.isEmpty(regionDbInfo.url) && TextUtils.isEmpty(regionDbInfo.version))){//如果接口返回null或者路径和版本都为空
                                    return false;
                                }
                                File regionDbFile = new File(PathConstant.ROOT_PATH, "Region.db");
                                if(regionDbFile.exists()){//如果区域数据已下载
                                    String oldVersion = RegionDbManager.getLocalRegionVersion(regionDbFile);
                                    // Both versions are read as doubles, with 0.0 as the fallback.
                                    // Example: server 2.1 against local 2.0 downloads; equal or
                                    // lower stops the chain with no callbacks.
                                    if(StringUtil.getDouble(regionDbInfo.version, 0.0) > StringUtil.getDouble(oldVersion, 0.0)){//线上版本比本地版本新 下载
                                        // The init dialog is opened through an RxBus event before
                                        // downloading. The uploadInitDialog and dismissInitDialog
                                        // events later update and close it.
                                        RxBus.getInstance().doMainThreadInvoke(Observable.just("show"), "showInitDialog");
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }else{//数据第一次下载
                                    // With no local Region.db, any server entry that passed the
                                    // first check is downloaded.
                                    RxBus.getInstance().doMainThreadInvoke(Observable.just("show"), "showInitDialog");
                                    return true;
                                }

                            }
                        }).map(new Function<RegionDbInfo, String>() {
                    @Override
                    public String apply(final RegionDbInfo regionDbInfo) throws Exception {//下载数据路径
                        if(!TextUtils.isEmpty(regionDbInfo.url)){
                            // As in the enum chain, the signed URL arrives on a separate
                            // subscription that replaces regionDbInfo.url when it succeeds. Its
                            // errors are ignored, leaving the unsigned path.
                            addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                                    .create(MessageApi.class)
                                    .getSignUrl(regionDbInfo.url)
                                    .subscribe(new Consumer<JsonObject>() {
                                        @Override
                                        public void accept(JsonObject jsonObject) throws Exception {
                                            JSONObject newObject = new JSONObject(jsonObject.toString());
                                            String data = newObject.getString("data");
                                            if (!TextUtils.isEmpty(data)) {
                                                regionDbInfo.url = data;
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    }));
                        }
                        // A one-element array lets the anonymous listener record an error that
                        // this method can read, because captured locals must be effectively final.
                        final Throwable[] downError = new Throwable[1];
                        DownLoadManager.getInstance().downloadFile(regionDbInfo.url, PathConstant.ROOT_PATH, new DownLoadListener() {
                            @Override
                            public void onProgress(double fileSize, double downSize, int progress) {
                                // Each progress callback is forwarded as a ProgressBean under
                                // uploadInitDialog for the dialog.
                                RxBus.getInstance().doMainThreadInvoke(Observable.just(new ProgressBean(fileSize, downSize,progress)), "uploadInitDialog");
                            }

                            @Override
                            public void onFinished(String downPath) {
                                File file = new File(downPath);
                                if(file.exists()){
                                    File regionFile = new File(PathConstant.ROOT_PATH, "Region.db");
                                    // The steps run in order: rename to Region.db, save the
                                    // version with the file so the filter can read it on the next
                                    // run, then load it through updateDb with the view's context.
                                    file.renameTo(regionFile);
                                    //保存区域版本号
                                    RegionDbManager.saveRegionVersionIntoFile(regionDbInfo.version, regionFile);
                                    //更新入库
                                    RegionDbManager.getInstance(getView().getContxt()).updateDb(regionFile.getAbsolutePath(), new StringBuffer());
                                }
                                // The dialog is dismissed even when the downloaded file does not
                                // exist.
                                RxBus.getInstance().doMainThreadInvoke(Observable.just("完成"), "dismissInitDialog");
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                RxBus.getInstance().doMainThreadInvoke(Observable.just(throwable.getLocalizedMessage()), "dismissInitDialog");
                                downError[0] = throwable;
                            }
                        });
                        // The listener's error is rethrown so the chain ends in the error
                        // consumer. This check runs after downloadFile returns, so it sees only
                        // errors reported by then.
                        if (downError[0] != null) {
                            throw new Exception(downError[0].getLocalizedMessage());
                        }
                        // The success consumer ignores this path and only shows a message.
                        return PathConstant.ROOT_PATH + File.separator + "Region.db";
                    }
                })
                        .compose(RxUtil.<String>transToMain())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(@NonNull String s) throws Exception {
                                getView().showSuccessMsg("初始化完成!");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // dismissInitDialog is sent here too, so the dialog also closes on
                                // failures outside the listener, such as parsing errors.
                                RxBus.getInstance().doMainThreadInvoke(Observable.just(throwable.getLocalizedMessage()), "dismissInitDialog");
                                getView().showErrorMsg("下载区域数据失败：" + throwable.getLocalizedMessage());
                            }
                        }));
    }

}
