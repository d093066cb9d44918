/*
 * Shows a region-based contact view: a horizontal row of selected regions on top, and a list of
 * people and child regions below. Choosing a region fires two independent network requests. The
 * region can be the user's own region at start, a tapped top-row item, a tapped child-region row,
 * or the result of the region picker activity. One request rebuilds the top row and the other
 * refills the people and child-region lists. Both requests share one CompositeDisposable, which is
 * disposed on detach. Each request records the last region code it asked for, so that late replies
 * for an earlier code are dropped.
 */
package com.garralin.cq_contacts.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.net.OOSConfig;
import com.garralin.core.util.ConnectUtil;
import com.garralin.core.util.RxUtil;
import com.garralin.core.util.StringUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.cq_contacts.R;
import com.garralin.cq_contacts.adapter.OrganizationListAdapter;
import com.garralin.cq_contacts.adapter.RegionAreaListAdapter;
import com.garralin.cq_contacts.api.ContactsApi;
import com.garralin.cq_contacts.bean.Personal;
import com.garralin.cq_contacts.bean.RegionBean;
import com.garralin.cq_contacts.bean.WorkGroup;
import com.garralin.cq_contacts.ui.ContactsRegionSelectActivity;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewContactsFragment2 extends Fragment {

    /**
     * Bundle key under which newInstance stores the work group list.
     */
    private static final String ARG_PARAM = "list";
    private View view;
    private Context mContext;

    /**
     * Matched in onActivityResult to recognise the reply from the region picker.
     */
    private static final int REQUEST_REGION = 111;

    private TextView tvRegion;
    private RecyclerView rvOrganization;
    private RecyclerView rvRegionArea;
    private View rlChooseRegion;
    private RegionAreaListAdapter regionAreaListAdapter;
    private OrganizationListAdapter organizationListAdapter;
    private List<RegionBean> regionBeenShowList = new ArrayList<>();//已选中的行政区划菜单
    private View view_unit;//底部留白

    //outer data
    private List<Personal> depPersonalList = new ArrayList<>();//同单位下的人员
    private List<RegionBean> regionList = new ArrayList<>();//子级行政区集合

    //rx
    private CompositeDisposable mCompositeDisposable;

    //选择的地域
    private RegionBean regionBeanSelect;

    // Region codes of the most recent requests; replies for other codes are ignored.
    private String pidRequestCode;
    /**
     * pidRequestCode is written by getDataByPid and selectedRequestCode by
     * getSelectedAppRegionData. Each reply compares its own captured code against the matching
     * field before touching any list.
     */
    private String selectedRequestCode;

    public NewContactsFragment2() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment NewContactsFragment2.
     */
    public static NewContactsFragment2 newInstance(List<WorkGroup> list) {
        NewContactsFragment2 fragment = new NewContactsFragment2();
        Bundle args = new Bundle();
        // The cast needs a List implementation that is Serializable, such as ArrayList; any other
        // list makes it throw ClassCastException.
        args.putSerializable(ARG_PARAM, (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mContext = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_new_contacts2, container, false);
        rlChooseRegion = view.findViewById(R.id.rl_choose_region);
        tvRegion = view.findViewById(R.id.tv_region);
        view_unit = view.findViewById(R.id.view_unit);

        rvOrganization = view.findViewById(R.id.rv_organization);
        // Horizontal layout so the selected region path reads left to right in one row.
        rvOrganization.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvRegionArea = view.findViewById(R.id.rv_region_area);
        rvRegionArea.setLayoutManager(new LinearLayoutManager(mContext));
        // Adapters must exist before initData runs. The selected-region reply calls
        // organizationListAdapter.updateData with no null check, and initData starts that request.
        initAdapter();

        iniClick();
        initData();
        return view;
    }

    private void initAdapter() {
        // The adapter receives the same regionBeenShowList instance that the selected-region reply
        // later clears and refills.
        organizationListAdapter = new OrganizationListAdapter(mContext, regionBeenShowList);
        rvOrganization.setAdapter(organizationListAdapter);
        organizationListAdapter.setOnItemClickListener(new OrganizationListAdapter.OnItemClickListener() {
            /**
             * @param regionCode 行政区的code
             */
            @Override
            public void onItemClick(String regionCode) {
                //获取最新的已选择区域
                getSelectedAppRegionData(regionCode);

                // Both requests are issued for the tapped code and complete independently, so
                // either list may update first.
                getDataByPid(regionCode);
            }
        });

        // The lower adapter gets the people, the child regions and the selected path. refreshData
        // hands it all three again after each change.
        regionAreaListAdapter = new RegionAreaListAdapter(mContext, depPersonalList, regionList, regionBeenShowList);
        rvRegionArea.setAdapter(regionAreaListAdapter);
        regionAreaListAdapter.setOnItemClickListener(new RegionAreaListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RegionBean bean) {
                //获取最新的已选择区域
                getSelectedAppRegionData(bean.getCode());

                // Same pair of requests as a top-row tap, keyed by the tapped child region's code.
                getDataByPid(bean.getCode());
            }
        });
    }

    private void iniClick() {
        rlChooseRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseRegion();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposing cancels in-flight requests, so their callbacks do not run once the fragment is
        // detached from its activity.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }


    private void chooseRegion() {
        // Opening the picker is refused with a toast when no network is connected.
        if (!ConnectUtil.isNetworkConnected(mContext)) {
            ToastUtil.showMsg(mContext, "当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        Intent i = new Intent(mContext, ContactsRegionSelectActivity.class);
        i.putExtra("maxLevel", 5);
        i.putExtra("rootRegionCode", "-1");
        // Preselects the region last returned by the picker, or the user's own
        // CommonArgs.REGION_CODE before any pick.
        if (regionBeanSelect != null) {
            i.putExtra("selectedRegionCode", regionBeanSelect.getCode());
        } else {
            i.putExtra("selectedRegionCode", CommonArgs.REGION_CODE);
        }

        // Started from the fragment, so the picker's result comes back to this fragment's
        // onActivityResult with REQUEST_REGION.
        startActivityForResult(i, REQUEST_REGION);
    }

    /**
     * 更新下面列表数据
     *
     * @param wlist
     * @param mRegionList
     */
    public void updateData(List<Personal> wlist, List<RegionBean> mRegionList) {
        // Contents are copied into the fragment's own lists, so a later network reply that clears
        // them leaves the caller's lists untouched. A null argument makes addAll throw
        // NullPointerException. The next getDataByPid reply replaces whatever is stored here.
        if (depPersonalList == null) {
            depPersonalList = new ArrayList<>();
        } else {
            depPersonalList.clear();
        }
        depPersonalList.addAll(wlist);

        if (regionList == null) {
            regionList = new ArrayList<>();
        } else {
            regionList.clear();
        }
        regionList.addAll(mRegionList);
        refreshData();
    }

    /**
     * 更新上面列表数据
     *
     * @param mRegionBeenShowList
     */
    public void updateSelectedAppRegionListData(List<RegionBean> mRegionBeenShowList) {
        // Copied in the same way as updateData. Before onCreateView the adapter is null, so the
        // data is only stored until the view exists.
        if (regionBeenShowList == null) {
            regionBeenShowList = new ArrayList<>();
        } else {
            regionBeenShowList.clear();
        }
        regionBeenShowList.addAll(mRegionBeenShowList);

        if (organizationListAdapter != null) {
            organizationListAdapter.updateData(regionBeenShowList);
        }
    }

    //刷新adapter数据
    private void refreshData() {
        // The adapter is null until initAdapter runs, and lists filled earlier by updateData are
        // shown on the first refreshData from initData.
        if (regionAreaListAdapter != null) {
            regionAreaListAdapter.updateData(depPersonalList, regionList, regionBeenShowList);
        }
        //每次点击更新都需要显示,避免最初数据为空导致view_unit没有显示
        if (view_unit != null) {
            view_unit.setVisibility(View.VISIBLE);
        }

    }


    private void initData() {
        // The title is the region name followed by a fixed suffix; a picker result replaces it
        // with the picked region's name.
        tvRegion.setText(CommonArgs.REGIONNAME + "专班小组");
        // Displays anything updateData stored before the view was created, ahead of the network
        // replies.
        refreshData();
        // 从本人所在政区开始
        getSelectedAppRegionData(CommonArgs.REGION_CODE);
        getDataByPid(CommonArgs.REGION_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picker results and other request codes go straight to super.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_REGION) {
            // data is used without a null check, so a RESULT_OK reply is expected to carry an
            // Intent.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The picker must put a RegionBean under "region". It also becomes the
                // preselection the next time chooseRegion opens the picker.
                regionBeanSelect = (RegionBean) bundle.getSerializable("region");
                tvRegion.setText(regionBeanSelect.getName() + "专班小组");
                getSelectedAppRegionData(regionBeanSelect.getCode());
                getDataByPid(regionBeanSelect.getCode());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取待选择区域
    private void getDataByPid(final String regionCode) {

        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The latest requested code is recorded before subscribing. For example, tap A and then B:
        // if A's reply arrives after B was requested, pidRequestCode is B and A's reply returns
        // early.
        pidRequestCode = regionCode;
        mCompositeDisposable.add(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(ContactsApi.class).getAppRegionTreeAndUsers(CommonArgs.ACCESSTOKEN, regionCode, "1", "99")
                .compose(RxUtil.transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // A reply that is not valid JSON throws here, and RxJava routes the
                        // exception to the error consumer below, which toasts it.
                        JSONObject result = new JSONObject(jsonObject.toString());
                        if (!TextUtils.equals(regionCode, pidRequestCode)) {
                            return;
                        }
                        String status = result.optString("status");
                        if ("ok".equalsIgnoreCase(status)) {
                            // Lists are cleared in place, and only on an ok status; on a failed
                            // status the previously shown people and regions stay visible.
                            depPersonalList.clear();
                            regionList.clear();

                            List<Personal> wlist = new ArrayList<>();
                            List<RegionBean> regionBeans = new ArrayList<>();
                            JSONObject data = result.optJSONObject("data");
                            //人员
                            if (data != null) {
                                JSONArray rows = data.optJSONArray("rows");
                                // A missing or empty "rows" array yields no people but still
                                // clears the old ones.
                                if (rows != null && rows.length() > 0) {
                                    for (int i = 0; i < rows.length(); i++) {
                                        JSONObject jsonObject1 = rows.optJSONObject(i);
                                        if (jsonObject1 != null) {
                                            Personal personal = new Personal();
                                            personal.setId(jsonObject1.optString("id"));
                                            personal.setName(jsonObject1.optString("rname"));
                                            personal.setAccid(jsonObject1.optString("accid"));
                                            personal.setZhuanBanRole(jsonObject1.optString("fZhuanBanName"));
                                            personal.setDesc(jsonObject1.optString("desc"));
                                            personal.setPost(jsonObject1.optString("post"));
                                            personal.setDepId(jsonObject1.optString("organizationName"));
                                            personal.setPhone(jsonObject1.optString("phone"));
                                            personal.setBusiness(jsonObject1.optString("business"));
                                            personal.setRegionName(jsonObject1.optString("regionFullName"));//区域
                                            String iconUrlStr = StringUtil.getString(jsonObject1.optString("imgUrl"), "null", "");
                                            if (!TextUtils.isEmpty(iconUrlStr) && OOSConfig.isValuesValid()) {
                                                personal.setIconUrl("http://" + CommonArgs.OssInfo.BUCKET + "." + CommonArgs.OssInfo.ENDPOINT + File.separator + iconUrlStr);
                                            }
                                            wlist.add(personal);
                                        }
                                    }
                                }
                                // A missing or null "regionList" leaves the child region list empty.
                                List<RegionBean> parsedRegions = com.alibaba.fastjson.JSONObject.parseArray(data.optString("regionList"), RegionBean.class);
                                if (parsedRegions != null) {
                                    regionBeans = parsedRegions;
                                }
                            }

                            // Parsed results are appended only after the whole reply has been
                            // read, then refreshData pushes them to the lower adapter.
                            depPersonalList.addAll(wlist);
                            regionList.addAll(regionBeans);
                            refreshData();

                        } else {
                            String msg = result.optString("message");
                            // A non-ok status toasts the server message with a prefix and leaves
                            // the lists as they are.
                            ToastUtil.showMsgInCenterLong(mContext, "获取我的单位失败：" + msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path does not check pidRequestCode, so a failure from a
                        // superseded request is still toasted.
                        ToastUtil.showMsgInCenterLong(mContext, "获取我的单位失败：" + throwable.getMessage());
                    }
                }));
    }

    //获取已选择的区域
    private void getSelectedAppRegionData(final String selectedRegionCode) {

        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Same latest-code guard as getDataByPid, applied to the selected-region path request.
        selectedRequestCode = selectedRegionCode;
        mCompositeDisposable.add(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(ContactsApi.class)
                .getSelectedAppRegion(CommonArgs.ACCESSTOKEN, selectedRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject result = new JSONObject(jsonObject.toString());
                        if (!TextUtils.equals(selectedRegionCode, selectedRequestCode)) {
                            return;
                        }
                        String status = result.optString("status");
                        if ("ok".equalsIgnoreCase(status)) {
                            regionBeenShowList.clear();

                            List<RegionBean> mRegionBeenShowList = new ArrayList<>();
                            JSONObject data = result.optJSONObject("data");
                            if (data != null) {
                                String showList = data.optString("showList");
                                List<RegionBean> showData = com.alibaba.fastjson.JSONObject.parseArray(showList, RegionBean.class);

                                String treeList = data.optString("treeList");
                                List<RegionBean> treeData = com.alibaba.fastjson.JSONObject.parseArray(treeList, RegionBean.class);

                                // The path starts from treeList, then gets each showList entry
                                // whose code equals the requested code. With treeList [A, B],
                                // showList [C, D] and D requested, the row becomes [A, B, D]. A
                                // null treeList starts the row from an empty list.
                                if (treeData != null) {
                                    mRegionBeenShowList = treeData;
                                }
                                for (RegionBean bean : showData != null ? showData : new ArrayList<RegionBean>()) {
                                    // selectedRegionCode must be non-null here, or equals throws
                                    // and the error consumer toasts.
                                    if (selectedRegionCode.equals(bean.getCode())) {
                                        mRegionBeenShowList.add(bean);
                                    }
                                }
                            }

                            regionBeenShowList.addAll(mRegionBeenShowList);
                            // The new path goes to the top adapter directly; refreshData then
                            // passes it to the lower adapter too.
                            organizationListAdapter.updateData(regionBeenShowList);
                            refreshData();
                        } else {
                            String msg = result.optString("message");
                            // Throwing hands the server message to the error consumer, which
                            // toasts it without a prefix. getDataByPid instead toasts non-ok
                            // replies itself.
                            throw new Exception(msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Shows only the throwable's message, with no prefix, for both network
                        // failures and non-ok replies.
                        ToastUtil.showMsgInCenterLong(mContext, throwable.getMessage());
                    }
                }));
    }
}
