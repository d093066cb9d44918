/*
 * Runs the patrol map screen's background work. Most public methods start a Retrofit/RxJava
 * request or a local SQLite step, hand the subscription to addSubscribe, and report back through
 * the view's stateLoading/stateMain, showErrorMsg and screen-specific callbacks. Track upload
 * copies the current sign-in batch's not-uploaded points into a fresh SQLite file, posts it as
 * multipart form data, and on an "ok" reply marks that batch uploaded. Patrol setup runs
 * getPatrolTask, then checkTaskVersion, then either getPatrolPlan or getPatrolXsbh, while
 * createNewTuban fills a blank record from the task's field table. The enum and region databases
 * are downloaded only when the server reports a newer version than the local copy. The only state
 * shared between calls is the strErr buffer, enumVersion, downEnumUrl and downUrl.
 */
package com.garralin.configtask.patrol.presenter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.base.PathConstant;
import com.garralin.configtask.ConfigCommon;
import com.garralin.configtask.patrol.PatrolArgs;
import com.garralin.configtask.patrol.api.PatrolApi;
import com.garralin.configtask.patrol.bean.ConfigLayer;
import com.garralin.configtask.patrol.bean.GridManagerBean;
import com.garralin.configtask.patrol.bean.LayerInfoBean;
import com.garralin.configtask.patrol.bean.PatrolTaskNetBean;
import com.garralin.configtask.patrol.contract.PatrolMapContract;
import com.garralin.configtasklib.basedb.BaseDaoFactory;
import com.garralin.configtasklib.basedb.dao.BaseDao;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.TaskDataManagerFactory;
import com.garralin.configtasklib.config.api.ConfigApi;
import com.garralin.configtasklib.config.api.MessageApi;
import com.garralin.configtasklib.config.bean.DefaultValueBean;
import com.garralin.configtasklib.config.bean.ProgressBean;
import com.garralin.configtasklib.config.bean.RegionDbInfo;
import com.garralin.configtasklib.config.bean.TaskFieldTypeEnum;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.dao.LowerTaskNoteDao;
import com.garralin.configtasklib.config.dao.RegionDbManager;
import com.garralin.configtasklib.config.down.DownLoadManager;
import com.garralin.configtasklib.config.field.BaseField;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.config.fixtable.TaskFields;
import com.garralin.configtasklib.config.listener.DownLoadListener;
import com.garralin.configtasklib.config.manager.TaskDataManager;
import com.garralin.configtasklib.config.message.DealMessageManager;
import com.garralin.configtasklib.net.body.ProgressRequestBody;
import com.garralin.configtasklib.net.body.UploadCallbacks;
import com.garralin.configtasklib.patrol.bean.TrackPointEntity;
import com.garralin.configtasklib.patrol.db.TrackDbManager;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.StringUtil;
import com.garralin.core.base.RxPresenter;
import com.garralin.core.databus.RxBus;
import com.garralin.core.location.LocationRefreshBean;
import com.garralin.core.net.HttpResponse;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.NetworkUtils;
import com.garralin.core.util.RxJavaUtil;
import com.garralin.core.util.RxUtil;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no model of its own. Network calls go straight through NetManager's Retrofit instance, for
 * CommonArgs.BASEURL or a map service URL, and each resulting subscription is passed to
 * addSubscribe.
 */
public class PatrolMapPresenter extends RxPresenter<PatrolMapContract.PatrolMapViewContract, PatrolMapContract.PatrolMapModelContract, PatrolMapContract.PatrolMapPresenterContract>
        implements PatrolMapContract.PatrolMapPresenterContract {


    /**
     * Server-side version of the enum database. getConfigEnumDb's parsing step writes it, and its
     * subscriber stamps it on the downloaded file with setVersion, so the next call sends it as
     * the local version.
     */
    private int enumVersion;
    /**
     * Download address for the enum database. It starts as the path the server returned and is
     * replaced by the signed address when getSignUrl's reply carries non-empty data.
     */
    private String downEnumUrl;
    /**
     * Collects the error text from marking the uploaded points after a track upload. It is shown
     * only if marking fails.
     */
    private StringBuffer strErr = new StringBuffer();

    @Override
    public PatrolMapContract.PatrolMapPresenterContract getAction() {
        return null;
    }


    /**
     * Reports sign-in at the given point. Patrol starts only when status is "ok" (case ignored)
     * and data is an integer above zero: data 1 calls startPatrol, data 0 shows a failure message.
     * A non-ok status shows the server's message, and a request error shows the exception message.
     */
    @Override
    public void signIn(double lon, double lat) {
        addSubscribe(
                NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                        .patrolSignIn(lon, lat)
                        .compose(RxUtil.transToMain())
                        .subscribe((jsonObject) -> {
                            if ("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())) {
                                if (jsonObject.get("data").getAsInt() > 0) {
                                    getView().startPatrol();
                                } else {
                                    getView().showErrorMsg("签到失败");
                                }
                            } else {
                                // A non-ok reply is expected to carry a message field. Its text
                                // goes to the view unchanged.
                                String msg = jsonObject.get("message").getAsString();
                                getView().showErrorMsg(msg);
                            }
                        }, (ex) -> {
                            getView().showErrorMsg(ex.getMessage());
                        })
        );
    }

    /**
     * Runs the whole track export on the calling thread. It builds uploadTrack.db under the user
     * path, copies the batch's not-uploaded points into its track table with one insert per row,
     * then posts the file. Every early exit calls stateMain, showErrorMsg and stopPatrol in that
     * order, so the view leaves patrol even when nothing was sent. uploadTack performs the same
     * steps inside an Observable and uses a batched insert.
     */
    public void uploadTack1() {
        //新建数据库 进行上传
        String userPath = PathConstant.getUserPath() + File.separator + "uploadTrack.db";
        if(PathConstant.getUserPath() == null) {
            getView().stateMain();
            getView().showErrorMsg("上传失败：路径为空");
            getView().stopPatrol();
            return;
        }

        // SQLite creates the database file but not its parent directories, so the user folder has
        // to exist before openOrCreateDatabase runs.
        File userFolder = new File(PathConstant.getUserPath());
        if(!userFolder.exists()){
            if(!userFolder.mkdirs()){
                getView().stateMain();
                getView().showErrorMsg("上传失败：创建目录失败");
                getView().stopPatrol();
                return;
            }
        }

        // A file left over from an earlier run is deleted first. The table is created with "if not
        // exists", so without this delete old rows would remain next to the new batch and could
        // collide on the f_id primary key.
        File userPathFile = new File(userPath);
        if(userPathFile.isFile() && userPathFile.exists()) {
            System.gc();
            if(!userPathFile.delete()) {
                getView().stateMain();
                getView().showErrorMsg("上传失败：删除失败");
                getView().stopPatrol();
                return;
            }
        }
        //打开数据库，一次写入后 进行上传 上传成功后 进行上传标志更新
        SQLiteDatabase m_db = SQLiteDatabase.openOrCreateDatabase(userPath, null);
        // If opening fails, nothing has been written yet. The method stops before any table work.
        if(m_db == null) {
            getView().stateMain();
            getView().showErrorMsg("上传失败：创建db失败");
            getView().stopPatrol();
            return;
        }

        // The file's existence is checked again after opening. This confirms the database really
        // landed at userPath before rows are written.
        if (!userPathFile.exists()){
            getView().stateMain();
            getView().showErrorMsg("上传失败：创建db文件失败");
            getView().stopPatrol();
            return;
        }
        // Five columns mirror TrackPointEntity's id, lon, lat, create time and batch. The inserts
        // below leave f_isapply at its declared default 0.
        String createTableSql = "create table if not exists track(" +
                "f_id NVARCHAR2 PRIMARY KEY , " +
                "f_lon DOUBLE, " +
                "f_lat DOUBLE, " +
                "f_createtime INTEGER(4), " +
                "f_batch INTEGER(4), " +
                "f_isapply INTEGER(1) DEFAULT 0 )";
        m_db.execSQL(createTableSql);
        // A null TrackDbManager means the source track records cannot be read. The new file is
        // closed before leaving so it is not held open.
        if (TrackDbManager.getInstance() == null) {
            m_db.close();
            getView().stateMain();
            getView().showErrorMsg("上传失败：打开轨迹记录db失败");
            getView().stopPatrol();
            return;
        }
        List<TrackPointEntity> pointList = new ArrayList<>();
        StringBuffer sb = new StringBuffer();

        // The batch key comes from the "user" preferences, under a key built from the user id, the
        // year TimeUtil.getYearOfDate gives for now, and a fixed suffix; it defaults to 0. The
        // same value filters which points are read and, after a good upload, which batch is marked
        // uploaded.
        long batchDays = (long) SharedPrefrencesUtil.getData(getView().getContxt(),
                "user",
                CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "sign_in_batch_time", 0L);

        // getNotUploadTrackPointList fills pointList and writes into sb. A false return aborts the
        // export. The batch is passed as text, so 0L is sent as "0".
        if (!TrackDbManager.getInstance().getNotUploadTrackPointList(pointList, "" + batchDays, sb)) {
            m_db.close();
            getView().stateMain();
            getView().showErrorMsg("上传失败：获取轨迹数据失败");
            getView().stopPatrol();
            return;
        }
        // An empty list closes the file and ends patrol with a message, so an empty database is
        // never posted.
        if (CollectionUtil.isNotEmpty(pointList)) {
            try {
                // SQLiteDatabase.insert returns -1 for a row it cannot insert, such as a duplicate
                // f_id, instead of throwing, so the loop carries on past such rows.
                for (TrackPointEntity pad : pointList) {
                    ContentValues values = new ContentValues();
                    values.put("f_id", pad.getId());
                    values.put("f_lon", pad.getLon());
                    values.put("f_lat", pad.getLat());
                    values.put("f_createtime", pad.getCreatetime());
                    values.put("f_batch", pad.getBatch());
                    m_db.insert("track", null, values);
                }
            }
            catch (Exception e)
            {
                getView().stateMain();
                getView().showErrorMsg("上传失败：写入轨迹失败");
                getView().stopPatrol();
                return;
            }
            finally {
                // The finally block closes the file after the loop, both after the last insert and
                // after the catch has reported a failure.
                m_db.close();
            }
        }
        else
        {
            m_db.close();
            getView().stateMain();
            getView().showErrorMsg("没有需要上传的轨迹");
            getView().stopPatrol();
            return;
        }

        // The upload is built from the closed file on disk, which is checked once more here.
        File file = new File(userPath);
        if (!file.exists()){
            getView().stateMain();
            getView().showErrorMsg("上传失败：上传db不存在");
            getView().stopPatrol();
            return;
        }
        // The progress callback is empty, so upload progress is never forwarded to the view.
        ProgressRequestBody pictureRequestBody = new ProgressRequestBody(file, "multipart/form-data", new UploadCallbacks() {
            @Override
            public void onProgressUpdate(long uploadedBytes, long totalBytes, int mUploadTag) {

            }
        });
        // The database travels as the form field "file" under its own name, uploadTrack.db.
        MultipartBody.Part pictureBody = MultipartBody.Part.createFormData("file", file.getName(), pictureRequestBody);
        addSubscribe(
                NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class).uploadTrackDb(pictureBody)
                        .compose(RxUtil.transToMain())
                        .subscribe((jsonObject) -> {
                            // Only an "ok" status marks the batch uploaded. Any other status, or a
                            // request error, leaves the batch unmarked and shows a message.
                            if ("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())) {
                                if(TrackDbManager.getInstance() != null && !TrackDbManager.getInstance().updateBatchUploaded(batchDays, strErr)){
                                    getView().showErrorMsg(strErr.toString());
                                }
                                // Both the marked and the failed-marking outcomes end the same
                                // way, returning the view to its main state and stopping patrol.
                                getView().stateMain();
                                getView().stopPatrol();
                            } else {
                                getView().stateMain();
                                getView().showErrorMsg(jsonObject.get("message").getAsString());
                                getView().stopPatrol();
                            }
                        }, (ex) -> {
                                getView().stateMain();
                                // A request error shows a fixed upload-failed message rather than
                                // the exception text.
                                getView().showErrorMsg("上传失败：提交给后台失败");
                                getView().stopPatrol();
                        })
        );
    }


    @Override
    protected PatrolMapContract.PatrolMapModelContract getModel() {
        return null;
    }


    /**
     * Performs the same export as uploadTack1, but the file work runs inside Observable.create.
     * The result is a MultipartBody.Part that flatMap turns into the upload request. Each failure
     * becomes onError carrying a message, which the error handler shows. Like every success
     * branch, that handler ends with stateMain and stopPatrol.
     */
    @Override
    public void uploadTack() {
        // batchDays is read once, before the Observable is built. The lambda that selects points
        // and the success handler that marks them therefore share the same captured value.
        long batchDays = (long) SharedPrefrencesUtil.getData(getView().getContxt(),
                "user",
                CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "sign_in_batch_time", 0L);
        addSubscribe(Observable.create((ObservableEmitter<MultipartBody.Part> emitter) -> {
            String userPath = PathConstant.getUserPath() + File.separator + "uploadTrack.db";
            // Unlike the null check in uploadTack1, isEmpty also rejects an empty user path.
            if(TextUtils.isEmpty(PathConstant.getUserPath())) {
                // After onError the stream is already terminated, so the onComplete that follows
                // has no effect in RxJava. The return stops the rest of the emitter body.
                emitter.onError(new Exception("上传失败：路径为空"));
                emitter.onComplete();
                return;
            }

            File userFolder = new File(PathConstant.getUserPath());
            if(!userFolder.exists()){
                if(!userFolder.mkdirs()){
                    emitter.onError(new Exception("上传失败：创建目录失败"));
                    emitter.onComplete();
                    return;
                }
            }

            File userPathFile = new File(userPath);
            // A leftover uploadTrack.db is removed so the posted file holds only this batch. A
            // failed delete ends the stream with an error.
            if(userPathFile.isFile() && userPathFile.exists()) {
                System.gc();
                if(!userPathFile.delete()) {
                    emitter.onError(new Exception("上传失败：删除失败"));
                    emitter.onComplete();
                    return;
                }
            }
            //打开数据库，一次写入后 进行上传 上传成功后 进行上传标志更新
            SQLiteDatabase m_db = SQLiteDatabase.openOrCreateDatabase(userPath, null);
            // The open and file checks mirror uploadTack1. Here each failure becomes an error
            // event instead of a direct view call.
            if(m_db == null) {
                emitter.onError(new Exception("上传失败：创建db失败"));
                emitter.onComplete();
                return;
            }
            if (!userPathFile.exists()){

                emitter.onError(new Exception("上传失败：创建db文件失败"));
                emitter.onComplete();
                return;
            }
            String createTableSql = "create table if not exists track(" +
                    "f_id NVARCHAR2 PRIMARY KEY , " +
                    "f_lon DOUBLE, " +
                    "f_lat DOUBLE, " +
                    "f_createtime INTEGER(4), " +
                    "f_batch INTEGER(4), " +
                    "f_isapply INTEGER(1) DEFAULT 0 )";
            m_db.execSQL(createTableSql);
            if (TrackDbManager.getInstance() == null) {
                m_db.close();
                emitter.onError(new Exception("上传失败：打开轨迹记录db失败"));
                emitter.onComplete();
                return;
            }

            List<TrackPointEntity> pointList = new ArrayList<>();
            StringBuffer sb = new StringBuffer();

            // pointList and sb are filled by TrackDbManager. A false return becomes an error,
            // after the new file is closed.
            if (!TrackDbManager.getInstance().getNotUploadTrackPointList(pointList, "" + batchDays, sb)) {
                m_db.close();
                emitter.onError(new Exception("上传失败：获取轨迹数据失败"));
                emitter.onComplete();
                return;
            }
            // The batch goes in through one compiled statement inside one transaction with
            // write-ahead logging, so all rows are committed together rather than one commit per
            // insert.
            if (CollectionUtil.isNotEmpty(pointList)) {
                //批处理插入数据
                SQLiteStatement stat = null;
                try {
                    m_db.enableWriteAheadLogging();
                    m_db.beginTransaction();
                    // Parameters are bound by position 1 to 5 in the order of the column list.
                    // f_isapply takes its default.
                    stat = m_db.compileStatement(String.format("insert into track(f_id, f_lon, f_lat, f_createtime, f_batch) values(?, ?, ?, ?, ?);"));
                    for (TrackPointEntity pad : pointList) {
                        stat.clearBindings();
                        stat.bindString(1, pad.getId());
                        stat.bindDouble(2, pad.getLon());
                        stat.bindDouble(3, pad.getLat());
                        stat.bindLong(4, pad.getCreatetime());
                        stat.bindLong(5, pad.getBatch());
                        stat.executeInsert();
                    }
                }
                catch (Exception e)
                {
                    emitter.onError(new Exception("上传失败：写入轨迹失败"));
                    emitter.onComplete();
                    return;
                }
                finally {
                    // The finally block marks the transaction successful, ends it and closes the
                    // file on every path. This includes the path where the catch has already
                    // signalled an error and returned.
                    m_db.setTransactionSuccessful();
                    m_db.endTransaction();
                    m_db.close();
                }
            }
            else
            {
                m_db.close();
                // No pending points is reported as an error event, so the view shows the message
                // and patrol stops through the error handler.
                emitter.onError(new Exception("没有需要上传的轨迹"));
                emitter.onComplete();
                return;
            }

            File file = new File(userPath);
            // The existence check runs after the database is closed, so the part is built only
            // from a file on disk.
            if (!file.exists()){
                emitter.onError(new Exception("上传失败：上传db不存在"));
                emitter.onComplete();
                return;
            }
            ProgressRequestBody pictureRequestBody = new ProgressRequestBody(file, "multipart/form-data", new UploadCallbacks() {
                @Override
                public void onProgressUpdate(long uploadedBytes, long totalBytes, int mUploadTag) {

                }
            });
            // This is the only onNext of the Observable. flatMap turns it into the upload request.
            emitter.onNext(MultipartBody.Part.createFormData("file", file.getName(), pictureRequestBody));
            emitter.onComplete();
        }).flatMap((Function<MultipartBody.Part, ObservableSource<JsonObject>>) part -> {
            // The try covers only building the Retrofit call. An exception there becomes the fixed
            // upload-failed message. A failure of the request itself arrives through the returned
            // Observable and keeps its own message in the error handler.
            try {
                return NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class).uploadTrackDb(part);
            }
            catch (Exception e) {
                throw new Exception("上传失败：提交给后台失败");
            }
        }).compose(RxUtil.transToMain())
                .subscribe((jsonObject) -> {
                    // On "ok" the points of this batch are marked uploaded. If that fails, the text
                    // collected in strErr is shown, but patrol still stops as on success.
                    if ("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())) {
                        if(TrackDbManager.getInstance() != null && !TrackDbManager.getInstance().updateBatchUploaded(batchDays, strErr)){
                            getView().showErrorMsg(strErr.toString());
                        }
                        getView().stateMain();
                        getView().stopPatrol();
                    } else {
                        getView().stateMain();
                        getView().showErrorMsg(jsonObject.get("message").getAsString());
                        getView().stopPatrol();
                    }
                }, (ex) -> {
                    getView().stateMain();
                    // The message shown is whichever text the failing step put into its exception,
                    // for example the empty-list message when no points were pending.
                    getView().showErrorMsg(ex.getMessage());
                    getView().stopPatrol();
                }));
    }

    /**
     * Looks up the grid manager area for a region code. It returns early with a message when the
     * login was offline or no network is available. Otherwise it shows loading, and the map step
     * turns an "ok" reply with non-null data into a GridManagerBean via Gson and any other reply
     * into an exception. The code, name and level from the caller go back unchanged to
     * showUserZone.
     */
    @Override
    public void getUserZone(String code, String name, int level) {
        if(!CommonArgs.IS_ONLINE_LOGIN){
            getView().stateMain();
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if(!NetworkUtils.isConnectInternet(getView().getContxt())) {
            getView().stateMain();
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        getView().stateLoading();
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class).findGridManagerByCode(code)
                .map(new Function<JsonObject, GridManagerBean>() {
                    @Override
                    public GridManagerBean apply(JsonObject jsonObject) throws Exception {
                        if ("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())) {
                            // data is read through toString, so a JSON null arrives as the text
                            // "null" and is rejected here like an empty value.
                            String data = jsonObject.get("data").toString();
                            if(TextUtils.isEmpty(data) || "null".equalsIgnoreCase(data)){
                                throw new Exception("没有获取到责任区");
                            }
                            // Gson maps the data object onto GridManagerBean using the TypeToken's
                            // type.
                            GridManagerBean gridManagerBean = new Gson().fromJson(jsonObject.get("data").getAsJsonObject(),new TypeToken<GridManagerBean>(){}.getType());
                            return gridManagerBean;
                        } else {
                            String msg = jsonObject.get("message").getAsString();
                            throw new Exception(msg);
                        }
                    }
                }).compose(RxUtil.transToMain())
                .subscribe(new Consumer<GridManagerBean>() {
                    @Override
                    public void accept(GridManagerBean gridManagerBean) throws Exception {
                        getView().stateMain();
                        // The loading state set before the request is cleared before the result is
                        // shown.
                        getView().showUserZone(gridManagerBean, code, name, level);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        // The throwable's toString puts its class name before the message. For
                        // example, an error from the map step is shown as "java.lang.Exception: "
                        // followed by its text.
                        getView().showErrorMsg(throwable.toString());
                    }
                }));
    }

    /**
     * Finds the land users responsible for the grid at a point and shows them with the region's
     * code and name. Unlike getUserZone, it does not touch the loading state and does no login or
     * network check before the request.
     */
    @Override
    public void findGridLandUsersByLoc(double lon, double lat) {
        addSubscribe(
                NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                        .findGridManagerByLonAndLat(lon, lat)
                        .compose(RxJavaUtil.transformerToMain())
                        .subscribe(new Consumer<JsonObject>() {
                            @Override
                            public void accept(JsonObject jsonObject) throws Exception {
                                if ("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())) {
                                    List<GridManagerBean.LandUser> landUsers = null;
                                    String zldwmc = "";
                                    String zldwdm = "";

                                    // data, landUsers and region are each checked with isJsonNull
                                    // before use. A null at any level leaves landUsers null or the
                                    // codes empty.
                                    if(!jsonObject.get("data").isJsonNull()){
                                        JsonObject dataObj = jsonObject.get("data").getAsJsonObject();
                                        if(!dataObj.get("landUsers").isJsonNull()) {
                                            landUsers = new Gson().fromJson(dataObj.get("landUsers").getAsJsonArray(),new TypeToken<List<GridManagerBean.LandUser>>(){}.getType());
                                        }
                                        if(!dataObj.get("region").isJsonNull()) {
                                            JsonObject regionObj = dataObj.get("region").getAsJsonObject();
                                            // replace removes the literal text "null" wherever it
                                            // appears in the value, so a code sent as "null"
                                            // becomes an empty string.
                                            zldwdm = regionObj.get("code").getAsString().replace("null", "");
                                            zldwmc = regionObj.get("name").getAsString().replace("null", "");
                                        }
                                    }

                                    // The layout is shown only if at least one land user was
                                    // parsed. An "ok" reply without users shows a
                                    // no-responsible-person message.
                                    if (CollectionUtil.isNotEmpty(landUsers)) {
                                        getView().showGridMangerLayout(landUsers, zldwdm, zldwmc);
                                    } else {
                                        getView().showErrorMsg("没有获取到责任人");
                                    }
                                } else {
                                    String msg = jsonObject.get("message").getAsString();
                                    getView().showErrorMsg(msg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Request errors show the exception message, without the class
                                // name prefix used in getUserZone.
                                getView().showErrorMsg(throwable.getMessage());
                            }
                        })
        );
    }

    /**
     * Builds the administrative boundary layers to overlay for the user's level. Each is a
     * ConfigLayer whose URL is a tile template with {x}, {y} and {z} placeholders plus a control
     * JSON whose filterStr sets the code field equal to xzqhCode. Only the layer at the user's own
     * level is marked open. The levels below it are included but closed.
     */
    @Override
    public List<ConfigLayer> initChongqingLayerData() {
        // xzqhCode is cut to a prefix for level 2 and level 3 users. For example, a code 123456
        // becomes 12 at level 2 and 1234 at level 3, and stays whole at every other level.
        String xzqhCode = CommonArgs.REGION_CODE;
        if (CommonArgs.USER_LEVER == 2) {//省级别
            xzqhCode = xzqhCode.substring(0, 2);
        }
        else if (CommonArgs.USER_LEVER == 3) {//市级别
            xzqhCode = xzqhCode.substring(0, 4);
        }
        List<ConfigLayer> list = new ArrayList<>();
        //省级行政区
        ConfigLayer defaultProvince = new ConfigLayer();
        defaultProvince.setId("8");
        defaultProvince.setName("省级行政区");
        defaultProvince.setStatus(3);
        defaultProvince.setOpen(false);
        // The URL is one string: the tile path, a styleId equal to the layer name, a fixed ratio
        // and tile size, and a control parameter with a single layer carrying the filterStr
        // field=code pair. The other administrative layers below follow the same pattern with
        // their own layer name.
        String provinceLayerUrl = CommonArgs.ConfigLayerInfo.MAP_URL + "/" + CommonArgs.ConfigLayerInfo.SJXZQ_NAME +
                "/getMAP?x={x}&y={y}&l={z}&styleId=" + CommonArgs.ConfigLayerInfo.SJXZQ_NAME +
                "&ratio=1&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\"" +
                CommonArgs.ConfigLayerInfo.SJXZQ_NAME + "\",\"filters\":{},\"idFilter\":null,\"filterStr\":" +
                "\"" + CommonArgs.ConfigLayerInfo.XZQ_DM + "=" + xzqhCode + "\"" + ",\"display\":true,\"color\":null}],\"order\":[]}";
        defaultProvince.setUrl(provinceLayerUrl);

        //市级行政区
        ConfigLayer defaultCity = new ConfigLayer();
        defaultCity.setId("0");
        defaultCity.setName("市级行政区");
        defaultCity.setStatus(3);
        defaultCity.setOpen(false);
        String cityLayerUrl = CommonArgs.ConfigLayerInfo.MAP_URL + "/" + CommonArgs.ConfigLayerInfo.SZXZQ_NAME +"/getMAP?x=" +
                "{x}&y={y}&l={z}&styleId=" + CommonArgs.ConfigLayerInfo.SZXZQ_NAME + "&ratio=1&tilesize=512&clientVersion=" +
                "jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\"" + CommonArgs.ConfigLayerInfo.SZXZQ_NAME +
                "\",\"filters\":{},\"idFilter\":null,\"filterStr\":" +
                "\"" + CommonArgs.ConfigLayerInfo.XZQ_DM + "=" + xzqhCode + "\",\"display\":true,\"color\":null}],\"order\":[]}";
        defaultCity.setUrl(cityLayerUrl);

        //县级行政区
        ConfigLayer defaultCounty = new ConfigLayer();
        defaultCounty.setId("1");
        defaultCounty.setName("县级行政区");
        defaultCounty.setStatus(3);
        defaultCounty.setOpen(false);
        String countyLayerUrl = CommonArgs.ConfigLayerInfo.MAP_URL + "/" + CommonArgs.ConfigLayerInfo.XJXZQ_NAME +"/getMAP?x=" +
                "{x}&y={y}&l={z}&styleId=" + CommonArgs.ConfigLayerInfo.XJXZQ_NAME + "&ratio=1&tilesize=512&clientVersion=" +
                "jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\"" + CommonArgs.ConfigLayerInfo.XJXZQ_NAME +
                "\",\"filters\":{},\"idFilter\":null,\"filterStr\":" +
                "\"" + CommonArgs.ConfigLayerInfo.XZQ_DM + "=" + xzqhCode + "\",\"display\":true,\"color\":null}],\"order\":[]}";
        defaultCounty.setUrl(countyLayerUrl);

        //乡级行政区
        ConfigLayer defaultTown = new ConfigLayer();
        defaultTown.setId("2");
        defaultTown.setName("乡级行政区");
        defaultTown.setStatus(3);
        defaultTown.setOpen(false);
        String townLayerUrl = CommonArgs.ConfigLayerInfo.MAP_URL + "/" + CommonArgs.ConfigLayerInfo.XZXZQ_NAME +"/getMAP?x=" +
                "{x}&y={y}&l={z}&styleId=" + CommonArgs.ConfigLayerInfo.XZXZQ_NAME + "&ratio=1&tilesize=512&clientVersion=" +
                "jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\"" + CommonArgs.ConfigLayerInfo.XZXZQ_NAME +
                "\",\"filters\":{},\"idFilter\":null,\"filterStr\":" +
                "\"" + CommonArgs.ConfigLayerInfo.XZQ_DM + "=" + xzqhCode + "\",\"display\":true,\"color\":null}],\"order\":[]}";
        defaultTown.setUrl(townLayerUrl);

        //村级行政区
        ConfigLayer defaultCommunity = new ConfigLayer();
        defaultCommunity.setId("3");
        defaultCommunity.setName("村级行政区");
        defaultCommunity.setStatus(3);
        defaultCommunity.setOpen(false);
        String communityLayerUrl = CommonArgs.ConfigLayerInfo.MAP_URL + "/" + CommonArgs.ConfigLayerInfo.CJXZQ_NAME +"/getMAP?x=" +
                "{x}&y={y}&l={z}&styleId=" + CommonArgs.ConfigLayerInfo.CJXZQ_NAME + "&ratio=1&tilesize=512&clientVersion=" +
                "jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\"" + CommonArgs.ConfigLayerInfo.CJXZQ_NAME +
                "\",\"filters\":{},\"idFilter\":null,\"filterStr\":" +
                "\"" + CommonArgs.ConfigLayerInfo.XZQ_DM + "=" + xzqhCode + "\",\"display\":true,\"color\":null}],\"order\":[]}";
        defaultCommunity.setUrl(communityLayerUrl);

        //基本农田
        ConfigLayer defaultBasic = new ConfigLayer();
        defaultBasic.setId("4");
        defaultBasic.setName("基本农田");
        defaultBasic.setStatus(3);
        defaultBasic.setOpen(false);
        String basicLayerUrl = CommonArgs.ConfigLayerInfo.MAP_URL + "/" + CommonArgs.ConfigLayerInfo.JBNT_NAME +"/getMAP?x=" +
                "{x}&y={y}&l={z}&styleId=" + CommonArgs.ConfigLayerInfo.JBNT_NAME + "&ratio=1&tilesize=512&clientVersion=" +
                "jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\"" + CommonArgs.ConfigLayerInfo.JBNT_NAME +
                "\",\"filters\":{},\"idFilter\":null,\"filterStr\":" +
                "\"" + CommonArgs.ConfigLayerInfo.JBNT_DM + "=" + xzqhCode + "\",\"display\":true,\"color\":null}],\"order\":[]}";
        defaultBasic.setUrl(basicLayerUrl);

        //定制巡查地块
        ConfigLayer patrolLayer = new ConfigLayer();
        patrolLayer.setId("6");
        patrolLayer.setName("巡查地块");
        patrolLayer.setStatus(3);
        patrolLayer.setOpen(false);
        String patrolLayerUrl = CommonArgs.ConfigLayerInfo.MAP_URL + "/" + CommonArgs.ConfigLayerInfo.XCDK_NAME +"/getMAP?x=" +
                "{x}&y={y}&l={z}&styleId=" + CommonArgs.ConfigLayerInfo.XCDK_NAME + "&ratio=1&tilesize=512&clientVersion=" +
                "jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\"" + CommonArgs.ConfigLayerInfo.XCDK_NAME +
                "\",\"filters\":{},\"idFilter\":null,\"filterStr\":" +
                "\"" + CommonArgs.ConfigLayerInfo.XCDK_DM + "=" + xzqhCode + "\",\"display\":true,\"color\":null}],\"order\":[]}";
        String patrolLayerUrlAppend = "";
        String patrolLayerNameSub = ""; //第二层查询内容
        if (!TextUtils.isEmpty(CommonArgs.COMMUNITY_CODE)) {
            patrolLayerNameSub = CommonArgs.ConfigLayerInfo.MAP_URL + "/gddltb/getMAP?x=" +
                    "{x}&y={y}&l={z}&styleId=gddltb&ratio=1&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10" +
                    "&control={\"otherDisplay\":false,\"layers\":[{\"id\":\"gddltb\",\"filters\":{},\"idFilter\":null,\"filterStr\":\"Q_zldwdm03_S_IN=" +
                    CommonArgs.COMMUNITY_CODE +
                    "\",\"display\":true,\"color\":%7B%22color%22%3A%22%2300ffff%22%2C%22opacity%22%3A0.8%2C%22strokeColor%22%3A%22%2300ffff%22%2C%22strokeOpacity%22%3A1%2C%22strokeWidth%22%3A2%7D%7D%5D%2C%22order%22%3A%5B%5D%7D";
            patrolLayerUrlAppend = patrolLayerNameSub;
        }
        patrolLayer.setUrl(patrolLayerUrl + (TextUtils.isEmpty(patrolLayerUrlAppend) ? "" : "$" + patrolLayerUrlAppend));

        // Layers are added from the lowest level upward, and each higher user level adds one more.
        // A level 4 user gets community, town and county with only county open. Any level not
        // matched here, including 2, gets all five with the province open.
        if (CommonArgs.USER_LEVER == 6) {//村级别
            defaultCommunity.setOpen(true);
            list.add(defaultCommunity);
        }
        else if (CommonArgs.USER_LEVER == 5) {//乡级别
            defaultTown.setOpen(true);
            list.add(defaultCommunity);
            list.add(defaultTown);
        }
        else if (CommonArgs.USER_LEVER == 4) {//县级别
            defaultCounty.setOpen(true);
            list.add(defaultCommunity);
            list.add(defaultTown);
            list.add(defaultCounty);
        } else if(CommonArgs.USER_LEVER == 3){
            defaultCity.setOpen(true);
            list.add(defaultCommunity);
            list.add(defaultTown);
            list.add(defaultCounty);
            list.add(defaultCity);
        } else{
            defaultProvince.setOpen(true);
            list.add(defaultCommunity);
            list.add(defaultTown);
            list.add(defaultCounty);
            list.add(defaultCity);
            list.add(defaultProvince);
        }
        // The returned list is built fresh on each call, so callers may change the layers' open
        // flags without affecting later calls.
        return list;
    }

    /**
     * Returns the bizId of the first locally stored task note whose remark is "DTXC". It returns
     * null when lowertask.db has no such note or when reading it throws.
     */
    @Override
    public String getPatrolBizId() {
        try {
            // The config task directory is created when absent, before init points the factory at
            // lowertask.db inside it.
            File file = new File(Common.getConfigTaskDbPath());
            if (!file.exists()) {
                file.mkdirs();
            }
            // The factory object is created fresh on each call through its declared no-argument
            // constructor. setAccessible allows this even if that constructor is not public.
            Constructor<BaseDaoFactory> declaredConstructor=BaseDaoFactory.class.getDeclaredConstructor();
            declaredConstructor.setAccessible(true);
            BaseDaoFactory baseDaoFactory = declaredConstructor.newInstance();
            baseDaoFactory.init(Common.getConfigTaskDbPath()+ File.separator+"lowertask.db");
            LowerTaskNoteDao baseDao = baseDaoFactory.getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);
            if (baseDao != null) {
                List<LowerTaskNote> list = baseDao.queryAll();
                if (CollectionUtil.isNotEmpty(list)) {
                    for (LowerTaskNote lt : list) {
                        // The first note in queryAll order with this remark wins. Later matches
                        // are ignored.
                        if("DTXC".equals(lt.remark)){
                            return lt.bizId;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds the patrol task (remark "DTXC") and continues with checkTaskVersion. A local note
     * whose struct database file still exists is used at once. Otherwise the task list is fetched
     * from the server, merged with the local notes, and missing struct databases are downloaded;
     * the subscriber then picks the first usable DTXC note or reports that the user has no patrol
     * task. isTaskList is passed through to choose the step after the version check.
     */
    @Override
    public void getPatrolTask(boolean isTaskList) {
        try {
            File file = new File(Common.getConfigTaskDbPath());
            if (!file.exists()) {
                file.mkdirs();
            }
            Constructor<BaseDaoFactory> declaredConstructor=BaseDaoFactory.class.getDeclaredConstructor();
            declaredConstructor.setAccessible(true);
            BaseDaoFactory baseDaoFactory = declaredConstructor.newInstance();
            baseDaoFactory.init(Common.getConfigTaskDbPath()+ File.separator+"lowertask.db");
            LowerTaskNoteDao baseDao = baseDaoFactory.getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);
            if (baseDao != null) {
                List<LowerTaskNote> list = baseDao.queryAll();
                if (CollectionUtil.isNotEmpty(list)) {
                    for (LowerTaskNote lt : list) {
                        if("DTXC".equals(lt.remark)){
                            // A note counts only when locapath names an existing file. A DTXC note
                            // whose file is gone falls through to the server path.
                            if (!TextUtils.isEmpty(lt.locapath) && new File(lt.locapath).exists()) {
                                checkTaskVersion(lt, isTaskList);
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any error while reading the local notes is only printed, and the method carries on
            // with the server request.
            e.printStackTrace();
        }


        /**
         * 从接口获取任务
         */
        getView().stateLoading();
        addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(MessageApi.class).getConfigTaskList()
                .map(new Function<JsonObject, List<LowerTaskNote>>() {
                    @Override
                    public List<LowerTaskNote> apply(JsonObject jsonResponse) throws Exception {
                        // The map step opens its own factory object the same way as above, because
                        // it reads and writes lowertask.db while merging.
                        Constructor<BaseDaoFactory> declaredConstructor=BaseDaoFactory.class.getDeclaredConstructor();
                        declaredConstructor.setAccessible(true);
                        BaseDaoFactory baseDaoFactory = declaredConstructor.newInstance();
                        baseDaoFactory.init(Common.getConfigTaskDbPath()+ File.separator+"lowertask.db");
                        LowerTaskNoteDao taskDBDao = baseDaoFactory.getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);

                        List<LowerTaskNote> localList = null;
                        if(taskDBDao != null){
                            localList = taskDBDao.queryAll();
                        }

                        // data is read as a string and then parsed as an array. An empty string
                        // leaves remoteList null rather than an empty list.
                        JSONObject jsonObject = new JSONObject(jsonResponse.toString());
                        String jsonArrayStr = jsonObject.getString("data");
                        List<LowerTaskNote> remoteList = null;
                        if (!TextUtils.isEmpty(jsonArrayStr)) {
                            remoteList = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(jsonArrayStr);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject taskObj = jsonArray.getJSONObject(i);
                                if (taskObj != null) {
                                    LowerTaskNote bean = new LowerTaskNote();
                                    // id, name and structDbUrl are required: org.json's getString
                                    // throws when a key is missing, and that fails the whole
                                    // request. mode, classId and remark are read only when
                                    // present.
                                    bean.bizId = taskObj.getString("id");
                                    bean.taskName = taskObj.getString("name");
                                    if(taskObj.has("mode")) {
                                        bean.mode = StringUtil.getInt(taskObj.getString("mode"), -98762345);
                                    }
                                    bean.structDbUrl = taskObj.getString("structDbUrl");

                                    if(taskObj.has("classId")){
                                        bean.classId = taskObj.getString("classId");
                                    }
                                    if(taskObj.has("remark")){
                                        bean.remark = taskObj.getString("remark");
                                    }
                                    remoteList.add(bean);
                                }
                            }
                        }

                        // When either list is empty there is nothing to diff. Only remote notes are
                        // kept in the list, and every note in the list has its struct db
                        // downloaded and, on success, is inserted with its local path.
                        if(!CollectionUtil.isNotEmpty(localList) || !CollectionUtil.isNotEmpty(remoteList)) {
                            if (CollectionUtil.isNotEmpty(remoteList))
                            {
                                if(localList == null) {
                                    localList = new ArrayList<>();
                                }
                                localList.addAll(remoteList);
                            } else {
                                localList = new ArrayList<>();
                            }
                            // downUrl starts as the stored structDbUrl. The getSignUrl subscriber
                            // overwrites it with the signed address when its reply carries
                            // non-empty data.
                            for (LowerTaskNote lt : localList) {
                                downUrl = lt.structDbUrl;
                                if (!TextUtils.isEmpty(lt.structDbUrl)) {
                                    addSubscribe(
                                            com.garralin.configtasklib.net.NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(MessageApi.class)
                                                    .getSignUrl(lt.structDbUrl).subscribe(new Consumer<JsonObject>() {
                                                @Override
                                                public void accept(JsonObject jsonObject) throws Exception {
                                                    JSONObject jObj = new JSONObject(jsonObject.toString());
                                                    String url = jObj.getString("data");
                                                    LogUtils.i("task--->", "转化了下载地址"+lt.structDbUrl+"转化后:"+url);
                                                    if (!TextUtils.isEmpty(url)) {
                                                        downUrl = url;
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {

                                                }
                                            })
                                    );
                                }

                                File dbDir = new File(Common.getSubDbPath());
                                if (!dbDir.exists()) {
                                    dbDir.mkdirs();
                                }
                                // The local file name is the hash of the download address plus
                                // ".gw". For example, an address whose hashCode is -42 is stored
                                // as "-42.gw" under the sub-db path. The note is inserted with
                                // that absolute path only when downloadFile returns true.
                                File dbFile = new File(Common.getSubDbPath(), downUrl.hashCode() + ".gw");
                                boolean isResult = DownLoadManager.getInstance().downloadFile(downUrl, Common.getSubDbPath(), downUrl.hashCode() + ".gw");
                                if (isResult) {
                                    lt.locapath = dbFile.getAbsolutePath();
                                    taskDBDao.insert(lt);
                                }
                            }

                            // In this branch the list is returned even for notes whose download
                            // failed. The subscriber skips them because their locapath is empty or
                            // the file is missing.
                            return localList == null ? new ArrayList<>() : localList;
                        }

                        // From here both lists are non-empty and are compared by bizId.
                        // addTaskList gets local notes absent from the server. updateTaskList gets
                        // local notes whose classId differs, with null compared as "". delTaskList
                        // gets server notes that have no local copy with an existing file. The
                        // first set is removed from the returned list, and the last is downloaded
                        // and appended.
                        List<LowerTaskNote> addTaskList = new ArrayList<>();
                        List<LowerTaskNote> delTaskList = new ArrayList<>();
                        List<LowerTaskNote> updateTaskList = new ArrayList<>();

                        for (int i = 0; i < localList.size(); i++) {
                            LowerTaskNote localTask = localList.get(i);
                            boolean isFind = false;
                            for (int j = 0; j < remoteList.size(); j++) {
                                LowerTaskNote remoteTask = remoteList.get(j);
                                // bizId is compared case-sensitively here, while the removal loop
                                // below uses equalsIgnoreCase.
                                if(localTask.bizId.equals(remoteTask.bizId)) {
                                    isFind = true;
                                    String remoteCId = StringUtil.getString(remoteTask.classId, "");
                                    String localCId = StringUtil.getString(localTask.classId, "");
                                    // The local note takes the server's classId in memory before
                                    // being queued for the database update, so the returned list
                                    // already carries the new value.
                                    if(!remoteCId.equals(localCId)) {
                                        localTask.classId = remoteTask.classId;
                                        updateTaskList.add(localTask);
                                    }
                                    break;
                                }
                            }
                            if(!isFind)
                            {
                                addTaskList.add(localTask);
                            }
                        }

                        for (LowerTaskNote remoteTask : remoteList) {
                            boolean isFind = false;
                            for (int i = 0; i < localList.size(); i++) {
                                LowerTaskNote localTask = localList.get(i);
                                if(remoteTask.bizId.equals(localTask.bizId))
                                {
                                    // A server note whose local copy has lost its file is treated
                                    // like a missing note and downloaded again.
                                    if(!TextUtils.isEmpty(localTask.locapath) && new File(localTask.locapath).exists()){
                                        isFind = true;
                                        break;
                                    }
                                }
                            }
                            if(!isFind){
                                delTaskList.add(remoteTask);
                            }
                        }

                        // For example, with local {A, B}, B's file present and remote {B, C}: A
                        // goes to addTaskList and is dropped from the list, C goes to delTaskList
                        // and is downloaded and appended, so the list ends as {B, C}.
                        if(CollectionUtil.isNotEmpty(addTaskList)) {
                            for (LowerTaskNote delTaskNote : addTaskList) {
                                Iterator<LowerTaskNote> iterator = localList.iterator();
                                while (iterator.hasNext()){
                                    LowerTaskNote item = iterator.next();
                                    if (delTaskNote.bizId.equalsIgnoreCase(item.bizId)){
                                        // The removal affects only the returned list. No dao call
                                        // is made for these notes.
                                        localList.remove(item);
                                        break;
                                    }
                                }
                            }
                        }
                        if(CollectionUtil.isNotEmpty(updateTaskList)) {
                            for (LowerTaskNote updateTaskNote : updateTaskList) {
                                // update receives the changed note and a second note holding only
                                // bizId, the same bizId-only pattern that
                                // getCurrentTaskDataManager passes to query.
                                LowerTaskNote bean = new LowerTaskNote();
                                bean.bizId = updateTaskNote.bizId;
                                taskDBDao.update(updateTaskNote, bean);
                            }
                        }
                        if(CollectionUtil.isNotEmpty(delTaskList))
                        {
                            for (LowerTaskNote lt : delTaskList) {
                                // Same signed-URL and download steps as the first branch. Here
                                // each note whose download succeeds is also appended to localList.
                                downUrl = lt.structDbUrl;
                                if (!TextUtils.isEmpty(lt.structDbUrl)) {
                                    addSubscribe(
                                            com.garralin.configtasklib.net.NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(MessageApi.class)
                                                    .getSignUrl(lt.structDbUrl).subscribe(new Consumer<JsonObject>() {
                                                @Override
                                                public void accept(JsonObject jsonObject) throws Exception {
                                                    JSONObject jObj = new JSONObject(jsonObject.toString());
                                                    String url = jObj.getString("data");
                                                    if (!TextUtils.isEmpty(url)) {
                                                        downUrl = url;
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {

                                                }
                                            })
                                    );
                                }

                                File dbDir = new File(Common.getSubDbPath());
                                if (!dbDir.exists()) {
                                    dbDir.mkdirs();
                                }
                                File dbFile = new File(Common.getSubDbPath(), downUrl.hashCode() + ".gw");
                                boolean isResult = DownLoadManager.getInstance().downloadFile(downUrl, Common.getSubDbPath(), downUrl.hashCode() + ".gw");
                                if (isResult) {
                                    lt.locapath = dbFile.getAbsolutePath();
                                    taskDBDao.insert(lt);
                                    // Appending puts the freshly downloaded note in the returned
                                    // list so the subscriber can find it.
                                    localList.add(lt);
                                }
                            }
                        }
                        return localList == null ? new ArrayList<>() : localList;
                    }
                }).map(new Function<List<LowerTaskNote>, List<LowerTaskNote>>() {
                    @Override
                    public List<LowerTaskNote> apply(List<LowerTaskNote> taskNotes) throws Exception {
                        return taskNotes;
                    }
                })
                .compose(com.garralin.configtasklib.util.RxUtil.transToMain())
                .subscribe(new Consumer<List<LowerTaskNote>>() {
                    @Override
                    public void accept(List<LowerTaskNote> taskNotes) throws Exception {
                        // Only the first DTXC note with an existing file is checked. If none
                        // exists after the merge, loading ends with a success-style "no patrol
                        // task" message rather than an error.
                        boolean hasTask = false;
                        if (CollectionUtil.isNotEmpty(taskNotes)) {
                            for (LowerTaskNote lt : taskNotes) {
                                if("DTXC".equals(lt.remark)){
                                    if (!TextUtils.isEmpty(lt.locapath) && new File(lt.locapath).exists()) {
                                        hasTask = true;
                                        checkTaskVersion(lt, isTaskList);
                                        break;
                                    }
                                }
                            }
                        }

                        if(!hasTask) {
                            getView().stateMain();
                            getView().showSuccessMsg("该用户无巡查任务");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure in the request, the parsing or the downloads inside the map
                        // step ends here, with the exception's localized message appended.
                        getView().stateMain();
                        getView().showErrorMsg("下载任务失败：" + throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Asks the server for the task's current structure version. When that version is newer than
     * note.tableVersion, it hands the new database URL to DealMessageManager before continuing.
     * The continuation runs whether or not an update was needed: isTaskList true leads to
     * getPatrolPlan, false to getPatrolXsbh. Without a network, the method shows a message and
     * does not continue.
     */
    private void checkTaskVersion(LowerTaskNote note, boolean isTaskList) {

        if(!com.garralin.configtasklib.util.NetworkUtils.isConnectInternet(getView().getContxt())) {
            getView().stateMain();
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }

        getView().stateLoading();
        addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(ConfigApi.class)
                .getTaskDbUrl(note.bizId).map(new Function<JsonObject, String>() {
                    @Override
                    public String apply(JsonObject jsonObject) throws Exception {
                        // For example, tableVersion 3 with server version 4 returns the dburl. A
                        // server version of 3, or a null data value, returns "", which the next
                        // step skips.
                        String dbUrl = "";
                        if (!jsonObject.get("data").isJsonNull()) {
                            JsonObject dataObj = jsonObject.get("data").getAsJsonObject();
                            int version = dataObj.get("version").getAsInt();
                            if (note.tableVersion < version) {
                                dbUrl = dataObj.get("dburl").getAsString();
                            }
                        }
                        return dbUrl;
                    }
                }).doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String downUrl) throws Exception {
                        // Besides the empty case, the literal text "null" is also skipped, so a
                        // JSON null URL read as a string never reaches the update.
                        if(!TextUtils.isEmpty(downUrl) && !"null".equalsIgnoreCase(downUrl)){
                            // DealMessageManager is initialised with the application context
                            // before getInstance is used. doOnNext runs before the subscriber, so
                            // the update is started before the plan or tuban step.
                            DealMessageManager.init(getView().getContxt().getApplicationContext());
                            DealMessageManager.getInstance().dealUpdateTask(note.bizId, downUrl);
                        }
                    }
                }).compose(com.garralin.configtasklib.util.RxUtil.transToMain())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getView().stateMain();
                        // isTaskList decides the next screen step: the patrol plan list for true,
                        // or a new record with a clue number for false.
                        if(isTaskList){
                            getPatrolPlan(note);
                        }
                        else{
                            getPatrolXsbh(note.bizId);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("获取任务配置失败：" + throwable.getMessage());
                    }
                }));
    }

    //查询巡查任务
    @Override
    public void getPatrolPlan(LowerTaskNote note) {
        // Fetches the patrol plans for the current year, formatted as four digits with the device
        // locale, and calls the API with the fixed arguments 1 and 1. Only the first row is shown,
        // together with the task note. An "ok" reply with null or empty rows shows a no-plan
        // message.
        getView().stateLoading();
        String year = TimeUtil.stampToDate(System.currentTimeMillis(), new SimpleDateFormat("yyyy", Locale.getDefault()));
        addSubscribe(
                NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                        .getPatrolTaskList(1, 1, year)
                        .compose(RxUtil.transToMain())
                        .subscribe((jsonObject) -> {
                            getView().stateMain();
                            if ("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())) {
                                boolean isDealMsg = false;
                                if(!jsonObject.get("rows").isJsonNull()){
                                    JsonArray jsonArray = jsonObject.get("rows").getAsJsonArray();
                                    if(jsonArray != null && jsonArray.size() > 0){
                                        // Gson turns the rows array into PatrolTaskNetBean objects
                                        // through the TypeToken's list type.
                                        List<PatrolTaskNetBean> patrolTaskNetBeanList = new Gson().fromJson(jsonArray, new TypeToken<ArrayList<PatrolTaskNetBean>>(){}.getType());
                                        if (CollectionUtil.isNotEmpty(patrolTaskNetBeanList)) {
                                            getView().showPatrolTubanList(note, patrolTaskNetBeanList.get(0));
                                            isDealMsg = true;
                                        }
                                    }
                                }

                                if(!isDealMsg){
                                    getView().showErrorMsg("未获取到巡查计划");
                                }
                            } else {
                                String msg = jsonObject.get("message").getAsString();
                                getView().showErrorMsg(msg);
                            }
                        }, (ex) -> {
                            getView().stateMain();
                            // The error is shown through toString, so the exception class name
                            // precedes its message.
                            getView().showErrorMsg(ex.toString());
                        })
        );
    }

    /**
     * Requests a clue number (xsbh) for the last known location and opens a new record through
     * newTuban. A valid number, meaning non-empty and not the text "null", is passed on and the
     * method returns. In every other reply case an error message is shown and newTuban is still
     * called with an empty number. A request error shows only the message, without newTuban. With
     * no location, no request is made.
     */
    @Override
    public void getPatrolXsbh(String patrolBizId) {
        LocationRefreshBean bean = ConfigCommon.aMapUtil.getLastLocation();
        if (bean == null) {
            getView().showErrorMsg("未获取到当前位置");
            return;
        }
        getView().stateLoading();
        addSubscribe(
                NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                        .generateXsbh(bean.getLon(), bean.getLat())
                        .compose(RxUtil.transToMain())
                        .subscribe((jsonObject) -> {
                            getView().stateMain();
                            String xsbh = "";
                            if ("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())) {
                                if(!jsonObject.get("data").isJsonNull()){
                                    JsonObject dataObj = jsonObject.get("data").getAsJsonObject();
                                    xsbh = dataObj.get("xsbh").getAsString();
                                    if(!TextUtils.isEmpty(xsbh) && !"null".equalsIgnoreCase(xsbh)){
                                        getView().newTuban(xsbh, patrolBizId);
                                        return;
                                    }
                                    else{
                                        getView().showErrorMsg("没有获取到线索编号");
                                    }
                                }
                                else{
                                    getView().showErrorMsg("没有获取到线索编号");
                                }
                            } else {
                                String msg = jsonObject.get("message").getAsString();
                                getView().showErrorMsg(msg);
                            }
                            // Reached after any non-ok, null-data or invalid-number reply. The
                            // record is still created, with an empty clue number.
                            getView().newTuban("", patrolBizId);
                        }, (ex) -> {
                            getView().stateMain();
                            getView().showErrorMsg(ex.getMessage());
                        })
        );
    }

    /**
     * Builds a blank record from the task's field table. Each field gets a starting value, checked
     * by name first and then by type, so the name rules win: the create-time field gets the
     * current time in milliseconds as a string whatever its type. Returns null when no data
     * manager exists for bizId or the field table is empty. Exceptions from
     * getCurrentTaskDataManager propagate to the caller.
     */
    @Override
    public TaskTuban createNewTuban(String bizId) throws Exception {
        TaskDataManager taskDataManager = getCurrentTaskDataManager(bizId);
        if(taskDataManager != null){
            List<TaskFields> fieldList = taskDataManager.getDaoFactory().getBaseDao(BaseDao.class, TaskFields.class).queryAll();
            if(CollectionUtil.isNotEmpty(fieldList)){
                TaskTuban taskTuban = new TaskTuban();
                for (TaskFields field : fieldList) {
                    if (field.f_fieldname.equals(BaseField.fid)) {
                        // Each new record gets a fresh random UUID as its id. The creator flag and
                        // status fields below are set to the fixed values 1 and 2.
                        field.value = UUID.randomUUID().toString();
                    }
                    else if (field.f_fieldname.equals(BaseField.fismycreate))
                    {
                        field.value = 1;
                    }
                    else if (field.f_fieldname.equals(BaseField.fstatus))
                    {
                        field.value = 2;
                    }
                    else if (field.f_fieldname.equals(BaseField.fcreatetime))
                    {
                        field.value = "" + System.currentTimeMillis();
                    }
                    else if (Arrays.asList(TaskFieldTypeEnum.DOUBLETYPES).contains(field.f_fieldtype))
                    {
                        DefaultValueBean defaultValueBean = field.getDefaultValue();
                        if(defaultValueBean != null && TextUtils.isEmpty(defaultValueBean.getFields())){
                            field.value = defaultValueBean.getValue();
                        }
                        else {
                            field.value = 0;
                        }
                    }
                    else if (Arrays.asList(TaskFieldTypeEnum.INTTYPES).contains(field.f_fieldtype))
                    {
                        DefaultValueBean defaultValueBean = field.getDefaultValue();
                        if(defaultValueBean != null && TextUtils.isEmpty(defaultValueBean.getFields())){
                            field.value = defaultValueBean.getValue();
                        }
                        else {
                            field.value = 0;
                        }
                    }
                    else if (Arrays.asList(TaskFieldTypeEnum.STRINGTYPES).contains(field.f_fieldtype))
                    {
                        DefaultValueBean defaultValueBean = field.getDefaultValue();
                        if(defaultValueBean != null && TextUtils.isEmpty(defaultValueBean.getFields())){
                            field.value = defaultValueBean.getValue();
                        }
                        else {
                            field.value = "";
                        }
                    }
                }
                // The field objects from queryAll, now holding their starting values, become the
                // record's field list directly.
                taskTuban.tbFields = fieldList;
                return taskTuban;
            }
        }
        return null;
    }

    /**
     * Resolves the data manager for a task in two steps. A manager TaskDataManagerFactory already
     * holds for this bizId is returned at once. Otherwise the note is looked up in lowertask.db by
     * bizId, and if its locapath file exists the factory is asked to open one for that path.
     * Throws IllegalAccessException when the config task path is empty, and returns null when no
     * usable note is found.
     */
    private TaskDataManager getCurrentTaskDataManager(String taskBizId) throws Exception {
        if (TextUtils.isEmpty(Common.getConfigTaskDbPath())) {
            throw new IllegalAccessException("未初始化用户!");
        }
        TaskDataManager taskDataManager = TaskDataManagerFactory.getTaskDataManager(taskBizId);
        if(taskDataManager != null){
            return taskDataManager;
        }
        // This lookup goes through BaseDaoFactory.getInstance(), unlike the other methods, which
        // build their own factory object.
        BaseDaoFactory.getInstance().init(Common.getConfigTaskDbPath() + File.separator + "lowertask.db");
        LowerTaskNoteDao taskDBDao = BaseDaoFactory.getInstance().getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);
        LowerTaskNote lowerTaskNote = new LowerTaskNote();
        lowerTaskNote.bizId = taskBizId;
        // The probe note carries only bizId. Only the first note returned is used.
        List<LowerTaskNote> lowerTaskNotes = taskDBDao.query(lowerTaskNote);
        if(CollectionUtil.isNotEmpty(lowerTaskNotes)){
            LowerTaskNote note = lowerTaskNotes.get(0);
            if (note != null && !TextUtils.isEmpty(note.locapath) && new File(note.locapath).exists()) {
                taskDataManager = TaskDataManagerFactory.getTaskDataManager(taskBizId, note.locapath);
                if (taskDataManager != null) {
                    return taskDataManager;
                }
            }
        }
        return null;
    }

    /**
     * 空间过滤
     */
    @Override
    public void spatialFilterLayerInfo(double lon, double lat) {
        // Finds the patrol parcel under a point and, when it has a location unit code, fetches the
        // responsible user for it. The base URL joins MAP_PREURL, the patrol layer name twice and
        // "/17/". The point is written as point(lon lat), so lon 106.5 and lat 29.6 give
        // "point(106.5 29.6)". Only the first returned feature is used.
        addSubscribe(
                NetManager.getInstance().getRetrofit(CommonArgs.ConfigLayerInfo.MAP_PREURL + "/" + CommonArgs.ConfigLayerInfo.XCDK_NAME + "/" + CommonArgs.ConfigLayerInfo.XCDK_NAME + "/17/").create(PatrolApi.class)
                        .layerSpatialFilter("point(" + lon + " " + lat + ")", false)
                        .compose(RxUtil.transToMain())
                        .subscribe(new Consumer<JsonArray>() {
                            @Override
                            public void accept(JsonArray layerInfos) throws Exception {
                                if (layerInfos != null && !layerInfos.isJsonNull() && layerInfos.size() > 0) {
                                    JsonObject jObj = layerInfos.get(0).getAsJsonObject();
                                    JSONObject layerInfoJson = new JSONObject(jObj.toString());
                                    // optString returns "" for a missing key, so absent attributes
                                    // become empty strings rather than errors.
                                    String zldwmc = layerInfoJson.optString("zldwmc");
                                    String tbbh = layerInfoJson.optString("tbbh");
                                    String dlmc = layerInfoJson.optString("dlmc");
                                    String tbmj = layerInfoJson.optString("tbmj");
                                    String zldwdmTemp = layerInfoJson.optString("zldwdm");
                                    // A feature without zldwdm leaves the view unchanged. Only a
                                    // feature with a code leads to the user lookup.
                                    if (!TextUtils.isEmpty(zldwdmTemp)) {
                                        LayerInfoBean layerInfoBean = new LayerInfoBean();
                                        layerInfoBean.setZldwmc(zldwmc);
                                        layerInfoBean.setTbbh(tbbh);
                                        layerInfoBean.setDlmc(dlmc);
                                        layerInfoBean.setTbmj(tbmj);
                                        layerInfoBean.setZldwdm(zldwdmTemp);
                                        getUserListByCommunityCode(layerInfoBean);
                                    }
                                } else {
                                    // An empty or null result hides any user info shown for an
                                    // earlier point.
                                    getView().stateMain();
                                    getView().hideLayerUserInfo();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (getView()!=null){
                                    getView().stateMain();
                                    getView().showErrorMsg(throwable.getMessage());
                                }
                            }
                        })
        );
    }


    /**
     * 根据村级行政区代码获取责任人
     */
    @Override
    public void getUserListByCommunityCode(final LayerInfoBean layerInfoBean) {
        // Asks for the users of the community code in layerInfoBean and shows the first one next
        // to the parcel info. A user is built only when the status is "ok", the result array is
        // non-empty and the first entry has userid. In every other reply case, showLayerUserInfo
        // is still called with a null user.
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                .getUserListByCommunityCode(layerInfoBean.getZldwdm())
                .compose(RxUtil.transToMain())
                .subscribe(new Consumer<HttpResponse<JsonArray>>() {
                    @Override
                    public void accept(HttpResponse<JsonArray> response) throws Exception {
                        GridManagerBean.LandUser user = null;
                        if ("ok".equalsIgnoreCase(response.getStatus())){
                            JsonArray jArr = response.getResult();
                            if(jArr != null && jArr.size() > 0){
                                JsonObject jObj = jArr.get(0).getAsJsonObject();
                                JSONObject userObj = new JSONObject(jObj.toString());
                                if(userObj.has("userid")){
                                    user = new GridManagerBean.LandUser();
                                    user.setUserid(userObj.optString("userid", ""));
                                    user.setUsername(userObj.optString("username", ""));
                                    // The username value fills both the user name and the real
                                    // name.
                                    user.setRname(userObj.optString("username", ""));
                                    user.setInitphone(userObj.optString("phonemobile", ""));
                                    user.setUserPost(userObj.optString("fpost", ""));
                                    user.setOrganizationname(userObj.optString("organizationname", ""));
                                    user.setAccid(userObj.optString("accid", ""));
                                    user.setZhuanbanrole(userObj.optString("zbrole", ""));
                                    user.setZhuanBanName(userObj.optString("zbroleName", ""));
                                }
                            }
                        }
                        getView().showLayerUserInfo(layerInfoBean, user);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors clear the loading state and show the message only while a view is
                        // attached.
                        if (getView()!=null){
                            getView().stateMain();
                            getView().showErrorMsg(throwable.getMessage());
                        }
                    }
                }));
    }

    /**
     * 获取巡查相关权限
     */
    @Override
    public void initPatrolPermission() {
        // Loads the patrol permissions into the static PatrolArgs flags. Subscribing and observing
        // both run on the io scheduler, so the handler writes only those static fields and never
        // calls the view. A non-ok reply or a request error leaves the flags unchanged.
        if (TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
        .initPatrolPermission()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        if ("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())) {
                            JsonObject dataJson = jsonObject.get("data").getAsJsonObject();
                            PatrolArgs.hasPatrolTask = dataJson.get("xunchaPrevillage").getAsBoolean();
                            PatrolArgs.hasApproveView = dataJson.get("shenhePrevillage").getAsBoolean();
                            PatrolArgs.hasApproveStep = dataJson.get("hasOperate").getAsBoolean();
                            // A null userRole is stored as 0. The three boolean keys above are
                            // read directly, so a missing or null one throws inside the handler.
                            PatrolArgs.userRole = dataJson.get("userRole").isJsonNull() ? 0:dataJson.get("userRole").getAsInt();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                })
        );
    }

    /**
     * Download address shared by getPatrolTask's two download loops. Each note sets it to its
     * stored URL, and the getSignUrl reply may replace it with the signed address before the file
     * name and download use it.
     */
    private String downUrl;
    /**
     * 获取枚举库：服务端有新版本时才下载新表，否则不获取
     */
    @Override
    public void getConfigEnumDb() {
        // Reads the local enum database version from EUMN.DB's SQLite user version, 0 when the
        // file is missing, and sends it to getEnums. The reply yields a path and a version. An
        // empty path is filtered out, so when nothing is newer the chain ends without any message.
        if (TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        int localVersion = 0;
        File file = new File(Common.ENUMPATH, "EUMN.DB");
        SQLiteDatabase db;
        if (file.exists()) {
            // The file is opened only to read getVersion and is closed straight after.
            db = SQLiteDatabase.openDatabase(file.getPath(), null,
                    SQLiteDatabase.OPEN_READWRITE);
            if (db != null) {
                localVersion = db.getVersion();
                db.close();
            }
        }

        addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(ConfigApi.class)
                .getEnums(localVersion)
                .map(new Function<JsonObject, String>() {
                    @Override
                    public String apply(JsonObject jsonObject) throws Exception {

                        JSONObject jObj = new JSONObject(jsonObject.toString());
                        // org.json reads a JSON null data value as the text "null". It is treated
                        // like an empty value, and the "" returned is dropped by the filter below.
                        String str = jObj.getString("data");
                        if (TextUtils.isEmpty(str) || str.equalsIgnoreCase("null")) {
                            return "";
                        }
                        JSONObject reObj = jObj.getJSONObject("data");
                        String dbUrl = "";
                        if (reObj != null) {
                            dbUrl = reObj.getString("path");
                            // enumVersion is kept in the field so the subscriber can stamp it on
                            // the new file after the download.
                            enumVersion = reObj.getInt("version");
                            if (dbUrl == null) dbUrl = "";
                        }
                        return dbUrl;
                    }
                }).filter(new Predicate<String>() {
                    @Override
                    public boolean test(String url) throws Exception {
                        return !TextUtils.isEmpty(url);
                    }
                }).map(new Function<String, String>() {
                    @Override
                    public String apply(final String url) throws Exception {
                        if (!TextUtils.isEmpty(url)) {
                            // downEnumUrl first takes the server path. The getSignUrl subscriber
                            // replaces it when its reply carries a non-empty signed address.
                            downEnumUrl = url;
                            addSubscribe(
                                    com.garralin.configtasklib.net.NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(MessageApi.class)
                                            .getSignUrl(url).subscribe(new Consumer<JsonObject>() {
                                        @Override
                                        public void accept(JsonObject jsonObject) throws Exception {
                                            JSONObject jObj = new JSONObject(jsonObject.toString());
                                            String url = jObj.getString("data");
                                            if (!TextUtils.isEmpty(url)) {
                                                downEnumUrl = url;
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    })
                            );
                        }
                        //旧表先备份，新表下载成功后再删除备份
                        File file = new File(Common.ENUMPATH, "EUMN.DB");
                        // On failure, any new file is deleted and the backup renamed back, so the
                        // previous database and its stored version remain. When there was no
                        // backup, nothing is restored and the error is still raised.
                        File bakFile = new File(Common.ENUMPATH, "EUMN.DB.bak");
                        if (file.exists()){
                            file.renameTo(bakFile);
                        }

                        boolean isSuccess = DownLoadManager.getInstance().downloadFile(downEnumUrl, Common.ENUMPATH, "EUMN.DB");

                        // On success, the absolute path of EUMN.DB is passed on to the subscriber.
                        if (isSuccess) {
                            bakFile.delete();
                            return file.getAbsolutePath();
                        } else {
                            if (bakFile.exists()) {
                                file.delete();
                                bakFile.renameTo(file);
                            }
                            throw new Exception("下载失败!");
                        }
                    }
                })
                .compose(com.garralin.configtasklib.util.RxUtil.transToMain())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        // setVersion stamps the server version on the new file, so the next call's
                        // getVersion sends it. For example, after downloading version 5, the next
                        // request sends 5. file here is the same EUMN.DB captured at the start of
                        // the method.
                        if (new File(url).exists()){
                            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null,
                                    SQLiteDatabase.OPEN_READWRITE);
                            if (db != null) {
                                db.setVersion(enumVersion);
                                db.close();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the version request, the parsing or the download all end
                        // here, including the download-failed message thrown above.
                        getView().showErrorMsg("下载枚举数据失败：" + throwable.getLocalizedMessage());
                    }
                }));

    }

    @Override
    public void downRegionDB() {
        // Checks the server's region database info. When the remote version is newer than the one
        // saved with the local Region.db, or that file is missing, it downloads the file with
        // progress, installs it as Region.db and records the version. The init dialog is driven
        // through RxBus events: show from the filter, progress while downloading, and dismiss on
        // finish, download error or any stream error. When nothing needs downloading, the chain
        // ends without a message.
        if (TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        addSubscribe(com.garralin.configtasklib.net.NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(ConfigApi.class)
                .findRegion()
                .map(new Function<JsonObject, RegionDbInfo>() {
                    @Override
                    public RegionDbInfo apply(JsonObject jsonObject) throws Exception {
                        JSONObject jObj = new JSONObject(jsonObject.toString());
                        String str = jObj.getString("data");
                        // A data value of "null" gives an empty RegionDbInfo. The filter rejects
                        // it because both url and version are empty.
                        if (str != null && !str.equals("null")) {
                            RegionDbInfo info = new RegionDbInfo();
                            JSONObject infoObj = new JSONObject(str);
                            info.version = infoObj.getString("version");
                            info.url = infoObj.getString("path");
                            return info;
                        }
                        return new RegionDbInfo();
                    }
                }).filter(new Predicate<RegionDbInfo>() {
                    @Override
                    public boolean test(RegionDbInfo regionDbInfo) throws Exception {
                        if (regionDbInfo == null || (TextUtils.isEmpty(regionDbInfo.url) && TextUtils.isEmpty(regionDbInfo.version))) {
                            return false;
                        }
                        File file = new File(PathConstant.ROOT_PATH, "Region.db");
                        if (file.exists()) {
                            String localVersion = RegionDbManager.getLocalRegionVersion(file);
                            // Versions are compared as numbers, with 0 passed as the fallback.
                            // Local "3" and remote "4" give 3.0 < 4.0 and start the download,
                            // while equal values skip it.
                            double mLocalVersion = StringUtil.getDouble(localVersion, 0);
                            double mRegionVersion = StringUtil.getDouble(regionDbInfo.version, 0);
                            if (mRegionVersion > mLocalVersion) {
                                // The init dialog is shown from inside the filter, so it appears
                                // only when a download is going to follow.
                                RxBus.getInstance().doMainThreadInvoke(Observable.just("show"), "showInitDialog");
                                return true;
                            }
                        } else {
                            RxBus.getInstance().doMainThreadInvoke(Observable.just("show"), "showInitDialog");
                            return true;
                        }
                        return false;
                    }
                }).map(new Function<RegionDbInfo, String>() {
                    @Override
                    public String apply(final RegionDbInfo regionDbInfo) throws Exception {

                        // The server path is replaced by the signed address when getSignUrl's
                        // reply carries non-empty data.
                        if (!TextUtils.isEmpty(regionDbInfo.url)) {
                            addSubscribe(
                                    com.garralin.configtasklib.net.NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(MessageApi.class)
                                            .getSignUrl(regionDbInfo.url).subscribe(new Consumer<JsonObject>() {
                                        @Override
                                        public void accept(JsonObject jsonObject) throws Exception {
                                            JSONObject jObj = new JSONObject(jsonObject.toString());
                                            String url = jObj.getString("data");
                                            if (!TextUtils.isEmpty(url)) {
                                                regionDbInfo.url = url;
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    })
                            );
                        }

                        // The one-element array lets the listener's onError pass its throwable out
                        // of the anonymous class. The code after downloadFile rethrows it so the
                        // stream's error handler shows the message.
                        final Throwable[] downError = new Throwable[1];
                        DownLoadManager.getInstance().downloadFile(regionDbInfo.url, PathConstant.ROOT_PATH, new DownLoadListener() {
                            @Override
                            public void onFinished(String localPath) {
                                // The downloaded file is renamed to Region.db, its version is
                                // saved by RegionDbManager, and the data is loaded with updateDb.
                                // The dismiss event is posted whether or not the file exists.
                                File file = new File(localPath);
                                if (file.exists()) {
                                    File dbFile = new File(PathConstant.ROOT_PATH, "Region.db");
                                    file.renameTo(dbFile);
                                    RegionDbManager.saveRegionVersionIntoFile(regionDbInfo.version, dbFile);
                                    RegionDbManager.getInstance(getView().getContxt()).updateDb(dbFile.getAbsolutePath(), new StringBuffer());
                                }
                                RxBus.getInstance().doMainThreadInvoke(Observable.just("完成"), "dismissInitDialog");
                            }

                            @Override
                            public void onError(Throwable e) {
                                RxBus.getInstance().doMainThreadInvoke(Observable.just(e.getLocalizedMessage()), "dismissInitDialog");
                                downError[0] = e;
                            }

                            @Override
                            public void onProgress(double allSize, double currentSize, int preScent) {
                                // Each progress step is posted as a ProgressBean on the main
                                // thread under the "uploadInitDialog" tag.
                                RxBus.getInstance().doMainThreadInvoke(Observable.just(new ProgressBean(allSize, currentSize, preScent)), "uploadInitDialog");
                            }
                        });

                        if (downError[0] != null) {
                            throw new Exception(downError[0].getLocalizedMessage());
                        }
                        // The returned path only carries the stream to the subscriber, which shows
                        // a completion message.
                        return PathConstant.ROOT_PATH + File.separator + "Region.db";
                    }
                })
                .compose(com.garralin.configtasklib.util.RxUtil.transToMain())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        getView().showSuccessMsg("初始化完成!");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A stream error also posts the dismiss event, so the init dialog closes
                        // before the error message is shown.
                        RxBus.getInstance().doMainThreadInvoke(Observable.just(throwable.getLocalizedMessage()), "dismissInitDialog");
                        getView().showErrorMsg("下载区域数据失败：" + throwable.getLocalizedMessage());
                    }
                }));
    }
}
