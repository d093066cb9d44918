/*
 * Runs the main screen's network and file tasks for the view returned by getView(), using Retrofit
 * calls wrapped in RxJava streams, each registered through addSubscribe. Most methods first check
 * CommonArgs.BASEURL and, if it is empty, show an error and return before building any request.
 * Several methods return no value to the view and instead write the server's answer into shared
 * static state (PatrolArgs flags, Common.HAS_PATROL) for other screens to read. The enum and
 * region database refreshes compare a local version with the server's, fetch a signed URL,
 * download the file and record the new version. uploadTack copies not-yet-uploaded track points
 * into a fresh SQLite file, posts it as multipart, and marks the batch uploaded.
 */
package com.garralin.landprotect_cq.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.base.PathConstant;
import com.garralin.configtask.patrol.PatrolArgs;
import com.garralin.configtask.patrol.api.PatrolApi;
import com.garralin.configtasklib.config.api.ConfigApi;
import com.garralin.configtasklib.config.api.MessageApi;
import com.garralin.configtasklib.config.bean.ProgressBean;
import com.garralin.configtasklib.config.bean.RegionDbInfo;
import com.garralin.configtasklib.config.dao.RegionDbManager;
import com.garralin.configtasklib.config.down.DownLoadManager;
import com.garralin.configtasklib.config.listener.DownLoadListener;
import com.garralin.configtasklib.patrol.bean.TrackPointEntity;
import com.garralin.configtasklib.patrol.db.TrackDbManager;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.core.base.RxPresenter;
import com.garralin.core.databus.RxBus;
import com.garralin.core.location.AMapLocationUtil;
import com.garralin.core.location.LocationRefreshBean;
import com.garralin.core.navigation.NavigaCommon;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.RxUtil;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.StringUtil;
import com.garralin.core.util.TimeUtil;
import com.garralin.landprotect_cq.Common;
import com.garralin.landprotect_cq.api.AppConfigApi;
import com.garralin.landprotect_cq.api.JfApi;
import com.garralin.landprotect_cq.api.LoginApi;
import com.garralin.landprotect_cq.api.SearchApi;
import com.garralin.landprotect_cq.bean.ApkInfo;
import com.garralin.landprotect_cq.contract.MainContract;
import com.garralin.landprotect_cq.util.AppInfoUtil;
import com.garralin.landprotect_cq.util.UpdateApkUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainPresenter extends RxPresenter<MainContract.MainViewContract, MainContract.MainModelContract,MainContract.MainPresenterContract>
        implements MainContract.MainPresenterContract{

    /**
     * Signed download URL for EUMN.DB. getConfigEnumDb's getSignUrl callback writes it, and the
     * blocking download in the same stream reads it.
     */
    private String downEnumUrl ;
    /**
     * Server version of the enum database. The first map stage of getConfigEnumDb parses it, and
     * the final subscriber stores it as the SQLite user_version of the downloaded file.
     */
    private int enumVersion;

    @Override
    public MainContract.MainPresenterContract getAction() {
        // The presenter itself serves as the contract's action interface, so callers reach these
        // methods through getAction().
        return this;
    }

    @Override
    public void getPlugin(String pName, String pluginVersion) {

        // The loading state set here is undone by stateMain in both the success and the error
        // consumer, so the view never stays in loading after the request ends.
        getView().stateLoading();
        String curVerion = AppInfoUtil.getVersionName(getView().getContxt());

        String pId = Common.PRODUCT_ID;



        addSubscribe(NetManager.getInstance().getRetrofit("https://update.example:5443").create(AppConfigApi.class)
                .findPluginUpdate(pId,curVerion,pName,pluginVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        getView().stateMain();
                        // The Gson tree is reserialised and reparsed with org.json so the
                        // getString/has helpers below can be used on it.
                        JSONObject pJson = new JSONObject(jsonObject.toString());

                        // Only a "code" of "200" counts as a valid answer. Any other code throws
                        // with errorMessage, and RxJava routes that exception to the error
                        // consumer, so the view receives getPluginVersionFail rather than a text
                        // message.
                        if(pJson.has("code") && "200".equalsIgnoreCase(pJson.getString("code"))){
                            String strData = pJson.getString("data");
                            // org.json's getString turns a JSON null into the string "null", so
                            // both an empty string and "null" mean the server has no newer plugin.
                            if(TextUtils.isEmpty(strData) || "null".equals(strData)){
                                //不需要更新插件
                                getView().notGetPlugin(pName,pluginVersion);
                                return;
                            }

                            // Gson maps the data object onto ApkInfo. The null check covers a
                            // parse that yields no object.
                            ApkInfo pluginInfo = new Gson().fromJson(strData,ApkInfo.class);
                            if(pluginInfo!=null){
                                getView().afterGetPluginVersionInfo(pName,pluginInfo);
                            }else{
                                //获取插件信息失败
                                getView().showErrorMsg("解析插件信息失败！");
                            }
                        }else{
                            throw new Exception(pJson.getString("errorMessage"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        //获取插件信息失败
                        getView().getPluginVersionFail(pName);
                    }
                }));

    }

    @Override
    public void downloadPlugin(final String pName, ApkInfo pluginInfo) {

        // The plugin is saved under the name NavigaCommon builds for pName inside PLUGIN_PATH.
        // Progress events are ignored, and only success or failure reaches the view.
        UpdateApkUtil.downFile(getView().getContxt(), pluginInfo,
                NavigaCommon.getPluginApkName(pName),
                NavigaCommon.PLUGIN_PATH,true ,new UpdateApkUtil.DownloadCallBack() {
                    @Override
                    public void downloadProgress(int progress) {

                    }

                    @Override
                    public void downloadSuccess() {

                        // The view is told which plugin finished so it can install or load that
                        // one. pName is final so this anonymous callback can capture it.
                        getView().afterDownloadPlugin(pName);
                    }


                    @Override
                    public void downloadFailed(String msg) {
                        getView().showErrorMsg("下载插件失败\n"+msg);
                    }
                });


    }

    @Override
    public void getJf() {
        if(TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        // The request runs on the io scheduler and the answer is handled on the main thread, where
        // the view methods are called.
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(JfApi.class)
                .getJf().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject pJson = new JSONObject(jsonObject.toString());
                        // Any status other than "ok" (case-insensitive) throws with the server's
                        // message. The error consumer shows that message after its fixed prefix.
                        if(!"ok".equalsIgnoreCase(pJson.getString("status"))){
                            throw new Exception(pJson.getString("message"));
                        }
                        String data = pJson.getString("data");
                        // The value comes back as a string in "data" and is converted by
                        // StringUtil.getInt with 0 passed as the fallback.
                        int jf = StringUtil.getInt(data,0);

                        getView().showJf(jf);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showErrorMsg("获取积分失败："+throwable.getMessage());
                    }
                }));

    }

    /**
     * 获取巡查权限
     */
    @Override
    public void getPatrolPermission() {
        if(TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        // Fetches the user's patrol permission flags. The result goes into PatrolArgs and
        // Common.HAS_PATROL, and the view gets the single patrol flag.
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(LoginApi.class)
                .initPatrolPermission().compose(RxUtil.transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // Starts as false so that a response without status "OK" or without a data
                        // object still leaves the user without patrol permission.
                        boolean hasPatrolPermission = false;

                        JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                        // The status must equal "OK" exactly here. initPatrolPermission compares
                        // the same kind of field without regard to case.
                        if("OK".equals(jsonObject1.optString("status"))){
                            JSONObject data = jsonObject1.optJSONObject("data");
                            if(data!=null){
                                // optBoolean returns false for a missing or non-boolean key, so
                                // any absent flag reads as no permission. The same key feeds both
                                // this local value and PatrolArgs.hasPatrolTask.
                                hasPatrolPermission = data.optBoolean("xunchaPrevillage");
                                PatrolArgs.hasPatrolTask = data.optBoolean("xunchaPrevillage");//xunchaPrevillage
                                PatrolArgs.hasApproveView = data.optBoolean("shenhePrevillage");//shenhePrevillage

                                PatrolArgs.hasApproveStep = data.optBoolean("hasOperate");//hasOperate

                                PatrolArgs.hasPatrol = data.optBoolean("hasPatrol");//hasPatrol

                                PatrolArgs.hasPatrolTaskList = data.optBoolean("hasPatrolTaskList");

                                PatrolArgs.hasPatrolStatistic = data.optBoolean("hasPatrolStatistic");

                                PatrolArgs.hasTaskList = data.optBoolean("hasTaskList");

                                PatrolArgs.hasPatrolApproveList = data.optBoolean("hasPatrolApproveList");

                                PatrolArgs.hasSupervision = data.optBoolean("hasSupervision");

                                // optInt yields 0 when userRole is missing.
                                PatrolArgs.userRole = data.optInt("userRole"); //userRole
                            }
                        }
                        // HAS_PATROL and the view are updated on every successful response,
                        // including one whose status is not "OK", where both get false.
                        Common.HAS_PATROL = hasPatrolPermission ;
                        getView().initPatrolPermission(hasPatrolPermission);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network or parse error only the global flag is cleared. The view is
                        // not notified and the PatrolArgs flags keep their previous values.
                        Common.HAS_PATROL = false ;
                    }
                }));
    }


    /**
     * 每分钟上传一次定位
     */
    @Override
    public void reportLocation() {
        // Gets the location helper once with a context before the timer starts, so the
        // getLastLocation calls inside the timer find an existing instance.
        AMapLocationUtil.getInstance(getView().getContxt());

        // Emits 0, 1, 2 and so on, first after 500 ms and then every 60,000 ms on the io
        // scheduler, so the first report goes out almost at once and the rest follow once a
        // minute.
        addSubscribe(Observable.interval((long)(500),(long)(1000*60), TimeUnit.MILLISECONDS,Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(Long aLong) throws Exception {
                        // Takes the most recent cached fix rather than requesting a new one.
                        // Before any fix exists this is null and the tick sends nothing.
                        LocationRefreshBean vo = AMapLocationUtil.getInstance(getView().getContxt()).getLastLocation();
                        if(TextUtils.isEmpty(CommonArgs.BASEURL)){
                            getView().showErrorMsg("服务地址serverurl为空");
                            // An empty JsonObject keeps the stream going, so the timer keeps
                            // ticking even when the base URL is missing.
                            return Observable.just(new JsonObject());
                        }else{
                            // The last argument is 1 only on the first tick (aLong == 0) and 0 on
                            // every later tick. onErrorReturnItem turns a failed report into an
                            // empty object: an error inside flatMap would otherwise end the whole
                            // interval and stop all later reports.
                            if(vo!=null)return NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(LoginApi.class).reportLocation(CommonArgs.USERID,vo.getLon(),vo.getLat(), 0 == aLong?1:0).onErrorReturnItem(new JsonObject());
                            else return Observable.just(new JsonObject());
                        }

                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject s) throws Exception {
                        // Results are only logged. An empty object from a skipped or failed tick
                        // logs as "{}".
                        LogUtils.i("test","json::"+( s.isJsonNull()?"null":s.toString()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }






    @Override
    public void loginQRCode(String token) {
        if(TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        // Loading is set after the URL check, so an early return never leaves the view in loading.
        getView().stateLoading();
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(SearchApi.class)
                .loginQRCode(token).compose(RxUtil.transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // Status is compared without regard to case. Every branch, including the
                        // error consumer, calls stateMain to clear the loading state.
                        if("OK".equalsIgnoreCase(jsonObject.get("status").getAsString())){
                            getView().stateMain();
                            getView().showSuccessMsg("登录成功!");
                        }else{
                            getView().stateMain();
                            // A JSON null message falls back to a generic failure text instead of
                            // calling getAsString on the null.
                            if(jsonObject.get("message").isJsonNull()){
                                getView().showErrorMsg("登录失败。");
                            }else{
                                getView().showErrorMsg("登录失败："+jsonObject.get("message").getAsString());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("登录失败："+ throwable.getMessage());
                    }
                }));
    }

    @Override
    public void initPatrolPermission(){
        if(TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        // This variant runs on io threads from start to finish and never touches the view. It only
        // refreshes four PatrolArgs fields, leaving the others that getPatrolPermission sets
        // unchanged.
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                .initPatrolPermission().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {

                        // Unlike getPatrolPermission, this reads with Gson accessors, which expect
                        // each key to be present with the right type.
                        if("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())){
                            JsonObject data = jsonObject.get("data").getAsJsonObject();

                            PatrolArgs.hasPatrolTask = data.get("xunchaPrevillage").getAsBoolean();//xunchaPrevillage
                            PatrolArgs.hasApproveView = data.get("shenhePrevillage").getAsBoolean();//shenhePrevillage

                            PatrolArgs.hasApproveStep = data.get("hasOperate").getAsBoolean();//hasOperate

                            // A JSON null userRole is stored as 0, the same default that
                            // getPatrolPermission's optInt gives.
                            PatrolArgs.userRole = data.get("userRole").isJsonNull()?0:data.get("userRole").getAsInt(); //userRole
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }


    /**
     * 获取服务器的数据库版本，然后比较，再下载。
     */
    @Override
    public void getConfigEnumDb() {
        if(TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        // The local version is read synchronously, before any request, because the server call
        // takes it as a parameter and decides whether a newer database exists.
        final java.io.File file;
        int localEnumVersion;
        try {
            file = new java.io.File(com.garralin.configtasklib.config.Common.ENUMPATH,"EUMN.DB");

            if(file.exists()){
                //本地版本
                SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(file.getPath(), null,SQLiteDatabase.OPEN_READWRITE);
                if(sqLiteDatabase != null){
                    localEnumVersion = sqLiteDatabase.getVersion();
                    sqLiteDatabase.close();
                }else{
                    // A missing file, or a database that cannot be opened, counts as version 0, so
                    // the server is asked for its current database.
                    localEnumVersion = 0;
                }
            }else{
                localEnumVersion = 0;
            }
        } catch (Exception e) {
            getView().showErrorMsg(e.getMessage());
            return;
        }

        addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(ConfigApi.class)
                .getEnums(localEnumVersion)
                .map(new Function<JsonObject, String>() {
                    @Override
                    public String apply(JsonObject jsonObject) throws Exception {
                        JSONObject pJson = new JSONObject(jsonObject.toString());
                        String strData = pJson.getString("data");
                        String fileUrl = "";
                        //如果strData为空,则表示服务器没有最新的数据库
                        if(TextUtils.isEmpty(strData) || "null".equalsIgnoreCase(strData)){
                            return fileUrl;
                        }else{
                            JSONObject fileInfo = pJson.getJSONObject("data");
                            if(fileInfo!=null){
                                fileUrl = fileInfo.getString("path");
                                enumVersion = fileInfo.getInt("version");
                                // Normalises the path to "" so the filter below treats it the same
                                // as no update.
                                if(fileUrl==null){
                                    fileUrl = "";
                                }

                            }
                        }
                        return fileUrl;
                    }
                }).filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        return !TextUtils.isEmpty(s);
                    }
                }).map(new Function<String, String>() {
                    @Override
                    public String apply(String fileUrl) throws Exception {
                        if(!TextUtils.isEmpty(fileUrl)){
                            // The signed URL comes from a separate subscription whose callback
                            // stores it in downEnumUrl. The download below reads that field.
                            addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance()
                                    .getRetrofit(CommonArgs.BASEURL).create(MessageApi.class).getSignUrl(fileUrl)
                                    .subscribe(new Consumer<JsonObject>() {
                                        @Override
                                        public void accept(JsonObject jsonObject) throws Exception {
                                            JSONObject pJson = new JSONObject(jsonObject.toString());
                                            String strData = pJson.getString("data");
                                            if(!TextUtils.isEmpty(strData)){
                                                downEnumUrl = strData;
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    }));
                        }


                        java.io.File sqliteFile = new java.io.File(com.garralin.configtasklib.config.Common.ENUMPATH,"EUMN.DB");
                        java.io.File bakFile = new java.io.File(com.garralin.configtasklib.config.Common.ENUMPATH,"EUMN.DB.bak");
                        // The old copy is kept as a backup while downloading, and a failed
                        // download puts it back.
                        if(sqliteFile.exists()){
                            // The rename moves the current database out of the way so the download
                            // writes to a fresh EUMN.DB path.
                            sqliteFile.renameTo(bakFile);
                        }

                        StringBuffer errMsg = new StringBuffer();
                        boolean isSuccess = DownLoadManager.getInstance().downloadFile(downEnumUrl,com.garralin.configtasklib.config.Common.ENUMPATH,"EUMN.DB",errMsg);
                        // On failure any partial download is deleted and the backup is renamed
                        // back to EUMN.DB. Throwing then sends the error to the empty error
                        // consumer, so the version is not updated and the next call asks the
                        // server again with the old version.
                        if(!isSuccess){
                            if(bakFile.exists()){
                                sqliteFile.delete();
                                bakFile.renameTo(sqliteFile);
                            }
                            getView().showErrorMsg("EUMN.DB下载失败!"+errMsg.toString());
                            throw new Exception("下载失败!");
                        }
                        // The backup is dropped only after a successful download. The absolute
                        // path is passed on so the subscriber can stamp the version.
                        bakFile.delete();
                        return sqliteFile.getAbsolutePath();
                    }
                }).compose(com.garralin.configtasklib.util.RxUtil.transToMain())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        java.io.File nfile = new java.io.File(s);
                        // Writes enumVersion into the new file's user_version. For example, a
                        // server reply of version 7 makes the next call read 7 locally and send 7
                        // to getEnums.
                        if(nfile.exists()){
                            SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(file.getPath(), null,SQLiteDatabase.OPEN_READWRITE);
                            if(sqLiteDatabase != null){
                                sqLiteDatabase.setVersion(enumVersion);
                                sqLiteDatabase.close();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }






    @Override
    public void downRegionDB() {
        if(TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(ConfigApi.class)
                .findRegion().map(new Function<JsonObject, RegionDbInfo>() {
                    @Override
                    public RegionDbInfo apply(JsonObject jsonObject) throws Exception {
                        JSONObject pJsonObject = new JSONObject(jsonObject.toString());
                        String regionInfo = pJsonObject.getString("data");
                        if(regionInfo==null || regionInfo.equals("null")){
                            return new RegionDbInfo();
                        }else{
                            RegionDbInfo regionDbInfo = new RegionDbInfo();
                            JSONObject pJ = new JSONObject(regionInfo);
                            // Version is kept as a string here and compared numerically in the
                            // filter below.
                            String version = pJ.getString("version");
                            String url = pJ.getString("path");
                            regionDbInfo.version = version;
                            regionDbInfo.url = url;
                            return regionDbInfo;
                        }
                    }
                }).filter(new Predicate<RegionDbInfo>() {
                    // Decides whether a download is needed and, when it is, asks the UI through
                    // RxBus to show the init dialog before the long download starts.
                    @Override
                    public boolean test(RegionDbInfo regionDbInfo) throws Exception {
                        boolean isSuccess = false;
                        //如果服务器版本不存在,则不下载
                        if(regionDbInfo==null || (TextUtils.isEmpty(regionDbInfo.url) && TextUtils.isEmpty(regionDbInfo.version))){
                            return false;
                        }else{
                            java.io.File dbFile = new java.io.File(PathConstant.ROOT_PATH,"Region.db");
                            if(dbFile.exists()){
                                //如果存在,则比较版本
                                String curVersion = RegionDbManager.getLocalRegionVersion(dbFile);
                                // Both versions go through getDouble with 0 as the fallback. For
                                // example, server "2.0" against local "1.5" gives 2.0 > 1.5 and a
                                // download, while equal versions give false and the chain stops.
                                if(com.garralin.configtasklib.util.StringUtil.getDouble(regionDbInfo.version,0) > com.garralin.configtasklib.util.StringUtil.getDouble(curVersion,0)){
                                    isSuccess = true;
                                    RxBus.getInstance().doMainThreadInvoke(Observable.just("show"),"showInitDialog");
                                }else{
                                    isSuccess = false;
                                }
                            }else{
                                // With no local Region.db, any server info that has a url or a
                                // version leads to a download.
                                isSuccess = true;
                                RxBus.getInstance().doMainThreadInvoke(Observable.just("show"),"showInitDialog");
                            }
                        }

                        return isSuccess;
                    }
                }).map(new Function<RegionDbInfo, String>() {
                    @Override
                    public String apply(final RegionDbInfo regionDbInfo) throws Exception {
                        if(!TextUtils.isEmpty(regionDbInfo.url)){
                            // The signed URL is written into regionDbInfo.url by a separate
                            // subscription. The downloadFile call below reads regionDbInfo.url.
                            addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance()
                                    .getRetrofit(CommonArgs.BASEURL).create(MessageApi.class).getSignUrl(regionDbInfo.url)
                                    .subscribe(new Consumer<JsonObject>() {
                                        @Override
                                        public void accept(JsonObject jsonObject) throws Exception {
                                            JSONObject pJson = new JSONObject(jsonObject.toString());
                                            String strData = pJson.getString("data");
                                            if(!TextUtils.isEmpty(strData)){
                                                regionDbInfo.url = strData;
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    }));
                        }


                        // A single-element array lets the anonymous listener hand an error back to
                        // this method, since captured locals must be effectively final. Whatever
                        // onError has stored by the time downloadFile returns is rethrown below.
                        final Exception[] downError = new Exception[1];
                        DownLoadManager.getInstance().downloadFile(regionDbInfo.url, PathConstant.ROOT_PATH, new DownLoadListener() {
                            @Override
                            public void onFinished(String fileName) {
                                // The downloaded file is renamed to Region.db, stamped with the
                                // server version so the next filter comparison can read it, and
                                // passed to RegionDbManager.updateDb with a throwaway error
                                // buffer.
                                java.io.File nfile = new java.io.File(fileName);
                                if(nfile.exists()){
                                    //重命名
                                    java.io.File f = new java.io.File(PathConstant.ROOT_PATH,"Region.db");
                                    nfile.renameTo(f);

                                    //把版本号写进去
                                    RegionDbManager.saveRegionVersionIntoFile(regionDbInfo.version,f);
                                    RegionDbManager.getInstance(getView().getContxt()).updateDb(f.getAbsolutePath(),new StringBuffer());
                                }


                                // The dialog is dismissed after every finish, even when the
                                // reported file does not exist.
                                RxBus.getInstance().doMainThreadInvoke(Observable.just("完成"),"dismissInitDialog");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The dialog is closed with the error text. The stored exception
                                // then fails the map stage, and the error consumer shows the
                                // failure message.
                                RxBus.getInstance().doMainThreadInvoke(Observable.just(e.getLocalizedMessage()),"dismissInitDialog");
                                downError[0] = new Exception(e.getLocalizedMessage());
                            }

                            @Override
                            public void onProgress(double fileSize, double downSize,int progress) {
                                // Each progress callback publishes file size, downloaded size and
                                // percent to the dialog through the "uploadInitDialog" event.
                                RxBus.getInstance().doMainThreadInvoke(Observable.just(new ProgressBean(fileSize,downSize,progress)),"uploadInitDialog");
                            }
                        });

                        if(downError[0]!=null){
                            // Rethrowing routes the download error to the subscriber's error
                            // consumer instead of the success message.
                            throw downError[0];
                        }
                        return PathConstant.ROOT_PATH+java.io.File.separator+"Region.db";
                    }
                }).compose(com.garralin.configtasklib.util.RxUtil.transToMain())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getView().showSuccessMsg("初始化完成!");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Dismisses the init dialog here too, so an error raised before or after
                        // the download does not leave it open.
                        RxBus.getInstance().doMainThreadInvoke(Observable.just(throwable.getLocalizedMessage()),"dismissInitDialog");
                        getView().showErrorMsg("下载区域数据失败："+throwable.getLocalizedMessage());
                    }
                }));
    }






    /**
     * 是否有领导巡查权限
     */
    @Override
    public void hasSupervision() {
        if(TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(LoginApi.class)
                .hasSupervision().compose(RxUtil.transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // Starts empty, so the view always gets a non-null list on a successful
                        // call, even when status is not "OK" or data is missing or empty.
                        List<String> list = new ArrayList<>();

                        JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                        if("OK".equals(jsonObject1.optString("status"))){
                            JSONArray array = jsonObject1.optJSONArray("data");
                            if(array!=null && array.length()>0){
                                String result = jsonObject1.getString("data");
                                // The data array is reparsed as a list of strings with fastjson.
                                // Errors are swallowed and the view is not called.
                                list = com.alibaba.fastjson.JSONObject.parseArray(result,String.class);
                            }

                        }
                        getView().initSupervisionMsg(list);



                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }








    @Override
    public void uploadInventedLocation() {
        SharedPreferences settings = getView().getContxt().getSharedPreferences("user",Context.MODE_PRIVATE);
        // Does nothing unless the "user" preferences hold a pending report flag. The flag is
        // cleared only after the server accepts the report.
        boolean isinvented_location =settings.getBoolean("isInventedLocation"
                , false);
        if (isinvented_location) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("username", CommonArgs.USERNAME);
                jsonObject.put("countyCode", CommonArgs.REGION_CODE);
                // The time is the current epoch time in milliseconds. The location name comes from
                // the "InventedLocationname" key, with "" when it is absent.
                jsonObject.put("time", System.currentTimeMillis());
                jsonObject.put("InventedLocationName", settings.getString(
                        "InventedLocationname", ""));
            } catch (Exception e) {
                e.printStackTrace();
                getView().showErrorMsg("参数组织失败："+e.getMessage());
                return;
            }

            String sendJson = jsonObject.toString();

            // The base URL is checked only after the payload is built, so an empty URL leaves the
            // pending flag set for a later call.
            if(TextUtils.isEmpty(CommonArgs.BASEURL)){
                getView().showErrorMsg("服务地址serverurl为空");
                return;
            }
            // The payload is sent as a raw JSON body rather than as form fields.
            MediaType mediaType = MediaType.parse( "application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType , sendJson);

            addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(LoginApi.class).reportInventedLocation(body)
                    .compose(RxUtil.transToMain())
                    .subscribe(new Consumer<JsonObject>() {
                        @Override
                        public void accept(JsonObject jsonObject) throws Exception {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            // Only status "OK" clears the flag. commit writes it synchronously, so
                            // a rejected or failed report stays pending and is sent again on the
                            // next call.
                            if("OK".equals(jsonObject1.optString("status"))) {
                                SharedPreferences.Editor editors = settings.edit();
                                editors.putBoolean("isInventedLocation", false);
                                editors.commit();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    }));
        }
    }


    @Override
    protected MainContract.MainModelContract getModel() {
        // No model object is supplied. Every request here goes directly through the API
        // interfaces.
        return null;
    }

    @Override
    public void uploadTack(boolean isLogOut) {
        // Shared by the success consumer, which passes it to updateBatchUploaded and shows its
        // text if marking the batch fails.
        StringBuffer errMsg = new StringBuffer();
        //根据时间戳查询当天轨迹
        long patrolDay = (long)SharedPrefrencesUtil.getData(getView().getContxt(),"user", CommonArgs.USERID+ TimeUtil.getYearOfDate(new Date())+"sign_in_batch_time", 0L);
        // The create block runs the database work and emits either one multipart part or an error.
        // flatMap uploads that part, and the result reaches the main thread through transToMain.
        addSubscribe(Observable.create(new ObservableOnSubscribe<MultipartBody.Part>() {
            @Override
            public void subscribe(ObservableEmitter<MultipartBody.Part> emitter) throws Exception {
                String tackDb = PathConstant.getUserPath() + File.separator + "uploadTrack.db";

                // The path string above is built before this check, but it is used only after the
                // user folder is confirmed non-empty and created.
                if(TextUtils.isEmpty(PathConstant.getUserPath())){
                    emitter.onError(new Exception("上传失败：路径为空"));
                    emitter.onComplete();
                    return;
                }
                File folder = new File(PathConstant.getUserPath());
                if(!folder.exists()){
                    if(!folder.mkdirs()){
                        emitter.onError(new Exception("上传失败：创建目录失败"));
                        emitter.onComplete();
                        return;
                    }
                }

                // Any uploadTrack.db left from an earlier run is deleted first, so the file holds
                // only this batch's points. If deletion fails the upload stops.
                File file = new File(tackDb);
                if(file.isFile()&&file.exists()){
                    System.gc();
                    if(!file.delete()){
                        emitter.onError(new Exception("上传失败：删除失败"));
                        emitter.onComplete();
                        return;
                    }
                }
                // openOrCreateDatabase creates the file. The existence check below confirms it is
                // on disk before rows are written.
                SQLiteDatabase pDB = SQLiteDatabase.openOrCreateDatabase(tackDb, null);
                if(pDB==null){
                    emitter.onError(new Exception("上传失败：创建db失败"));
                    emitter.onComplete();
                    return;
                }

                if(!file.exists()){
                    emitter.onError(new Exception("上传失败：创建db文件失败"));
                    emitter.onComplete();
                    return;
                }

                //创建表
                pDB.execSQL("create table if not exists track(f_id NVARCHAR2 PRIMARY KEY , f_lon DOUBLE, f_lat DOUBLE, f_createtime INTEGER(4), f_batch INTEGER(4), f_isapply INTEGER(1) DEFAULT 0 )");

                //打开巡查数据库
                boolean isOpenSuccess = TrackDbManager.getInstance()!=null;
                if(!isOpenSuccess){
                    pDB.close();
                    emitter.onError(new Exception("上传失败：打开轨迹记录db失败"));
                    emitter.onComplete();
                    return;
                }

                //查询点
                List<TrackPointEntity> pointEntityList = new ArrayList<>();

                // Collects the points of batch patrolDay that are not yet uploaded. A false return
                // means the query failed, which differs from an empty result.
                boolean isQuerySuccess = TrackDbManager.getInstance().getNotUploadTrackPointList(pointEntityList,""+patrolDay,new StringBuffer());

                if(!isQuerySuccess){
                    pDB.close();
                    emitter.onError(new Exception("上传失败：获取轨迹数据失败"));
                    emitter.onComplete();
                    return;
                }

                // An empty list is not an upload. It becomes the "no track to upload" error, which
                // still reaches the error consumer and calls stopPatrol.
                if(CollectionUtil.isNotEmpty(pointEntityList)){
                    try{
                        pDB.enableWriteAheadLogging();
                        // All inserts run in one transaction with one compiled statement.
                        // clearBindings resets the five parameters before each row is bound.
                        pDB.beginTransaction();
                        String trackSql = String.format("insert into track(f_id, f_lon, f_lat, f_createtime, f_batch) values(?, ?, ?, ?, ?);");

                        SQLiteStatement trackStatement = pDB.compileStatement(trackSql);
                        for (TrackPointEntity trackPoint : pointEntityList) {
                            trackStatement.clearBindings();
                            trackStatement.bindString(1, trackPoint.getId());
                            trackStatement.bindDouble(2,trackPoint.getLon());
                            trackStatement.bindDouble(3,trackPoint.getLat());
                            trackStatement.bindLong(4, trackPoint.getCreatetime());
                            trackStatement.bindLong(5,trackPoint.getBatch());
                            trackStatement.executeInsert();
                        }
                        pDB.setTransactionSuccessful();

                    }catch (Exception ec){
                        // An insert failure reports a write error. The finally block still ends
                        // the transaction without setTransactionSuccessful, which rolls back the
                        // rows, and closes the database.
                        emitter.onError(new Exception("上传失败：写入轨迹失败"));
                        emitter.onComplete();
                        return;
                    }finally {
                        // Ending the transaction and closing the database in finally means the
                        // file is complete on disk before it is read for the upload.
                        if(pDB.inTransaction()){
                            pDB.endTransaction();
                        }
                        pDB.close();
                    }

                    file = new File(tackDb);
                    if (file.exists() ) {

                        // The whole SQLite file is sent as the "file" form field, under its own
                        // name uploadTrack.db.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part trackFile = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

                        emitter.onNext(trackFile);
                        emitter.onComplete();
                        return;
                    }else{
                        emitter.onError(new Exception("上传失败：上传db不存在"));
                        emitter.onComplete();
                        return;
                    }
                }else {
                    pDB.close();
                    emitter.onError(new Exception("没有需要上传的轨迹"));
                    emitter.onComplete();
                    return;
                }
            }
        }).flatMap(new Function<MultipartBody.Part, ObservableSource<JsonObject>>() {
            @Override
            public ObservableSource<JsonObject> apply(MultipartBody.Part part) throws Exception {
                try{
                    // The request is built on the upload service at CommonArgs.BASEURL. A failure
                    // while building it is replaced by a fixed upload-failed message.
                    return NetManager.getInstance()
                            .getRetrofit(CommonArgs.BASEURL)
                            .create(PatrolApi.class).uploadTrackDb(part);
                }catch (Exception e){
                    throw new Exception("上传失败：提交给后台失败");
                }
            }
        }).compose(RxUtil.transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // On "ok" the batch is marked uploaded, so a later query for the same
                        // patrolDay finds no pending points. A marking failure is only shown as a
                        // message.
                        if("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())){
                            if(TrackDbManager.getInstance()!=null){
                                boolean isSUccess = TrackDbManager.getInstance().updateBatchUploaded(patrolDay, errMsg);
                                if(!isSUccess){
                                    getView().showErrorMsg(errMsg.toString());
                                }
                            }

                            getView().stateMain();
                            // stopPatrol(isLogOut) is called after a success, after a rejected
                            // upload and in the error consumer, so patrol always stops whatever
                            // the outcome.
                            getView().stopPatrol(isLogOut);
                        }else{
                            getView().stateMain();
                            getView().showErrorMsg(jsonObject.get("message").getAsString());
                            getView().stopPatrol(isLogOut);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every error emitted by the create block, including the "no track to
                        // upload" case, ends here and its message is shown to the user.
                        getView().stateMain();
                        getView().showErrorMsg(throwable.getMessage());
                        getView().stopPatrol(isLogOut);
                    }
                }));
    }
}
