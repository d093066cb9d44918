/*
 * Builds one row for each TbTaskGroup whose f_fieldname matches a field of tb, so row order
 * follows groupInfos. Depending on the field kind and the group flag, a row is read-only text, a
 * tap-to-pick enum or date label, or an EditText. editValues holds the last known text of every
 * editable row, and editTexts holds the live EditText of each typed row. save() compares those
 * against each field's current value and converts only the ones that changed. Enum options are
 * read from the enum database and cached for the fragment's lifetime. The fragment registers on
 * RxBus in initView and unregisters in onDestroy, so refreshData can rebuild the rows after
 * plotting.
 */
package com.garralin.configtasklib.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.basedb.BaseDaoFactory;
import com.garralin.configtasklib.basedb.dao.BaseDao;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.bean.TabTaskInfo;
import com.garralin.configtasklib.config.bean.TaskFieldTypeEnum;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.field.BaseField;
import com.garralin.configtasklib.config.fixtable.EnumDomain;
import com.garralin.configtasklib.config.fixtable.TaskFields;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;
import com.garralin.configtasklib.databus.RegisterRxBus;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.ui.base.BaseFragment;
import com.garralin.configtasklib.ui.base.BasePresenter;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.widget.scrollview.ScrollLayout;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 图斑详情的一个页签：按 TabTaskInfo.groupInfos 列出图斑字段并编辑。
 * 编辑只留在界面上，save() 时写回 tb.tbFields（类型按 f_fieldtype 转换）并报告是否有变化。
 */
public class TabConfigFragment extends BaseFragment<BasePresenter, Object> {
    /** 系统维护的字段，只读 */
    private static final List<String> SYSTEM_FIELDS = Arrays.asList(BaseField.fid, BaseField.fshape, BaseField.fshape1,
            BaseField.fismy, BaseField.fismycreate, BaseField.fcreatetime, BaseField.fstatus, BaseField.frequestid);

    private final ScrollLayout scrollLayout;
    private final TaskTuban tb;
    private final TabTaskInfo info;
    private final String bizId;
    /**
     * When true, the plot button is hidden and every row is read-only, so save() has nothing to
     * write.
     */
    private final boolean isPreview;

    private LinearLayout fieldsLayout;
    /** 可编辑行：字段 → 当前界面上的值（文本；枚举为 f_code） */
    private final Map<TaskFields, String> editValues = new HashMap<>();
    /**
     * Holds only typed editable rows; save reads their live text, while enum and date rows rely on
     * the value stored in editValues.
     */
    private final Map<TaskFields, EditText> editTexts = new HashMap<>();
    /** 枚举缓存：字典号 → 选项 */
    private final Map<Integer, List<EnumDomain>> enumCache = new HashMap<>();
    /** 配置了层级的枚举缓存：字典号_层级 → 选项 */
    private final Map<String, List<EnumDomain>> levelEnumCache = new HashMap<>();

    public TabConfigFragment(ScrollLayout scrollLayout, TaskTuban tb, TabTaskInfo info, String bizId, boolean isPreview) {
        this.scrollLayout = scrollLayout;
        this.tb = tb;
        this.info = info;
        this.bizId = bizId;
        this.isPreview = isPreview;
    }

    @Override
    protected int getLayout() {
        return R.layout.tab_config_frag_layout;
    }

    @Override
    protected void initView() {
        // Paired with unRegister in onDestroy; without it, refreshData never fires.
        RxBus.getInstance().register(this);
        fieldsLayout = rootView.findViewById(R.id.tab_config_fields);
    }

    @Override
    protected void bindClick() {
        View plot = rootView.findViewById(R.id.tab_config_plot);
        // In preview the plot entry is hidden, which keeps tb unchanged.
        plot.setVisibility(isPreview ? View.GONE : View.VISIBLE);
        plot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先保存界面上的编辑，勾绘页拿到的是最新的图斑
                save();
                RxBus.getInstance().sendDataActoin("showPlot", tb);
            }
        });
        // Builds the rows here because showFields needs fieldsLayout, which initView sets.
        showFields();
    }

    /**
     * 勾绘页画完后发来（"configPlot"）：图形、面积等已写入 tb，重新显示并标记图形已变。
     */
    @RegisterRxBus(method = "refreshData")
    public void refreshData(String source) {
        // The bus event can arrive while this fragment has no view; showFields would then touch a
        // missing layout and context, so the event is ignored.
        if (getView() == null) {
            return;
        }
        Fragment parent = getParentFragment();
        // The parent's plotChange flag is set only when this tab is hosted inside a
        // TaskDetailFragment.
        if (parent instanceof TaskDetailFragment) {
            ((TaskDetailFragment) parent).plotChange = true;
        }
        showFields();
    }

    private void showFields() {
        // Clearing both maps ties save() to the rows just rebuilt; otherwise it would read
        // EditTexts that were removed from the layout.
        fieldsLayout.removeAllViews();
        editValues.clear();
        editTexts.clear();
        // With no groups or no fields, a placeholder is shown and editValues stays empty, so
        // save() returns false.
        if (info == null || CollectionUtil.isEmpty(info.groupInfos) || tb == null || CollectionUtil.isEmpty(tb.tbFields)) {
            TextView empty = new TextView(getContext());
            empty.setPadding(30, 30, 30, 30);
            empty.setText("没有配置字段");
            fieldsLayout.addView(empty);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (TbTaskGroup group : info.groupInfos) {
            // Groups naming a field that tb does not have are skipped without a row.
            TaskFields field = findField(group.f_fieldname);
            if (field == null) {
                continue;
            }
            View row = inflater.inflate(R.layout.item_tab_config_field, fieldsLayout, false);
            bindRow(row, group, field);
            fieldsLayout.addView(row);
            View divider = new View(getContext());
            divider.setBackgroundColor(getResources().getColor(R.color.divider_color));
            // The divider is a full-width view 1 px high.
            fieldsLayout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Linear search that returns the first field whose name matches exactly; an empty name gives
     * null.
     */
    private TaskFields findField(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (TaskFields field : tb.tbFields) {
            if (name.equals(field.f_fieldname)) {
                return field;
            }
        }
        return null;
    }

    private void bindRow(View row, TbTaskGroup group, final TaskFields field) {
        TextView nameTv = row.findViewById(R.id.tab_field_name);
        final EditText et = row.findViewById(R.id.tab_field_et);
        final TextView tv = row.findViewById(R.id.tab_field_tv);
        TextView unitTv = row.findViewById(R.id.tab_field_unit);

        String name = TextUtils.isEmpty(field.f_aliasname) ? field.f_fieldname : field.f_aliasname;
        // Required fields get a trailing " *" on their label.
        nameTv.setText(field.isRequired() ? name + " *" : name);
        unitTv.setText(TextUtils.isEmpty(field.f_unit) ? "" : field.f_unit);

        final String value = valueText(field);
        // A row is editable only outside preview, in a group whose f_code is 1, and for a field
        // outside SYSTEM_FIELDS; for example, a group with f_code 0 is always read-only.
        boolean editable = !isPreview && group.f_code == 1 && !SYSTEM_FIELDS.contains(field.f_fieldname);
        // A positive dictionary number makes the field an enum even when its type is not an enum
        // type.
        final boolean isEnum = field.f_dicno > 0 || TaskFieldTypeEnum.isEnum(field.f_fieldtype);
        final boolean isDate = TaskFieldTypeEnum.isDate(field.f_fieldtype);

        // Enum, date and read-only fields are shown in a TextView; read-only ones return before
        // being recorded, so save() never touches them.
        if (isEnum || isDate || !editable) {
            et.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv.setText(isEnum ? enumName(field, value) : value);
            if (!editable) {
                tv.setHint("");
                return;
            }
            // The starting value is recorded so that save() sees no change until a picker sets a
            // different one.
            editValues.put(field, value);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEnum) {
                        chooseEnum(field, tv);
                    } else {
                        chooseDate(field, tv);
                    }
                }
            });
            return;
        }

        // Integer fields allow signed whole numbers, double fields also allow a decimal point, and
        // any other type keeps the layout's input type.
        if (TaskFieldTypeEnum.isInt(field.f_fieldtype)) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else if (TaskFieldTypeEnum.isDouble(field.f_fieldtype)) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        et.setText(value);
        editValues.put(field, value);
        editTexts.put(field, et);
    }

    /** 字段值的文本，空值为 "" */
    private static String valueText(TaskFields field) {
        // A null value and a value whose text is "null" both display as empty, and save() compares
        // against this same text.
        if (field.value == null) {
            return "";
        }
        String text = String.valueOf(field.value);
        return "null".equals(text) ? "" : text;
    }

    private void chooseEnum(final TaskFields field, final TextView tv) {
        final List<EnumDomain> domains = getEnums(field);
        if (domains.isEmpty()) {
            showErrorMsg("没有可选的枚举值，请先同步枚举库");
            return;
        }
        // Slot 0 is the clear option, so a dialog index maps to domains at which - 1; for example,
        // which = 2 selects domains.get(1).
        String[] names = new String[domains.size() + 1];
        names[0] = "（清空）";
        for (int i = 0; i < domains.size(); i++) {
            names[i + 1] = domains.get(i).f_name;
        }
        new AlertDialog.Builder(getActivity()).setTitle("请选择")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // Clearing stores "", which convert turns into null when the tab is
                            // saved.
                            editValues.put(field, "");
                            tv.setText("");
                        } else {
                            EnumDomain domain = domains.get(which - 1);
                            editValues.put(field, domain.f_code);
                            tv.setText(domain.f_name);
                        }
                    }
                }).show();
    }

    private void chooseDate(final TaskFields field, final TextView tv) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The picker's month is 0-based, hence + 1; month 0 becomes "01". The stored text
                // is yyyy-MM-dd.
                String date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
                editValues.put(field, date);
                tv.setText(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private String enumName(TaskFields field, String code) {
        // An empty code shows nothing, and a code missing from the options is shown as the raw
        // code.
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        for (EnumDomain domain : getEnums(field)) {
            if (code.equals(domain.f_code)) {
                return domain.f_name;
            }
        }
        return code;
    }

    /**
     * 枚举库 EUMN.DB 中该字段字典号的选项；配置了层级时只取该层。
     */
    @SuppressWarnings("unchecked")
    private List<EnumDomain> getEnums(TaskFields field) {
        // Fields with a level use a composite key; dictionary 12 at level 2 gives "12_2", while
        // level 0 uses the plain dictionary-number cache.
        String levelKey = field.f_dicno + "_" + field.f_diclevel;
        List<EnumDomain> cached = field.f_diclevel > 0 ? levelEnumCache.get(levelKey) : enumCache.get(field.f_dicno);
        // Empty results are cached too, so a missing database or a failed read is not retried
        // while this fragment lives.
        if (cached != null) {
            return cached;
        }
        List<EnumDomain> result = new ArrayList<>();
        File file = new File(Common.ENUMPATH, Common.ENUM);
        // A dictionary number of 0 or less, or a missing enum file, yields an empty list.
        if (field.f_dicno > 0 && file.exists()) {
            BaseDaoFactory factory = null;
            try {
                // setAccessible lets the declared no-arg constructor run even if it is not public.
                // The result is a separate factory opened on the enum file and closed in finally.
                Constructor<BaseDaoFactory> constructor = BaseDaoFactory.class.getDeclaredConstructor();
                constructor.setAccessible(true);
                factory = constructor.newInstance();
                factory.init(file.getAbsolutePath());
                BaseDao<EnumDomain> dao = factory.getBaseDao(BaseDao.class, EnumDomain.class);
                // The example object carries the dictionary number and, only when configured, the
                // level that dao.query filters on.
                EnumDomain where = new EnumDomain();
                where.f_dicno = field.f_dicno;
                if (field.f_diclevel > 0) {
                    where.f_level = field.f_diclevel;
                }
                List<EnumDomain> list = dao == null ? null : dao.query(where);
                if (list != null) {
                    result.addAll(list);
                }
            } catch (Exception e) {
                // On failure the error is shown, and whatever was collected so far is still cached
                // and returned.
                showErrorMsg("读取枚举失败：" + e.getLocalizedMessage());
            } finally {
                if (factory != null) {
                    factory.close();
                }
            }
        }
        if (field.f_diclevel > 0) {
            levelEnumCache.put(levelKey, result);
        } else {
            enumCache.put(field.f_dicno, result);
        }
        return result;
    }

    /**
     * 把界面上的编辑写回图斑字段。
     *
     * @return 有字段值变化时为 true
     */
    public boolean save() {
        // For example, an int field holding 5 whose box reads " 7 " is trimmed to "7", stored as
        // Integer 7 and reported as changed.
        boolean changed = false;
        for (Map.Entry<TaskFields, String> entry : editValues.entrySet()) {
            TaskFields field = entry.getKey();
            EditText et = editTexts.get(field);
            // EditText rows are read live; enum and date rows use the value the picker last
            // stored.
            String text = et != null ? et.getText().toString().trim() : entry.getValue();
            if (text.equals(valueText(field))) {
                continue;
            }
            field.value = convert(field, text);
            // Updating the entry means a second save() with no further edits returns false;
            // setValue is allowed while iterating a HashMap's entrySet.
            entry.setValue(text);
            changed = true;
        }
        return changed;
    }

    /** 按字段类型转换；数值字段输入不合法时为 null */
    private static Object convert(TaskFields field, String text) {
        // Empty text clears the field to null for every type.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            if (TaskFieldTypeEnum.isInt(field.f_fieldtype)) {
                return Integer.valueOf(text);
            }
            if (TaskFieldTypeEnum.isDouble(field.f_fieldtype)) {
                return Double.valueOf(text);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        // Other types, including date text and enum codes, are stored as the string itself.
        return text;
    }

    /**
     * 面板没有完全展开时，页签底部 maxOffset 像素在屏幕外，留出底边距。
     */
    public void onScrollChange(ScrollLayout.Status status, int maxOffset) {
        // Scroll callbacks can arrive before initView has found the layout.
        if (fieldsLayout == null) {
            return;
        }
        View content = (View) fieldsLayout.getParent();
        // Padding goes on fieldsLayout's parent: 0 when fully opened, otherwise maxOffset with
        // negatives clamped to 0. A maxOffset of 300 gives 300 px of bottom padding.
        content.setPadding(0, 0, 0, status == ScrollLayout.Status.OPENED ? 0 : Math.max(maxOffset, 0));
    }

    public String getBizId() {
        return bizId;
    }

    @Override
    public void onDestroy() {
        RxBus.getInstance().unRegister(this);
        super.onDestroy();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public Object getAction() {
        return this;
    }
}
