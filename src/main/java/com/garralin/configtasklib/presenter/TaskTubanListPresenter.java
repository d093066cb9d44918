/*
 * Lists the records (tubans) of one task from that task's SQLite table, builds SQL where-clauses
 * from filter groups, search text and region codes, and hands the view pages of 40 rows. Most
 * methods reach the table through manager(), which also remembers the last non-empty task id in
 * currentBizId, the id getRegionFilterSQL relies on. Work-area codes come from SharedPreferences,
 * or from the server when none are stored, and pass through regionsOf into the view's work-area
 * and first-region lists; the chosen region is stored per user and task. Claiming runs
 * checkRecords and then addRecords over HTTP, and receiveTbsInDb marks the records locally. Filter
 * groups are published on RxBus rather than returned, and sharing plus storage credentials are
 * delegated to a lazily created TaskTubanListSelectPresenter whose view calls are relayed through
 * ShareView.
 */
package com.garralin.configtasklib.presenter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.basedb.BaseDaoFactory;
import com.garralin.configtasklib.basedb.dao.BaseDao;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.api.ConfigApi;
import com.garralin.configtasklib.config.bean.ConfigFilterGroup;
import com.garralin.configtasklib.config.bean.DefaultValueBean;
import com.garralin.configtasklib.config.bean.GroupCode;
import com.garralin.configtasklib.config.bean.RegionEntity;
import com.garralin.configtasklib.config.bean.SelectEnumDomain;
import com.garralin.configtasklib.config.bean.TaskFieldTypeEnum;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.dao.MediaDao;
import com.garralin.configtasklib.config.dao.RegionDbManager;
import com.garralin.configtasklib.config.field.BaseField;
import com.garralin.configtasklib.config.fixtable.EnumDomain;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.config.fixtable.TableInfo;
import com.garralin.configtasklib.config.fixtable.TaskFields;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;
import com.garralin.configtasklib.config.manager.TaskDataManager;
import com.garralin.configtasklib.contract.TaskTubanListContract;
import com.garralin.configtasklib.contract.TaskTubanListSelectContract;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.configtasklib.ui.base.RxPresenter;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.NetworkUtils;
import com.garralin.configtasklib.util.RxUtil;
import com.garralin.configtasklib.util.SharedPrefrencesUtil;
import com.garralin.core.util.LogUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Tuban list of one task: paged queries on the task's data table with filter / search / region
 * conditions, filter groups, work areas and regions, new tuban, delete, claim and share.
 */
public class TaskTubanListPresenter extends RxPresenter<TaskTubanListContract.TaskTubanListViewContract,
        TaskTubanListContract.TaskTubanListModelContract, TaskTubanListContract.TaskTubanListPresenterContract>
        implements TaskTubanListContract.TaskTubanListPresenterContract {

    private static final String TAG = "TaskTubanListPresenter";
    // 一次加载40条
    private static final int PAGESIZE = 40;
    /**
     * Label of the placeholder entry that addMoreToFilter inserts into enum filter groups. Both
     * getFilterSql and removeMoreFromFilter recognise the placeholder only by this exact name, so
     * changing the text here changes all three places at once.
     */
    private static final String MORE_NAME = "查看更多";
    /**
     * Pairs of {value, label} for the fixed survey-status filter group. getFilters turns each pair
     * into a bean whose value is the first element, and getFilterSql writes that value unquoted
     * into an in-list on the status column, because the values are digit strings.
     */
    private static final String[][] STATUS_NAMES = {{"2", "未调查"}, {"3", "已调查"}, {"4", "已提交"},
            {"5", "补充调查"}, {"6", "未完成"}, {"7", "证据不足"}, {"8", "已提报"}};

    /**
     * Claim (认领) records of tubans. check: answers data = ids among tbIds already claimed by
     * others; add: claims tbIds for the current user.
     */
    interface ClaimApi {
        /**
         * tbIds is the comma-joined list that fids builds, so ids that are empty never reach the
         * server.
         */
        @GET("taskClaim/checkRecords.json")
        Observable<JsonObject> checkRecords(@Query("bizId") String bizId, @Query("tbIds") String tbIds);

        /**
         * Sent as a form-encoded POST with the same bizId and tbIds pair that checkRecords uses.
         */
        @FormUrlEncoded
        @POST("taskClaim/addRecords.json")
        Observable<JsonObject> addRecords(@Field("bizId") String bizId, @Field("tbIds") String tbIds);
    }

    // 区划过滤用的任务（getRegionFilterSQL 不带任务 id）
    private String currentBizId;
    // 分享与 OOS 凭证沿用选择分享的实现
    private TaskTubanListSelectPresenter sharePresenter;

    /**
     * No model object is used; every query goes straight through TaskDataManager and the raw
     * SQLiteDatabase.
     */
    @Override
    protected TaskTubanListContract.TaskTubanListModelContract getModel() {
        return null;
    }

    @Override
    public TaskTubanListContract.TaskTubanListPresenterContract getAction() {
        return this;
    }

    /**
     * The share presenter is detached before this presenter, so its ShareView stops relaying calls
     * to a view that is going away.
     */
    @Override
    public void detachView() {
        if (sharePresenter != null) {
            sharePresenter.detachView();
        }
        super.detachView();
    }

    /**
     * Stores bizId in currentBizId only when it is non-empty, so a call with an empty id keeps the
     * previous task for region filtering. The returned manager may be null, and callers that
     * cannot handle null use requireManager.
     */
    private TaskDataManager manager(String bizId) throws Exception {
        if (!TextUtils.isEmpty(bizId)) {
            currentBizId = bizId;
        }
        return TaskListPresenter.openTaskDataManager(bizId);
    }

    /**
     * Turns a missing manager into an Exception with a readable message, which the callers pass on
     * through their throws clause.
     */
    private TaskDataManager requireManager(String bizId) throws Exception {
        TaskDataManager manager = manager(bizId);
        if (manager == null) {
            throw new Exception("任务数据不存在");
        }
        return manager;
    }

    /**
     * Returns the data table name and fails when the table info or its name is missing, so the SQL
     * below is never built with an empty table name.
     */
    private static String table(TaskDataManager manager) throws Exception {
        TableInfo info = manager.getTableInfo();
        if (info == null || TextUtils.isEmpty(info.f_tablename)) {
            throw new Exception("任务配置表为空");
        }
        return info.f_tablename;
    }

    /**
     * Wraps a value as an SQL string literal and doubles any embedded single quote; for example
     * a'b becomes 'a''b', and null becomes ''.
     */
    private static String quote(String value) {
        return "'" + (value == null ? "" : value.replace("'", "''")) + "'";
    }

    /**
     * Joins the non-empty parts with " and ", skipping null or empty ones; join("A", null, "B")
     * gives "A and B", and if every part is empty the result is "", which callers check before
     * adding " where ".
     */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                sb.append(sb.length() == 0 ? "" : " and ").append(part);
            }
        }
        return sb.toString();
    }

    /**
     * Null once the view is detached, and every SharedPreferences or region lookup below checks
     * for null before using it.
     */
    private Context context() {
        return getView() == null ? null : getView().getContxt();
    }

    // ---------------------------------------------------------------- task info

    @Override
    public String getTaskName(String taskId) {
        // Prefers the business name from the table info. If the manager, the info or the name is
        // missing, or if opening fails, it falls back to the task note's name, and then to "".
        try {
            TaskDataManager manager = manager(taskId);
            TableInfo info = manager == null ? null : manager.getTableInfo();
            if (info != null && !TextUtils.isEmpty(info.f_bizname)) {
                return info.f_bizname;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getTaskName failed", e);
        }
        LowerTaskNote note = TaskListPresenter.queryTaskNote(taskId);
        return note != null && note.taskName != null ? note.taskName : "";
    }

    @Override
    public LowerTaskNote getTaskNoteByBizId(String taskId) {
        return TaskListPresenter.queryTaskNote(taskId);
    }

    @Override
    public int getTaskGranularity(String taskId) {
        // UNSET_INT, a missing manager or a failure all give 0.
        try {
            TaskDataManager manager = manager(taskId);
            TableInfo info = manager == null ? null : manager.getTableInfo();
            if (info != null && info.f_granularity != BaseDao.UNSET_INT) {
                return info.f_granularity;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getTaskGranularity failed", e);
        }
        return 0;
    }

    @Override
    public boolean canApprove(String taskId) {
        // Approval is on only when f_isapprove is exactly 1; any failure counts as false.
        try {
            TaskDataManager manager = manager(taskId);
            TableInfo info = manager == null ? null : manager.getTableInfo();
            return info != null && info.f_isapprove == 1;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public List<TbTaskGroup> getListTbGroups(String taskId) throws Exception {
        return requireManager(taskId).getTbTaskGroupsByGroupCode(GroupCode.LIST);
    }

    @Override
    public List<TbTaskGroup> getSearchTbGroups(String taskId) throws Exception {
        return requireManager(taskId).getTbTaskGroupsByGroupCode(GroupCode.SEARCH);
    }

    @Override
    public List<TbTaskGroup> getFilterTbGroups(String taskId) throws Exception {
        return requireManager(taskId).getTbTaskGroupsByGroupCode(GroupCode.FILTER);
    }

    @Override
    public TaskTuban getTubanDetailById(String taskId, String bizId) {
        // Errors are logged and come back as null, so callers cannot tell a missing record from a
        // failed lookup.
        try {
            TaskDataManager manager = manager(taskId);
            return manager == null ? null : manager.getTaskTubanById(bizId);
        } catch (Exception e) {
            LogUtils.e(TAG, "getTubanDetailById failed", e);
            return null;
        }
    }

    // ---------------------------------------------------------------- list queries

    @Override
    public void getTubans(String taskId) throws Exception {
        // First page of every record, newest first, with no condition.
        getTubansByFilter(taskId, null, null, null, false, true, 0);
    }

    @Override
    public void searchTbsByStr(String taskId, String searchStr) throws Exception {
        // The search clause may be null for blank text, and join then drops it, so a blank search
        // lists every record.
        getTubansByFilter(taskId, null, null, getSearchFilterSQL(taskId, searchStr), false, true, 0);
    }

    /**
     * Called as (bizId, regionFilterStr, filterSql, searchSql, isMy, timeDesc, offset).
     */
    @Override
    public void getTubansByFilter(String taskId, String regionFilterStr, String filterSql, String searchSql,
                                  boolean isMy, boolean timeDesc, int offset) throws Exception {
        // The where-clause is built from filter, search, region and the "mine" condition, in that
        // order, each joined by join; any null part is skipped. The "mine" condition accepts
        // records that are either claimed by the user or created by the user.
        TaskDataManager manager = requireManager(taskId);
        String where = join(filterSql, searchSql, regionFilterStr,
                isMy ? "(" + BaseField.fismy + " = 1 or " + BaseField.fismycreate + " = 1)" : null);
        String sql = "select * from \"" + table(manager) + "\"" + (where.isEmpty() ? "" : " where " + where)
                + " order by " + BaseField.fcreatetime + (timeDesc ? " desc" : " asc")
                // 多取一条，用于判断是否还有下一页
                + " limit ? offset ?";
        LogUtils.d(TAG, "getTubansByFilter sql: " + sql);
        // Only the paging values are bound as parameters; the condition text is concatenated in.
        // Example: offset 40 reads rows 40..80. If 41 rows come back, canLoadMore is true and the
        // 41st row is dropped.
        Cursor cursor = manager.getDaoFactory().getSqLiteDatabase().rawQuery(sql,
                new String[]{String.valueOf(PAGESIZE + 1), String.valueOf(Math.max(offset, 0))});
        List<TaskTuban> result = manager.getDaoFactory().getTubanResult(cursor, manager.getTaskFields());
        boolean canLoadMore = result.size() > PAGESIZE;
        if (canLoadMore) {
            result = new ArrayList<>(result.subList(0, PAGESIZE));
        }
        // Offset 0 means a fresh list, which replaces what the view shows; any other offset
        // appends.
        if (offset == 0) {
            getView().showTbs(result, canLoadMore);
        } else {
            getView().loadMoreTbs(result, canLoadMore);
        }
    }

    @Override
    public int getAllTaskTubanNum(String taskId, String regionFilterStr) throws Exception {
        return countTubans(taskId, regionFilterStr, false);
    }

    @Override
    public int getMyTaskTubanNum(String taskId, String regionFilterStr) throws Exception {
        return countTubans(taskId, regionFilterStr, true);
    }

    /**
     * Same where-building as getTubansByFilter but without filter or search. In the "mine" case
     * the two 1 values are bound as parameters instead of being written into the SQL text.
     */
    private int countTubans(String taskId, String regionFilterStr, boolean isMy) throws Exception {
        TaskDataManager manager = requireManager(taskId);
        String where = join(regionFilterStr,
                isMy ? "(" + BaseField.fismy + " = ? or " + BaseField.fismycreate + " = ?)" : null);
        String sql = "select count(*) from \"" + table(manager) + "\"" + (where.isEmpty() ? "" : " where " + where);
        return TaskListPresenter.count(manager.getDaoFactory().getSqLiteDatabase(), sql,
                isMy ? new String[]{"1", "1"} : null);
    }

    // ---------------------------------------------------------------- search

    private List<TaskFields> searchFields(String taskId) throws Exception {
        // The SEARCH group decides which fields are searched. When that group is empty, the LIST
        // group's fields are used instead.
        TaskDataManager manager = requireManager(taskId);
        List<TbTaskGroup> groups = manager.getTbTaskGroupsByGroupCode(GroupCode.SEARCH);
        if (CollectionUtil.isEmpty(groups)) {
            groups = manager.getTbTaskGroupsByGroupCode(GroupCode.LIST);
        }
        List<TaskFields> fields = manager.getTaskFields();
        List<TaskFields> result = new ArrayList<>();
        for (TbTaskGroup group : groups) {
            TaskFields field = findField(fields, group.f_fieldname);
            // Group entries that name no known field are ignored, and a field listed twice is kept
            // once.
            if (field != null && !result.contains(field)) {
                result.add(field);
            }
        }
        return result;
    }

    /**
     * Case-insensitive match on f_fieldname; the first match wins and null comes back when nothing
     * matches.
     */
    private static TaskFields findField(List<TaskFields> fields, String name) {
        if (fields != null && name != null) {
            for (TaskFields field : fields) {
                if (name.equalsIgnoreCase(field.f_fieldname)) {
                    return field;
                }
            }
        }
        return null;
    }

    @Override
    public String getSearchHind(String taskId) throws Exception {
        // Builds the search box hint from the aliases, or the raw field names when there is no
        // alias. For fields aliased 名称 and 编号 it gives "请输入名称/编号"; with no search fields it gives
        // null.
        StringBuilder sb = new StringBuilder();
        for (TaskFields field : searchFields(taskId)) {
            sb.append(sb.length() == 0 ? "" : "/")
                    .append(TextUtils.isEmpty(field.f_aliasname) ? field.f_fieldname : field.f_aliasname);
        }
        return sb.length() == 0 ? null : "请输入" + sb;
    }

    @Override
    public String getSearchFilterSQL(String taskId, String searchStr) throws Exception {
        // Null or whitespace-only input gives null, meaning no search condition.
        if (TextUtils.isEmpty(searchStr) || TextUtils.isEmpty(searchStr.trim())) {
            return null;
        }
        // The trimmed text is wrapped in % on both sides and quoted once, then reused for every
        // field. For input " ab " and fields A and B the result is ("A" like '%ab%' or "B" like
        // '%ab%').
        String like = quote("%" + searchStr.trim() + "%");
        StringBuilder sb = new StringBuilder();
        for (TaskFields field : searchFields(taskId)) {
            sb.append(sb.length() == 0 ? "" : " or ").append("\"").append(field.f_fieldname).append("\" like ").append(like);
        }
        return sb.length() == 0 ? null : "(" + sb + ")";
    }

    // ---------------------------------------------------------------- filters

    /**
     * 筛选组：调查状态 + FILTER 分组的枚举字段；结果经总线 showFilterAdapterDatas 发给界面
     */
    @Override
    public void getFilters(String taskId) throws Exception {
        // The survey-status group always comes first. Then one enum group follows for each FILTER
        // field that has a positive dictionary number and a non-empty enum tree; fields without
        // these are silently left out.
        TaskDataManager manager = requireManager(taskId);
        ArrayList<ConfigFilterGroup> groups = new ArrayList<>();

        ConfigFilterGroup statusGroup = new ConfigFilterGroup();
        statusGroup.type = ConfigFilterGroup.FilterType.DCZT;
        statusGroup.groupName = "调查状态";
        // The status group is given a synthetic int field on the status column, so getFilterSql
        // treats its values as numbers.
        statusGroup.taskField = new TaskFields();
        statusGroup.taskField.f_fieldname = BaseField.fstatus;
        statusGroup.taskField.f_fieldtype = "int";
        statusGroup.taskField.f_diclevel = 1;
        statusGroup.beans = new ArrayList<>();
        for (String[] status : STATUS_NAMES) {
            // Status beans are built with -1 as their first argument and the code string as their
            // value; getFilterSql reads only select and value.
            statusGroup.beans.add(new ConfigFilterGroup.Bean(-1, status[1], status[0]));
        }
        groups.add(statusGroup);

        List<TaskFields> fields = manager.getTaskFields();
        for (TbTaskGroup group : manager.getTbTaskGroupsByGroupCode(GroupCode.FILTER)) {
            TaskFields field = findField(fields, group.f_fieldname);
            if (field == null || field.f_dicno == BaseDao.UNSET_INT || field.f_dicno <= 0) {
                continue;
            }
            List<EnumDomain> domains = loadEnumTree(field.f_dicno);
            if (domains.isEmpty()) {
                continue;
            }
            ConfigFilterGroup filterGroup = new ConfigFilterGroup();
            filterGroup.type = ConfigFilterGroup.FilterType.ENUM;
            // The field alias is preferred as the group title, with the configured group name as
            // the fallback.
            filterGroup.groupName = !TextUtils.isEmpty(field.f_aliasname) ? field.f_aliasname : group.f_groupname;
            filterGroup.taskField = field;
            filterGroup.domains = new ArrayList<>();
            for (EnumDomain domain : domains) {
                filterGroup.domains.add(domain.toSelectBean());
            }
            // Applied after all domains are added, so the "more" placeholder lands at the right
            // position.
            addMoreToFilter(filterGroup);
            groups.add(filterGroup);
        }
        // The view receives the groups through the bus action "showFilterAdapterDatas" and not
        // through a return value, so anything subscribed to that action sees every refresh.
        RxBus.getInstance().sendDataActoin("showFilterAdapterDatas", groups);
    }

    /**
     * 字典 dicNo 的枚举（EUMN.DB），按 f_pid 组成树，返回顶层
     */
    @SuppressWarnings("unchecked")
    private static List<EnumDomain> loadEnumTree(int dicNo) {
        // An empty list is returned when the enum database file is absent, when the DAO is
        // unavailable, or when loading fails (the failure is logged).
        List<EnumDomain> roots = new ArrayList<>();
        File enumFile = new File(Common.ENUMPATH, Common.ENUM);
        if (!enumFile.exists()) {
            return roots;
        }
        BaseDaoFactory factory = null;
        try {
            // The private constructor is called by reflection to get a factory separate from the
            // task's own, opened on the enum file and always closed in finally.
            Constructor<BaseDaoFactory> cons = BaseDaoFactory.class.getDeclaredConstructor();
            cons.setAccessible(true);
            factory = cons.newInstance();
            factory.init(enumFile.getAbsolutePath());
            BaseDao<EnumDomain> dao = factory.getBaseDao(BaseDao.class, EnumDomain.class);
            if (dao == null) {
                return roots;
            }
            EnumDomain where = new EnumDomain();
            where.f_dicno = dicNo;
            // Rows are ordered by f_corder, and the two passes below keep that order both for the
            // roots and inside each child list.
            List<EnumDomain> all = dao.query(where, null, null, "f_corder", null);
            Map<Integer, EnumDomain> byId = new LinkedHashMap<>();
            // Maps each id to its row so parents can be found in one lookup; if two rows share an
            // id, the later one is the one kept as parent.
            for (EnumDomain domain : all) {
                byId.put(domain.f_id, domain);
            }
            for (EnumDomain domain : all) {
                EnumDomain parent = byId.get(domain.f_pid);
                // A row whose parent id is not among the loaded rows, or that points to itself,
                // becomes a root. Example: rows 1 (pid 0), 2 (pid 1), 3 (pid 1) give one root, 1,
                // whose children are 2 and 3.
                if (parent == null || parent == domain) {
                    roots.add(domain);
                } else {
                    if (parent.getChildEnumDomains() == null) {
                        parent.setChildEnumDomains(new ArrayList<EnumDomain>());
                    }
                    parent.getChildEnumDomains().add(domain);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "load enum " + dicNo + " failed", e);
        } finally {
            if (factory != null) {
                factory.close();
            }
        }
        return roots;
    }

    /**
     * 组内选中的值组成 "(字段 in (...))"，各组以 and 相连；无选中为 null
     */
    @Override
    public String getFilterSql(List<ConfigFilterGroup> selectedFilters) {
        // Null input gives null, the same as "nothing selected".
        if (selectedFilters == null) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        for (ConfigFilterGroup group : selectedFilters) {
            // A group is skipped when it or its field is missing, or when it has neither beans nor
            // domains (the && is evaluated before the ||).
            if (group == null || group.taskField == null || TextUtils.isEmpty(group.taskField.f_fieldname)
                    || group.domains == null && group.beans == null) {
                continue;
            }
            // Numeric groups are the status group and int-typed fields; their digit values go into
            // the SQL unquoted.
            boolean numeric = BaseField.fstatus.equals(group.taskField.f_fieldname)
                    || TaskFieldTypeEnum.isInt(group.taskField.f_fieldtype);
            List<String> values = new ArrayList<>();
            // 调查状态等固定选项组的值在 beans 里
            for (ConfigFilterGroup.Bean bean : group.beans == null ? new ArrayList<ConfigFilterGroup.Bean>() : group.beans) {
                if (bean.select) {
                    values.add(bean.value);
                }
            }
            // Selected domain codes are collected first, and then the codes of any selected
            // children under each domain.
            for (SelectEnumDomain domain : group.domains == null ? new ArrayList<SelectEnumDomain>() : group.domains) {
                EnumDomain enumDomain = domain.getEnumDomain();
                // The "more" placeholder carries no code and must not become a filter value.
                if (enumDomain == null || MORE_NAME.equals(enumDomain.f_name)) {
                    continue;
                }
                if (domain.isSel()) {
                    values.add(enumDomain.f_code);
                }
                List<EnumDomain> children = domain.getSeledEnumDomains();
                if (children != null) {
                    for (EnumDomain child : children) {
                        values.add(child.f_code);
                    }
                }
            }
            StringBuilder in = new StringBuilder();
            for (String value : values) {
                if (value == null) {
                    continue;
                }
                // A numeric group still quotes any value that is not a plain integer. For example
                // values "2" and "x" on the status column give in (2,'x'), while a text field with
                // values A and B gives in ('A','B').
                if (numeric && value.matches("-?\\d+")) {
                    in.append(in.length() == 0 ? "" : ",").append(value);
                } else {
                    in.append(in.length() == 0 ? "" : ",").append(quote(value));
                }
            }
            // A group with nothing selected adds no condition rather than an empty in ().
            if (in.length() > 0) {
                parts.add("\"" + group.taskField.f_fieldname + "\" in (" + in + ")");
            }
        }
        // 整体加括号：界面会在后面直接拼 "and(...)"
        return parts.isEmpty() ? null : "(" + TextUtils.join(" and ", parts) + ")";
    }

    /**
     * 值多于 4 个时，第 4 个位置放 "查看更多"
     */
    @Override
    public void addMoreToFilter(ConfigFilterGroup filterGroup) {
        // Any old placeholder is removed first, so calling this repeatedly never stacks several
        // "more" entries.
        if (filterGroup == null || filterGroup.domains == null) {
            return;
        }
        removeMoreFromFilter(filterGroup.domains);
        // The placeholder goes in at index CONFIG_FILTER_MAX_COUNT - 1 only when there are more
        // domains than that constant. With a constant of 4 and 6 domains, it is inserted at index
        // 3 and the list grows to 7 entries.
        if (filterGroup.domains.size() > Common.CONFIG_FILTER_MAX_COUNT) {
            EnumDomain more = new EnumDomain();
            more.f_name = MORE_NAME;
            filterGroup.domains.add(Common.CONFIG_FILTER_MAX_COUNT - 1, new SelectEnumDomain(more));
        }
    }

    @Override
    public void removeMoreFromFilter(List<SelectEnumDomain> domains) {
        if (domains == null) {
            return;
        }
        // The loop walks backwards so that removing an entry does not shift the positions still to
        // be visited.
        for (int i = domains.size() - 1; i >= 0; i--) {
            EnumDomain domain = domains.get(i).getEnumDomain();
            if (domain != null && MORE_NAME.equals(domain.f_name)) {
                domains.remove(i);
            }
        }
    }

    // ---------------------------------------------------------------- work areas and regions

    private List<RegionEntity> regionsOf(List<String> codes) {
        // Empty codes are skipped. A code the region database does not know becomes a placeholder
        // entity whose name is the code itself, so the view still lists it.
        List<RegionEntity> list = new ArrayList<>();
        if (codes == null || context() == null) {
            return list;
        }
        RegionDbManager regionDb = RegionDbManager.getInstance(context());
        for (String code : codes) {
            if (TextUtils.isEmpty(code)) {
                continue;
            }
            RegionEntity entity = regionDb.getRegionByCode(code, new StringBuffer());
            if (entity == null) {
                entity = new RegionEntity();
                entity.setCode(code);
                entity.setName(code);
            }
            list.add(entity);
        }
        return list;
    }

    /**
     * 下级区划（含再下一级），全部选中
     */
    private List<RegionEntity> childrenOf(String code) {
        // Returns an empty list when there is no code or no context.
        List<RegionEntity> list = new ArrayList<>();
        if (TextUtils.isEmpty(code) || context() == null) {
            return list;
        }
        RegionDbManager regionDb = RegionDbManager.getInstance(context());
        List<RegionEntity> children = regionDb.getRegionListByPCode(code, new StringBuffer());
        if (children != null) {
            for (RegionEntity child : children) {
                // Every child and every grandchild is marked chosen, so the second-level list
                // starts fully selected.
                child.setChosen(true);
                List<RegionEntity> grand = regionDb.getRegionListByPCode(child.getCode(), new StringBuffer());
                if (grand == null || grand.isEmpty()) {
                    // 村没有下级：以村自身为其唯一的下级，勾选的村才进入区域筛选
                    grand = new ArrayList<>();
                    grand.add(regionDb.getRegionByCode(child.getCode(), new StringBuffer()));
                }
                if (grand != null) {
                    for (RegionEntity g : grand) {
                        g.setChosen(true);
                    }
                }
                // Each child carries its own grandchild list; the "grand == null" branch always
                // falls back to an empty list.
                child.setRegionEntityList(grand == null ? new ArrayList<RegionEntity>() : grand);
                list.add(child);
            }
        }
        return list;
    }

    /**
     * Codes are stored comma-joined in a preference file keyed by the user id, under the task id
     * as the key; getOfflineWorkArea reads the same entry back.
     */
    private void saveWorkAreaCodes(String taskId, List<RegionEntity> list) {
        if (context() != null) {
            SharedPrefrencesUtil.saveData(context(), Common.SP_FILE_TASK_REGION + CommonArgs.USERID, taskId,
                    TextUtils.join(",", getStrsFromRegionList(list)));
        }
    }

    @Override
    public void getOfflineWorkArea(String taskId) {
        // Sets currentBizId directly, because this path may never call manager().
        currentBizId = taskId;
        String codes = context() == null ? "" : (String) SharedPrefrencesUtil.getData(context(),
                Common.SP_FILE_TASK_REGION + CommonArgs.USERID, taskId, "");
        if (TextUtils.isEmpty(codes)) {
            // 本地没有记录过工作区域：联网获取
            getOnlineWorkArea(taskId);
            return;
        }
        List<String> codeList = new ArrayList<>();
        // Splits the stored string written by saveWorkAreaCodes back into codes; regionsOf drops
        // any empty pieces.
        for (String code : codes.split(",")) {
            codeList.add(code);
        }
        List<RegionEntity> list = regionsOf(codeList);
        // The work-area list is pushed to the view before the first-region list, the same order as
        // initOnlineWorkArea uses.
        getView().refreshWorkAreaList(list);
        initFirstRegionList(taskId, list);
    }

    @Override
    public void getOnlineWorkArea(final String taskId) {
        currentBizId = taskId;
        // Returns silently when not logged in online, when there is no context or when there is no
        // connection. Unlike regTaskZyq, it shows no message in these cases.
        if (!CommonArgs.IS_ONLINE_LOGIN || context() == null || !NetworkUtils.isConnectInternet(context())) {
            return;
        }
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(ConfigApi.class)
                .findBizArea(taskId)
                .map(new Function<JsonObject, List<String>>() {
                    @Override
                    public List<String> apply(JsonObject jsonObject) throws Exception {
                        // The Gson object is reparsed with org.json so optString/optJSONArray can
                        // read it without exceptions for missing keys. A status other than "ok"
                        // (any case) is thrown with the server message and reaches the error
                        // consumer.
                        JSONObject object = new JSONObject(jsonObject.toString());
                        if (!"ok".equalsIgnoreCase(object.optString("status"))) {
                            throw new Exception(object.optString("message"));
                        }
                        List<String> codes = new ArrayList<>();
                        JSONArray array = object.optJSONArray("data");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject area = array.optJSONObject(i);
                                // Only entries that have a non-empty code are kept, and their
                                // order from the server is preserved.
                                if (area != null && !TextUtils.isEmpty(area.optString("code"))) {
                                    codes.add(area.optString("code"));
                                }
                            }
                        }
                        return codes;
                    }
                })
                .compose(RxUtil.<List<String>>transToMain())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> codes) throws Exception {
                        // Resolving the codes and saving them happen in initOnlineWorkArea, which
                        // replaces the locally stored work area.
                        initOnlineWorkArea(taskId, regionsOf(codes));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(TAG, "getOnlineWorkArea failed", throwable);
                        getView().showErrorMsg("获取工作区域失败：" + throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 工作区域（不带时间范围的服务端接口；两个时间参数只用于日志）
     */
    @Override
    public void findBizArea2(String taskId, long mothInMills, long variMothInMills) {
        LogUtils.i(TAG, "findBizArea2 " + taskId + " " + mothInMills + "/" + variMothInMills);
        getOnlineWorkArea(taskId);
    }

    @Override
    public void initOnlineWorkArea(String taskId, List<RegionEntity> list) {
        // The codes are saved before the view is refreshed, so the next getOfflineWorkArea can use
        // them without the network.
        saveWorkAreaCodes(taskId, list);
        getView().refreshWorkAreaList(list);
        initFirstRegionList(taskId, list);
    }

    @Override
    public void initFirstRegionList(String taskId, List<RegionEntity> list) {
        // Null becomes an empty list, so the view always gets a list.
        getView().refreshFirstRegionList(list == null ? new ArrayList<RegionEntity>() : list);
    }

    /**
     * 选中的一级区域：上次选的，否则当前的，否则第一个
     */
    @Override
    public void initChosenRegion(String taskId, RegionEntity entity, List<RegionEntity> list) {
        // Precedence: the code saved for this task, then the passed entity's code, then the first
        // list entry. Every entry is un-chosen first so that exactly one ends up chosen.
        RegionEntity chosen = null;
        if (CollectionUtil.isNotEmpty(list)) {
            String saved = context() == null ? "" : (String) SharedPrefrencesUtil.getData(context(),
                    Common.SP_FILE_TASK_CHOSEN_REGION + CommonArgs.USERID, taskId, "");
            String wanted = !TextUtils.isEmpty(saved) ? saved : entity != null ? entity.getCode() : null;
            for (RegionEntity region : list) {
                region.setChosen(false);
                if (chosen == null && wanted != null && wanted.equals(region.getCode())) {
                    chosen = region;
                }
            }
            if (chosen == null) {
                chosen = list.get(0);
            }
            chosen.setChosen(true);
            // The pick is written back, so next time the saved code wins even if the caller passes
            // another entity.
            saveChosenRegion(taskId, chosen);
        }
        // With an empty or null list, no choice is made and the view receives null.
        getView().refreshChosenRegion(chosen);
    }

    /**
     * Stored per user under the task id, in a preference file separate from the work-area codes.
     */
    private void saveChosenRegion(String taskId, RegionEntity entity) {
        if (context() != null && entity != null) {
            SharedPrefrencesUtil.saveData(context(), Common.SP_FILE_TASK_CHOSEN_REGION + CommonArgs.USERID,
                    taskId, entity.getCode());
        }
    }

    @Override
    public void initSecondRegionList(String taskId, RegionEntity entity, List<RegionEntity> list) {
        // Only the entity's code matters here; the passed list is ignored, and a null entity gives
        // an empty list.
        getView().refreshSecondRegionList(entity == null ? new ArrayList<RegionEntity>() : childrenOf(entity.getCode()));
    }

    @Override
    public List<RegionEntity> formFirstRegionList(String taskId, List<String> strs) throws Exception {
        return regionsOf(strs);
    }

    @Override
    public List<RegionEntity> formSecondRegionList(String taskId, String firstCode, List<RegionEntity> list) throws Exception {
        // Ignores taskId and the passed list, and rebuilds the children from the region database.
        return childrenOf(firstCode);
    }

    @Override
    public List<String> getStrsFromRegionList(List<RegionEntity> list) {
        // Null entities and empty codes are dropped, so the output can be shorter than the input.
        List<String> codes = new ArrayList<>();
        if (list != null) {
            for (RegionEntity entity : list) {
                if (entity != null && !TextUtils.isEmpty(entity.getCode())) {
                    codes.add(entity.getCode());
                }
            }
        }
        return codes;
    }

    /**
     * 被选区域及其计数回写：记住当前选中的一级区域（计数只记日志）
     */
    @Override
    public void updateRegion(String taskId, RegionEntity entity, int allCount, int myCount) throws Exception {
        LogUtils.i(TAG, "region " + (entity == null ? null : entity.getCode()) + " all=" + allCount + " mine=" + myCount);
        saveChosenRegion(taskId, entity);
    }

    /**
     * 数据表的区划代码字段（xzqdm / xzqdmsys 结尾的字段），没有则为 null
     */
    private String regionColumn(String taskId, String suffix) {
        // Returns the first task field whose lower-cased name ends with the suffix. Since
        // "xzqdmsys" does not end with "xzqdm", the two lookups find different columns.
        try {
            TaskDataManager manager = manager(taskId);
            if (manager == null) {
                return null;
            }
            for (TaskFields field : manager.getTaskFields()) {
                if (field.f_fieldname != null && field.f_fieldname.toLowerCase(Locale.ROOT).endsWith(suffix)) {
                    return field.f_fieldname;
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "regionColumn failed", e);
        }
        return null;
    }

    @Override
    public String getRegionFilterSQL(RegionEntity entity, List<RegionEntity> workAreaList) {
        // The column comes from the last task remembered in currentBizId, because this method
        // takes no task id.
        String column = regionColumn(currentBizId, "xzqdm");
        if (column == null) {
            return null;
        }
        List<String> codes = new ArrayList<>();
        // A non-empty work-area list takes priority, and the single entity is used only when there
        // is none. Both can give no codes, and then there is no region condition.
        if (CollectionUtil.isNotEmpty(workAreaList)) {
            codes.addAll(getStrsFromRegionList(workAreaList));
        } else if (entity != null && !TextUtils.isEmpty(entity.getCode())) {
            codes.add(entity.getCode());
        }
        if (codes.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Each code is trimmed and used as a prefix. Codes 330100 and 330200 on column XZQDM give
        // ("XZQDM" like '3301%' or "XZQDM" like '3302%').
        for (String code : codes) {
            sb.append(sb.length() == 0 ? "" : " or ").append("\"").append(column).append("\" like ")
                    .append(quote(trimRegionCode(code) + "%"));
        }
        return "(" + sb + ")";
    }

    // 去掉行政区代码末尾的 00（330100 → 3301），用于前缀匹配
    private static String trimRegionCode(String code) {
        String c = code;
        // Stops when two characters remain, so "330000" becomes "33" and "0000" becomes "00",
        // while "110101" is left unchanged.
        while (c.length() > 2 && c.endsWith("00")) {
            c = c.substring(0, c.length() - 2);
        }
        return c;
    }

    @Override
    public List<String> selectXzqdmList(String taskId, String code) throws Exception {
        return distinctCodes(taskId, regionColumn(taskId, "xzqdm"), code);
    }

    @Override
    public List<String> selectXzqdmSysList(String taskId, String code) throws Exception {
        // Falls back to the xzqdm column when the table has no xzqdmsys column.
        String column = regionColumn(taskId, "xzqdmsys");
        return distinctCodes(taskId, column != null ? column : regionColumn(taskId, "xzqdm"), code);
    }

    private List<String> distinctCodes(String taskId, String column, String code) throws Exception {
        List<String> result = new ArrayList<>();
        // Without a region column there is nothing to list, so an empty list is returned before
        // the database is opened.
        if (column == null) {
            return result;
        }
        TaskDataManager manager = requireManager(taskId);
        String sql = "select distinct \"" + column + "\" from \"" + table(manager) + "\" where \"" + column + "\" like ?";
        // A null code binds just "%", which matches every non-null value; null values are skipped
        // below anyway.
        Cursor cursor = manager.getDaoFactory().getSqLiteDatabase().rawQuery(sql,
                new String[]{(code == null ? "" : trimRegionCode(code)) + "%"});
        try {
            while (cursor.moveToNext()) {
                if (!cursor.isNull(0)) {
                    result.add(cursor.getString(0));
                }
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    @Override
    public void regTaskZyq(final String taskCode, String zyqId) {
        // Unlike getOnlineWorkArea, being offline here is reported to the view, and the
        // registration state is set to false.
        if (!CommonArgs.IS_ONLINE_LOGIN || context() == null || !NetworkUtils.isConnectInternet(context())) {
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            getView().regWorkAreaState(false);
            return;
        }
        getView().showLoading("正在注册工作区域");
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(ConfigApi.class)
                .regTaskZyq(taskCode, zyqId)
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject json) throws Exception {
                        // The loading indicator is hidden on both the success and the error path
                        // before anything else is shown.
                        getView().hideLoading();
                        if ("ok".equalsIgnoreCase(json.get("status").getAsString())) {
                            getView().showSuccessMsg("注册成功");
                            getView().regWorkAreaState(true);
                            // After a successful registration the work areas are fetched again, so
                            // the new area shows up and is saved locally.
                            getOnlineWorkArea(taskCode);
                        } else {
                            getView().regWorkAreaState(false);
                            getView().showErrorMsg("注册失败：" + (json.has("message") ? json.get("message").getAsString() : ""));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoading();
                        getView().regWorkAreaState(false);
                        getView().showErrorMsg("注册失败：" + throwable.getLocalizedMessage());
                    }
                }));
    }

    // ---------------------------------------------------------------- edit

    /**
     * 新图斑：全部字段按默认值，fid 为新 UUID，我创建的，状态 2（未调查）
     */
    @Override
    public TaskTuban createNewTuban(String taskId) throws Exception {
        // Returns null when there is no manager or no fields, instead of throwing.
        TaskDataManager manager = manager(taskId);
        if (manager == null) {
            return null;
        }
        List<TaskFields> fieldList = manager.getTaskFields();
        if (CollectionUtil.isEmpty(fieldList)) {
            return null;
        }
        // The values are written into the field objects returned by getTaskFields, and the new
        // record wraps that same list.
        for (TaskFields field : fieldList) {
            if (BaseField.fid.equals(field.f_fieldname)) {
                field.value = UUID.randomUUID().toString();
            } else if (BaseField.fismycreate.equals(field.f_fieldname)) {
                field.value = 1;
            } else if (BaseField.fismy.equals(field.f_fieldname)) {
                field.value = 0;
            } else if (BaseField.fstatus.equals(field.f_fieldname)) {
                field.value = 2;
            } else if (BaseField.fcreatetime.equals(field.f_fieldname)) {
                // The creation time is stored as a string of epoch milliseconds.
                field.value = "" + System.currentTimeMillis();
            } else {
                boolean number = TaskFieldTypeEnum.isDouble(field.f_fieldtype) || TaskFieldTypeEnum.isInt(field.f_fieldtype);
                DefaultValueBean defaultValue = field.getDefaultValue();
                // A default value is used only when getFields() is empty. Otherwise numeric fields
                // start at 0 and all others at "".
                if (defaultValue != null && TextUtils.isEmpty(defaultValue.getFields())) {
                    field.value = defaultValue.getValue();
                } else {
                    field.value = number ? 0 : "";
                }
            }
        }
        TaskTuban tuban = new TaskTuban();
        tuban.tbFields = fieldList;
        return tuban;
    }

    /**
     * 删除图斑及其媒体记录
     */
    @Override
    public boolean deleteTbs(String taskId, List<TaskTuban> selList) throws Exception {
        // Returns false only for a null or empty selection; true does not mean any row was
        // removed.
        if (CollectionUtil.isEmpty(selList)) {
            return false;
        }
        TaskDataManager manager = requireManager(taskId);
        String table = table(manager);
        SQLiteDatabase db = manager.getDaoFactory().getSqLiteDatabase();
        MediaDao mediaDao = manager.getDaoFactory().getBaseDao(MediaDao.class, Media.class);
        // All deletes run in one transaction, so one failure undoes every delete in the batch and
        // the exception reaches the caller.
        db.beginTransaction();
        try {
            for (TaskTuban tb : selList) {
                String fid = tb.getFid();
                if (TextUtils.isEmpty(fid)) {
                    continue;
                }
                // Rows are matched by fid, and media records are matched by f_galleryid equal to
                // that fid. Records without a fid are skipped.
                db.delete("\"" + table + "\"", BaseField.fid + " = ?", new String[]{fid});
                if (mediaDao != null) {
                    mediaDao.delete("f_galleryid = ?", new String[]{fid});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    // ---------------------------------------------------------------- claim

    private static String fids(List<TaskTuban> list) {
        // Records without a fid are left out; for example fids a and b with one empty fid give
        // "a,b".
        List<String> ids = new ArrayList<>();
        for (TaskTuban tb : list) {
            if (!TextUtils.isEmpty(tb.getFid())) {
                ids.add(tb.getFid());
            }
        }
        return TextUtils.join(",", ids);
    }

    /**
     * Shows the standard network message and returns false, so callers only need to return.
     */
    private boolean checkOnline() {
        if (!CommonArgs.IS_ONLINE_LOGIN || context() == null || !NetworkUtils.isConnectInternet(context())) {
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return false;
        }
        return true;
    }

    /**
     * 已被别人认领的：询问后认领；都未被认领：直接认领
     */
    @Override
    public void checkRecordByTbIds(final String taskId, final List<TaskTuban> list) {
        // Nothing happens for an empty selection, and nothing happens offline except the message
        // that checkOnline shows.
        if (CollectionUtil.isEmpty(list) || !checkOnline()) {
            return;
        }
        getView().showLoading("正在检查认领状态");
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(ClaimApi.class)
                .checkRecords(taskId, fids(list))
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject json) throws Exception {
                        getView().hideLoading();
                        JSONObject object = new JSONObject(json.toString());
                        if (!"ok".equalsIgnoreCase(object.optString("status"))) {
                            getView().showErrorMsg("检查认领状态失败：" + object.optString("message"));
                            return;
                        }
                        JSONArray claimed = object.optJSONArray("data");
                        // If any record is already claimed, the whole selection goes to the view's
                        // hasReceivedTask to decide what to do; otherwise claiming starts at once.
                        if (claimed != null && claimed.length() > 0) {
                            getView().hasReceivedTask(list);
                        } else {
                            addRecords(taskId, list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoading();
                        getView().showErrorMsg("检查认领状态失败：" + throwable.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void addRecords(String taskId, final List<TaskTuban> list) {
        if (CollectionUtil.isEmpty(list) || !checkOnline()) {
            return;
        }
        getView().showLoading("正在认领");
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(ClaimApi.class)
                .addRecords(taskId, fids(list))
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject json) throws Exception {
                        getView().hideLoading();
                        JSONObject object = new JSONObject(json.toString());
                        // On success only the view is told; the local table is updated by
                        // receiveTbsInDb.
                        if ("ok".equalsIgnoreCase(object.optString("status"))) {
                            getView().receiveTaskState(list);
                        } else {
                            getView().showErrorMsg("认领失败：" + object.optString("message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoading();
                        getView().showErrorMsg("认领失败：" + throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 认领成功后本地记为我的图斑
     */
    @Override
    public void receiveTbsInDb(String taskId, List<TaskTuban> list) {
        try {
            TaskDataManager manager = requireManager(taskId);
            SQLiteDatabase db = manager.getDaoFactory().getSqLiteDatabase();
            String table = "\"" + table(manager) + "\"";
            db.beginTransaction();
            try {
                // One transaction sets fismy to 1 per fid, and the in-memory record is updated as
                // well, so the list matches before it is reloaded.
                for (TaskTuban tb : list) {
                    if (TextUtils.isEmpty(tb.getFid())) {
                        continue;
                    }
                    android.content.ContentValues values = new android.content.ContentValues();
                    values.put(BaseField.fismy, 1);
                    db.update(table, values, BaseField.fid + " = ?", new String[]{tb.getFid()});
                    tb.setIsMy(true);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // After the local update, the view leaves selection mode and reloads, and
            // "synTaskList" is posted so other task lists can refresh their counts.
            getView().showSuccessMsg("认领成功");
            getView().leaveSelMode();
            getView().refreshData();
            RxBus.getInstance().sendDataActoin("synTaskList", "receive tb");
        } catch (Exception e) {
            // Any failure, from opening the manager through the updates, ends up here as a logged
            // error and a view message.
            LogUtils.e(TAG, "receiveTbsInDb failed", e);
            getView().showErrorMsg("保存认领状态失败：" + e.getLocalizedMessage());
        }
    }

    // ---------------------------------------------------------------- share / credentials

    private TaskTubanListSelectPresenter sharePresenter() {
        // Created on first use and reused; detachView detaches it together with this presenter.
        if (sharePresenter == null) {
            sharePresenter = new TaskTubanListSelectPresenter();
        }
        return sharePresenter;
    }

    @Override
    public void getOOSinfo() {
        TaskTubanListSelectPresenter presenter = sharePresenter();
        // The view attached here has no share parameters; it only relays messages from the
        // credential request.
        presenter.attachView(new ShareView(null, null, null, null, null));
        presenter.getOOSinfo();
    }

    /**
     * Called as (list, bizId, targetUserIds, type, accId, userId, userName, iconUrl): uploads the
     * media of the tubans and launches the share; the view gets one sendShareTuban per tuban.
     */
    @Override
    public void shareTaskTbs(List<TaskTuban> selList, String bizId, String targetUserIds, String type,
                             String accId, String userId, String userName, String iconUrl) {
        if (CollectionUtil.isEmpty(selList) || !checkOnline()) {
            return;
        }
        TaskTubanListSelectPresenter presenter = sharePresenter();
        // A new ShareView is attached before each share, so the forwarded sendShareTuban calls
        // carry this call's type and account values.
        presenter.attachView(new ShareView(type, accId, userId, userName, iconUrl));
        presenter.shareTaskTbs(selList, bizId, targetUserIds);
    }

    /**
     * Forwards the share presenter's view calls to this presenter's view.
     */
    private class ShareView implements TaskTubanListSelectContract.TaskTubanListSelectViewContract {
        /**
         * Share parameters captured at attach time and appended to every sendShareTuban call
         * forwarded to the real view.
         */
        private final String type, accId, userId, userName, iconUrl;

        ShareView(String type, String accId, String userId, String userName, String iconUrl) {
            this.type = type;
            this.accId = accId;
            this.userId = userId;
            this.userName = userName;
            this.iconUrl = iconUrl;
        }

        @Override
        public void sendShareTuban(String shareId, String shareJson) {
            getView().sendShareTuban(shareId, shareJson, type, accId, userId, userName, iconUrl);
        }

        @Override
        public void onSendFinish() {
            getView().showSuccessMsg("分享成功");
        }

        /**
         * List updates from the share presenter are ignored, so they never replace this screen's
         * list.
         */
        @Override
        public void showTbs(List<TaskTuban> tubans, boolean canLoadMore) {
        }

        @Override
        public void loadMoreTbs(List<TaskTuban> tubans, boolean canLoadMore) {
        }

        @Override
        public void stateLoading() {
            getView().stateLoading();
        }

        @Override
        public void stateLoading(String content) {
            getView().stateLoading(content);
        }

        @Override
        public void stateEmpty() {
            getView().stateEmpty();
        }

        @Override
        public void stateError() {
            getView().stateError();
        }

        @Override
        public void stateMain() {
            getView().stateMain();
        }

        @Override
        public void showErrorMsg(String msg) {
            getView().showErrorMsg(msg);
        }

        @Override
        public void showSuccessMsg(String msg) {
            getView().showSuccessMsg(msg);
        }

        @Override
        public void showMsg(String msg) {
            getView().showMsg(msg);
        }

        @Override
        public void useNightMode(boolean isNight) {
            getView().useNightMode(isNight);
        }

        @Override
        public Context getContxt() {
            return getView().getContxt();
        }
    }
}
