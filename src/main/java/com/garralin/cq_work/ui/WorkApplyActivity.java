/*
 * Shows one application form for four matters (type 1..4) and sends it through the presenter.
 * showType switches the sections that belong to each matter, relabels the shared area, date and
 * choice fields, and requests a new business number each time the matter changes. initView fills
 * the applicant, phone and region from stored values, asks the presenter for the region at the
 * last known location, and opens on type 1. Photos from the system picker are copied into app
 * storage and added to medias with a server path. apply checks the inputs, builds the field map
 * and passes it to the presenter with a copy of medias; results return through showBusiNumber,
 * showLandLocation and applySuccess.
 */
package com.garralin.cq_work.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.BaseImmersiveActivity;
import com.garralin.core.bean.Media;
import com.garralin.core.location.AMapLocationUtil;
import com.garralin.core.location.LocationRefreshBean;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.cq_report.adapter.MediaAdapter;
import com.garralin.cq_work.R;
import com.garralin.cq_work.contract.WorkApplyContract;
import com.garralin.cq_work.presenter.WorkApplyPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 办事申请：宅基地、土地承包纠纷、设施农业/临时用地、其他四类事项共用一张表，按事项显示各自的栏目；
 * 附件先传对象存储，再连同表单提交。
 */
public class WorkApplyActivity extends BaseImmersiveActivity<WorkApplyContract.WorkApplyPresenterContract, WorkApplyContract.WorkApplyViewContract>
        implements WorkApplyContract.WorkApplyViewContract {

    /**
     * Request code for the photo picker; onActivityResult only handles results that carry it.
     */
    public static final int REQUEST_PHOTO = 0x61;
    /**
     * Indexed by type - 1, so this order fixes the codes 1..4 sent as "type" and the titles sent
     * as "typeName".
     */
    private static final String[] TYPES = {"宅基地申请", "土地承包纠纷调处", "设施农业/临时用地", "其他用地事项"};
    /** 各事项的“纠纷类型 / 用地类型 / 项目级别”栏目名与选项 */
    private static final String[] CHOICE_LABELS = {"建房类型", "纠纷类型", "用地类型", "项目级别"};
    /**
     * Row i pairs with CHOICE_LABELS[i], both indexed by type - 1; for example type 2 gives the
     * label "纠纷类型" and four options.
     */
    private static final String[][] CHOICES = {
            {"新建", "翻建", "改扩建"},
            {"承包合同纠纷", "承包地流转纠纷", "征收补偿纠纷", "地界纠纷"},
            {"设施农业用地", "临时用地"},
            {"省级", "市级", "县级", "乡镇级"}};

    TextView tvTitle;
    TextView tvTitleRight;
    TextView tvBusiNumber;
    View viewZjdfk;
    EditText etFwztmj;
    EditText etYbdfsmj;
    ImageView ivSfyhdzYes;
    ImageView ivSfyhdzNo;
    TextView tvFwwzcd;
    View viewJcphjlxz;
    EditText etCbdmj;
    TextView tvLyzk;
    View viewOther;
    TextView tvLandLocation;
    EditText etApplyUser;
    EditText etPhone;
    TextView tvLandUseAreaLabel;
    EditText etLandUseArea;
    TextView tvStartTimeLabel;
    TextView tvStartTime;
    View viewSsLsYd;
    TextView tvEndTime;
    EditText etXmmc;
    TextView tvJflxLandUseXmjbLabel;
    TextView tvJflxLandUseXmjb;
    EditText etBz;
    RecyclerView rvMedia;

    private Unbinder unbinder;
    /**
     * Current matter, 1..4, used as an index into TYPES, CHOICE_LABELS and CHOICES after
     * subtracting 1.
     */
    private int type = 1;
    /**
     * Null until the server answers; cleared on every matter switch, so apply refuses to submit
     * until the number for the new matter arrives.
     */
    private String busiNumber;
    /**
     * Region code sent as "xzqdm"; starts from CommonArgs.REGION_CODE and is replaced when the
     * location lookup returns a region.
     */
    private String xzqdm;
    /**
     * Defaults to false, so "sfyhdz" is sent as "0" if neither icon is tapped.
     */
    private boolean sfyhdz;
    /**
     * The adapter is given this same list in initView, so a newly added photo shows after
     * notifyDataSetChanged.
     */
    private final List<Media> medias = new ArrayList<>();
    private final MediaAdapter mediaAdapter = new MediaAdapter();

    public static void start(Context context) {
        context.startActivity(new Intent(context, WorkApplyActivity.class));
    }

    @Override
    protected WorkApplyContract.WorkApplyPresenterContract getPresenter() {
        // Reuses mPresenter when it is already set and builds a WorkApplyPresenter only when it is
        // null.
        return mPresenter == null ? new WorkApplyPresenter() : mPresenter;
    }

    @Override
    public WorkApplyContract.WorkApplyViewContract getAction() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.cqw_activity_work_apply;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        findViewById(R.id.config_mine_user_iv).setVisibility(View.GONE);
        tvTitleRight.setText("切换事项");
        rvMedia.setLayoutManager(new LinearLayoutManager(mContext));
        mediaAdapter.setDatas(medias);
        rvMedia.setAdapter(mediaAdapter);
        // The name saved in the "user" preferences takes priority; when it is empty the form falls
        // back to CommonArgs.USERNAME.
        String rname = (String) SharedPrefrencesUtil.getData(mContext, "user", "rname", "");
        etApplyUser.setText(TextUtils.isEmpty(rname) ? CommonArgs.USERNAME : rname);
        etPhone.setText(CommonArgs.PHONE);
        tvLandLocation.setText(CommonArgs.REGIONNAME);
        xzqdm = CommonArgs.REGION_CODE;
        // The region lookup runs only when a last location exists; otherwise the region from
        // CommonArgs stays. Its reply arrives later and overwrites both the text and xzqdm.
        LocationRefreshBean last = AMapLocationUtil.getInstance(mContext).getLastLocation();
        if (last != null) {
            mPresenter.getLandLocation(last.getLon(), last.getLat());
        }
        // Opening on type 1 also requests the first business number.
        showType(1);
    }

    @Override
    protected void bindClick() {
        // The dialog reports a 0-based position, so tapping the first item selects type 1.
        tvTitleRight.setOnClickListener(v -> new AlertDialog.Builder(mContext).setTitle("办理事项")
                .setItems(TYPES, (d, which) -> showType(which + 1)).show());
        // Accepts any image MIME type; the result is handled in onActivityResult.
        findViewById(R.id.cqw_add_photo).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO));
    }

    /** 显示事项 t（1..4）的栏目，并取一个新的业务编号。 */
    private void showType(int t) {
        type = t;
        tvTitle.setText(TYPES[t - 1]);
        viewZjdfk.setVisibility(t == 1 ? View.VISIBLE : View.GONE);
        viewJcphjlxz.setVisibility(t == 2 ? View.VISIBLE : View.GONE);
        viewSsLsYd.setVisibility(t == 3 ? View.VISIBLE : View.GONE);
        viewOther.setVisibility(t == 4 ? View.VISIBLE : View.GONE);
        // Type 1 asks for square metres, type 2 for the area involved in mu, and types 3 and 4 for
        // the land-use area in mu.
        tvLandUseAreaLabel.setText(t == 1 ? "申请面积（平方米）" : t == 2 ? "涉及面积（亩）" : "用地面积（亩）");
        tvStartTimeLabel.setText(t == 3 ? "用地起始日期" : "开始日期");
        tvJflxLandUseXmjbLabel.setText(CHOICE_LABELS[t - 1]);
        // Clears the previous choice because each matter has different options; the check in apply
        // then forces a new choice.
        tvJflxLandUseXmjb.setText("");
        busiNumber = null;
        tvBusiNumber.setText("");
        // Each matter switch asks for a business number for the new type.
        mPresenter.getBusiNumber(type);
    }

    /**
     * Dispatches taps by view id.
     */
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.iv_sfyhdz_yes || id == R.id.iv_sfyhdz_no) {
            // The two icons act as a yes/no pair: tapping either one sets sfyhdz and highlights
            // only the matching icon.
            sfyhdz = id == R.id.iv_sfyhdz_yes;
            ivSfyhdzYes.setSelected(sfyhdz);
            ivSfyhdzNo.setSelected(!sfyhdz);
        } else if (id == R.id.view_fwwzcd) {
            choose("房屋位置", new String[]{"村庄规划区内", "村庄规划区外", "城镇开发边界内"}, tvFwwzcd);
        } else if (id == R.id.view_lyzk) {
            choose("利用状况", new String[]{"自耕", "已流转", "撂荒", "其他"}, tvLyzk);
        } else if (id == R.id.view_jflx_landUse_xmjb) {
            // The title and options follow the current matter; for example type 3 offers the two
            // land-use kinds.
            choose(CHOICE_LABELS[type - 1], CHOICES[type - 1], tvJflxLandUseXmjb);
        } else if (id == R.id.view_starttime) {
            pickDate(tvStartTime);
        } else if (id == R.id.view_endtime) {
            pickDate(tvEndTime);
        } else if (id == R.id.apply_btn) {
            apply();
        }
    }

    private void choose(String title, final String[] items, final TextView target) {
        // The chosen item's text goes into target, and apply reads it back through text().
        new AlertDialog.Builder(mContext).setTitle(title).setItems(items, (d, which) -> target.setText(items[which])).show();
    }

    private void pickDate(final TextView target) {
        Calendar c = Calendar.getInstance();
        // DatePicker months are 0-based, so m + 1 is shown, zero-padded: month 0, day 5 gives
        // "-01-05". Locale.CHINA keeps the digits Western Arabic.
        new DatePickerDialog(mContext, (view, y, m, d) -> target.setText(String.format(Locale.CHINA, "%d-%02d-%02d", y, m + 1, d)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static String text(TextView view) {
        // Trimmed text, so a field holding only spaces counts as empty in the checks.
        return view.getText().toString().trim();
    }

    private void apply() {
        // Checks run in order, and the first failure shows a toast and stops the submission.
        if (TextUtils.isEmpty(busiNumber)) {
            ToastUtil.showMsg(mContext, "业务编号未取得，请稍后再试");
            return;
        }
        if (TextUtils.isEmpty(text(etApplyUser)) || TextUtils.isEmpty(text(etPhone))) {
            ToastUtil.showMsg(mContext, "请填写申请人和联系电话");
            return;
        }
        if (TextUtils.isEmpty(text(etLandUseArea))) {
            // The prompt reuses the current label, such as "请填写涉及面积（亩）" for type 2.
            ToastUtil.showMsg(mContext, "请填写" + text(tvLandUseAreaLabel));
            return;
        }
        if (TextUtils.isEmpty(text(tvJflxLandUseXmjb))) {
            ToastUtil.showMsg(mContext, "请选择" + CHOICE_LABELS[type - 1]);
            return;
        }
        // Only type 3 needs both dates; other types never send startTime or endTime.
        if (type == 3 && (TextUtils.isEmpty(text(tvStartTime)) || TextUtils.isEmpty(text(tvEndTime)))) {
            ToastUtil.showMsg(mContext, "请选择用地期限");
            return;
        }
        // LinkedHashMap keeps the fields in the order they are added, and the presenter adds
        // "medias" last.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("busiNumber", busiNumber);
        fields.put("type", String.valueOf(type));
        fields.put("typeName", TYPES[type - 1]);
        fields.put("applyUser", text(etApplyUser));
        fields.put("phone", text(etPhone));
        fields.put("landLocation", text(tvLandLocation));
        // A null region code is sent as an empty string.
        fields.put("xzqdm", xzqdm == null ? "" : xzqdm);
        fields.put("landUseArea", text(etLandUseArea));
        fields.put("jflxLandUseXmjb", text(tvJflxLandUseXmjb));
        fields.put("bz", text(etBz));
        // Adds the fields for the current matter; the final else covers type 4.
        if (type == 1) {
            fields.put("fwztmj", text(etFwztmj));
            fields.put("ybdfsmj", text(etYbdfsmj));
            fields.put("sfyhdz", sfyhdz ? "1" : "0");
            fields.put("fwwz", text(tvFwwzcd));
        } else if (type == 2) {
            fields.put("cbdmj", text(etCbdmj));
            fields.put("lyzk", text(tvLyzk));
        } else if (type == 3) {
            fields.put("startTime", text(tvStartTime));
            fields.put("endTime", text(tvEndTime));
        } else {
            fields.put("xmmc", text(etXmmc));
        }
        // Passes a copy, so photos picked while uploads run do not change the list being sent.
        mPresenter.apply(fields, new ArrayList<>(medias));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker, and results without a URI.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File dir = new File(getFilesDir(), "work");
        // Creates the app-private "work" folder the first time; when it already exists, the call
        // does nothing.
        dir.mkdirs();
        // Names each copy with the current millisecond time, so each pick gets its own file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri uri = data.getData();
        // Copies the picked content in 8 KB chunks; try-with-resources closes both streams,
        // including on error.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // A copy error shows the message and returns before anything is added to medias.
            showErrorMsg("读取照片失败：" + e.getMessage());
            return;
        }
        medias.add(new Media(1, file.getAbsolutePath(), "work/" + CommonArgs.USERID + "/" + file.getName()));
        mediaAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBusiNumber(String number) {
        // Saving the number is what allows apply to proceed.
        busiNumber = number;
        tvBusiNumber.setText(number);
    }

    @Override
    public void showLandLocation(String name, String code) {
        tvLandLocation.setText(name);
        // Replaces the starting region code with the one found for the location.
        xzqdm = code;
    }

    @Override
    public void applySuccess(String number) {
        ToastUtil.showMsg(mContext, "申请已提交，业务编号 " + number);
        // Closes the form once the server accepts the application.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife binding made in initView, before the base class tears down.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
