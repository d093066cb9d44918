/*
 * Presenter behind the patrol task list screen: it turns server responses and local SQLite files
 * into calls on the view returned by getView(), and registers every RxJava chain it starts through
 * addSubscribe. It loads paged patrol tasks and the user's patrol permission flags, refreshes two
 * reference databases (the enum database and the region database) when the server has newer ones,
 * and handles sign-in, zero reports and uploads of recorded track points. To open a patrol,
 * getPatrolConfigTask syncs the local lower-task store with the server list, and loadTaskAndSyn
 * then runs checkTaskVersion, loadTaskAndSynByWorkAreas and dealMsgs in turn before
 * showPatrolTubanList is called. Download addresses, the enum version and the upload error text
 * are kept in instance fields that these chains read and write.
 */
package com.garralin.configtask.patrol.presenter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.base.PathConstant;
import com.garralin.configtask.patrol.PatrolArgs;
import com.garralin.configtask.patrol.api.PatrolApi;
import com.garralin.configtask.patrol.bean.PatrolTaskNetBean;
import com.garralin.configtask.patrol.bean.PatrolTotalTaskNetBean;
import com.garralin.configtask.patrol.contract.PatrolTaskListContract;
import com.garralin.configtasklib.basedb.BaseDaoFactory;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.api.ConfigApi;
import com.garralin.configtasklib.config.api.MessageApi;
import com.garralin.configtasklib.config.bean.ProgressBean;
import com.garralin.configtasklib.config.bean.RegionDbInfo;
import com.garralin.configtasklib.config.dao.LowerTaskNoteDao;
import com.garralin.configtasklib.config.dao.RegionDbManager;
import com.garralin.configtasklib.config.down.DownLoadManager;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.config.listener.DownLoadListener;
import com.garralin.configtasklib.config.message.DealMessageManager;
import com.garralin.configtasklib.config.message.GwLog;
import com.garralin.configtasklib.config.message.GwLogManager;
import com.garralin.configtasklib.config.message.GwMessageManager;
import com.garralin.configtasklib.config.message.Message;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.patrol.bean.TrackPointEntity;
import com.garralin.configtasklib.patrol.db.TrackDbManager;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.StringUtil;
import com.garralin.core.base.RxPresenter;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.NetworkUtils;
import com.garralin.core.util.RxUtil;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.TimeUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Carries no model: each operation calls the Retrofit APIs from NetManager or the SQLite helpers
 * directly. Results reach the screen only through the view contract, and chains that end with
 * transToMain deliver their results to the view there.
 */
public class PatrolTaskListPresenter extends RxPresenter<PatrolTaskListContract.PatrolTaskListViewContract,
        PatrolTaskListContract.PatrolTaskListModelContract, PatrolTaskListContract.PatrolTaskListPresenterContract>
        implements PatrolTaskListContract.PatrolTaskListPresenterContract {
    /**
     * Holds the enum database address. The second map of getConfigEnumDb sets it from the server
     * path, the sign-url callback may replace it with the signed address, and downloadFile reads
     * whatever value it holds at that moment.
     */
    private String downEnumUrl;
    /**
     * Set by the first map of getConfigEnumDb from the server's data.version, and written into the
     * downloaded EUMN.DB as its SQLite user version by the final subscriber. The next call sends
     * that version back to the server, so the server can tell whether the file is current.
     */
    private int enumVersion;
    /**
     * Builds the year list from 2023 up to and including currentYear. For example, "2025" gives
     * 2025-2023-0=2, then 1, then 0 before -1 ends the loop, so the result is ["2023", "2024",
     * "2025"]. A year before 2023 gives an empty list, and a value that does not parse as an int
     * gives null.
     */
    @Override
    public List<String> getYearArray(String currentYear) {
        try {
            List<String> years = new ArrayList<>();
            int curYear =  Integer.parseInt(currentYear);
            int index = 0;
            while((curYear - 2023 -index) >= 0) {
                years.add("" + (2023 + index));
                index++;
            }
            return years;
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches one page of patrol tasks for the given year. Both guards return before any request
     * is made, and both still call stateMain so the screen leaves its loading state.
     */
    @Override
    public void getPatrolTaskList(int page, int size, String year) {
        if(!CommonArgs.IS_ONLINE_LOGIN) {
            getView().stateMain();
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }

        if(!NetworkUtils.isConnectInternet(getView().getContxt())) {
            getView().stateMain();
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        // The map runs before transToMain, so the JSON parsing stays off the view. Any exception
        // it throws, including the one built from the server message, ends up in the error
        // consumer below.
        addSubscribe(NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(PatrolApi.class)
                .getPatrolTaskList(page, size, year)
                .map(new Function<JsonObject, PatrolTotalTaskNetBean>() {
                    @Override
                    public PatrolTotalTaskNetBean apply(JsonObject jsonObject) throws Exception {
                        JSONObject responseObj = new JSONObject(jsonObject.toString());
                        // optString returns an empty string when "status" is missing, so a
                        // response without a status takes the error branch rather than failing on
                        // a null.
                        if("ok".equalsIgnoreCase(responseObj.optString("status"))){
                            PatrolTotalTaskNetBean patrolTotalTaskNetBean = new PatrolTotalTaskNetBean();
                            patrolTotalTaskNetBean.setTvTaskCycle(responseObj.optString("data"));
                            List<PatrolTaskNetBean> patrolTaskNetBeans = new ArrayList<>();
                            JSONArray jsonArray = responseObj.optJSONArray("rows");
                            // The rows parse only when the array exists and is non-empty.
                            // Otherwise the bean carries the empty list made above, never null, so
                            // the view can iterate it directly.
                            if(jsonArray != null && jsonArray.length() > 0){
                                patrolTaskNetBeans = com.alibaba.fastjson.JSONObject.parseArray(responseObj.getString("rows"), PatrolTaskNetBean.class);
                            }

                            patrolTotalTaskNetBean.setPatrolTaskNetBeans(patrolTaskNetBeans);
                            return patrolTotalTaskNetBean;
                        }else {
                            // The server text becomes the exception message. The error consumer
                            // shows throwable.toString(), so the user sees it with the exception
                            // class name in front.
                            String msg = responseObj.optString("message");
                            throw new Exception(msg);
                        }
                    }
                }).compose(RxUtil.transToMain())
                .subscribe(new Consumer<PatrolTotalTaskNetBean>() {
                    @Override
                    public void accept(PatrolTotalTaskNetBean patrolTaskNetBeans) throws Exception {
                        getView().stateMain();
                        getView().showPatrolTaskList(patrolTaskNetBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg(throwable.toString());
                    }
                }));
    }

    /**
     * Reads the patrol privileges into the static flags of PatrolArgs, which other screens read
     * later. setTitleRightTv runs after an ok response and after an error, so the title button is
     * laid out even when the flags keep their old values.
     */
    @Override
    public void initPatrolPermission() {
        if(TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        addSubscribe(NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(PatrolApi.class)
                .initPatrolPermission()
                .compose(RxUtil.transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // A response that is not ok changes no flag and does not call
                        // setTitleRightTv. A missing key makes get() return null and throws inside
                        // this consumer, and RxJava sends that to the error consumer, which still
                        // refreshes the title.
                        if("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())){
                            JsonObject dataObject =  jsonObject.get("data").getAsJsonObject();
                            PatrolArgs.hasPatrolTask = dataObject.get("xunchaPrevillage").getAsBoolean();
                            PatrolArgs.hasApproveView = dataObject.get("shenhePrevillage").getAsBoolean();
                            PatrolArgs.hasApproveStep = dataObject.get("hasOperate").getAsBoolean();
                            // A JSON null role is stored as 0. A role key that is absent entirely
                            // throws instead, because get returns null before isJsonNull is
                            // checked.
                            PatrolArgs.userRole = dataObject.get("userRole").isJsonNull() ? 0 : dataObject.get("userRole").getAsInt();
                            getView().setTitleRightTv();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().setTitleRightTv();
                    }
                }));
    }

    /**
     * Refreshes the enum database EUMN.DB under Common.ENUMPATH. The local SQLite user version is
     * sent to the server, and a download happens only when the server answers with a path.
     * Otherwise the filter ends the chain quietly and no message is shown.
     */
    @Override
    public void getConfigEnumDb() {
        if(TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        // Version 0 is sent when no file exists yet, so a first install asks the server for the
        // full database.
        int version = 0;
        File file = new File(Common.ENUMPATH, "EUMN.DB");
        if(file.exists()) {
            SQLiteDatabase enumDb = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            if(enumDb != null) {
                version = enumDb.getVersion();
                enumDb.close();
            }
        }
        addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(ConfigApi.class)
                .getEnums(version)
                .map(new Function<JsonObject, String>() {
                    @Override
                    public String apply(JsonObject jsonObject) throws Exception {
                        JSONObject responseObj = new JSONObject(jsonObject.toString());
                        // getString throws when "data" is absent, which goes to the error message.
                        // A JSON null comes back from getString as the text "null", so that case
                        // needs the explicit check and returns "" instead.
                        String dataStr = responseObj.getString("data");
                        if(!TextUtils.isEmpty(dataStr) && !dataStr.equalsIgnoreCase("null")) {
                            JSONObject dataObj = responseObj.getJSONObject("data");
                            if(dataObj != null) {
                                String downloadUrl = dataObj.getString("path");
                                // enumVersion is stored here, before any download, and applied to
                                // the file only when the download succeeds and the subscriber
                                // runs.
                                enumVersion = dataObj.getInt("version");
                                return downloadUrl == null ? "" : downloadUrl;
                            }
                        }
                        return "";
                    }
                })
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        return !TextUtils.isEmpty(s);
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String downloadUrl) throws Exception {
                        // The signed address is requested in its own subscription. The download
                        // below uses downEnumUrl as it stands after that subscribe call: the raw
                        // path, or the signed one if the callback has already stored it.
                        if(!TextUtils.isEmpty(downloadUrl)) {
                            downEnumUrl = downloadUrl;
                            addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance()
                                    .getRetrofit(CommonArgs.BASEURL)
                                    .create(MessageApi.class)
                                    .getSignUrl(downloadUrl)
                                    .subscribe(new Consumer<JsonObject>() {
                                        @Override
                                        public void accept(JsonObject jsonObject) throws Exception {
                                            JSONObject responseObj = new JSONObject(jsonObject.toString());
                                            String dataStr = responseObj.getString("data");
                                            if(!TextUtils.isEmpty(dataStr)) {
                                                downEnumUrl = dataStr;
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    }));
                        }
                        File enumFile = new File(Common.ENUMPATH, "EUMN.DB");
                        File bakFile = new File(Common.ENUMPATH, "EUMN.DB.bak");
                        if(enumFile.exists()) {
                            // The old enum database is kept as a backup while downloading. If the
                            // download fails, it is put back.
                            enumFile.renameTo(bakFile);
                        }
                        // downloadFile returns a success flag here instead of taking a listener,
                        // so the outcome is known before this map returns and the backup can be
                        // kept or restored at once.
                        boolean loadFlag = DownLoadManager.getInstance().downloadFile(downEnumUrl, Common.ENUMPATH,
                                "EUMN.DB");
                        // The backup is deleted only after a successful download, so a working
                        // EUMN.DB or its .bak copy is on disk at each step.
                        if(loadFlag) {
                            bakFile.delete();
                            return enumFile.getAbsolutePath();
                        }else {
                            if(bakFile.exists()) {
                                enumFile.delete();
                                bakFile.renameTo(enumFile);
                            }
                            throw new Exception("下载失败!");
                        }
                    }
                })
                .compose(com.garralin.configtasklib.util.RxUtil.transToMain())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Reopens the database at the same EUMN.DB path and stamps enumVersion as
                        // its user version. Because of that, the next getConfigEnumDb call reports
                        // the new version and skips the download.
                        File file1 = new File(s);
                        if(file1.exists()) {
                            SQLiteDatabase enumDb = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
                            if(enumDb != null) {
                                enumDb.setVersion(enumVersion);
                                enumDb.close();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached for a failed download after the old file is put back, and for
                        // parse errors in the first map.
                        getView().showErrorMsg("下载枚举数据失败：" + throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Refreshes Region.db under PathConstant.ROOT_PATH. It downloads only when the server version
     * is greater than the version stored with the local file, or when no local file exists, and
     * shows an init dialog through RxBus events while it works.
     */
    @Override
    public void downRegionDB() {
        if(TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(ConfigApi.class)
                .findRegion()
                .map(new Function<JsonObject, RegionDbInfo>() {
                    @Override
                    public RegionDbInfo apply(JsonObject jsonObject) throws Exception {
                        JSONObject responseObj = new JSONObject(jsonObject.toString());
                        String dataStr = responseObj.getString("data");
                        // A JSON null data field arrives as the text "null" and becomes an empty
                        // RegionDbInfo. The filter then rejects it because both url and version
                        // are empty, assuming a new RegionDbInfo starts with them unset.
                        if(dataStr != null && !dataStr.equals("null")) {
                            RegionDbInfo regionDbInfo = new RegionDbInfo();
                            JSONObject dataObj = new JSONObject(dataStr);
                            regionDbInfo.version = dataObj.getString("version");
                            regionDbInfo.url = dataObj.getString("path");
                            return regionDbInfo;
                        }else {
                            return new RegionDbInfo();
                        }
                    }
                })
                .filter(new Predicate<RegionDbInfo>() {
                    @Override
                    public boolean test(RegionDbInfo regionDbInfo) throws Exception {
                        // Only a response with a url or a version goes on. The "showInitDialog"
                        // event is posted from inside the filter, so the dialog opens only when a
                        // download is going to start.
                        if(regionDbInfo != null && (!TextUtils.isEmpty(regionDbInfo.url) || !TextUtils.isEmpty(regionDbInfo.version))) {
                            File file = new File(PathConstant.ROOT_PATH, "Region.db");
                            boolean flag = false;
                            if(file.exists()) {
                                String currentDbVersion = RegionDbManager.getLocalRegionVersion(file);
                                // Both versions are compared as doubles, with 0 passed as the
                                // fallback. For example, server "1.2" against local "1.1" compares
                                // 1.2 > 1.1 and downloads, while equal versions skip the download.
                                flag = StringUtil.getDouble(regionDbInfo.version, 0) >
                                        StringUtil.getDouble(currentDbVersion, 0);
                            }else {
                                flag = true;
                            }
                            if(flag) {
                                flag = true;
                                RxBus.getInstance().doMainThreadInvoke(Observable.just("show"), "showInitDialog");
                            }
                            return flag;
                        }else {
                            return false;
                        }
                    }
                })
                .map(new Function<RegionDbInfo, String>() {
                    @Override
                    public String apply(RegionDbInfo regionDbInfo) throws Exception {

                        // As in getConfigEnumDb, the signed address is stored through a separate
                        // subscription that writes regionDbInfo.url. downloadFile reads the field
                        // as it is when it is called.
                        if(!TextUtils.isEmpty(regionDbInfo.url)) {
                            addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance()
                                .getRetrofit(CommonArgs.BASEURL)
                                .create(MessageApi.class)
                                .getSignUrl(regionDbInfo.url)
                                .subscribe(new Consumer<JsonObject>() {
                                    @Override
                                    public void accept(JsonObject jsonObject) throws Exception {
                                        JSONObject responseObj = new JSONObject(jsonObject.toString());
                                        String dataStr = responseObj.getString("data");
                                        if(!TextUtils.isEmpty(dataStr)) {
                                            regionDbInfo.url = dataStr;
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                }));
                        }

                        // A one-element array lets the anonymous listener record an error that
                        // this map can see after downloadFile returns. A local variable would have
                        // to be effectively final.
                        final Throwable[] downError = new Throwable[1];
                        DownLoadManager.getInstance().downloadFile(regionDbInfo.url, PathConstant.ROOT_PATH, new DownLoadListener() {
                            @Override
                            public void onFinished(String filePath) {
                                // The downloaded file is renamed to Region.db and its version is
                                // saved with it. The region manager then reloads from that path,
                                // and only after all of this is the success message posted to the
                                // main thread.
                                File downloadFile = new File(filePath);
                                if(downloadFile.exists()) {
                                    File regionFile = new File(PathConstant.ROOT_PATH, "Region.db");
                                    downloadFile.renameTo(regionFile);
                                    // The version saved here is what getLocalRegionVersion reads
                                    // on the next call, and the filter compares against it.
                                    RegionDbManager.saveRegionVersionIntoFile(regionDbInfo.version, regionFile);
                                    RegionDbManager.getInstance(getView().getContxt()).updateDb(regionFile.getAbsolutePath(),
                                            new StringBuffer());
                                    addSubscribe(Observable.just("初始化完成!")
                                            .compose(com.garralin.configtasklib.util.RxUtil.transToMain())
                                            .subscribe(new Consumer<String>() {
                                                @Override
                                                public void accept(String msg) throws Exception {
                                                    getView().showSuccessMsg(msg);
                                                }
                                            }));
                                }
                                // The dialog is dismissed whether or not the downloaded file
                                // exists. A finish without a file shows no success message and no
                                // error.
                                RxBus.getInstance().doMainThreadInvoke(Observable.just("完成"), "dismissInitDialog");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The dialog is dismissed with the error text. The error is also
                                // stored so that the check after downloadFile can fail the chain
                                // and show the region error message.
                                RxBus.getInstance().doMainThreadInvoke(Observable.just(e.getLocalizedMessage()), "dismissInitDialog");
                                downError[0] = e;
                            }

                            @Override
                            public void onProgress(double fileSize, double download, int progress) {
                                // Each progress callback is forwarded as a ProgressBean on the
                                // "uploadInitDialog" event, so the dialog can show size,
                                // downloaded amount and percentage.
                                RxBus.getInstance().doMainThreadInvoke(Observable.just(new ProgressBean(fileSize, download, progress)), "uploadInitDialog");
                            }
                        });
                        if (downError[0] != null) {
                            throw new Exception(downError[0].getLocalizedMessage());
                        }
                        // The path is returned as soon as downloadFile returns. The success
                        // message is shown from onFinished once the database is in place.
                        return PathConstant.ROOT_PATH + File.separator + "Region.db";
                    }
                })
                .compose(com.garralin.configtasklib.util.RxUtil.transToMain())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String dbPath) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The dialog is dismissed here too, so a failure raised before any
                        // listener callback, such as a parse error, still closes a dialog the
                        // filter has opened.
                        RxBus.getInstance().doMainThreadInvoke(Observable.just(throwable.getLocalizedMessage()), "dismissInitDialog");
                        getView().showErrorMsg("下载区域数据失败：" + throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Signs the user in at the given coordinates. A positive batch number from the server starts
     * the patrol for the list row at position. The request is sent without the online and network
     * checks the other entry points make.
     */
    @Override
    public void signIn(int position, double lon, double lat) {
        addSubscribe(NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(PatrolApi.class)
                .patrolSignIn(lon, lat)
                .compose(RxUtil.transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        if("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())) {
                            int signBatch = jsonObject.get("data").getAsInt();
                            // Zero or a negative batch in an ok response counts as a failed
                            // sign-in, so startPatrol only ever receives a positive batch.
                            if(signBatch > 0) {
                                getView().startPatrol(signBatch, position);
                            }else {
                                getView().showErrorMsg("签到失败");
                            }
                        }else {
                            String msg = jsonObject.get("message").getAsString();
                            getView().showErrorMsg(msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showErrorMsg(throwable.getMessage());
                    }
                }));
    }

    /**
     * Builds uploadTrack.db in the user folder from the unsent track points of the current sign-in
     * batch, then posts it as a multipart upload. All file and database work runs on the calling
     * thread before the request starts. Every failure path calls stateMain, shows a message and
     * stopPatrol(position), so the row always leaves its patrolling state.
     */
    public void uploadTack1(int position){

        // The path is built before the null check. The check follows and returns before dbPath is
        // used, so a null user path never reaches the file calls.
        String dbPath = PathConstant.getUserPath()+ File.separator+"uploadTrack.db";
        if (PathConstant.getUserPath() == null){
            getView().stateMain();
            getView().showErrorMsg("上传失败：路径为空");
            getView().stopPatrol(position);
            return;
        }
        File supFile = new File(PathConstant.getUserPath());
        if (!supFile.exists()){
            if (!supFile.mkdirs()) {
                getView().stateMain();
                getView().showErrorMsg("上传失败：创建目录失败");
                getView().stopPatrol(position);
                return;
            }
        }

        File file = new File(dbPath);
        // Any earlier upload file is deleted first, so the file holds only the points gathered for
        // this batch.
        if (file.isFile() && file.exists()) {
            System.gc();
            boolean delete = file.delete();
            if (!delete) {
                getView().stateMain();
                getView().showErrorMsg("上传失败：删除失败");
                getView().stopPatrol(position);
                return;
            }
        }

        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        if(sqLiteDatabase == null){
            getView().stateMain();
            getView().showErrorMsg("上传失败：创建db失败");
            getView().stopPatrol(position);
            return;
        }

        // Confirms that opening the database actually created the file on disk before the table is
        // written.
        if (!file.exists()){
            getView().stateMain();
            getView().showErrorMsg("上传失败：创建db文件失败");
            getView().stopPatrol(position);
            return;
        }

        // f_isapply is left at its default of 0 because the insert below never sets it.
        sqLiteDatabase.execSQL("create table if not exists track(f_id NVARCHAR2 PRIMARY KEY , f_lon DOUBLE, f_lat DOUBLE, f_createtime INTEGER(4), f_batch INTEGER(4), f_isapply INTEGER(1) DEFAULT 0" +
                " )");

        if (TrackDbManager.getInstance()==null){
            sqLiteDatabase.close();
            getView().stateMain();
            getView().showErrorMsg("上传失败：打开轨迹记录db失败");
            getView().stopPatrol(position);
            return;
        }

        List<TrackPointEntity> trackPointEntityList = new ArrayList<>();
        // The batch id is read from the "user" preferences under USERID + current year +
        // "sign_in_batch_time", with 0 when no sign-in was saved. The same value later selects the
        // points to mark as uploaded.
        long batchId = (long) SharedPrefrencesUtil.getData(getView().getContxt(), "user", CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "sign_in_batch_time", 0L);
        // The call fills trackPointEntityList in place and reports success separately, so a false
        // result and an empty list are handled as two different messages.
        boolean notUploadTrackPointList = TrackDbManager.getInstance().getNotUploadTrackPointList(trackPointEntityList, "" + batchId, new StringBuffer());
        if (!notUploadTrackPointList){
            sqLiteDatabase.close();
            getView().stateMain();
            getView().showErrorMsg("上传失败：获取轨迹数据失败");
            getView().stopPatrol(position);
            return;
        }
        if (!CollectionUtil.isNotEmpty(trackPointEntityList)) {
            sqLiteDatabase.close();
            getView().stateMain();
            getView().showErrorMsg("没有需要上传的轨迹");
            getView().stopPatrol(position);
            return;
        }

        // SQLiteDatabase.insert returns -1 rather than throwing on a SQL error such as a duplicate
        // f_id, so such a row is skipped and the loop goes on. The catch handles other exceptions
        // only.
        try {
            for (TrackPointEntity trackPointEntity : trackPointEntityList) {
                ContentValues values = new ContentValues();
                values.put("f_id", trackPointEntity.getId());
                values.put("f_lon", trackPointEntity.getLon());
                values.put("f_lat", trackPointEntity.getLat());
                values.put("f_createtime", trackPointEntity.getCreatetime());
                values.put("f_batch", trackPointEntity.getBatch());

                sqLiteDatabase.insert("track", null, values);
            }
        }catch (Exception e){
            getView().stateMain();
            getView().showErrorMsg("上传失败：写入轨迹失败");
            getView().stopPatrol(position);
            return;
        }finally {
            sqLiteDatabase.close();
        }

        File supFile1 = new File(dbPath);
        if(!supFile1.exists()){
            getView().stateMain();
            getView().showErrorMsg("上传失败：上传db不存在");
            getView().stopPatrol(position);
            return;
        }

        // The form field is named "file" and carries the file name, so the server receives
        // uploadTrack.db as a multipart part.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),supFile1);
        MultipartBody.Part file1 = MultipartBody.Part.createFormData("file",supFile1.getName(),requestBody);

        // As in uploadTack, an exception inside the success consumer, such as a missing status
        // key, is passed by RxJava to the error consumer, which stops the patrol too.
        addSubscribe(NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(PatrolApi.class)
                .uploadTrackDb(file1)
                .compose(RxUtil.transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // On an ok status, the points of this batch are marked uploaded. A
                        // failed update shows the strErr text, but the patrol is stopped in every
                        // branch.
                        if ("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())) {
                            if (TrackDbManager.getInstance() != null) {
                                //更新db
                                boolean result = TrackDbManager.getInstance().updateBatchUploaded(batchId, strErr);
                                if (!result) {
                                    getView().showErrorMsg(strErr.toString());
                                }
                            }
                            getView().stateMain();

                            getView().stopPatrol(position);
                        } else {
                            getView().stateMain();
                            getView().showErrorMsg(jsonObject.get("message").getAsString());
                            getView().stopPatrol(position);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("上传失败：提交给后台失败");
                        getView().stopPatrol(position);
                    }
                }));
    }

    /**
     * Builds and uploads the same track database as uploadTack1, but inside Observable.create, so
     * the file work happens in the chain ahead of transToMain. Each failure becomes an error whose
     * message the final consumer shows before stopPatrol(position).
     */
    @Override
    public void uploadTack(int position) {
        // Read once on the calling thread, where getView() is available. The emitter and the
        // success consumer both use this same batchId.
        long batchId = (long) SharedPrefrencesUtil.getData(getView().getContxt(), "user", CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "sign_in_batch_time", 0L);
        addSubscribe(Observable
                .create((ObservableOnSubscribe<MultipartBody.Part>) emitter1 ->{
                    String dbPath = PathConstant.getUserPath()+ File.separator+"uploadTrack.db";

                    if (TextUtils.isEmpty(PathConstant.getUserPath())) {
                        // RxJava ignores onComplete after onError on a create emitter, so each
                        // failure path ends with the error alone.
                        emitter1.onError(new Exception("上传失败：路径为空"));
                        emitter1.onComplete();
                        return;
                    }
                    File supFile = new File(PathConstant.getUserPath());
                    if (!supFile.exists()) {
                        if (!supFile.mkdirs()) {
                            emitter1.onError(new Exception("上传失败：创建目录失败"));
                            emitter1.onComplete();
                            return;
                        }
                    }

                    File file = new File(dbPath);
                    // Removes the previous upload file so the new file holds only this batch.
                    if (file.isFile() && file.exists()) {
                        System.gc();
                        boolean delete = file.delete();
                        if (!delete) {
                            emitter1.onError(new Exception("上传失败：删除失败"));
                            emitter1.onComplete();
                            return;
                        }
                    }

                    SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
                    if(sqLiteDatabase == null) {
                        emitter1.onError(new Exception("上传失败：创建db失败"));
                        emitter1.onComplete();
                        return;
                    }

                    if (!file.exists()){
                        emitter1.onError(new Exception("上传失败：创建db文件失败"));
                        emitter1.onComplete();
                        return;
                    }

                    sqLiteDatabase.execSQL("create table if not exists track(f_id NVARCHAR2 PRIMARY KEY , f_lon DOUBLE, f_lat DOUBLE, f_createtime INTEGER(4), f_batch INTEGER(4), f_isapply INTEGER(1) DEFAULT 0" +
                            " )");

                    if (TrackDbManager.getInstance()==null){
                        sqLiteDatabase.close();
                        emitter1.onError(new Exception("上传失败：打开轨迹记录db失败"));
                        emitter1.onComplete();
                        return;
                    }
                    List<TrackPointEntity> trackPointEntityList = new ArrayList<>();
                    boolean notUploadTrackPointList = TrackDbManager.getInstance().getNotUploadTrackPointList(trackPointEntityList, "" + batchId, new StringBuffer());

                    if (!notUploadTrackPointList){
                        sqLiteDatabase.close();
                        emitter1.onError(new Exception("上传失败：获取轨迹数据失败"));
                        emitter1.onComplete();
                        return;
                    }
                    if (!CollectionUtil.isNotEmpty(trackPointEntityList)) {
                        sqLiteDatabase.close();
                        emitter1.onError(new Exception("没有需要上传的轨迹"));
                        emitter1.onComplete();
                        return;
                    }

                    // All inserts run in one transaction through a single compiled statement,
                    // which is reused for each point after its bindings are cleared.
                    try {
                        sqLiteDatabase.enableWriteAheadLogging();
                        sqLiteDatabase.beginTransaction();
                        SQLiteStatement _stmt;
                        String sqlwrite;
                        sqlwrite = String.format("insert into track(f_id, f_lon, f_lat, f_createtime, f_batch) values(?, ?, ?, ?, ?);");
                        _stmt = sqLiteDatabase.compileStatement(sqlwrite);
                        //执行sql
                        for (TrackPointEntity trackPointEntity : trackPointEntityList) {
                            // clearBindings resets all five parameters before new values are
                            // bound, so a value from the previous point cannot carry over.
                            _stmt.clearBindings();

                            _stmt.bindString(1, trackPointEntity.getId());
                            _stmt.bindDouble(2, trackPointEntity.getLon());
                            _stmt.bindDouble(3, trackPointEntity.getLat());
                            _stmt.bindLong(4, trackPointEntity.getCreatetime());
                            _stmt.bindLong(5, trackPointEntity.getBatch());
                            // executeInsert throws on a duplicate f_id, unlike insert in
                            // uploadTack1. The catch then reports the write as failed.
                            _stmt.executeInsert();
                        }
                    }catch (Exception e){
                        emitter1.onError(new Exception("上传失败：写入轨迹失败"));
                        emitter1.onComplete();
                        return;
                    }finally {
                        // The transaction is marked successful in every case, so rows inserted
                        // before an exception stay in the file, and the database is always closed.
                        sqLiteDatabase.setTransactionSuccessful();
                        sqLiteDatabase.endTransaction();
                        sqLiteDatabase.close();
                    }

                    File supFile1 = new File(dbPath);
                    if(!supFile1.exists()){
                        emitter1.onError(new Exception("上传失败：上传db不存在"));
                        emitter1.onComplete();
                        return;
                    }

                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),supFile1);
                    MultipartBody.Part file1 = MultipartBody.Part.createFormData("file",supFile1.getName(),requestBody);
                    // Exactly one part is emitted on success. It is passed to the upload in
                    // flatMap.
                    emitter1.onNext(file1);
                    emitter1.onComplete();

                })
                .flatMap((Function<MultipartBody.Part, ObservableSource<JsonObject>>) part -> {
                    try {
                        return NetManager.getInstance()
                                .getRetrofit(CommonArgs.BASEURL)
                                .create(PatrolApi.class)
                                .uploadTrackDb(part);
                    }catch (Exception e) {
                        throw new Exception("上传失败：提交给后台失败");
                    }

                })
                .compose(RxUtil.transToMain())
                .subscribe(jsonObject -> {
                    // On an ok status, the points of this batch are marked uploaded. If that
                    // fails, the text gathered in strErr is shown, but the patrol is still stopped.
                    if ("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())) {
                        if (TrackDbManager.getInstance() != null) {
                            //更新db
                            boolean result = TrackDbManager.getInstance().updateBatchUploaded(batchId, strErr);
                            if (!result) {
                                getView().showErrorMsg(strErr.toString());
                            }
                        }
                        getView().stateMain();

                        getView().stopPatrol(position);
                    } else {
                        getView().stateMain();
                        getView().showErrorMsg(jsonObject.get("message").getAsString());
                        getView().stopPatrol(position);
                    }
                }, throwable -> {
                    // The error consumer shows the message of any failure, from the emitter, from
                    // the network or from the success consumer, and always stops the patrol at
                    // position.
                    getView().stateMain();
                    getView().showErrorMsg(throwable.getMessage());
                    getView().stopPatrol(position);
                }));
    }

    /**
     * downUrl is shared by the download loops of getPatrolConfigTask, and the sign-url callbacks
     * write to it. strErr collects error text from marking the uploaded points.
     */
    private String downUrl = null;
    private StringBuffer strErr = new StringBuffer();
    /**
     * Submits a zero report for CommonArgs.REGION_CODE. The server request takes only that region
     * code, so which row the report belongs to is known only through position.
     */
    @Override
    public void sendZeroReport(PatrolTaskNetBean patrolTaskNetBean, int position) {
        getView().stateLoading();
        addSubscribe(NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(PatrolApi.class)
                .submitInspection(CommonArgs.REGION_CODE)
                .compose(RxUtil.transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        getView().stateMain();
                        // notifyZeroReport updates the row only after an ok status. An error
                        // response shows the server message and leaves the row unchanged.
                        if("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())) {
                            getView().showSuccessMsg("提交成功");
                            getView().notifyZeroReport(position);
                        }else {
                            String msg = jsonObject.get("message").getAsString();
                            getView().showErrorMsg(msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg(throwable.getMessage());
                    }
                }));
    }
    /**
     * Opens the map patrol task, the lower task whose remark is "DTXC". If the local lowertask.db
     * already has one with its file on disk, that task is used at once: it is synced when online,
     * or listed offline. Otherwise the server task list is synced into the local store and the
     * first usable "DTXC" task is opened.
     */
    @Override
    public void getPatrolConfigTask(PatrolTaskNetBean patrolTaskNetBean, boolean isAudit) {
        try {
            File lowertaskDBDir = new File(Common.getConfigTaskDbPath());
            if(!lowertaskDBDir.exists()) {
                lowertaskDBDir.mkdirs();
            }
            //下级任务数据库
            Class<?> clazz = BaseDaoFactory.class;
            // A fresh BaseDaoFactory is built through its non-public no-arg constructor and
            // pointed at lowertask.db, so this code gets a DAO for that file without using any
            // shared factory.
            Constructor<BaseDaoFactory> declaredConstructor = (Constructor<BaseDaoFactory>) clazz.getDeclaredConstructor();
            declaredConstructor.setAccessible(true); //意思是可以访问私有的构造、方法或者属性
            BaseDaoFactory instance = declaredConstructor.newInstance();  //相当于new BaseDaoFactory();
            instance.init(Common.getConfigTaskDbPath() + File.separator + "lowertask.db");
            LowerTaskNoteDao lowerTaskNoteDao = instance.getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);
            if(lowerTaskNoteDao != null) {
                List<LowerTaskNote> lowerTaskNoteList = lowerTaskNoteDao.queryAll(); //lowerTaskNoteList是本地的任务信息
                if(CollectionUtil.isNotEmpty(lowerTaskNoteList)) {
                    for(LowerTaskNote lowerTaskNote : lowerTaskNoteList) {
                        // Only the first "DTXC" task whose locapath file exists is used. A
                        // matching entry whose file is gone is skipped, and the search goes on.
                        if("DTXC".equals(lowerTaskNote.remark)) {  //如果remark为DTXC说明地图巡查信息存在
                            if (lowerTaskNote != null && !TextUtils.isEmpty(lowerTaskNote.locapath) && new File(lowerTaskNote.locapath).exists()){
                                // With a local task in hand, being offline is not an error: the
                                // list opens from local data, and the online sync happens only
                                // when login and network allow it.
                                if(CommonArgs.IS_ONLINE_LOGIN && NetworkUtils.isConnectInternet(getView().getContxt())) {
                                    loadTaskAndSyn(lowerTaskNote, patrolTaskNetBean, isAudit);
                                }else {
                                    getView().showPatrolTubanList(lowerTaskNote, patrolTaskNetBean, isAudit);
                                }
                                // Returning here means the server list is not fetched at all once
                                // a usable local patrol task exists.
                                return;
                            }
                        }
                    }
                }
            }
        }catch (Exception e) {
            // Any failure in the local lookup is only printed, and the method goes on with the
            // server sync below.
            e.printStackTrace();
        }

        if(!CommonArgs.IS_ONLINE_LOGIN) { //都没有配置才执行
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }

        if(!NetworkUtils.isConnectInternet(getView().getContxt())) {
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }

        getView().stateLoading();
        addSubscribe(NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(MessageApi.class)
                .getConfigTaskList()
                .map(new Function<JsonObject, List<LowerTaskNote>>() {
                    @Override
                    public List<LowerTaskNote> apply(JsonObject response) throws Exception {
                        File lowertaskDBDir = new File(Common.getConfigTaskDbPath());
                        if(!lowertaskDBDir.exists()) {
                            lowertaskDBDir.mkdirs();
                        }
                        //下级任务数据库
                        Class<?> clazz = BaseDaoFactory.class;
                        Constructor<BaseDaoFactory> declaredConstructor = (Constructor<BaseDaoFactory>) clazz.getDeclaredConstructor();
                        declaredConstructor.setAccessible(true); //意思是可以访问私有的构造、方法或者属性
                        BaseDaoFactory instance = declaredConstructor.newInstance();  //相当于new BaseDaoFactory();
                        instance.init(Common.getConfigTaskDbPath() + File.separator + "lowertask.db");
                        LowerTaskNoteDao lowerTaskNoteDao = instance.getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);
                        // dbTasks stays null when the DAO could not be obtained, and the branches
                        // below treat null the same as empty.
                        List<LowerTaskNote> dbTasks = null;
                        if(lowerTaskNoteDao != null) {
                            dbTasks = lowerTaskNoteDao.queryAll(); //dbTasks是本地的任务信息
                        }
                        List<LowerTaskNote> netTasks = null;
                        //获取网络信息
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String data = jsonObject.getString("data");
                        // An empty data string leaves netTasks null, which the branches below
                        // treat as the server sending no tasks.
                        if(!TextUtils.isEmpty(data)) {
                            netTasks = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                if(object != null) {
                                    LowerTaskNote lowerTaskNote = new LowerTaskNote();
                                    lowerTaskNote.bizId = object.getString("id");
                                    lowerTaskNote.taskName = object.getString("name");
                                    if(object.has("mode")) {
                                        // mode is set only when the key exists. A value that does
                                        // not parse gets the fallback passed to StringUtil.getInt.
                                        lowerTaskNote.mode = StringUtil.getInt(object.getString("mode"), -98762345);
                                    }
                                    // id, name and structDbUrl are read with getString, so an
                                    // entry without any of them throws and the whole sync fails.
                                    lowerTaskNote.structDbUrl = object.getString("structDbUrl");
                                    if(object.has("classId")) {
                                        lowerTaskNote.classId = object.getString("classId");
                                    }
                                    if(object.has("remark")) {
                                        lowerTaskNote. remark = object.getString("remark");
                                    }

                                    netTasks.add(lowerTaskNote);
                                }
                            }
                        }

                        //数据表
                        if(CollectionUtil.isNotEmpty(dbTasks) && CollectionUtil.isNotEmpty(netTasks)) { //双方都有
                            List<LowerTaskNote> deleteList = new ArrayList<>();
                            List<LowerTaskNote> downList = new ArrayList<>();
                            List<LowerTaskNote> resetList = new ArrayList<>();
                            // Tasks are matched by bizId. For each local task, the first server
                            // task with the same bizId decides whether it stays and whether its
                            // class must be reset.
                            for(int i = 0; i < dbTasks.size(); i++) {
                                LowerTaskNote dbTask = dbTasks.get(i);
                                boolean netHas = false;
                                for(int j = 0; j < netTasks.size(); j++) {
                                    LowerTaskNote netTask = netTasks.get(j);
                                    if(dbTask.bizId.equals(netTask.bizId)) { //匹配成功了
                                        netHas = true;
                                        // A null classId counts as "", so local null and server ""
                                        // are equal and need no reset, while local "a" and server
                                        // "b" put the task on resetList with classId "b".
                                        if(!StringUtil.getString(netTask.classId, "").equals(StringUtil.getString(dbTask.classId, ""))) { //上一个分类不相同，需要重置
                                            dbTask.classId = netTask.classId;
                                            resetList.add(dbTask);
                                        }
                                        break;
                                    }
                                }
                                if(!netHas) {
                                    deleteList.add(dbTask);
                                }
                            }
                            // A server task counts as present only when a local entry with its
                            // bizId has a locapath file that exists. An entry whose file is gone
                            // is downloaded again.
                            for(LowerTaskNote netTask : netTasks) {
                                boolean dbHas = false;
                                for(int i = 0; i < dbTasks.size(); i++) {
                                    LowerTaskNote dbTask = dbTasks.get(i);
                                    if(netTask.bizId.equals(dbTask.bizId) && !TextUtils.isEmpty(dbTask.locapath)
                                            && new File(dbTask.locapath).exists()) { //匹配成功了
                                        dbHas = true;
                                        break;
                                    }
                                }
                                if(!dbHas) {
                                    downList.add(netTask);
                                }
                            }

                            if(CollectionUtil.isNotEmpty(deleteList)) {
                                for(LowerTaskNote deleteNote : deleteList) {
                                    for(LowerTaskNote dbTask : dbTasks) {
                                        if(deleteNote.bizId.equalsIgnoreCase(dbTask.bizId)) {
                                            // The break after remove is required: it leaves the
                                            // for-each loop before its iterator runs again, so no
                                            // ConcurrentModificationException is thrown. The task
                                            // is deleted from the store, keyed by its bizId alone,
                                            // and removed from the list handed to the subscriber.
                                            LowerTaskNote dest = new LowerTaskNote();
                                            dest.bizId = dbTask.bizId;
                                            lowerTaskNoteDao.delete(dest);
                                            dbTasks.remove(dbTask);
                                            break;
                                        }
                                    }
                                }
                            }
                            // Each changed task is written back using a probe LowerTaskNote that
                            // carries only the bizId as the match condition.
                            if(CollectionUtil.isNotEmpty(resetList)) { //在这个里面的都重置分类
                                for(LowerTaskNote tmpBean : resetList) {
                                    LowerTaskNote dest = new LowerTaskNote();
                                    dest.bizId = tmpBean.bizId;
                                    lowerTaskNoteDao.update(tmpBean, dest);
                                }
                            }

                            if(CollectionUtil.isNotEmpty(downList)) {
                                for(LowerTaskNote down : downList) {
                                    // downUrl is shared with the sign-url callback. The download
                                    // and the file name use the value it holds when downloadFile
                                    // is called.
                                    downUrl = down.structDbUrl;
                                    if(!TextUtils.isEmpty(down.structDbUrl)){ //转化一下下载地址
                                        addSubscribe(NetManager.getInstance()
                                                .getRetrofit(CommonArgs.BASEURL)
                                                .create(MessageApi.class)
                                                .getSignUrl(down.structDbUrl)
                                                .subscribe(new Consumer<JsonObject>() {
                                                    @Override
                                                    public void accept(JsonObject jsonObject) throws Exception {
                                                        JSONObject responseObj = new JSONObject(jsonObject.toString());
                                                        String dataStr = responseObj.getString("data");
                                                        if(!TextUtils.isEmpty(dataStr)) {
                                                            downUrl = dataStr;
                                                        }
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {

                                                    }
                                                }));
                                    }
                                    File lowertaskDirFile = new File(Common.getSubDbPath());
                                    if(!lowertaskDirFile.exists()) {
                                        lowertaskDirFile.mkdirs();
                                    }
                                    // The file is named after the hash of the address, so a given
                                    // address always maps to the same .gw file. A negative hash
                                    // gives a name starting with "-".
                                    File lowertaskFile = new File(Common.getSubDbPath(), downUrl.hashCode() + ".gw");
                                    boolean result = DownLoadManager.getInstance().downloadFile(downUrl,
                                            Common.getSubDbPath(), downUrl.hashCode() + ".gw");
                                    // Only a successful download gives the task a locapath, stores
                                    // it and adds it to the returned list. A failed one is neither
                                    // stored nor returned.
                                    if(result) {
                                        down.locapath = lowertaskFile.getAbsolutePath();
                                        lowerTaskNoteDao.insert(down);
                                        dbTasks.add(down);
                                    }

                                }
                            }


                            // dbTasks is never null here because this branch requires it to be
                            // non-empty, so the check only guards the return type.
                            return dbTasks == null ? new ArrayList<LowerTaskNote>() : dbTasks;
                        }else {
                            // Local is empty and the server has tasks. dbTasks becomes the server
                            // list, appended to the null or empty local list.
                            if(CollectionUtil.isNotEmpty(netTasks)) { //本地没有，网络有
                                if(dbTasks == null) {
                                    dbTasks = new ArrayList<>();
                                }
                                //将网络添加到本地中
                                dbTasks.addAll(netTasks);
                            }else {
                                // The server sent nothing, so every stored task is deleted by
                                // bizId and the returned list is empty.
                                if(CollectionUtil.isNotEmpty(dbTasks)) {
                                    for(LowerTaskNote dbTask : dbTasks) {
                                        LowerTaskNote dest = new LowerTaskNote();
                                        dest.bizId = dbTask.bizId;
                                        lowerTaskNoteDao.delete(dest);
                                    }
                                }
                                dbTasks = new ArrayList<>();
                            }

                            // In this branch at most one side had tasks. Local tasks the server no
                            // longer sends are deleted from the store; only server tasks are kept
                            // in dbTasks, and each of them is downloaded and inserted.
                            for(LowerTaskNote tasks : dbTasks){
                                downUrl = tasks.structDbUrl;
                                if(!TextUtils.isEmpty(tasks.structDbUrl)){ //转化一下下载地址
                                    addSubscribe(NetManager.getInstance()
                                            .getRetrofit(CommonArgs.BASEURL)
                                            .create(MessageApi.class)
                                            .getSignUrl(tasks.structDbUrl)
                                            .subscribe(new Consumer<JsonObject>() {
                                                @Override
                                                public void accept(JsonObject jsonObject) throws Exception {
                                                    JSONObject responseObj = new JSONObject(jsonObject.toString());
                                                    String dataStr = responseObj.getString("data");
                                                    LogUtils.i("yk--->","转化了下载地址"+ tasks.structDbUrl+"转化后:"+dataStr);
                                                    if(!TextUtils.isEmpty(dataStr)) {
                                                        downUrl = dataStr;
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {

                                                }
                                            }));
                                }
                                File lowertaskDirFile = new File(Common.getSubDbPath());
                                if(!lowertaskDirFile.exists()) {
                                    lowertaskDirFile.mkdirs();
                                }
                                File lowertaskFile = new File(Common.getSubDbPath(), downUrl.hashCode() + ".gw");
                                boolean result = DownLoadManager.getInstance().downloadFile(downUrl,
                                        Common.getSubDbPath(), downUrl.hashCode() + ".gw");
                                if(result) {
                                    // A task whose download fails stays in the returned list
                                    // without a locapath. The subscriber checks locapath and the
                                    // file, so such a task is never opened.
                                    tasks.locapath = lowertaskFile.getAbsolutePath();
                                    lowerTaskNoteDao.insert(tasks);
                                }
                            }
                            return dbTasks == null ? new ArrayList<LowerTaskNote>() : dbTasks;
                        }
                    }
                })
                .map(new Function<List<LowerTaskNote>, List<LowerTaskNote>>() {
                    @Override
                    public List<LowerTaskNote> apply(List<LowerTaskNote> lowerTaskNotes) throws Exception {
                        return lowerTaskNotes;
                    }
                })
                .compose(RxUtil.transToMain())
                .subscribe(new Consumer<List<LowerTaskNote>>() {
                    @Override
                    public void accept(List<LowerTaskNote> lowerTaskNotes) throws Exception {
                        getView().stateMain();
                        boolean hasTubanTask = false;

                        if(CollectionUtil.isNotEmpty(lowerTaskNotes)) {
                            for(LowerTaskNote tasks : lowerTaskNotes) {
                                // The first "DTXC" task with an existing file starts the version
                                // check and message sync. A "DTXC" task whose download failed does
                                // not count.
                                if("DTXC".equals(tasks.remark) && !TextUtils.isEmpty(tasks.locapath)
                                        && new File(tasks.locapath).exists()) {
                                    hasTubanTask = true;
                                    loadTaskAndSyn(tasks, patrolTaskNetBean, isAudit);
                                    break;
                                }
                            }
                        }
                        // This covers an empty list and a list without a usable "DTXC" task, and
                        // reports through showSuccessMsg rather than an error.
                        if(!hasTubanTask){
                            getView().showSuccessMsg("该用户无巡查任务");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("同步数据失败：" + throwable.getLocalizedMessage());
                    }
                }));

    }

    /**
     * Returns the bizId of the first local lower task marked "DTXC", without checking that its
     * file exists. It returns null when there is none, when the DAO is missing, or when the store
     * cannot be opened.
     */
    @Override
    public String getPatrolBizId() {
        try {
            File lowertaskDBDir = new File(Common.getConfigTaskDbPath());
            if(!lowertaskDBDir.exists()) {
                lowertaskDBDir.mkdirs();
            }
            //下级任务数据库
            Class<?> clazz = BaseDaoFactory.class;
            Constructor<BaseDaoFactory> declaredConstructor = (Constructor<BaseDaoFactory>) clazz.getDeclaredConstructor();
            declaredConstructor.setAccessible(true); //意思是可以访问私有的构造、方法或者属性
            BaseDaoFactory instance = declaredConstructor.newInstance();  //相当于new BaseDaoFactory();
            instance.init(Common.getConfigTaskDbPath() + File.separator + "lowertask.db");
            LowerTaskNoteDao lowerTaskNoteDao = instance.getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);
            if(lowerTaskNoteDao != null) {
                List<LowerTaskNote> lowerTaskNoteList = lowerTaskNoteDao.queryAll();
                if(CollectionUtil.isNotEmpty(lowerTaskNoteList)) {
                    for(LowerTaskNote lowerTaskNote : lowerTaskNoteList) {
                        if("DTXC".equals(lowerTaskNote.remark)) {
                            return lowerTaskNote.bizId;
                        }
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up the "DTXC" task id in the server's task list and opens the approval list for it.
     * Unlike getPatrolConfigTask, it neither reads nor writes lowertask.db.
     */
    @Override
    public void getPatrolBizIdFromServer() {
        if(!CommonArgs.IS_ONLINE_LOGIN) {
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }

        if(!NetworkUtils.isConnectInternet(getView().getContxt())) {
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }

        getView().stateLoading();
        addSubscribe(NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(MessageApi.class)
                .getConfigTaskList()
                .compose(RxUtil.transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject response) throws Exception {
                        getView().stateMain();
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String data = jsonObject.getString("data");
                        String dtxc_bizId = null;
                        if(!TextUtils.isEmpty(data)) {
                            JSONArray jsonArray = new JSONArray(data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // Entries without a remark are skipped, and the first "DTXC" entry
                                // wins.
                                if(object != null && object.has("remark")) {
                                    if("DTXC".equals(object.getString("remark"))) { //配置了地图巡查
                                        dtxc_bizId = object.getString("id");
                                        break;
                                    }
                                }

                            }
                        }

                        // An empty or missing id is treated as having no patrol permission.
                        if(!TextUtils.isEmpty(dtxc_bizId)) {
                            getView().showApproveList(dtxc_bizId);
                        }else {
                            getView().showSuccessMsg("未分配巡查任务权限");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("获取信息失败：" + throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Entry point for opening a patrol task. The task is version-checked first, and the work-area
     * sync runs only after that check has finished.
     */
    @Override
    public void loadTaskAndSyn(LowerTaskNote lowerTaskNote, PatrolTaskNetBean patrolTaskNetBean,
                               boolean isAudit) {
        checkTaskVersion(lowerTaskNote, patrolTaskNetBean, isAudit);
    }

    /**
     * Asks the server for the task's current database version. It applies an update through
     * DealMessageManager when the local tableVersion is older, then moves on to the message sync.
     * Without a network connection, the list opens straight from local data.
     */
    private void checkTaskVersion(LowerTaskNote lowerTaskNote, PatrolTaskNetBean patrolTaskNetBean,
                                  boolean isAudit) {
        if(!com.garralin.configtasklib.util.NetworkUtils.isConnectInternet(getView().getContxt())) {
            getView().showPatrolTubanList(lowerTaskNote, patrolTaskNetBean, isAudit);
            return;
        }
        // The loading state set here is cleared by stateMain in loadTaskAndSynByWorkAreas, or by
        // the error consumer below.
        getView().stateLoading();
        addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(ConfigApi.class)
                .getTaskDbUrl(lowerTaskNote.bizId)
                .map(new Function<JsonObject, String>() {
                    @Override
                    public String apply(JsonObject jsonObject) throws Exception {
                        String downloadUrl = "";
                        if (!jsonObject.get("data").isJsonNull()) {
                            JsonObject dataObj = jsonObject.get("data").getAsJsonObject();
                            int version = dataObj.get("version").getAsInt();
                            // An update is requested only when the server is ahead. For example,
                            // tableVersion 3 against version 4 returns dburl, while 4 against 4
                            // returns "" and no update happens.
                            if (lowerTaskNote.tableVersion < version) {
                                downloadUrl = dataObj.get("dburl").getAsString();
                            }
                        }else {
                            downloadUrl = "";
                        }
                        return downloadUrl;
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The update is applied in doOnNext, ahead of transToMain.
                        // DealMessageManager is initialised with the application context before
                        // getInstance is used.
                        if(!TextUtils.isEmpty(s) && !"null".equalsIgnoreCase(s)) {
                            DealMessageManager.init(getView().getContxt().getApplicationContext());
                            DealMessageManager.getInstance().dealUpdateTask(lowerTaskNote.bizId, s);
                        }
                    }
                })
                .compose(com.garralin.configtasklib.util.RxUtil.transToMain())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String downUrl) throws Exception {
                        // The work-area sync runs whether or not an update was applied. Its
                        // parameter name shadows the downUrl field, which is neither read nor
                        // written here.
                        loadTaskAndSynByWorkAreas(lowerTaskNote, patrolTaskNetBean, isAudit);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed version check shows the error and does not open the list.
                        getView().stateMain();
                        getView().showErrorMsg("获取任务配置失败：" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends the server the work areas of the task, each with the send time of the last handled
     * message for that area. The server returns newer messages, and dealMsgs applies them before
     * the list opens. The list opens anyway when there are no areas, no messages or an error.
     */
    private void loadTaskAndSynByWorkAreas(LowerTaskNote lowerTaskNote, PatrolTaskNetBean patrolTaskNetBean,
                                         boolean isAudit) {
        final String bizId = lowerTaskNote.bizId;
        addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(ConfigApi.class)
                .findBizArea(bizId)
                .map(new Function<JsonObject, String>() {
                    @Override
                    public String apply(JsonObject jsonObject) throws Exception {
                        JSONObject responseObj = new JSONObject(jsonObject.toString());
                        if("ok".equalsIgnoreCase(responseObj.getString("status"))) {
                            JSONArray workAreas = responseObj.getJSONArray("data");
                            if(workAreas != null && workAreas.length() != 0) {
                                JSONArray reqAreaCodes = new JSONArray();
                                for(int i = 0; i < workAreas.length(); i++) {
                                    JSONObject workObj = workAreas.getJSONObject(i);
                                    if(workObj.has("code")) {
                                        String areaCode = workObj.getString("code");
                                        if(!TextUtils.isEmpty(areaCode)) {
                                            // msgTime stays 0 when no handled message is logged
                                            // for the area, or when its send date is missing, so
                                            // the server is asked for every message in that area.
                                            long msgTime = 0;
                                            GwLog gwLog = GwLogManager.getInstance().getLastHandledTaskBizMessageByAreaCode(
                                                    bizId, areaCode);
                                            if(gwLog != null && !TextUtils.isEmpty(gwLog.msgId)) {
                                                Message message = GwMessageManager.getInstance().getMessageById(gwLog.msgId);
                                                if(message != null && !TextUtils.isEmpty(message.senddate)) {
                                                    msgTime = StringUtil.getLong(message.senddate, 0L);
                                                }
                                            }
                                            // Each request entry has the shape {"regionCode":
                                            // code, "time": msgTime}, and the array is sent as one
                                            // JSON string.
                                            JSONObject reqObj = new JSONObject();
                                            reqObj.put("regionCode", areaCode);
                                            reqObj.put("time", msgTime);
                                            reqAreaCodes.put(reqObj);
                                        }
                                    }
                                }
                                if(reqAreaCodes.length() > 0) {
                                    return  reqAreaCodes.toString();
                                }

                            }
                        }else {
                            // A status other than ok throws with the server message. The error
                            // consumer shows it and still opens the list.
                            String msg = responseObj.getString("message");
                            throw new Exception(msg);
                        }
                        return "";
                    }
                })
                .filter(new Predicate<String>() {
                    // Areas with no usable codes yield "", which is dropped here. defaultIfEmpty
                    // then stands in a response with an empty data array, so the subscriber opens
                    // the list without a message request.
                    @Override
                    public boolean test(String s) throws Exception {
                        return !TextUtils.isEmpty(s);
                    }
                })
                .flatMap(new Function<String, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(final String s) throws Exception {
                        return com.garralin.configtasklib.net.NetManager.getInstance()
                                .getRetrofit(CommonArgs.BASEURL)
                                .create(MessageApi.class)
                                .getTaskMessageByWorkAreas(bizId, s);
                    }
                })
                // 没有作业区时不同步消息，直接打开图斑列表
                .defaultIfEmpty(JsonParser.parseString("{\"data\":[]}").getAsJsonObject())
                .compose(com.garralin.configtasklib.util.RxUtil.transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // This clears the loading state begun in checkTaskVersion.
                        getView().stateMain();
                        JSONObject responseObj = new JSONObject(jsonObject.toString());
                        JSONArray dataArray = responseObj.getJSONArray("data");
                        if(dataArray != null && dataArray.length() > 0){
                            final List<Message> msgs = new ArrayList<>();
                            for(int i = 0; i < dataArray.length(); i++) {
                                // Every message field is read with getString or getInt, so one
                                // incomplete message fails the whole batch, and the error consumer
                                // then opens the list without applying any message.
                                JSONObject dataObj = new JSONObject(dataArray.getJSONObject(i).toString());
                                Message message = new Message();
                                message.id = dataObj.getString("id");
                                message.taskBizId = dataObj.getString("bizId");
                                message.title = dataObj.getString("title");
                                message.content = dataObj.getString("content");
                                message.senddate = dataObj.getString("senddate");
                                message.data = dataObj.getString("data");
                                message.areaCode = dataObj.getString("xzqdmsys");
                                message.action = String.valueOf(dataObj.getInt("action"));
                                message.count = dataObj.getInt("count");
                                message.taskMode = dataObj.getInt("taskmode");
                                // The message type comes from the action code through
                                // Message.getType.
                                message.type = Message.getType(message.action);
                                msgs.add(message);
                            }
                            if(CollectionUtil.isNotEmpty(msgs)) {
                                // dealMsgs opens the list when it completes. The "dealTaskMsgs"
                                // event is sent right after its chain is subscribed, carrying the
                                // full message list.
                                dealMsgs(msgs, lowerTaskNote, patrolTaskNetBean, isAudit);
                                RxBus.getInstance().sendDataActoin("dealTaskMsgs", msgs);
                            }

                        }else {
                            getView().showPatrolTubanList(lowerTaskNote, patrolTaskNetBean, isAudit);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("获取数据失败：" + throwable.getLocalizedMessage());
                        getView().showPatrolTubanList(lowerTaskNote, patrolTaskNetBean, isAudit);
                    }
                }));
    }

    /**
     * Applies the messages one at a time in order, logging each through GwLogManager before
     * DealMessageManager handles it. On completion the list opens. The first message that fails
     * stops the rest and reports the error without opening the list.
     */
    private void dealMsgs(final List<Message> msgs,
                          final LowerTaskNote lowerTaskNote,
                          final PatrolTaskNetBean patrolTaskNetBean,
                          final boolean isAudit) {
        if(CollectionUtil.isNotEmpty(msgs)) {
            addSubscribe(Observable.fromIterable(msgs)
                    .map(new Function<Message, Message>() {
                        @Override
                        public Message apply(Message message) throws Exception {
                            // The log entry is added before the message is handled, so it exists
                            // even for a message whose handling then fails.
                            GwLog gwLog = new GwLog(message);
                            GwLogManager.getInstance().addGwLog(gwLog);
                            DealMessageManager.init(getView().getContxt().getApplicationContext());
                            boolean result = DealMessageManager.getInstance().dealMessage(message);
                            // A false result becomes an exception, which ends fromIterable at that
                            // message.
                            if(!result) {
                                throw new Exception("消息处理失败了!");
                            }
                            return message;
                        }
                    })
                    .compose(com.garralin.configtasklib.util.RxUtil.transToMain())
                    .subscribe(new Consumer<Message>() {
                        @Override
                        public void accept(Message message) throws Exception {
                            // Each handled message posts "uploadProgress" with the total count,
                            // not the position in the batch.
                            RxBus.getInstance().sendDataActoin("uploadProgress", msgs.size());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // "endDealTaskMsg" carries the error text here and "xx" on completion,
                            // so listeners get that event on both outcomes.
                            getView().showErrorMsg("处理消息失败：" + throwable.getLocalizedMessage());
                            RxBus.getInstance().sendDataActoin("endDealTaskMsg", throwable.getLocalizedMessage());
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            RxBus.getInstance().sendDataActoin("endDealTaskMsg", "xx");
                            getView().showPatrolTubanList(lowerTaskNote, patrolTaskNetBean, isAudit);
                        }
                    }));

        }
    }

    /**
     * Returns null. This presenter hands out no separate action object.
     */
    @Override
    public PatrolTaskListContract.PatrolTaskListPresenterContract getAction() {
        return null;
    }

    /**
     * Returns null. The network calls above go directly through NetManager instead of a model.
     */
    @Override
    protected PatrolTaskListContract.PatrolTaskListModelContract getModel() {
        return null;
    }
}
