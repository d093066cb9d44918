/*
 * Checks that the task data manager, opened over an SQLite file shaped like a server task
 * database, keeps one manager per business id and saves, updates and reads back a parcel record
 * with typed and display values. buildTaskDb must run before the factory is asked for the manager,
 * because the manager's tabs, field list and data table all come from that file. tearDown clears
 * the factory so no cached manager outlives its temporary database. The closing checks confirm
 * that a second save of the same id updates the row, and that the database leaves no write-ahead
 * log file beside it.
 */
package com.garralin.configtasklib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.TaskFields;
import com.garralin.configtasklib.config.manager.TaskDataManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TaskDataManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // The factory caches managers by business id, as the assertSame check shows, so it must be
        // cleared before the next test builds its own file.
        TaskDataManagerFactory.clear();
    }

    @Test
    public void savesATubanUpdatesItsStatusAndReadsItBack() throws Exception {
        File dbFile = new File(tmp.getRoot(), "task.gw");
        buildTaskDb(dbFile);

        // The two-argument form opens the file; the one-argument lookup in the next check must
        // then return this same instance for "biz1".
        TaskDataManager manager = TaskDataManagerFactory.getTaskDataManager("biz1", dbFile.getAbsolutePath());
        assertNotNull(manager);
        assertSame(manager, TaskDataManagerFactory.getTaskDataManager("biz1"));
        // The two 'TAB' rows share group id t1, which matches the expected single tab holding two
        // group entries.
        assertEquals(1, manager.getTabs().size());
        assertEquals(2, manager.getTabs().get(0).groupInfos.size());

        // 新图斑：字段取自字段配置表
        TaskTuban tb = new TaskTuban();
        // The field list comes from tb_task_field, and set() assigns values by field name, so a
        // name missing from that table is silently ignored.
        tb.tbFields = manager.getTaskFields();
        set(tb, "f_id", "tb-1");
        set(tb, "f_status", 2);
        set(tb, "f_ismy", 0);
        set(tb, "f_ismycreate", 1);
        set(tb, "f_createtime", "1700000000000");
        set(tb, "f_tbmj", 12.5);
        set(tb, "f_dcjg", "耕地");
        // The business id maps through table_info to the data table tb_data.
        assertTrue(manager.saveTuban("biz1", tb));
        // Status moves from 2 to 3, and the read-back below expects 3.
        assertTrue(manager.updataStatus("biz1", "tb-1", 3));

        TaskTuban back = manager.getTaskTubanById("tb-1");
        assertEquals("tb-1", back.getFid());
        assertEquals(3, back.getStatus());
        // f_ismycreate=1 and f_ismy=0 are stored as ints and come back as booleans.
        assertTrue(back.isMyCreate());
        assertFalse(back.isMy());
        assertEquals("1700000000000", back.getCreateTime());
        assertEquals(12.5f, back.getTbmj(), 0.001f);
        assertEquals("耕地", back.getValue("f_dcjg"));
        // f_tbmj has unit 亩 in the field table, so its show value appends the unit: 12.5 becomes
        // "12.5亩".
        assertEquals("12.5亩", back.getShowValue("f_tbmj"));

        // 再次保存是更新同一行
        back.setIsMy(true);
        assertTrue(manager.saveTuban("biz1", back));
        assertTrue(manager.getTaskTubanById("tb-1").isMy());
        // One row after two saves shows that the second save updated tb-1 and did not insert a new
        // row.
        assertEquals(1, DatabaseUtils.queryNumEntries(manager.getDaoFactory().getSqLiteDatabase(), "tb_data"));
        // 不用 WAL：上传直接复制主文件
        assertFalse(new File(dbFile.getPath() + "-wal").exists());
    }

    /**
     * Assigns the value to every field whose name matches; when nothing matches, tb is left
     * unchanged.
     */
    private static void set(TaskTuban tb, String name, Object value) {
        for (TaskFields field : tb.tbFields) {
            if (name.equals(field.f_fieldname)) {
                field.value = value;
            }
        }
    }

    /** 服务端下发的任务库：table_info、字段配置、分组配置、图斑数据表、Media */
    private static void buildTaskDb(File file) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE table_info (f_bizid TEXT, f_bizname TEXT, f_tablename TEXT, f_pic_config TEXT, f_remark TEXT)");
        db.execSQL("INSERT INTO table_info VALUES ('biz1', '耕地巡查', 'tb_data', NULL, NULL)");
        db.execSQL("CREATE TABLE tb_task_field (f_fieldname TEXT NOT NULL, f_aliasname TEXT, f_fieldtype TEXT,"
                + " f_unit TEXT, f_isnotnull INTEGER, f_order INTEGER)");
        // Each row gives field name, alias, type, unit, not-null flag and order, bound in that
        // order to the six placeholders.
        Object[][] fields = {
                {"f_id", "编号", "string", null, 0, 1}, {"f_status", "状态", "int", null, 0, 2},
                {"f_ismy", "我的", "int", null, 0, 3}, {"f_ismycreate", "我创建", "int", null, 0, 4},
                {"f_createtime", "创建时间", "string", null, 0, 5}, {"f_tbmj", "面积", "double", "亩", 0, 6},
                {"f_dcjg", "调查结果", "string", null, 1, 7}};
        for (Object[] f : fields) {
            db.execSQL("INSERT INTO tb_task_field VALUES (?, ?, ?, ?, ?, ?)", f);
        }
        db.execSQL("CREATE TABLE tb_task_group (f_groupcode TEXT, f_groupid TEXT, f_groupname TEXT, f_fieldname TEXT,"
                + " f_order INTEGER, f_controltype INTEGER, f_code INTEGER)");
        db.execSQL("INSERT INTO tb_task_group VALUES ('TAB', 't1', '基本信息', 'f_dcjg', 1, 0, 1)");
        db.execSQL("INSERT INTO tb_task_group VALUES ('TAB', 't1', '基本信息', 'f_tbmj', 2, 0, 1)");
        db.execSQL("INSERT INTO tb_task_group VALUES ('LIST', NULL, NULL, 'f_dcjg', 1, 0, 0)");
        // Column names match the f_fieldname values one for one; because f_id is the primary key,
        // a plain second insert of tb-1 would fail.
        db.execSQL("CREATE TABLE tb_data (f_id TEXT PRIMARY KEY, f_status INTEGER, f_ismy INTEGER, f_ismycreate INTEGER,"
                + " f_createtime TEXT, f_tbmj REAL, f_dcjg TEXT)");
        db.execSQL("CREATE TABLE Media (f_id TEXT, f_type INTEGER, f_galleryid TEXT, f_localpath TEXT, f_serverpath TEXT, f_isApply INTEGER)");
        // Closed here so the manager opens a finished file.
        db.close();
    }
}
