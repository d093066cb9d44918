/*
 * Collects a report and hands it to ReportPresenter. The location comes from a polygon drawn in
 * MapActivity, delivered through RxBus to onDrawFinish, or from the last known position. Both go
 * to getRegionByLoc, whose answer arrives in showRegionInfo and sets xzqdm and the location text.
 * The type comes from dictionary 4 of the local enum database. Photos are copied into app storage,
 * recordings come from AudioRecordButton, and addMedia collects both in medias. submit checks type
 * and location, builds a ReportBean, and passes it with a copy of medias; reportSuccess then
 * closes the screen.
 */
package com.garralin.cq_report.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.basedb.BaseDaoFactory;
import com.garralin.configtasklib.basedb.dao.BaseDao;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.bean.SelectBean;
import com.garralin.configtasklib.config.fixtable.EnumDomain;
import com.garralin.core.base.BaseImmersiveActivity;
import com.garralin.core.bean.Media;
import com.garralin.core.databus.RegisterRxBus;
import com.garralin.core.databus.RxBus;
import com.garralin.core.location.AMapLocationUtil;
import com.garralin.core.location.LocationRefreshBean;
import com.garralin.core.ui.MapActivity;
import com.garralin.core.util.MapUtil;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.cq_report.R;
import com.garralin.cq_report.adapter.MediaAdapter;
import com.garralin.cq_report.bean.RegionBean;
import com.garralin.cq_report.bean.ReportBean;
import com.garralin.cq_report.contract.ReportContract;
import com.garralin.cq_report.presenter.ReportPresenter;
import com.garralin.cq_report.record.AudioRecordButton;
import com.garralin.cq_work.ui.WorkApplyActivity;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.io.WKTReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 举报：勾绘图斑（MapActivity，可跳过）或用当前位置，选违法类型，填描述，附照片和录音，提交。
 * 由主界面“上报”按钮（RxBus showTipsForReport）打开。
 */
public class ReportActivity extends BaseImmersiveActivity<ReportContract.ReportPresenterContract, ReportContract.ReportViewContract>
        implements ReportContract.ReportViewContract {

    /**
     * Request code matched in onActivityResult for the gallery pick.
     */
    public static final int REQUEST_PHOTO = 0x51;
    /** 枚举库中违法类型的字典号 */
    private static final int TYPE_DICNO = 4;

    private TextView tvDraw;
    private EditText etLocation;
    private TextView tvType;
    private EditText etUsername;
    private EditText etPhone;
    private EditText etDesc;

    /**
     * Drawn polygon as WKT, null until onDrawFinish runs; it decides between pattern 1 and 2 at
     * submit.
     */
    private String wkt;
    /**
     * Region code from the latest showRegionInfo; when null, submit falls back to
     * CommonArgs.REGION_CODE.
     */
    private String xzqdm;
    /**
     * f_code of the chosen type; submit refuses to send while it is empty.
     */
    private String typeCode;
    private final List<Media> medias = new ArrayList<>();
    private final MediaAdapter mediaAdapter = new MediaAdapter();

    public static void start(Context context) {
        Intent intent = new Intent(context, ReportActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected ReportContract.ReportPresenterContract getPresenter() {
        return mPresenter == null ? new ReportPresenter() : mPresenter;
    }

    @Override
    public ReportContract.ReportViewContract getAction() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.cqr_activity_report;
    }

    @Override
    protected void initView() {
        // Registration lets RxBus call onDrawFinish; onDestroy unregisters to match.
        RxBus.getInstance().register(this);
        ((TextView) findViewById(R.id.title_tv)).setText("举报");
        ((TextView) findViewById(R.id.title_right_tv)).setText("办事申请");
        findViewById(R.id.config_mine_user_iv).setVisibility(View.GONE);
        tvDraw = findViewById(R.id.cqr_report_draw);
        etLocation = findViewById(R.id.cqr_report_location);
        tvType = findViewById(R.id.cqr_report_type);
        etUsername = findViewById(R.id.cqr_report_username);
        etPhone = findViewById(R.id.cqr_report_phone);
        etDesc = findViewById(R.id.cqr_report_desc);
        // The name saved under "rname" in the "user" preferences wins; CommonArgs.USERNAME is used
        // only when that is empty.
        String rname = (String) SharedPrefrencesUtil.getData(mContext, "user", "rname", "");
        etUsername.setText(TextUtils.isEmpty(rname) ? CommonArgs.USERNAME : rname);
        etPhone.setText(CommonArgs.PHONE);
        RecyclerView rv = findViewById(R.id.cqr_report_media_rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        mediaAdapter.setDatas(medias);
        rv.setAdapter(mediaAdapter);
        // 没有勾绘时按当前位置定政区
        LocationRefreshBean last = AMapLocationUtil.getInstance(mContext).getLastLocation();
        // With no last location, the location field stays empty until a polygon is drawn or text
        // is typed.
        if (last != null) {
            mPresenter.getRegionByLoc(last.getLon(), last.getLat());
        }
    }

    @Override
    protected void bindClick() {
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        findViewById(R.id.title_right_tv).setOnClickListener(v -> WorkApplyActivity.start(mContext));
        // The drawn polygon does not come back through onActivityResult but through the
        // onDrawFinish RxBus callback.
        tvDraw.setOnClickListener(v -> MapActivity.start(mContext, ReportActivity.class, true));
        tvType.setOnClickListener(v -> chooseType());
        findViewById(R.id.cqr_report_add_photo).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(intent, REQUEST_PHOTO);
        });
        ((AudioRecordButton) findViewById(R.id.cqr_report_audio)).setAudioFinishRecorderListener(
                (seconds, filePath) -> addMedia(3, filePath));
        findViewById(R.id.cqr_report_submit).setOnClickListener(v -> submit());
    }

    /** MapActivity 勾绘完成：记下图斑，关掉地图，按图斑中心定政区。 */
    @RegisterRxBus(method = "onDrawFinish")
    public void onDrawFinish(String drawnWkt) {
        wkt = drawnWkt;
        RxBus.getInstance().sendDataActoin("", "finishDialog");
        RxBus.getInstance().sendDataActoin("", "mapActivityFinish");
        // Dividing by 666.66 gives mu: a getArea result of 13333.2 shows as 20.00 亩.
        tvDraw.setText(String.format(Locale.CHINA, "已勾绘图斑，面积 %.2f 亩（点击重绘）", MapUtil.getArea(wkt) / 666.66));
        try {
            // JTS computes an interior point to lie inside the polygon, even for a concave shape
            // whose centroid falls outside. X is passed as lon and Y as lat.
            Point center = new WKTReader().read(wkt).getInteriorPoint();
            mPresenter.getRegionByLoc(center.getX(), center.getY());
        } catch (Exception e) {
            showErrorMsg("图斑无效：" + e.getMessage());
        }
    }

    @Override
    public void showRegionInfo(RegionBean city, RegionBean town, RegionBean village) {
        // The most specific non-null level wins. With village null and town set, town supplies
        // both the code and the text.
        RegionBean deepest = village != null ? village : town != null ? town : city;
        if (deepest == null) {
            // With both cleared, submit rejects the report until a location is typed, and then
            // sends CommonArgs.REGION_CODE.
            xzqdm = null;
            etLocation.setText("");
            showErrorMsg("该位置不在服务区域内");
            return;
        }
        xzqdm = deepest.getCode();
        etLocation.setText(TextUtils.isEmpty(deepest.getFullName()) ? deepest.getName() : deepest.getFullName());
    }

    /** 违法类型：枚举库（主界面启动时下载的 EUMN.DB）字典 4 的树，选一项。 */
    private void chooseType() {
        List<EnumDomain> domains = loadDomains();
        // typeCode goes in as selectCodes, and the beans marked isSelect get a ✓ in the list
        // below.
        List<SelectBean> tree = mPresenter.domainsToSelectBeen(domains, typeCode == null ? "" : typeCode);
        if (tree == null) {
            showErrorMsg("枚举库中没有违法类型，请稍后再试");
            return;
        }
        // The dialog yields SelectBean ids, which are domain f_ids as strings. This map turns the
        // picked id back into the f_code that is sent.
        final Map<String, String> codeById = new HashMap<>();
        for (EnumDomain d : domains) {
            codeById.put(String.valueOf(d.f_id), d.f_code);
        }
        final List<SelectBean> flat = new ArrayList<>();
        // The order is depth-first with parents before children: a tree A(A1, A2), B lists A, A1,
        // A2, B. Names above level 1 are indented.
        flatten(tree, flat);
        String[] names = new String[flat.size()];
        for (int i = 0; i < names.length; i++) {
            SelectBean b = flat.get(i);
            names[i] = (b.level > 1 ? "    " : "") + b.name + (b.isSelect ? "  ✓" : "");
        }
        new AlertDialog.Builder(mContext).setTitle("违法类型").setItems(names, (dialog, which) -> {
            typeCode = codeById.get(flat.get(which).id);
            tvType.setText(flat.get(which).name);
        }).show();
    }

    /**
     * Recurses into each bean's sonSelectBeans, which must not be null; leaves need an empty list.
     */
    private static void flatten(List<SelectBean> beans, List<SelectBean> into) {
        for (SelectBean b : beans) {
            into.add(b);
            flatten(b.sonSelectBeans, into);
        }
    }

    @SuppressWarnings("unchecked")
    private List<EnumDomain> loadDomains() {
        List<EnumDomain> result = new ArrayList<>();
        File file = new File(Common.ENUMPATH, Common.ENUM);
        // A missing enum file gives an empty list, and no database is opened.
        if (!file.exists()) {
            return result;
        }
        BaseDaoFactory factory = new BaseDaoFactory() {
        };
        // The factory is opened on each call and closed in finally. Each opening of the type
        // dialog therefore reads the file afresh and leaves no handle open.
        try {
            factory.init(file.getAbsolutePath());
            BaseDao<EnumDomain> dao = factory.getBaseDao(BaseDao.class, EnumDomain.class);
            EnumDomain where = new EnumDomain();
            where.f_dicno = TYPE_DICNO;
            // A null dao or query result, or an exception, leaves the returned list empty.
            List<EnumDomain> list = dao == null ? null : dao.query(where);
            if (list != null) {
                result.addAll(list);
            }
        } catch (Exception e) {
            showErrorMsg("读取枚举失败：" + e.getMessage());
        } finally {
            factory.close();
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick with a content Uri goes on; cancelling returns here.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // 复制到本应用目录，上传时读本地文件
        File dir = new File(getFilesDir(), "report");
        dir.mkdirs();
        // The file is named by the current milliseconds with a .jpg suffix, whatever the picked
        // image's format.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri uri = data.getData();
        // The copy runs in 8 KB chunks, and try-with-resources closes both streams. A failed copy
        // returns before addMedia, so nothing is listed.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            showErrorMsg("读取照片失败：" + e.getMessage());
            return;
        }
        addMedia(1, file.getAbsolutePath());
    }

    private void addMedia(int type, String localPath) {
        // An empty path, such as a recording that produced no file, is ignored.
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        String serverPath = "report/" + CommonArgs.USERID + "/" + new File(localPath).getName();
        medias.add(new Media(type, localPath, serverPath));
        mediaAdapter.notifyDataSetChanged();
    }

    private void submit() {
        String location = etLocation.getText().toString().trim();
        // Type is checked before location, so when both are missing only the type hint appears.
        if (TextUtils.isEmpty(typeCode)) {
            ToastUtil.showMsg(mContext, "请选择违法类型");
            return;
        }
        if (TextUtils.isEmpty(location)) {
            ToastUtil.showMsg(mContext, "请勾绘图斑或填写位置");
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // No polygon (wkt null or empty) gives pattern 2; a drawn polygon gives pattern 1.
        ReportBean bean = new ReportBean(wkt, TextUtils.isEmpty(wkt) ? "2" : "1", typeCode,
                etUsername.getText().toString().trim(), etPhone.getText().toString().trim(), time, location,
                xzqdm == null ? CommonArgs.REGION_CODE : xzqdm, etDesc.getText().toString().trim());
        // A copy is passed, so rows added or deleted on screen afterwards do not change the list
        // handed to the presenter.
        mPresenter.addReport(bean, new ArrayList<>(medias));
    }

    @Override
    public void reportSuccess() {
        ToastUtil.showMsg(mContext, "举报已提交");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with register in initView, so RxBus stops calling into a destroyed activity.
        RxBus.getInstance().unRegister(this);
        super.onDestroy();
    }
}
