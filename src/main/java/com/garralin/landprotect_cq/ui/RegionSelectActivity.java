/*
 * Presents a drill-down region picker. It fetches the child regions of a parent code from the
 * server and lists them, and the user either opens a row to go one level deeper or ticks a row to
 * choose it. Each opened region becomes a breadcrumb row in organizaNameParent. The titleViews
 * list keeps the crumbs' order, and inflatViews maps each crumb view back to its region. Tapping a
 * crumb or pressing back trims the crumbs and reloads the children of the new last crumb, or of
 * rootRegionCode when none remain. Ticking a row leads, after a short timer, to the confirm
 * handler, which returns the result.
 */
package com.garralin.landprotect_cq.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.SimpleActivity;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.DensityUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.api.RegionApi;
import com.garralin.landprotect_cq.bean.RegionBean;
import com.garralin.landprotect_cq.util.RxJavaUtil;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class RegionSelectActivity extends SimpleActivity {
    private View titleBack;
    private TextView titleTv;
    private TextView titleRightTv;
    //标题栏
    private LinearLayout organizaNameParent;
    private View titleView;
    /**
     * Keyed by crumb view and kept in step with titleViews: every crumb added or removed is added
     * to or removed from both.
     */
    private Map<View, RegionBean> inflatViews = new Hashtable<>();//标题栏记录


    //树profider
    private RecyclerView recyclerOrganiza;
    private BaseSimpleAdapter<RegionBean> simpleAdapter;

    //标题索引
    private List<View> titleViews = new ArrayList<>();
    /**
     * Rows currently shown and handed to the adapter; each successful response replaces this
     * reference with the newly parsed list.
     */
    private List<RegionBean> regionBeanList = new ArrayList<>();
    /**
     * Rebuilt from scratch on every confirm, so it never carries entries from an earlier confirm.
     */
    private List<RegionBean> regionBeenSelList = new ArrayList<>();
    /**
     * A row can be opened only while its level is below this value; for example, with maxLevel 3,
     * rows of level 1 and 2 open and level 3 rows can only be ticked.
     */
    private int maxLevel;
    /**
     * Parent code used for the first load and again when back removes the last crumb.
     */
    private String rootRegionCode = "-1";

    /**
     * Last ticked region; it stays null until a row is ticked and is not reset when that row is
     * unticked.
     */
    private RegionBean regionBeanSelect;

    @Override
    protected int getLayout() {
        return R.layout.activity_organiza_select;
    }

    private static final int GET_REGION_SUCCESS = 1;
    private static final int GET_REGION_FAIL = 2;

    @Override
    protected void onViewCreated() {
        Intent intent = getIntent();
        // Defaults to 1 when the extra is absent, so only rows whose level is below 1 can be
        // opened.
        maxLevel = intent.getIntExtra("maxLevel", 1);
        if(intent.hasExtra("rootRegionCode")){
            rootRegionCode = intent.getStringExtra("rootRegionCode");
        }
        initView();
        // Loads the first level; this call also creates mCompositeDisposable if a base URL is set.
        getDataByPid(rootRegionCode);
    }

    private void initView() {
        titleBack = findViewById(R.id.title_back);
        titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setVisibility(View.GONE);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        // The confirm view stays hidden; its listener is reached through callOnClick from the tick
        // timer.
        titleRightTv.setVisibility(View.GONE);
        titleRightTv.setText("确定");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The path handed back: the crumbs opened, then the ticked region.
                regionBeenSelList.clear();
                for (View title : titleViews) {
                    regionBeenSelList.add(inflatViews.get(title));
                }
                // The ticked region goes last, so the returned list has one entry per crumb plus
                // one.
                regionBeenSelList.add(regionBeanSelect);
                bundle.putSerializable("region",regionBeanSelect);
                bundle.putSerializable("regionList", (Serializable) regionBeenSelList);
                intent.putExtras(bundle);
                // -1 is the value of Activity.RESULT_OK.
                RegionSelectActivity.this.setResult(-1,intent);
                RegionSelectActivity.this.finish();
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegionSelectActivity.this.finish();
            }
        });

        organizaNameParent = (LinearLayout) findViewById(R.id.organiza_name_parent);

        //机构树
        recyclerOrganiza = (RecyclerView) findViewById(R.id.recycler_organiza);
        recyclerOrganiza.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerOrganiza.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //适配器
        simpleAdapter = new BaseSimpleAdapter<RegionBean>() {
            @Override
            protected int getLayout(int viewType) {
                return R.layout.item_organiza_select_layout;
            }

            @Override
            protected void bindData(GwHolder holder, final RegionBean data, final int postion) {


                final ImageView imgSelect = (ImageView) holder.getView(R.id.img_select);
                imgSelect.setVisibility(View.VISIBLE);
                TextView viewById = (TextView) holder.getView(R.id.tv_name);
                viewById.setText(data.getName());
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //未到最大级别时进入下一级
                        if(data.getLevel() < maxLevel) {
                            // Old rows are cleared and redrawn empty before the request, so they
                            // do not stay clickable while the next level loads.
                            regionBeanList.clear();
                            simpleAdapter.notifyDataSetChanged();
                            addRegionTitle(data);
                            getDataByPid(data.getCode());
                        }
                    }
                });

                imgSelect.setSelected(data.isSelected());
                imgSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the model flag and the icon state are flipped; the icon state then
                        // picks the branch below.
                        data.setSelected(!data.isSelected());
                        imgSelect.setSelected(!imgSelect.isSelected());
                        if (imgSelect.isSelected()) {
                            regionBeanSelect = data;
                            // Other rows are unticked by comparing codes, so at most one row in
                            // the current list stays ticked before the full refresh.
                            for (int i = 0; i < regionBeanList.size(); i++) {
                                //取消其他项的选中
                                if(!regionBeanList.get(i).getCode().equals(data.getCode())){
                                    regionBeanList.get(i).setSelected(false);
                                }
                            }
                            simpleAdapter.notifyDataSetChanged();
                        } else {
                            // Unticking redraws just this row and returns before the timer, so
                            // nothing is confirmed.
                            simpleAdapter.notifyItemChanged(postion);
                            return;
                        }
                        // Selecting an item schedules this timer, which then
                        // fires the confirm click and finishes the activity with the current
                        // regionBeanSelect. It uses mCompositeDisposable, which is only created
                        // once getDataByPid has run.
                        mCompositeDisposable.add(Observable.timer(200, TimeUnit.MILLISECONDS)
                                .compose(RxJavaUtil.transformerToMain())
                                .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                titleRightTv.callOnClick();
                            }
                        }));
                    }
                });
            }
        };
        simpleAdapter.setDatas(regionBeanList);
        recyclerOrganiza.setAdapter(simpleAdapter);
    }


    /**
     * Appends a crumb for data and redraws the connector lines: the newest crumb hides its bottom
     * line, and the first crumb ever added hides its top line. Example: with crumbs A and B
     * present, adding C shows A's bottom line, shows both of B's lines, and leaves C with only its
     * top line.
     */
    public void addRegionTitle(final RegionBean data) {
        if (organizaNameParent != null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_organiza_title_layout, null);
            inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 40.0F)));
            View top_line = inflate.findViewById(R.id.top_line);
            ImageView circle_center = (ImageView) inflate.findViewById(R.id.circle_center);
            View bottom_line = inflate.findViewById(R.id.bottom_line);
            TextView name_organi_title = (TextView) inflate.findViewById(R.id.name_organi_title);
            name_organi_title.setText(data.getName());
            bottom_line.setVisibility(View.INVISIBLE);

            // The map is empty only when no crumb exists yet, so only the first crumb gets no
            // upper connector.
            if (inflatViews.size() == 0) {
                top_line.setVisibility(View.INVISIBLE);
            }
            if (titleViews.size() != 0) {
                for (int i = 0; i < titleViews.size(); i++) {
                    if (i == 0) {
                        titleViews.get(i).findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                    } else {
                        titleViews.get(i).findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                        titleViews.get(i).findViewById(R.id.top_line).setVisibility(View.VISIBLE);
                    }
                }
            }

            organizaNameParent.addView(inflate);

            // The click listener below reads the region back from this map rather than from the
            // captured parameter.
            inflatViews.put(inflate, data);//缓存原始数据，点击监听
            titleViews.add(inflate);//缓存标题索引
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RegionBean data = inflatViews.get(inflate);
                    //先删除position后面的
                    int indexPos = titleViews.indexOf(inflate);
                    for (int i = indexPos + 1; i < titleViews.size(); i++) {
                        if (i < titleViews.size()) {
                            organizaNameParent.removeView(titleViews.get(i));
                            inflatViews.remove(titleViews.get(i));
                        }
                    }
                    int indexPosi = titleViews.indexOf(inflate);
                    while (titleViews.size() > indexPosi + 1) {
                        titleViews.remove(indexPosi + 1);
                    }

                    // The tapped crumb is now the last one, so its lower connector is hidden.
                    inflate.findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
                    if (data != null) {
                        // Unlike opening a row, the current rows are not cleared here; they stay
                        // until the response replaces them.
                        getDataByPid(data.getCode());
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // With no crumbs, back leaves the activity; otherwise it pops one level and reloads.
        if (inflatViews.size() == 0 || titleViews.size() == 0) {
            super.onBackPressed();
        } else {
            // Removes the newest crumb from the layout, the map and the list, keeping the three in
            // step.
            View titleView = titleViews.get(titleViews.size() - 1);
            organizaNameParent.removeView(titleView);
            inflatViews.remove(titleView);
            titleViews.remove(titleView);
            if (titleViews.size() > 0) {
                View lastTitleView = titleViews.get(titleViews.size() - 1);

                RegionBean bean = inflatViews.get(lastTitleView);

                // The new last crumb hides its lower connector and its children are reloaded.
                lastTitleView.findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
                getDataByPid(bean.getCode());
            } else {
                // Popping the only crumb returns to the top-level list.
                getDataByPid(rootRegionCode);
            }
        }
    }

    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inflatViews.clear();
        regionBeenSelList.clear();
        // Disposing cancels a pending request or tick timer, so no callback runs against the
        // finished activity.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    private void getDataByPid(String pid) {
        // With no base URL, only a toast is shown and no request is made; mCompositeDisposable
        // also stays null on this path.
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            ToastUtil.showMsgInCenterLong(mContext, "服务地址serverurl为空");
            return;
        }
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the adapter is updated.
        mCompositeDisposable.add(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(RegionApi.class)
                .getRegionByPid(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject result = new JSONObject(jsonObject.toString());
                        // The status is matched case-insensitively. The data field holds a JSON
                        // array that fastjson parses into RegionBean objects.
                        if ("ok".equalsIgnoreCase(result.getString("status"))) {
                            List<RegionBean> list = com.alibaba.fastjson.JSONObject.parseArray(result.getString("data"), RegionBean.class);
                            regionBeanList = list;
                            simpleAdapter.setDatas(regionBeanList);
                        }else {
                            // An exception thrown in this consumer is passed to the error consumer
                            // below, so a non-ok status shows the server's message as a toast.
                            throw new Exception(result.getString("message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing failures also end here, with the throwable's message
                        // shown as a long centred toast.
                        ToastUtil.showMsgInCenterLong(mContext, throwable.getMessage());
                    }
                }));
    }
}
