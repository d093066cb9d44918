/*
 * Builds a 1280x960 image coloured from the photo type's colour, with the current time and the
 * tuban's coordinates drawn near the bottom, and previews it. Pressing take writes that bitmap as
 * a JPEG under a bizId/fid folder, inserts a matching Media row through the task's MediaDao, and
 * posts "onReloadMedias" before finishing with RESULT_OK. All inputs come from ParameterManager in
 * onCreate; the activity closes at once when bizId or the tuban fid is missing. On any save
 * failure the user sees a toast and the page stays open.
 */
package com.garralin.configtasklib.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.TaskDataManagerFactory;
import com.garralin.configtasklib.config.bean.PicConfig;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.dao.MediaDao;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.config.manager.TaskDataManager;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.util.ParameterManager;
import com.garralin.configtasklib.util.StringUtil;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 拍照页（manifest meta-data TAKEPICACTIVITY 指向此类）。相机是设备，这里用替身：
 * 生成一张纯色画面（照片类型的颜色，叠加时间和坐标），存成 JPEG，写入任务库 Media 表（f_type 1 = 照片），
 * 然后在 RxBus 上发 "onReloadMedias" 让照片页刷新。参数由 TaskPhotoFragment 经 ParameterManager 交接。
 */
public class ConfigTaskCameraActivity extends Activity {
    private static final String TAG = "ConfigTaskCamera";
    /**
     * Size of the saved bitmap. Text positions are measured up from PHOTO_HEIGHT.
     */
    private static final int PHOTO_WIDTH = 1280;
    private static final int PHOTO_HEIGHT = 960;
    /** 照片的媒体类型（上传只取 f_type 1/2/3/6） */
    private static final int TYPE_PHOTO = 1;

    private String bizId;
    private TaskTuban tb;
    /**
     * Copied unchanged into f_typetype of the saved Media.
     */
    private int typetype;
    private PicConfig picConfig;
    /**
     * Built once in onCreate; the same bitmap is saved on each take and recycled in onDestroy.
     */
    private Bitmap frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_task_camera);
        bizId = ParameterManager.getBizId();
        tb = ParameterManager.getConfigTaskTuban();
        typetype = ParameterManager.getFtypetype();
        picConfig = ParameterManager.getPicConfig();

        // Checked before anything touches tb; tbLon, tbLat and describe all assume tb is non-null.
        if (TextUtils.isEmpty(bizId) || tb == null || TextUtils.isEmpty(tb.getFid())) {
            ToastUtil.showMsg(this, "缺少图斑信息，无法拍照");
            finish();
            return;
        }
        if (picConfig != null && !TextUtils.isEmpty(picConfig.getType())) {
            ((TextView) findViewById(R.id.camera_title)).setText("拍照-" + picConfig.getType());
        }
        frame = makeFrame();
        ((ImageView) findViewById(R.id.camera_preview)).setImageBitmap(frame);
        ((TextView) findViewById(R.id.camera_info)).setText(describe());

        findViewById(R.id.camera_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.camera_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
    }

    private double tbLon() {
        // Reads the tuban's f_lon value as text and converts it with StringUtil.getDouble, passing
        // 0 as the fallback; tbLat does the same for f_lat.
        return StringUtil.getDouble(String.valueOf(tb.getValue("f_lon")), 0);
    }

    private double tbLat() {
        return StringUtil.getDouble(String.valueOf(tb.getValue("f_lat")), 0);
    }

    private String describe() {
        return String.format(Locale.CHINA, "图斑：%s\n经度 %.6f  纬度 %.6f", tb.getFid(), tbLon(), tbLat());
    }

    /** 替身画面：照片类型的颜色（无配置为灰蓝），角上写时间和坐标 */
    private Bitmap makeFrame() {
        // The default colour is rgb(96,125,139). An unknown colour string makes parseColor throw,
        // and the default is kept.
        int color = Color.rgb(96, 125, 139);
        if (picConfig != null && !TextUtils.isEmpty(picConfig.getColor())) {
            try {
                color = Color.parseColor(picConfig.getColor());
            } catch (IllegalArgumentException ignored) {
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(PHOTO_WIDTH, PHOTO_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(40);
        // This timestamp is fixed when the frame is drawn in onCreate. f_time is taken again at
        // save time, so the two can differ.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // Two text lines start 40 px from the left, with baselines at 860 and 920 px (960-100 and
        // 960-40).
        canvas.drawText(time, 40, PHOTO_HEIGHT - 100, paint);
        canvas.drawText(String.format(Locale.CHINA, "%.6f, %.6f", tbLon(), tbLat()), 40, PHOTO_HEIGHT - 40, paint);
        return bitmap;
    }

    private void takePicture() {
        try {
            // A null manager means the task database for bizId is not open, so nothing is written.
            TaskDataManager manager = TaskDataManagerFactory.getTaskDataManager(bizId);
            if (manager == null) {
                ToastUtil.showMsg(this, "任务库未打开，无法保存照片");
                return;
            }
            // The same random UUID serves as both the Media row id and the JPEG file name.
            String mediaId = UUID.randomUUID().toString();
            // The folder path is media root/bizId/fid. mkdirs also creates missing parents, and a
            // failure aborts before any file is written.
            File dir = new File(Common.getConfigTaskMediaPath() + File.separator + bizId + File.separator + tb.getFid());
            if (!dir.exists() && !dir.mkdirs()) {
                ToastUtil.showMsg(this, "无法创建照片目录");
                return;
            }
            File file = new File(dir, mediaId + ".jpg");
            // The finally block closes the stream even if compress throws; the exception then
            // reaches the outer catch.
            FileOutputStream out = new FileOutputStream(file);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }

            Media media = new Media();
            media.f_id = mediaId;
            media.f_type = TYPE_PHOTO;
            media.f_typetype = typetype;
            media.f_lon = tbLon();
            media.f_lat = tbLat();
            media.f_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            // The size is read after the stream is closed, so it covers the whole written file.
            media.f_mediasize = file.length();
            media.f_mediatimelength = 0;
            media.f_mark = 0;
            media.f_isApply = 0;
            media.f_galleryid = tb.getFid();
            media.f_localpath = file.getAbsolutePath();
            // 对象存储里的相对路径（上传时作 key）
            media.f_serverpath = "configtask/" + bizId + "/" + tb.getFid() + "/" + file.getName();
            // Example: bizId "b1", fid "t9" and file "u.jpg" give f_serverpath
            // "configtask/b1/t9/u.jpg".
            MediaDao mediaDao = manager.getDaoFactory().getBaseDao(MediaDao.class, Media.class);
            // A missing DAO or a negative insert result counts as failure, and the JPEG is deleted
            // so no file exists without a row.
            if (mediaDao == null || mediaDao.insert(media) < 0) {
                file.delete();
                ToastUtil.showMsg(this, "保存照片失败");
                return;
            }
            // Posted before finish so the photo page reloads its media list.
            RxBus.getInstance().sendDataActoin("onReloadMedias", "camera");
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            LogUtils.e(TAG, "save photo failed", e);
            ToastUtil.showMsg(this, "保存照片失败：" + e.getLocalizedMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Guarded because frame is null when onCreate returned early on missing input.
        if (frame != null && !frame.isRecycled()) {
            frame.recycle();
        }
        super.onDestroy();
    }
}
