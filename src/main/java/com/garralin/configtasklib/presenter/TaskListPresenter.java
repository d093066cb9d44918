/*
 * Drives the task list screen. It first shows the tasks in the local lowertask.db, then, when the
 * server can be used, merges the server list into that database and shows the list again. Opening
 * a task compares versions with the server, hands a newer database address to DealMessageManager,
 * then fetches each work area's messages since the last handled one and deals with them in order.
 * The tuban list is then requested over RxBus. The enum and region databases are refreshed
 * separately, by downloading a file and swapping it in.
 */
package com.garralin.configtasklib.presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.base.PathConstant;
import com.garralin.configtasklib.basedb.BaseDaoFactory;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.TaskDataManagerFactory;
import com.garralin.configtasklib.config.api.ConfigApi;
import com.garralin.configtasklib.config.api.MessageApi;
import com.garralin.configtasklib.config.bean.ProgressBean;
import com.garralin.configtasklib.config.bean.RegionDbInfo;
import com.garralin.configtasklib.config.dao.LowerTaskNoteDao;
import com.garralin.configtasklib.config.dao.RegionDbManager;
import com.garralin.configtasklib.config.down.DownLoadManager;
import com.garralin.configtasklib.config.field.BaseField;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.config.fixtable.TableInfo;
import com.garralin.configtasklib.config.listener.DownLoadListener;
import com.garralin.configtasklib.config.manager.TaskDataManager;
import com.garralin.configtasklib.config.message.DealMessageManager;
import com.garralin.configtasklib.config.message.GwLog;
import com.garralin.configtasklib.config.message.GwLogManager;
import com.garralin.configtasklib.config.message.GwMessageManager;
import com.garralin.configtasklib.config.message.Message;
import com.garralin.configtasklib.contract.TaskListContract;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.configtasklib.ui.base.RxPresenter;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.NetworkUtils;
import com.garralin.configtasklib.util.RxUtil;
import com.garralin.configtasklib.util.StringUtil;
import com.garralin.core.util.LogUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Task list: local tasks of lowertask.db, synced with the server list (new task databases are
 * downloaded), opening a task (version check + message sync), and the enum / region databases.
 */
public class TaskListPresenter extends RxPresenter<TaskListContract.TaskListViewContract,
        TaskListContract.TaskListModelContract, TaskListContract.TaskListPresenterContract>
        implements TaskListContract.TaskListPresenterContract {

    private static final String TAG = "TaskListPresenter";

    // 正在与服务端同步任务列表（同步期间的搜索只过滤本地）
    private volatile boolean syncing = false;
    /**
     * The version given in the last enum reply; set in the download stage and then stamped onto
     * the downloaded file.
     */
    private int enumVersion;

    // ---------------------------------------------------------------- shared helpers

    /**
     * A factory of its own bound to lowertask.db (the shared singleton may be bound to another file).
     */
    static BaseDaoFactory openLowerTaskDb() throws Exception {
        // Creates the folder first so that init can create lowertask.db on first use.
        File dir = new File(Common.getConfigTaskDbPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Constructor<BaseDaoFactory> cons = BaseDaoFactory.class.getDeclaredConstructor();
        cons.setAccessible(true);
        // Every call builds a new factory through the non-public constructor, and the caller owns
        // it; each caller in this class closes it in finally.
        BaseDaoFactory factory = cons.newInstance();
        factory.init(Common.getConfigTaskDbPath() + File.separator + Common.LOWERDBNAME);
        return factory;
    }

    static LowerTaskNote queryTaskNote(String bizId) {
        // An empty id returns null without opening the database.
        if (TextUtils.isEmpty(bizId)) {
            return null;
        }
        BaseDaoFactory factory = null;
        try {
            factory = openLowerTaskDb();
            LowerTaskNoteDao dao = factory.getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);
            if (dao != null) {
                // A LowerTaskNote with only bizId set is passed as the query condition; when
                // several rows come back, the first one is used.
                LowerTaskNote where = new LowerTaskNote();
                where.bizId = bizId;
                List<LowerTaskNote> list = dao.query(where);
                if (CollectionUtil.isNotEmpty(list)) {
                    return list.get(0);
                }
            }
        } catch (Exception e) {
            // Any failure is logged and ends in null, the same as no row, so callers cannot tell a
            // missing task from a read error.
            LogUtils.e(TAG, "queryTaskNote failed", e);
        } finally {
            if (factory != null) {
                factory.close();
            }
        }
        return null;
    }

    /**
     * The cached manager of the task, else opens the task database named by its lowertask.db row.
     */
    public static TaskDataManager openTaskDataManager(String bizId) throws Exception {
        if (TextUtils.isEmpty(Common.getConfigTaskDbPath())) {
            // An empty path means no user folder has been set, so this throws instead of opening a
            // database.
            throw new IllegalAccessException("未初始化用户!");
        }
        // The factory's cached manager is tried first, and lowertask.db is queried only on a miss.
        TaskDataManager manager = TaskDataManagerFactory.getTaskDataManager(bizId);
        if (manager != null) {
            return manager;
        }
        LowerTaskNote note = queryTaskNote(bizId);
        // Null is returned when there is no row, no path, or the file has been deleted, so callers
        // must handle a null manager.
        if (note != null && !TextUtils.isEmpty(note.locapath) && new File(note.locapath).exists()) {
            return TaskDataManagerFactory.getTaskDataManager(bizId, note.locapath);
        }
        return null;
    }

    /**
     * Signed download address of a stored file (blocking); the address itself when signing fails.
     */
    public static String signUrl(String sourceUrl) {
        // Empty addresses, and builds with NEED_SIGN_URL off, skip the request entirely.
        if (TextUtils.isEmpty(sourceUrl) || !Common.NEED_SIGN_URL) {
            return sourceUrl;
        }
        try {
            // blockingFirst holds the calling thread until the reply arrives; the callers here
            // call it inside map stages, before transToMain is applied.
            JsonObject json = NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                    .create(MessageApi.class)
                    .getSignUrl(sourceUrl)
                    .blockingFirst();
            if (json != null && json.has("data") && !json.get("data").isJsonNull()) {
                String data = json.get("data").getAsString();
                // A data value that is JSON null, empty text or the literal "null" falls back to
                // the unsigned address.
                if (!TextUtils.isEmpty(data) && !"null".equalsIgnoreCase(data)) {
                    return data;
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "sign url failed: " + sourceUrl, e);
        }
        return sourceUrl;
    }

    static int count(SQLiteDatabase db, String sql, String[] args) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            // Returns the first column of the first row, or 0 when no row comes back; the cursor
            // is closed in finally on both paths.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // "data" as an object or as JSON text; null when absent
    private static JSONObject dataObject(JSONObject response) {
        // Accepts data either as a nested object or as a string holding object JSON; e.g.
        // "data":"{\"path\":\"x\"}" is parsed, while a string that is not an object, or bad JSON,
        // gives null.
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            String text = response.optString("data");
            if (text.startsWith("{")) {
                try {
                    data = new JSONObject(text);
                } catch (Exception ignored) {
                }
            }
        }
        return data;
    }

    private boolean canUseServer() {
        // Needs online login, a base URL, an attached view and a live connection; the view is
        // checked before getContxt is called on it.
        return CommonArgs.IS_ONLINE_LOGIN && !TextUtils.isEmpty(CommonArgs.BASEURL)
                && getView() != null && NetworkUtils.isConnectInternet(getView().getContxt());
    }

    // ---------------------------------------------------------------- task list

    @Override
    public void synTaskList(String groupId) {
        // Same as the two-argument form with no search filter.
        synTaskList(groupId, null);
    }

    @Override
    public void synTaskList(final String groupId, final String searchKey) {
        // 先显示本地任务
        showLocalTasks(groupId, searchKey);
        // The local list is filled first, so the screen shows tasks even offline. syncing is
        // cleared in both the result and the error path, so a later call can start a new sync.
        if (syncing || !canUseServer()) {
            return;
        }
        syncing = true;
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(MessageApi.class)
                .getConfigTaskList()
                .map(new Function<JsonObject, Boolean>() {
                    @Override
                    public Boolean apply(JsonObject response) throws Exception {
                        // The Gson tree is serialised again and parsed as org.json for
                        // mergeServerTasks; the accept step below refreshes the list whether or
                        // not anything changed.
                        return mergeServerTasks(new JSONObject(response.toString()));
                    }
                })
                .compose(RxUtil.<Boolean>transToMain())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean changed) throws Exception {
                        syncing = false;
                        showLocalTasks(groupId, searchKey);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        syncing = false;
                        LogUtils.e(TAG, "synTaskList failed", throwable);
                        // The local tasks are shown again after the error, so the list matches
                        // what is on disk.
                        if (getView() != null) {
                            getView().showErrorMsg("同步任务失败：" + throwable.getLocalizedMessage());
                            showLocalTasks(groupId, searchKey);
                        }
                    }
                }));
    }

    private void showLocalTasks(String groupId, String searchKey) {
        // Without a view there is nothing to show, and the database is not opened.
        if (getView() == null) {
            return;
        }
        List<LowerTaskNote> result = new ArrayList<>();
        BaseDaoFactory factory = null;
        try {
            factory = openLowerTaskDb();
            LowerTaskNoteDao dao = factory.getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);
            List<LowerTaskNote> all = dao == null ? null : dao.queryAll();
            if (all != null) {
                for (LowerTaskNote note : all) {
                    // An empty groupId keeps every class; otherwise classId must equal it exactly.
                    if (!TextUtils.isEmpty(groupId) && !groupId.equals(note.classId)) {
                        continue;
                    }
                    // The search is a case-sensitive substring match on taskName; when a key is
                    // given, rows with no name are dropped.
                    if (!TextUtils.isEmpty(searchKey)
                            && (note.taskName == null || !note.taskName.contains(searchKey))) {
                        continue;
                    }
                    // Rows whose task database file is missing are hidden from the list.
                    if (TextUtils.isEmpty(note.locapath) || !new File(note.locapath).exists()) {
                        continue;
                    }
                    fillCounts(note);
                    result.add(note);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "read local tasks failed", e);
            // On failure the rows gathered so far are still shown by the call below.
            getView().showErrorMsg("读取本地任务失败：" + e.getLocalizedMessage());
        } finally {
            if (factory != null) {
                factory.close();
            }
        }
        getView().showTaskList(result);
    }

    /**
     * 图斑总数、我的图斑数、已提交数（状态 4）
     */
    private void fillCounts(LowerTaskNote note) {
        try {
            TaskDataManager manager = TaskDataManagerFactory.getTaskDataManager(note.bizId, note.locapath);
            TableInfo info = manager == null ? null : manager.getTableInfo();
            // The counts stay at their previous values when there is no manager, no table info or
            // no table name, and a failed query is only logged.
            if (info == null || TextUtils.isEmpty(info.f_tablename)) {
                return;
            }
            SQLiteDatabase db = manager.getDaoFactory().getSqLiteDatabase();
            // The table name is wrapped in double quotes so that it is read as a single SQLite
            // identifier.
            String table = "\"" + info.f_tablename + "\"";
            note.totalTuban = count(db, "select count(*) from " + table, null);
            // Both flags are bound as the string "1"; because the two conditions are joined with
            // or, a row with both flags set is counted once.
            note.myTuban = count(db, "select count(*) from " + table + " where " + BaseField.fismy + " = ? or "
                    + BaseField.fismycreate + " = ?", new String[]{"1", "1"});
            note.uploadedTbs = count(db, "select count(*) from " + table + " where " + BaseField.fstatus + " = ?",
                    new String[]{"4"});
        } catch (Exception e) {
            LogUtils.e(TAG, "count tubans of " + note.bizId + " failed", e);
        }
    }

    /**
     * Brings lowertask.db in line with the server list: removes tasks the server no longer sends,
     * updates the others, downloads the task database of new ones. Runs on the io thread.
     */
    private boolean mergeServerTasks(JSONObject response) throws Exception {
        String status = response.optString("status");
        // An empty status is accepted; any other value that is not ok (in any case) turns the
        // reply's message into an error for the subscriber.
        if (!TextUtils.isEmpty(status) && !"ok".equalsIgnoreCase(status)) {
            throw new Exception(response.optString("message"));
        }
        JSONArray array = response.optJSONArray("data");
        // A reply without a data array changes nothing, but an empty array makes the loop below
        // delete every local row.
        if (array == null) {
            return false;
        }
        List<LowerTaskNote> netTasks = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // Entries without an id are skipped, so they cannot keep a local row from being
            // deleted.
            if (object == null || TextUtils.isEmpty(object.optString("id"))) {
                continue;
            }
            LowerTaskNote note = new LowerTaskNote();
            note.bizId = object.getString("id");
            note.taskName = object.optString("name");
            // mode is set only when the key exists; getInt falls back to -98762345, the same value
            // that is tested for the table version further down.
            if (object.has("mode")) {
                note.mode = StringUtil.getInt(object.optString("mode"), -98762345);
            }
            note.structDbUrl = object.optString("structDbUrl", null);
            // classId and remark are read only when present and not JSON null, so a null is never
            // stored as the text "null".
            if (object.has("classId") && !object.isNull("classId")) {
                note.classId = object.getString("classId");
            }
            if (object.has("remark") && !object.isNull("remark")) {
                note.remark = object.getString("remark");
            }
            netTasks.add(note);
        }

        boolean changed = false;
        BaseDaoFactory factory = openLowerTaskDb();
        try {
            LowerTaskNoteDao dao = factory.getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);
            if (dao == null) {
                throw new Exception("打开任务库失败");
            }
            List<LowerTaskNote> dbTasks = dao.queryAll();
            // 服务端已不再下发的任务
            for (LowerTaskNote dbTask : dbTasks) {
                // Only the lowertask.db row is deleted; the downloaded task file stays on disk.
                if (findTask(netTasks, dbTask.bizId) == null) {
                    LowerTaskNote where = new LowerTaskNote();
                    where.bizId = dbTask.bizId;
                    dao.delete(where);
                    changed = true;
                }
            }
            for (LowerTaskNote netTask : netTasks) {
                LowerTaskNote dbTask = findTask(dbTasks, netTask.bizId);
                LowerTaskNote where = new LowerTaskNote();
                where.bizId = netTask.bizId;
                // A known task whose file still exists has its server fields refreshed without a
                // new download.
                if (dbTask != null && !TextUtils.isEmpty(dbTask.locapath) && new File(dbTask.locapath).exists()) {
                    dao.update(netTask, where);
                    continue;
                }
                // A task that is new or has lost its file, and has no structDbUrl, keeps whatever
                // row it had and gets no new file until the server sends an address.
                if (TextUtils.isEmpty(netTask.structDbUrl)) {
                    continue;
                }
                String url = signUrl(netTask.structDbUrl);
                File dir = new File(Common.getSubDbPath());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The file name comes from the hashCode of the signed address, e.g. -12345.gw, so
                // a different signature for the same source gives a different file.
                String fileName = url.hashCode() + ".gw";
                if (!DownLoadManager.getInstance().downloadFile(url, Common.getSubDbPath(), fileName)) {
                    LogUtils.e(TAG, "download task db failed: " + netTask.bizId);
                    // A failed download is logged and skipped; the other tasks still proceed, and
                    // this one stays hidden until a later sync succeeds.
                    continue;
                }
                netTask.locapath = new File(Common.getSubDbPath(), fileName).getAbsolutePath();
                TaskDataManager manager = TaskDataManagerFactory.getTaskDataManager(netTask.bizId, netTask.locapath);
                TableInfo info = manager == null ? null : manager.getTableInfo();
                // The table version is copied only when the opened database reports a value other
                // than -98762345.
                if (info != null && info.f_tableversion != -98762345) {
                    netTask.tableVersion = info.f_tableversion;
                }
                // An existing row whose file was missing is updated with the new path; otherwise a
                // new row is inserted.
                if (dbTask != null) {
                    dao.update(netTask, where);
                } else {
                    dao.insert(netTask);
                }
                changed = true;
            }
        } finally {
            // The factory is closed even when a DAO call throws, and that error then reaches the
            // subscriber's error handler.
            factory.close();
        }
        return changed;
    }

    private static LowerTaskNote findTask(List<LowerTaskNote> list, String bizId) {
        // A null list or id yields null; matching is by exact bizId.
        if (list != null && bizId != null) {
            for (LowerTaskNote note : list) {
                if (bizId.equals(note.bizId)) {
                    return note;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- open a task

    @Override
    public void loadTaskAndSyn(final String bizId, final String dbPath, final int tableVersion) {
        TaskDataManager manager = null;
        try {
            // A missing path, a missing file or a failed open all lead to the same message asking
            // the user to refresh the list.
            if (!TextUtils.isEmpty(dbPath) && new File(dbPath).exists()) {
                manager = TaskDataManagerFactory.getTaskDataManager(bizId, dbPath);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "open task db failed", e);
        }
        if (manager == null) {
            getView().showErrorMsg("任务数据不存在，请刷新任务列表后重试！");
            return;
        }
        if (!canUseServer()) {
            // When the server cannot be used, the tuban list is requested at once, with no version
            // or message checks.
            showTaskTubanList(bizId);
            return;
        }
        // 本地库中的版本比任务记录里的更可靠
        int localVersion = tableVersion;
        TableInfo info = manager.getTableInfo();
        // The larger of the passed version and the database's own version is used; e.g. record 3
        // and database 5 give 5.
        if (info != null && info.f_tableversion > localVersion) {
            localVersion = info.f_tableversion;
        }
        final int currentVersion = localVersion;
        // Every path that ends this flow calls stateMain: the error below, and both the result and
        // error paths of synMessagesByWorkAreas.
        getView().stateLoading();
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(ConfigApi.class)
                .getTaskDbUrl(bizId)
                .map(new Function<JsonObject, String>() {
                    @Override
                    public String apply(JsonObject jsonObject) throws Exception {
                        if (jsonObject.has("data") && jsonObject.get("data").isJsonObject()) {
                            JsonObject data = jsonObject.getAsJsonObject("data");
                            // A missing version reads as 0, so an update is handed on only when
                            // the local version is lower than the server's.
                            int version = data.has("version") ? data.get("version").getAsInt() : 0;
                            if (currentVersion < version && data.has("dburl") && !data.get("dburl").isJsonNull()) {
                                String url = data.get("dburl").getAsString();
                                if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url)) {
                                    // init runs before getInstance each time; the outcome of
                                    // dealUpdateTask is not checked, and the stage always passes
                                    // bizId on.
                                    DealMessageManager.init(getView().getContxt().getApplicationContext());
                                    DealMessageManager.getInstance().dealUpdateTask(bizId, url);
                                }
                            }
                        }
                        return bizId;
                    }
                })
                .compose(RxUtil.<String>transToMain())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Message sync starts only after the version check succeeds, and the
                        // loading state stays on until that sync ends.
                        synMessagesByWorkAreas(bizId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("获取任务配置失败：" + throwable.getLocalizedMessage());
                        showTaskTubanList(bizId);
                    }
                }));
    }

    /**
     * Messages of the task's work areas since the last handled one, dealt with one by one.
     */
    private void synMessagesByWorkAreas(final String bizId) {
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(ConfigApi.class)
                .findBizArea(bizId)
                .map(new Function<JsonObject, String>() {
                    @Override
                    public String apply(JsonObject jsonObject) throws Exception {
                        JSONObject responseObj = new JSONObject(jsonObject.toString());
                        // Unlike the task list sync, an empty status counts as a failure here.
                        if (!"ok".equalsIgnoreCase(responseObj.optString("status"))) {
                            throw new Exception(responseObj.optString("message"));
                        }
                        JSONArray workAreas = responseObj.optJSONArray("data");
                        JSONArray reqAreas = new JSONArray();
                        if (workAreas != null) {
                            for (int i = 0; i < workAreas.length(); i++) {
                                JSONObject workObj = workAreas.optJSONObject(i);
                                // Work areas without a code are left out of the request.
                                String areaCode = workObj == null ? null : workObj.optString("code");
                                if (TextUtils.isEmpty(areaCode)) {
                                    continue;
                                }
                                // time stays 0 when no message has been handled for the area, or
                                // when the handled message has no senddate.
                                long msgTime = 0;
                                GwLog gwLog = GwLogManager.getInstance().getLastHandledTaskBizMessageByAreaCode(bizId, areaCode);
                                if (gwLog != null && !TextUtils.isEmpty(gwLog.msgId)) {
                                    Message message = GwMessageManager.getInstance().getMessageById(gwLog.msgId);
                                    if (message != null && !TextUtils.isEmpty(message.senddate)) {
                                        msgTime = StringUtil.getLong(message.senddate, 0L);
                                    }
                                }
                                JSONObject reqObj = new JSONObject();
                                // Each request entry has the form
                                // {"regionCode":code,"time":value}; e.g. area A1 whose last
                                // handled message has senddate 1200 gives
                                // {"regionCode":"A1","time":1200}.
                                reqObj.put("regionCode", areaCode);
                                reqObj.put("time", msgTime);
                                reqAreas.put(reqObj);
                            }
                        }
                        // An empty string signals that there are no areas, so the next stage skips
                        // the message request.
                        return reqAreas.length() > 0 ? reqAreas.toString() : "";
                    }
                })
                .flatMap(new Function<String, Observable<List<Message>>>() {
                    @Override
                    public Observable<List<Message>> apply(String areas) throws Exception {
                        if (TextUtils.isEmpty(areas)) {
                            // With no areas the result is an empty message list, which leads
                            // straight to the tuban list.
                            return Observable.<List<Message>>just(new ArrayList<Message>());
                        }
                        return NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                                .create(MessageApi.class)
                                .getTaskMessageByWorkAreas(bizId, areas)
                                .map(new Function<JsonObject, List<Message>>() {
                                    @Override
                                    public List<Message> apply(JsonObject jsonObject) throws Exception {
                                        return parseMessages(new JSONObject(jsonObject.toString()));
                                    }
                                });
                    }
                })
                .compose(RxUtil.<List<Message>>transToMain())
                .subscribe(new Consumer<List<Message>>() {
                    @Override
                    public void accept(List<Message> msgs) throws Exception {
                        getView().stateMain();
                        if (CollectionUtil.isEmpty(msgs)) {
                            showTaskTubanList(bizId);
                        } else {
                            // RxBus receivers get a copy, so anything they do to it does not touch
                            // the list that dealMsgs iterates.
                            RxBus.getInstance().sendDataActoin("dealTaskMsgs", new ArrayList<>(msgs));
                            dealMsgs(msgs, bizId);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("获取数据失败：" + throwable.getLocalizedMessage());
                        showTaskTubanList(bizId);
                    }
                }));
    }

    private static List<Message> parseMessages(JSONObject responseObj) throws Exception {
        List<Message> msgs = new ArrayList<>();
        JSONArray dataArray = responseObj.optJSONArray("data");
        if (dataArray == null) {
            return msgs;
        }
        for (int i = 0; i < dataArray.length(); i++) {
            // getJSONObject and getString throw on an entry that is not an object or has no id,
            // which fails the whole batch instead of skipping one message.
            JSONObject dataObj = dataArray.getJSONObject(i);
            Message message = new Message();
            message.id = dataObj.getString("id");
            message.taskBizId = dataObj.optString("bizId");
            message.title = dataObj.optString("title");
            message.content = dataObj.optString("content");
            message.senddate = dataObj.optString("senddate");
            message.data = dataObj.optString("data");
            message.areaCode = dataObj.optString("xzqdmsys");
            // action is read as an int and stored as text, so an absent action becomes "0"; type
            // is then derived from that text.
            message.action = String.valueOf(dataObj.optInt("action"));
            message.count = dataObj.optInt("count");
            message.taskMode = dataObj.optInt("taskmode");
            message.type = Message.getType(message.action);
            msgs.add(message);
        }
        return msgs;
    }

    private void dealMsgs(final List<Message> msgs, final String bizId) {
        addSubscribe(Observable.fromIterable(msgs)
                .map(new Function<Message, Message>() {
                    @Override
                    public Message apply(Message message) throws Exception {
                        // The log entry is added before the message is dealt with, so it is
                        // written even when handling then fails.
                        GwLogManager.getInstance().addGwLog(new GwLog(message));
                        DealMessageManager.init(getView().getContxt().getApplicationContext());
                        // A false result throws, which ends the stream: later messages are not
                        // dealt with, and the error path reports the failure.
                        if (!DealMessageManager.getInstance().dealMessage(message)) {
                            throw new Exception("消息处理失败了!");
                        }
                        return message;
                    }
                })
                .compose(RxUtil.<Message>transToMain())
                .subscribe(new Consumer<Message>() {
                    @Override
                    public void accept(Message message) throws Exception {
                        // Posts the total message count once for each handled message, not a
                        // running index.
                        RxBus.getInstance().sendDataActoin("uploadProgress", Integer.valueOf(msgs.size()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().sendDataActoin("endDealTaskMsg", String.valueOf(throwable.getLocalizedMessage()));
                        getView().showErrorMsg("处理消息失败：" + throwable.getLocalizedMessage());
                        // Both the error path and the completion path request the tuban list, so
                        // the task still opens after a failed message.
                        showTaskTubanList(bizId);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        RxBus.getInstance().sendDataActoin("endDealTaskMsg", "end");
                        showTaskTubanList(bizId);
                    }
                }));
    }

    private void showTaskTubanList(String bizId) {
        // The tuban list is requested through RxBus rather than through the view.
        RxBus.getInstance().sendDataActoin("showTaskTubanList", bizId);
    }

    // ---------------------------------------------------------------- enum and region databases

    @Override
    public void getConfigEnumDb() {
        if (!canUseServer()) {
            return;
        }
        // version stays 0 when the enum file is missing or cannot be read.
        int version = 0;
        File enumFile = new File(Common.ENUMPATH, Common.ENUM);
        if (enumFile.exists()) {
            SQLiteDatabase enumDb = null;
            try {
                // Opened read-only just to read SQLite's user_version, then closed at once.
                enumDb = SQLiteDatabase.openDatabase(enumFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                version = enumDb.getVersion();
            } catch (Exception e) {
                LogUtils.e(TAG, "read enum version failed", e);
            } finally {
                if (enumDb != null) {
                    enumDb.close();
                }
            }
        }
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(ConfigApi.class)
                .getEnums(version)
                .map(new Function<JsonObject, String>() {
                    @Override
                    public String apply(JsonObject jsonObject) throws Exception {
                        JSONObject dataObj = dataObject(new JSONObject(jsonObject.toString()));
                        // With no data or no path there is nothing to download, and the empty
                        // string only reaches the logging subscriber.
                        if (dataObj == null || TextUtils.isEmpty(dataObj.optString("path"))) {
                            return ""; // 已是最新
                        }
                        enumVersion = dataObj.optInt("version");
                        String url = signUrl(dataObj.getString("path"));
                        // Downloading under a .tmp name leaves the current enum file in place
                        // until the new one is complete and stamped.
                        String tmpName = Common.ENUM + ".tmp";
                        if (!DownLoadManager.getInstance().downloadFile(url, Common.ENUMPATH, tmpName)) {
                            throw new Exception("下载失败!");
                        }
                        File tmp = new File(Common.ENUMPATH, tmpName);
                        SQLiteDatabase db = SQLiteDatabase.openDatabase(tmp.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
                        // The server's version is written as the file's user_version, which the
                        // next call reads back and sends.
                        db.setVersion(enumVersion);
                        db.close();
                        File target = new File(Common.ENUMPATH, Common.ENUM);
                        // The old file is removed first, so if the rename then fails there is no
                        // enum file until a later run succeeds.
                        if (target.exists()) {
                            target.delete();
                        }
                        if (!tmp.renameTo(target)) {
                            throw new Exception("保存枚举库失败!");
                        }
                        return target.getAbsolutePath();
                    }
                })
                .compose(RxUtil.<String>transToMain())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        LogUtils.i(TAG, "enum db: " + path);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Enum failures are only logged; the user is not told.
                        LogUtils.e(TAG, "getConfigEnumDb failed", throwable);
                    }
                }));
    }

    @Override
    public void downRegionDB() {
        if (!canUseServer()) {
            return;
        }
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(ConfigApi.class)
                .findRegion()
                .map(new Function<JsonObject, String>() {
                    @Override
                    public String apply(JsonObject jsonObject) throws Exception {
                        JSONObject dataObj = dataObject(new JSONObject(jsonObject.toString()));
                        // Missing data or a missing path ends quietly with an empty string, and no
                        // dialog is shown.
                        if (dataObj == null) {
                            return "";
                        }
                        final RegionDbInfo info = new RegionDbInfo();
                        info.version = dataObj.optString("version");
                        info.url = dataObj.optString("path");
                        if (TextUtils.isEmpty(info.url)) {
                            return "";
                        }
                        final File regionFile = new File(PathConstant.ROOT_PATH, "Region.db");
                        // Versions are compared as doubles through StringUtil.getDouble, so "2.10"
                        // ranks below "2.9"; with no local file, the download always runs.
                        if (regionFile.exists() && StringUtil.getDouble(info.version, 0)
                                <= StringUtil.getDouble(RegionDbManager.getLocalRegionVersion(regionFile), 0)) {
                            return ""; // 已是最新
                        }
                        // The init dialog is requested before the download; both the result path
                        // and the error path below dismiss it through dismissInitDialog.
                        RxBus.getInstance().doMainThreadInvoke(Observable.just("show"), "showInitDialog");
                        // The listener reports failures by appending to this buffer, and the check
                        // after downloadFile reads it once that call returns.
                        final StringBuffer error = new StringBuffer();
                        DownLoadManager.getInstance().downloadFile(signUrl(info.url), PathConstant.ROOT_PATH, new DownLoadListener() {
                            @Override
                            public void onFinished(String filePath) {
                                File downloadFile = new File(filePath);
                                // The old Region.db is removed before the rename, so a failed
                                // rename leaves no region file behind.
                                if (regionFile.exists()) {
                                    regionFile.delete();
                                }
                                if (!downloadFile.renameTo(regionFile)) {
                                    error.append("保存区划库失败");
                                    return;
                                }
                                // The version is saved only after a successful rename, so a failed
                                // swap is downloaded again on the next check.
                                RegionDbManager.saveRegionVersionIntoFile(info.version, regionFile);
                                // The error buffer is passed along so that updateDb can add its
                                // own failure text.
                                RegionDbManager.getInstance(getView().getContxt()).updateDb(regionFile.getAbsolutePath(), error);
                            }

                            @Override
                            public void onError(Throwable e) {
                                error.append(e.getLocalizedMessage());
                            }

                            @Override
                            public void onProgress(double total, double current, int percent) {
                                // Each progress step is posted to the dialog as a ProgressBean.
                                RxBus.getInstance().doMainThreadInvoke(Observable.just(new ProgressBean(total, current, percent)), "uploadInitDialog");
                            }
                        });
                        if (error.length() > 0) {
                            throw new Exception(error.toString());
                        }
                        return regionFile.getAbsolutePath();
                    }
                })
                .compose(RxUtil.<String>transToMain())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        // An empty path means no update was needed, so neither the dialog nor a
                        // success message is touched.
                        if (!TextUtils.isEmpty(path)) {
                            RxBus.getInstance().sendDataActoin("dismissInitDialog", "");
                            getView().showSuccessMsg("区划数据更新完成");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().sendDataActoin("dismissInitDialog", "下载区域数据失败：" + throwable.getLocalizedMessage());
                    }
                }));
    }

    @Override
    protected TaskListContract.TaskListModelContract getModel() {
        // Returns null: this presenter has no model object and does its data work itself.
        return null;
    }

    @Override
    public TaskListContract.TaskListPresenterContract getAction() {
        return this;
    }
}
