/*
 * Opens a TestDetailFragment for one TaskTuban. The tuban comes either from JSON in the tuban
 * extra, with optional medias JSON, or from the TaskDataManager for the bizId extra when only tbId
 * is given. If no tuban is found, a toast is shown and no fragment is added.
 */
package com.garralin.configtask.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garralin.configtask.R;
import com.garralin.configtask.ui.frag.TestDetailFragment;
import com.garralin.configtasklib.config.TaskDataManagerFactory;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.config.manager.TaskDataManager;
import com.garralin.core.base.SimpleActivity;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TestTubanPreviewActivity extends SimpleActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_tuban_preview;
    }

    @Override
    protected void  onViewCreated() {
        TaskTuban tuban = null;
        boolean isFromTuban = false;
        List<Media> medias = null;
        Intent intent = getIntent();
        String bizId = intent.getStringExtra("bizId");
        // The tuban extra takes precedence over tbId. isFromTuban records which source was used
        // and is passed to the fragment.
        if (intent.hasExtra("tuban")) {//图斑预览
            isFromTuban = true;
            String tubanStr = intent.getStringExtra("tuban");
            // An empty string leaves tuban null.
            tuban = TextUtils.isEmpty(tubanStr) ? null : JSON.parseObject(tubanStr, TaskTuban.class);
            if (intent.hasExtra("medias")) {//多媒体
                String mediaStr = intent.getStringExtra("medias");
                if (!TextUtils.isEmpty(mediaStr)) {
                    LogUtils.d("bzh", "" + mediaStr);
                    // Media items may arrive as quoted JSON strings. Such items are parsed
                    // into objects as well.
                    medias = parseMedias(mediaStr);
                }
            }
        } else if (intent.hasExtra("tbId")) {//监督图斑列表预览
            String tbId =  intent.getStringExtra("tbId");
            TaskDataManager dataManager = null;
            try {
                // Any exception from the factory or the lookup is printed and leaves tuban null,
                // which leads to the toast below.
                dataManager = TaskDataManagerFactory.getTaskDataManager(bizId);
                tuban = dataManager == null ? null : dataManager.getTaskTubanById(tbId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The activity stays open with an empty frame in this case.
        if (tuban == null) {
            ToastUtil.showMsgInCenterLong(this, "未获取到图斑");
            return;
        }
        TestDetailFragment fragment = new TestDetailFragment(tuban, bizId, isFromTuban, medias);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame, fragment)
                .show(fragment)
                .commit();
    }

    private static List<Media> parseMedias(String mediaStr) {
        List<Media> list = new ArrayList<>();
        // Each array element, string or object, is turned into JSON text and parsed as one Media,
        // so the list keeps the array's order and length.
        for (Object item : JSON.parseArray(mediaStr)) {
            String json = item instanceof String ? (String) item : JSON.toJSONString(item);
            list.add(JSON.parseObject(json, Media.class));
        }
        return list;
    }
}
