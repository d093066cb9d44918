/*
 * Lets the user drill down a region tree one level per tap and returns the chosen region to the
 * caller. The tapped regions form path, a breadcrumb whose last entry is the answer. children is
 * the list on screen, and load refills it in place from RegionApi's sub-regions of a parent code.
 * Tapping, going back and the first load all go through load, so each step fetches the children of
 * path's last entry, or of rootRegionCode when path is empty. Pending requests are kept in
 * disposables and dropped in onDestroy.
 */
package com.garralin.cq_contacts.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.base.SimpleActivity;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.BaseSimpleItemClickListener;
import com.garralin.core.baseadapter.GwHolder;
import com.garralin.core.util.RxUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.cq_contacts.R;
import com.garralin.cq_contacts.bean.RegionBean;
import com.garralin.landprotect_cq.api.RegionApi;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择区域：点一项进入其下级（到 maxLevel 为止），“确定”返回最后点的一项（extra "region"）。
 * 入参 maxLevel、rootRegionCode（"-1" 为顶级）。
 */
public class ContactsRegionSelectActivity extends SimpleActivity {

    private final List<RegionBean> path = new ArrayList<>();
    private final List<RegionBean> children = new ArrayList<>();
    private BaseSimpleAdapter<RegionBean> adapter;
    private TextView tvPath;
    private int maxLevel;
    private String rootRegionCode;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayout() {
        return R.layout.cqc_activity_region_select;
    }

    @Override
    protected void onViewCreated() {
        // maxLevel defaults to 5 when the caller passes none.
        maxLevel = getIntent().getIntExtra("maxLevel", 5);
        rootRegionCode = getIntent().hasExtra("rootRegionCode") ? getIntent().getStringExtra("rootRegionCode") : "-1";
        ((TextView) findViewById(R.id.title_tv)).setText("选择区域");
        TextView ok = findViewById(R.id.title_right_tv);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing tapped there is no answer to return, so the screen stays open and
                // shows a hint.
                if (path.isEmpty()) {
                    ToastUtil.showMsg(mContext, "请选择区域");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("region", path.get(path.size() - 1)));
                finish();
            }
        });
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPath = findViewById(R.id.cqc_region_path);
        RecyclerView list = findViewById(R.id.cqc_region_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseSimpleAdapter<RegionBean>() {
            @Override
            protected int getLayout(int viewType) {
                return R.layout.cqc_item_region;
            }

            @Override
            protected void bindData(GwHolder holder, RegionBean data, int position) {
                ((TextView) holder.getView(R.id.cqc_region_name)).setText(data.getName());
            }
        };
        adapter.setItemClickListener(new BaseSimpleItemClickListener<RegionBean>() {
            @Override
            public void onClick(View view, RegionBean data, int position) {
                path.add(data);
                showPath();
                // A region below maxLevel opens its sub-regions. At maxLevel the list is emptied
                // instead, because nothing deeper may be chosen. With maxLevel 3, tapping a
                // level-2 region loads its children, while tapping a level-3 region leaves an
                // empty list and that region as the answer.
                if (data.getLevel() < maxLevel) {
                    load(data.getCode());
                } else {
                    children.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The adapter is given children itself; load and the click handler change that list and
        // then call notifyDataSetChanged.
        adapter.setDatas(children);
        list.setAdapter(adapter);
        showPath();
        load(rootRegionCode);
    }

    private void showPath() {
        StringBuilder sb = new StringBuilder("已选：");
        for (RegionBean bean : path) {
            // The first entry gets no separator, found by identity with path.get(0). For path [A,
            // B] the text is 已选：A › B.
            sb.append(bean == path.get(0) ? "" : " › ").append(bean.getName());
        }
        tvPath.setText(path.isEmpty() ? "请选择区域" : sb);
    }

    @Override
    public void onBackPressed() {
        // 返回上一级
        if (path.isEmpty()) {
            super.onBackPressed();
            return;
        }
        // Popping the last step reloads the level that step was chosen from. With path [A, B],
        // going back leaves [A] and lists A's children again, B among them. With the last entry
        // popped, the root list returns.
        path.remove(path.size() - 1);
        showPath();
        load(path.isEmpty() ? rootRegionCode : path.get(path.size() - 1).getCode());
    }

    private void load(String pid) {
        // With no server address no request is made, and the list keeps its current entries.
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            ToastUtil.showMsg(mContext, "服务地址serverurl为空");
            return;
        }
        disposables.add(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(RegionApi.class)
                .getRegionByPid(pid)
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject result = new JSONObject(jsonObject.toString());
                        if (!"ok".equalsIgnoreCase(result.optString("status"))) {
                            // RxJava routes an exception thrown in the success consumer to the
                            // error consumer below. A non-ok status therefore shows the server's
                            // message in the same toast as a network failure.
                            throw new Exception(result.optString("message"));
                        }
                        // Entries are replaced only after a good response, so a failed request
                        // leaves the previous list on screen.
                        children.clear();
                        children.addAll(com.alibaba.fastjson.JSONObject.parseArray(result.getString("data"), RegionBean.class));
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMsg(mContext, "获取区域失败：" + throwable.getMessage());
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops responses that arrive after the activity is gone from touching its
        // views.
        disposables.dispose();
        super.onDestroy();
    }
}
