/*
 * Runs the configuration start-up tasks against the server at CommonArgs.BASEURL. It loads patrol
 * permission flags into PatrolArgs and downloads the enum database and the region database when
 * the server has a newer one. It also finds the patrol task id, either from the local lowertask.db
 * or from the server. Each network call is an RxJava chain whose Disposable is passed to
 * addSubscribe, and results reach the screen through getView() messages or RxBus events named
 * showInitDialog, uploadInitDialog and dismissInitDialog. The download chains pass state between
 * their steps through the fields downEnumUrl and enumVersion, or through the RegionDbInfo that
 * travels down the stream.
 */
package com.garralin.configtask.presenter;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.base.PathConstant;
import com.garralin.configtask.contract.ConfigMainContract;
import com.garralin.configtask.patrol.PatrolArgs;
import com.garralin.configtask.patrol.api.PatrolApi;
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
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.RxUtil;
import com.garralin.configtasklib.util.StringUtil;
import com.garralin.core.base.RxPresenter;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.NetworkUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter for the configuration main screen. getAction and getModel both return null, so all
 * work goes straight through NetManager, DownLoadManager and the DAO classes.
 */
public class ConfigMainPresenter extends RxPresenter<ConfigMainContract.ConfigMainViewContract, ConfigMainContract.ConfigMainModelContract, ConfigMainContract.ConfigMainPresenterContract> implements ConfigMainContract.ConfigMainPresenterContract {

    /**
     * Download address of the enum database. The signed-URL reply inside getConfigEnumDb fills it,
     * and the download step of the same chain reads it.
     */
    private String downEnumUrl;
    /**
     * Latest enum database version as reported by the server. After a successful download it is
     * written into the file with setVersion, and the next getConfigEnumDb call reads it back with
     * getVersion.
     */
    private int enumVersion;

    public ConfigMainPresenter() {

    }

    @Override
    public ConfigMainContract.ConfigMainPresenterContract getAction() {
        return null;
    }

    @Override
    protected ConfigMainContract.ConfigMainModelContract getModel() {
        return null;
    }

    /**
     * Fetches the user's patrol rights and copies them into the static PatrolArgs flags.
     * subscribeOn and observeOn both use the io scheduler, and the view is not touched here. The
     * flags change only when status is "ok" in any letter case; any other status, or an error
     * (whose consumer is empty), leaves them as they were.
     */
    @Override
    public void initPatrolPermission() {
        if(TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class).
                initPatrolPermission().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        String status = jsonObject.get("status").getAsString();
                        if ("ok".equalsIgnoreCase(status)) {
                            //获取任务巡查权限
                            JsonObject data = jsonObject.get("data").getAsJsonObject();
                            PatrolArgs.hasPatrolTask = data.get("xunchaPrevillage").getAsBoolean();
                            PatrolArgs.hasApproveView = data.get("shenhePrevillage").getAsBoolean();
                            PatrolArgs.hasApproveStep = data.get("hasOperate").getAsBoolean();
                            // userRole may be a JSON null; it then becomes 0 instead of making
                            // getAsInt throw.
                            PatrolArgs.userRole = data.get("userRole").isJsonNull() ? 0 : data.get("userRole").getAsInt();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }


    /**
     * 获取枚举库
     */
    @Override
    public void getConfigEnumDb(){
        if(TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        // Final because the success consumer at the end of the chain reopens this same file to
        // write the version.
        final File file = new File(Common.ENUMPATH,"EUMN.DB");
        int i=0;
        if(file.exists()) {
            // getVersion returns the value stamped by setVersion after the last successful
            // download. When EUMN.DB does not exist yet, i stays 0 and getEnums(0) is sent.
            SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            if (null != database) {
                //从数据库中读取的版本
                i= database.getVersion();
                database.close();
            }
        }
        //获取最新的版本信息
        addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(ConfigApi.class).
                getEnums(i).map(new Function<JsonObject, String>() {
            @Override
            public String apply(JsonObject s) throws Exception {
                // Converts the Gson object to org.json so that "data" can be read as text. An
                // empty value or the text "null" becomes an empty string, which the next filter
                // drops, so the chain ends without a download.
                JSONObject subObject = new JSONObject(s.toString());
                String data = subObject.getString("data");
                if (TextUtils.isEmpty(data) || data.equalsIgnoreCase("null")) {
                    return "";
                } else {
                    subObject = subObject.getJSONObject("data");
                    if (null != subObject) {
                        String url = subObject.getString("path");
                        // Stored as a side effect, before the URL is checked, so that the final
                        // consumer can stamp it onto the new file.
                        enumVersion = subObject.getInt("version");

                        if (null != url) {
                            return url;
                        } else {
                            return "";
                        }
                    } else {
                        return "";
                    }
                }
            }
        })
                .filter(new Predicate<String>() {
                    // Only a non-empty path passes. An empty reply therefore stops the chain
                    // quietly, and neither success nor an error reaches the view.
                    @Override
                    public boolean test(String s) throws Exception {
                        if (!TextUtils.isEmpty(s)) {
                            return true;
                        }
                        return false;
                    }
                }).map(new Function<String, String>() {
                    // Performs the download inside the stream and returns the absolute path of the
                    // new EUMN.DB to the final consumer.
                    @Override
                    public String apply(String s) throws Exception {
                        //需要下载真实的地址
                        if (!TextUtils.isEmpty(s)){
                            //获取真实的下载地址
                            addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance()
                                    .getRetrofit(CommonArgs.BASEURL).create(MessageApi.class).getSignUrl(s)
                                    .subscribe(new Consumer<JsonObject>() {
                                        @Override
                                        public void accept(JsonObject jsonObject) throws Exception {
                                            JSONObject subObject= new JSONObject(jsonObject.toString());
                                            String data = subObject.getString("data");

                                            if (!TextUtils.isEmpty(data)){
                                                downEnumUrl= data;
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    }));
                        }
                        // The old file is kept as a backup while the new one takes the name
                        // EUMN.DB. If the download fails, it is put back.
                        File file = new File(Common.ENUMPATH,"EUMN.DB");
                        File bakFile = new File(Common.ENUMPATH,"EUMN.DB.bak");
                        if (file.exists()){
                            file.renameTo(bakFile);
                        }
                        // This overload reports success as its return value, so the outcome is
                        // known before this step returns and can be turned into a thrown error.
                        boolean success = DownLoadManager.getInstance().downloadFile(downEnumUrl,Common.ENUMPATH,"EUMN.DB");
                        // A failed download becomes an error in the stream. It reaches the error
                        // consumer, which reports it, and the version is not stamped.
                        if (!success){
                            // When no backup exists, for example on the very first download,
                            // nothing is restored and the file is left as it is.
                            if (bakFile.exists()){
                                file.delete();
                                bakFile.renameTo(file);
                            }
                            throw new Exception("下载失败!");
                        }
                        // Reached only after a successful download, so the old copy is dropped.
                        bakFile.delete();

                        return file.getAbsolutePath();
                    }
        }).compose(RxUtil.transToMain())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // s is the path returned by the download step; if that file is missing, no
                        // version is stamped.
                        File region = new File(s);
                        if (!region.exists())
                            return;
                        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
                        if (null != db) {
                            // Records the server's version in the database header, so the next
                            // getConfigEnumDb call reads and sends it through getVersion.
                            db.setVersion(enumVersion);
                            db.close();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Receives network and parsing errors as well as the "download failed"
                        // exception thrown by the download step.
                        getView().showErrorMsg("下载枚举库失败："+throwable.getLocalizedMessage());
                    }
                }));
    }


    /**
     * Compares the server's region database version with the version saved in the local Region.db.
     * If the remote one is newer, or no local file exists, it downloads the file, records the
     * version, loads it with updateDb and reports progress to the init dialog through RxBus.
     */
    @Override
    public void downRegionDB(){
        if(TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(ConfigApi.class).
                findRegion().map(new Function<JsonObject, RegionDbInfo>() {
                    @Override
                    public RegionDbInfo apply(JsonObject jsonObject) throws Exception {
                        JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                        String data = jsonObject1.getString("data");
                        // A data value of "null" yields an empty RegionDbInfo, which the filter
                        // then rejects because both url and version are empty.
                        if (data == null || data.equals("null")) {
                            return new RegionDbInfo();
                        }else {
                            RegionDbInfo regionDb = new RegionDbInfo();
                            JSONObject jsonObject2 = new JSONObject(data);
                            regionDb.version = jsonObject2.getString("version");
                            regionDb.url = jsonObject2.getString("path");
                            return regionDb;
                        }
                    }
                })
                .filter(new Predicate<RegionDbInfo>() {
                    @Override
                    public boolean test(RegionDbInfo s) throws Exception {
                        // Rejects only when url and version are both empty; either one being
                        // present lets the check go on.
                        if (s  == null || (TextUtils.isEmpty(s.url) && TextUtils.isEmpty(s.version))) {
                            return false;
                        }

                        File file = new File(PathConstant.ROOT_PATH,"Region.db");

                        //检查区域数据库的版本
                        if (file.exists()){
                            String version= RegionDbManager.getLocalRegionVersion(file);
                            // Versions are compared as doubles, not as strings, so with local
                            // "1.2" and remote "1.10" the remote value 1.1 is not greater and no
                            // update runs.
                            double localVersion = StringUtil.getDouble(version, 0);
                            double remoteVersion = StringUtil.getDouble(s.version, 0);
                            if (remoteVersion > localVersion){
                                // The dialog is requested from the filter, before any download
                                // starts, so it appears only when an update will actually run.
                                RxBus.getInstance().doMainThreadInvoke(Observable.just("show"), "showInitDialog");
                                return true;
                            }else {
                                //不需要更新
                                return false;
                            }
                        }else {
                            RxBus.getInstance().doMainThreadInvoke(Observable.just("show"), "showInitDialog");
                            //如果本地Region文件不存在，则需要重新下载
                            return true;
                        }

                    }
                }).map(new Function<RegionDbInfo, String>() {
                    // Downloads through the listener overload and returns the fixed Region.db
                    // path. The RegionDbInfo is final so the callbacks can replace its url and
                    // read its version.
                    @Override
                    public String apply(final RegionDbInfo s) throws Exception {
                        //获取真实的下载地址
                        if (!TextUtils.isEmpty(s.url)){
                            //获取真实的下载地址
                            addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(MessageApi.class).getSignUrl(s.url)
                                    .subscribe(new Consumer<JsonObject>() {
                                @Override
                                public void accept(JsonObject jsonObject) throws Exception {
                                    JSONObject jsonObject1= new JSONObject(jsonObject.toString());
                                    String data = jsonObject1.getString("data");

                                    if (!TextUtils.isEmpty(data)){
                                        s.url= data;
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            }));
                        }

                        // A one-element array lets the anonymous listener pass an error back to
                        // this method, because a local variable cannot be reassigned from inside
                        // the callback.
                        final Exception[] downError = new Exception[1];
                        DownLoadManager.getInstance().downloadFile(s.url,PathConstant.ROOT_PATH, new DownLoadListener() {
                            @Override
                            public void onFinished(String path) {
                                final File file = new File(path);
                                if (file.exists()){
                                    File target = new File(PathConstant.ROOT_PATH,"Region.db");
                                    file.renameTo(target);
                                    //在文件中记录区域的版本信息
                                    RegionDbManager.saveRegionVersionIntoFile(s.version,target);
                                    //更新区域数据库
                                    RegionDbManager.getInstance(getView().getContxt()).updateDb(target.getAbsolutePath(),new StringBuffer());
                                }
                                RxBus.getInstance().doMainThreadInvoke(Observable.just("完成"), "dismissInitDialog");
                            }
                            @Override
                            public void onError(Throwable e) {
                                // Closes the dialog with the error text and keeps the error so it
                                // can be thrown once downloadFile returns.
                                RxBus.getInstance().doMainThreadInvoke(Observable.just(e.getLocalizedMessage()), "dismissInitDialog");
                                downError[0] = new Exception(e.getLocalizedMessage());
                            }
                            @Override
                            public void onProgress(double totalSize, double currentSize, int per) {
                                // Each progress callback is forwarded to the init dialog as a
                                // ProgressBean holding the total size, current size and
                                // percentage.
                                RxBus.getInstance().doMainThreadInvoke(Observable.just(new ProgressBean(totalSize,currentSize,per)), "uploadInitDialog");
                            }
                        });
                        // The returned path is fixed; a failed download is thrown instead.
                        if (downError[0] != null) {
                            throw downError[0];
                        }
                        return PathConstant.ROOT_PATH + File.separator+"Region.db";
                    }
                }).compose(RxUtil.transToMain())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Only shows a message here; onFinished has already sent the dismiss
                        // event.
                        getView().showSuccessMsg("初始化完成!");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Sends dismissInitDialog for any error, including errors raised before
                        // the dialog was requested, and then shows the message.
                        RxBus.getInstance().doMainThreadInvoke(Observable.just(throwable.getLocalizedMessage()), "dismissInitDialog");
                        getView().showErrorMsg("下载区域数据失败："+throwable.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public String getPatrolBizId() {
        try {
            File file=new File(Common.getConfigTaskDbPath());
            if (!file.exists()){
                // Creates the folder so that lowertask.db can be created or opened inside it.
                file.mkdirs();
            }
            // setAccessible(true) allows the call even if this no-argument constructor is not
            // public. The new factory is then pointed at lowertask.db through init.
            Constructor<BaseDaoFactory> constructor = BaseDaoFactory.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            BaseDaoFactory baseDaoFactory = constructor.newInstance();
            baseDaoFactory.init(Common.getConfigTaskDbPath() + File.separator + "lowertask.db");
            LowerTaskNoteDao basedao = null;
            basedao = baseDaoFactory.getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);

            if (basedao == null) {
                return null;
            }

            List<LowerTaskNote> lowerTaskNotes= basedao.queryAll();

            //从中找出巡查属性的任务
            if (CollectionUtil.isNotEmpty(lowerTaskNotes)) {
                for (LowerTaskNote n : lowerTaskNotes) {
                    // All three checks must hold: the remark, a non-empty local path, and that
                    // file existing on disk. List order decides which match wins.
                    if ("DTXC".equals(n.remark) && !TextUtils.isEmpty(n.locapath) && new File(n.locapath).exists()) {
                        return n.bizId;
                    }
                }
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从服务端查询巡查任务的配置id
     */
    @Override
    public void getPatrolBizIdFromServer(){
        if (!CommonArgs.IS_ONLINE_LOGIN){
            //离线登陆无法使用该功能
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }

        if (!NetworkUtils.isConnectInternet(getView().getContxt())) {
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }

        // The loading state is undone by stateMain in both the success and the error consumer.
        getView().stateLoading();

        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(MessageApi.class).
                getConfigTaskList().compose(com.garralin.core.util.RxUtil.transToMain()).subscribe(new Consumer<JsonObject>() {
            @Override
            public void accept(JsonObject jsonObject) throws Exception {
                getView().stateMain();

                JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                // Elements without a remark are skipped. The loop stops at the first match, so any
                // later "DTXC" entry is ignored.
                String data = jsonObject1.getString("data");

                String configTaskId= null;
                if (!TextUtils.isEmpty(data)){
                    JSONArray jsonArray= new JSONArray(data);
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject2= jsonArray.getJSONObject(i);
                        if (jsonObject2 != null && jsonObject2.has("remark") && "DTXC".equals(jsonObject2.getString("remark"))){
                            configTaskId= jsonObject2.getString("id");
                            break;
                        }
                    }
                }

                // No match, including empty data, is reported through showSuccessMsg rather than
                // as an error.
                if (!TextUtils.isEmpty(configTaskId)){
                    getView().showApproveList(configTaskId);
                }else {
                    getView().showSuccessMsg("未分配巡查任务权限");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().stateMain();
                getView().showErrorMsg("获取信息失败："+throwable.getLocalizedMessage());
            }
        }));
    }
}
