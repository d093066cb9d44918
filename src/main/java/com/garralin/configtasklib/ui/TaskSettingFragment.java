/*
 * Lets the user reorder and hide issued tasks. loadTasks reads every LowerTaskNote from the
 * lower-task database, attaches each task's stored order from a per-user preference file and sorts
 * the list. The adapter swaps rows and toggles show flags on the same SettingItem objects it was
 * given. saveSetting writes each row's list index, or -1 when hidden, under its bizId and posts
 * "synTaskList" on RxBus, after which the page shows a success message and goes back.
 */
package com.garralin.configtasklib.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.R;
import com.garralin.configtasklib.basedb.BaseDaoFactory;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.adapter.base.BaseSimpleAdapter;
import com.garralin.configtasklib.config.adapter.base.GwHolder;
import com.garralin.configtasklib.config.dao.LowerTaskNoteDao;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.ui.base.BaseFragment;
import com.garralin.configtasklib.ui.base.BasePresenter;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.SharedPrefrencesUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 任务设置：每个下发任务在列表中的顺序和是否显示。
 * 写入 SP 文件 "sp_lower_task_setting" + USERID，key = bizId，值为 Integer 顺序（负数 = 隐藏），
 * TaskListFragment.showTaskList 按此排序和过滤。
 */
public class TaskSettingFragment extends BaseFragment<BasePresenter, Object> {
    /** 隐藏的任务存此顺序值 */
    private static final int HIDDEN_ORDER = -1;

    /**
     * Created in initView and filled in bindClick, so bindClick depends on it already existing.
     */
    private SettingAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.task_setting_layout;
    }

    @Override
    protected void initView() {
        RecyclerView recycler = rootView.findViewById(R.id.setting_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new SettingAdapter();
        recycler.setAdapter(adapter);
    }

    @Override
    protected void bindClick() {
        rootView.findViewById(R.id.setting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        rootView.findViewById(R.id.setting_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are written before going back, so the list refresh triggered by the
                // bus sees the new order.
                saveSetting();
                showSuccessMsg("保存成功");
                getActivity().onBackPressed();
            }
        });
        adapter.setDatas(loadTasks());
    }

    /**
     * 读 lowertask.db 的全部任务，按已保存的顺序排列（未设置的 999 排在后面）。
     */
    private List<SettingItem> loadTasks() {
        List<SettingItem> items = new ArrayList<>();
        BaseDaoFactory factory = null;
        try {
            Constructor<BaseDaoFactory> constructor = BaseDaoFactory.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            factory = constructor.newInstance();
            factory.init(Common.getConfigTaskDbPath() + File.separator + Common.LOWERDBNAME);
            LowerTaskNoteDao dao = factory.getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);
            List<LowerTaskNote> notes = dao == null ? null : dao.queryAll();
            if (CollectionUtil.isNotEmpty(notes)) {
                for (LowerTaskNote note : notes) {
                    // Notes without a bizId are skipped because bizId is the preference key.
                    if (TextUtils.isEmpty(note.bizId)) {
                        continue;
                    }
                    SettingItem item = new SettingItem();
                    item.bizId = note.bizId;
                    // A missing task name falls back to the bizId.
                    item.name = TextUtils.isEmpty(note.taskName) ? note.bizId : note.taskName;
                    // Tasks never saved get 999; the cast expects the stored value to be an
                    // Integer, as saveSetting writes it.
                    int order = (Integer) SharedPrefrencesUtil.getData(getContext(), spFile(), note.bizId, 999);
                    item.show = order >= 0;
                    // Hidden tasks sort with 1000, after both saved and unsaved visible ones;
                    // orders 0, 1, 999 and -1 come out as first, second, unsaved, hidden.
                    item.order = order >= 0 ? order : 1000;
                    items.add(item);
                }
            }
        } catch (Exception e) {
            showErrorMsg("读取任务失败：" + e.getLocalizedMessage());
        } finally {
            if (factory != null) {
                factory.close();
            }
        }
        // Collections.sort is stable, so tasks with equal order keep their database order.
        Collections.sort(items, new Comparator<SettingItem>() {
            @Override
            public int compare(SettingItem a, SettingItem b) {
                return a.order - b.order;
            }
        });
        return items;
    }

    /**
     * 当前行序即顺序；未勾选的存 -1。保存后通知任务列表重新同步。
     */
    private void saveSetting() {
        // This is the adapter's list as reordered by move. Hidden rows still use up an index: [A
        // shown, B hidden, C shown] stores A=0, B=-1, C=2.
        List<SettingItem> items = adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            SettingItem item = items.get(i);
            SharedPrefrencesUtil.saveData(getContext(), spFile(), item.bizId, item.show ? Integer.valueOf(i) : Integer.valueOf(HIDDEN_ORDER));
        }
        // Tells the task list to resync with the new preferences.
        RxBus.getInstance().sendDataActoin("synTaskList", "task setting");
    }

    /**
     * The file name includes the current user id, so each user keeps separate settings.
     */
    private static String spFile() {
        return Common.SP_LOWER_TASK_SETTING + CommonArgs.USERID;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public Object getAction() {
        return this;
    }

    /**
     * order is used only for the initial sort; after that, the row's position in the list decides
     * what is saved.
     */
    private static class SettingItem {
        String bizId;
        String name;
        boolean show;
        int order;
    }

    private static class SettingAdapter extends BaseSimpleAdapter<SettingItem> {

        @Override
        protected int getLayout(int viewType) {
            return R.layout.item_task_setting_layout;
        }

        @Override
        protected void bindData(final GwHolder holder, final SettingItem data, int position) {
            ((TextView) holder.getView(R.id.setting_task_name)).setText(data.name);
            ImageView showIv = (ImageView) holder.getView(R.id.setting_show_iv);
            showIv.setSelected(data.show);
            showIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mutates the shared item and updates the view directly, so no adapter
                    // notification is needed.
                    data.show = !data.show;
                    v.setSelected(data.show);
                }
            });
            holder.getView(R.id.setting_up_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, because rows move after
                    // binding; NO_POSITION (-1) is rejected by move.
                    move(holder.getAdapterPosition(), -1);
                }
            });
            holder.getView(R.id.setting_down_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    move(holder.getAdapterPosition(), 1);
                }
            });
        }

        private void move(int from, int step) {
            int to = from + step;
            // Moving the first row up or the last row down does nothing.
            if (from < 0 || to < 0 || to >= getData().size()) {
                return;
            }
            Collections.swap(getData(), from, to);
            // notifyItemMoved does not rebind, which is fine because the listeners look up their
            // position on each click.
            notifyItemMoved(from, to);
        }
    }
}
