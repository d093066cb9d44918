/*
 * Presenter that builds region pickers from the local region database and loads patrol approval
 * data from the server for its view. The region methods walk the hierarchy by level and attach
 * child lists, so the view receives a two-level tree. Each network method first checks
 * CommonArgs.IS_ONLINE_LOGIN and connectivity, then calls PatrolApi through NetManager's Retrofit
 * instance. Results are switched to the main thread with RxUtil.transToMain and passed to the
 * view, and every subscription is registered with addSubscribe. getApproveDetail runs four
 * requests in sequence and gathers their results in the shared fields index, bean, mediaList,
 * recordBeans and resultBeans before handing them to the view together.
 */
package com.garralin.configtask.patrol.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.configtask.patrol.api.PatrolApi;
import com.garralin.configtask.patrol.bean.ApproveBaseFieldBean;
import com.garralin.configtask.patrol.bean.ApproveBaseInfoBean;
import com.garralin.configtask.patrol.bean.ApproveItemBean;
import com.garralin.configtask.patrol.bean.ApproveResultBean;
import com.garralin.configtask.patrol.contract.PatrolApproveListContract;
import com.garralin.configtasklib.config.bean.RegionEntity;
import com.garralin.configtasklib.config.dao.RegionDbManager;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.patrol.bean.ApproveRecordBean;
import com.garralin.core.base.RxPresenter;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.NetworkUtils;
import com.garralin.core.util.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter behind the approval list screen; getApproveDetail is the only method that reads or
 * writes the instance fields below.
 */
public class PatrolApproveListPresenter extends RxPresenter<PatrolApproveListContract.PatrolApproveListViewContract,
        PatrolApproveListContract.PatrolApproveListModelContract, PatrolApproveListContract.PatrolApproveListPresenterContract>
        implements PatrolApproveListContract.PatrolApproveListPresenterContract {
    /**
     * Count of successful responses in the current getApproveDetail chain; values 0 to 3 pick the
     * parser for the next response, and 4 means all data has arrived.
     */
    private int index = 0;
    /**
     * Base-info groups parsed from the first detail response; replaced with a new instance at the
     * start of each getApproveDetail call.
     */
    private ApproveBaseInfoBean bean = new ApproveBaseInfoBean();
    /**
     * Media parsed from the second detail response; cleared only when that response arrives, not
     * at the start of the call.
     */
    private List<Media> mediaList = new ArrayList<>();
    /**
     * Approval records parsed from the third detail response; cleared only when that response
     * arrives.
     */
    private List<ApproveRecordBean> recordBeans = new ArrayList<>();
    /**
     * External results from the fourth detail response; cleared at the start of getApproveDetail
     * and then appended to.
     */
    private List<ApproveResultBean> resultBeans = new ArrayList<>();

    @Override
    protected PatrolApproveListContract.PatrolApproveListModelContract getModel() {
        return null;
    }

    @Override
    public PatrolApproveListContract.PatrolApproveListPresenterContract getAction() {
        return null;
    }

    /**
     * Fills the caller's list in place with the region tree rooted at CommonArgs.REGION_CODE. At
     * level 1 the list gets the region's children, each carrying its own children. At level 2 the
     * list gets the region itself with its children attached. At level 3 or deeper, or when there
     * are no children, the list ends up empty.
     */
    @Override
    public void initRegionData(RegionEntity regionFirst, RegionEntity regionSecond,
                               List<RegionEntity> list) {
        // One buffer is shared by every database lookup in this method, so messages from all calls
        // build up in it; only the first lookup's failure is ever shown.
        StringBuffer errorInfo = new StringBuffer();
        RegionEntity _region = RegionDbManager.getInstance(getView().getContxt().getApplicationContext()).getRegionByCode(CommonArgs.REGION_CODE, errorInfo);

        // Returns before the clear below, so when the root region is missing the caller's list
        // keeps whatever it held.
        if (_region == null) {
            getView().showErrorMsg("未查询到区域 " + errorInfo.toString());
            return;
        }
        list.clear();

        // Example: a level-1 root with children A and B gives [A with A's children, B with B's
        // children]; a level-2 root R gives [R with R's children].
        if (_region.getLevel() < 3) {
            // The application context is passed to the database manager rather than the view's own
            // context.
            List<RegionEntity> childList = RegionDbManager.getInstance(getView().getContxt().getApplicationContext()).getRegionListByPCode(_region.getCode(), errorInfo);

            if (CollectionUtil.isNotEmpty(childList)) {
                if (_region.getLevel() == 1) {
                    // Makes one database query per child; a child with no children of its own
                    // keeps whatever child list it already had.
                    for (RegionEntity child : childList) {
                        List<RegionEntity> childListA = RegionDbManager.getInstance(getView().getContxt().getApplicationContext()).getRegionListByPCode(child.getCode(), errorInfo);

                        if (CollectionUtil.isNotEmpty(childListA)) {
                            child.setRegionEntityList(childListA);
                        }
                    }

                    list.addAll(childList);
                } else if (_region.getLevel() == 2) {
                    _region.setRegionEntityList(childList);

                    list.add(_region);
                }
            }
        }

        if (CollectionUtil.isNotEmpty(list) && regionFirst == null) {
            RegionEntity region = list.get(0);

            if (CollectionUtil.isNotEmpty(region.getRegionEntityList())) {
                region = region.getRegionEntityList().get(0);
            }
        }
    }

    /**
     * Same tree building as the void overload, but for the given region and returned as a new
     * list. Returns null for null input and an empty list for level 3 or deeper or for no
     * children. At level 2 it also sets the child list on the passed region itself, so the
     * caller's object is changed.
     */
    @Override
    public List<RegionEntity> initRegionData(RegionEntity _region) {
        if (_region == null) {
            return null;
        }
        StringBuffer errorInfo = new StringBuffer();
        List<RegionEntity> listData = new ArrayList<>();

        if (_region.getLevel() < 3) {
            List<RegionEntity> childList = RegionDbManager.getInstance(getView().getContxt().getApplicationContext()).getRegionListByPCode(_region.getCode(), errorInfo);

            if (CollectionUtil.isNotEmpty(childList)) {
                if (_region.getLevel() == 1) {
                    for (RegionEntity child : childList) {
                        List<RegionEntity> childListA = RegionDbManager.getInstance(getView().getContxt().getApplicationContext()).getRegionListByPCode(child.getCode(), errorInfo);

                        if (CollectionUtil.isNotEmpty(childListA)) {
                            child.setRegionEntityList(childListA);
                        }
                    }

                    listData.addAll(childList);
                } else if (_region.getLevel() == 2) {
                    _region.setRegionEntityList(childList);

                    listData.add(_region);
                }
            }
        }
        return listData;
    }

    /**
     * Builds the second-stage filter tree for a chosen first-level region. Level 3: its children,
     * each with their own children attached. Level 4: a one-item list holding the region as loaded
     * from the database, with its children attached. Null input or any other level gives an empty
     * list.
     */
    @Override
    public List<RegionEntity> getSecondFilterData(RegionEntity firstRegion) {
        List<RegionEntity> secondList = new ArrayList<>();

        if (firstRegion != null) {
            StringBuffer errorInfo = new StringBuffer();

            // Unlike initRegionData, these lookups pass the view's context straight to the
            // database manager.
            if (firstRegion.getLevel() == 3) {
                List<RegionEntity> childList = RegionDbManager
                        .getInstance(getView().getContxt())
                        .getRegionListByPCode(firstRegion.getCode(),
                                errorInfo);

                if (CollectionUtil.isNotEmpty(childList)) {
                    for (RegionEntity child : childList) {
                        List<RegionEntity> childListA = RegionDbManager
                                .getInstance(getView().getContxt())
                                .getRegionListByPCode(child.getCode(),
                                        errorInfo);

                        if (CollectionUtil.isNotEmpty(childListA)) {
                            child.setRegionEntityList(childListA);
                        }
                    }
                    secondList.addAll(childList);
                }
            } else if (firstRegion.getLevel() == 4) {
                List<RegionEntity> inData = new ArrayList<>();
                // Uses the region loaded by code from the database instead of firstRegion, so the
                // child list is set on the loaded object and firstRegion is left unchanged.
                RegionEntity townRegion = RegionDbManager
                        .getInstance(getView().getContxt())
                        .getRegionByCode(firstRegion.getCode(),
                                errorInfo);
                List<RegionEntity> childList = RegionDbManager
                        .getInstance(getView().getContxt())
                        .getRegionListByPCode(townRegion.getCode(),
                                errorInfo);

                if (CollectionUtil.isNotEmpty(childList)) {
                    townRegion.setRegionEntityList(childList);
                }
                // This branch always returns exactly one entry, even when the town has no
                // children.
                inData.add(townRegion);
                secondList.addAll(inData);
            }
        }
        return secondList;
    }

    /**
     * Posts a JSON body to the approval-list endpoint and passes the parsed "rows" to the view.
     * Every path that reaches the view after the two checks ends the loading state with stateMain,
     * except the JSON building failure, which only shows the error.
     */
    @Override
    public void getApproveList(String taskId, int page, int rows, int userRole, int pageType, String regionCode, String condition) {
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            getView().stateMain();
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }

        if (!NetworkUtils.isConnectInternet(getView().getContxt())) {
            getView().stateMain();
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", taskId);
            jsonObject.put("page", page);
            jsonObject.put("rows", rows);
            // userRole is sent only when userRole is positive and pageType is above 1, and a role
            // of 2 is sent as 0. Examples: role 2, pageType 2 gives 0; role 1, pageType 3 gives 1;
            // role 2, pageType 1 leaves the key out.
            if (userRole > 0 && pageType > 1) {
                jsonObject.put("userRole", (userRole == 2 ? 0 : userRole));
            }
            jsonObject.put("pageType",pageType);
            // Null or empty region code and keyword are left out of the body rather than sent as
            // empty strings.
            if (!TextUtils.isEmpty(regionCode)) {
                jsonObject.put("regionCode", regionCode);
            }
            if (!TextUtils.isEmpty(condition)) {
                jsonObject.put("keyWord", condition);
            }
            // With org.json, putting a null value removes the key instead of writing JSON null, so
            // the body has no dataSource field.
            jsonObject.put("dataSource", null);
            // customFilter goes out as the string "[]", not as a JSON array.
            jsonObject.put("customFilter", "[]");
        } catch (JSONException e) {
            e.printStackTrace();
            getView().showErrorMsg("参数组织失败：" + e.getMessage());
            return;
        }

        // The body is sent as UTF-8 JSON text built from jsonObject.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());


        // The mapping runs before the switch to the main thread. It turns a non-ok status into an
        // exception carrying the server message, so server errors reach the same error consumer as
        // network failures.
        Observable<List<ApproveItemBean>> observable =
                NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                        .getPatrolApproveList(requestBody)
                        .map(new Function<JsonObject, List<ApproveItemBean>>() {
                            @Override
                            public List<ApproveItemBean> apply(JsonObject jsonObject) throws Exception {
                                // Status is compared without regard to case, so "OK" and "ok" both
                                // pass; any other value leads to reading "message" and throwing.
                                String status = jsonObject.get("status").getAsString();

                                if (!"ok".equalsIgnoreCase(status)) {
                                    String msg = jsonObject.get("message").getAsString();
                                    throw new Exception(msg);
                                }
                                JsonArray array = jsonObject.get("rows").getAsJsonArray();
                                // An empty "rows" array gives a new empty list, so the view always
                                // receives a non-null list on success.
                                if (array.size() > 0) {
                                    List<ApproveItemBean> temp = new Gson().fromJson(array, new TypeToken<ArrayList<ApproveItemBean>>() {
                                    }.getType());
                                    return temp;
                                } else {
                                    return new ArrayList<>();
                                }
                            }
                        });

        // Both consumers call stateMain first, so the loading state ends whether the request
        // succeeds or fails.
        addSubscribe(observable
                .compose(RxUtil.transToMain()).subscribe(new Consumer<List<ApproveItemBean>>() {
                    @Override
                    public void accept(List<ApproveItemBean> approveItemBeans) throws Exception {
                        getView().stateMain();
                        getView().setApproveList(approveItemBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        // toString includes the exception class name, so a server error appears as
                        // "java.lang.Exception: " followed by the server's message.
                        getView().showErrorMsg(throwable.toString());
                    }
                }));
    }

    /**
     * Loads the three counter values for the list tabs. Unlike the other network methods, it
     * returns quietly when offline or disconnected, with no message and no view state change.
     */
    @Override
    public void getCount(String taskId, String regionCode) {
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            return;
        }
        if (!NetworkUtils.isConnectInternet(getView().getContxt())) {
            return;
        }
        Observable<JsonObject> observable = NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(PatrolApi.class)
                .queryTaskDataForListCount(taskId, regionCode);

        addSubscribe(observable.compose(RxUtil.transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        String status = jsonObject.get("status").getAsString();
                        if ("ok".equalsIgnoreCase(status)) {
                            // On an ok status, data must hold allCount, waitCount and overCount;
                            // overCount is passed as the third (finished) count.
                            JsonObject data = jsonObject.get("data").getAsJsonObject();

                            int all = data.get("allCount").getAsInt();
                            int wait = data.get("waitCount").getAsInt();
                            int finish = data.get("overCount").getAsInt();
                            getView().setCount(all, wait, finish);
                        } else {
                            String msg = jsonObject.get("message").getAsString();
                            getView().showErrorMsg(msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing failures are shown as the throwable's string;
                        // stateMain is not called here because this method never enters a loading
                        // state.
                        getView().showErrorMsg(throwable.toString());
                    }
                })
        );
    }

    /**
     * Loads everything the detail screen needs through four chained requests: base info, media,
     * approval records and external results. Each ok response is parsed into the shared fields
     * according to index. The view is shown only after the fourth response, and a non-ok status or
     * any error stops the chain with a message.
     */
    @Override
    public void getApproveDetail(String taskId, String tbId, int approveState) {
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            getView().stateMain();
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }

        if (!NetworkUtils.isConnectInternet(getView().getContxt())) {
            getView().stateMain();
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        // The loading state starts only after both checks pass, so the early returns above call
        // stateMain only to make sure the screen is in its normal state.
        getView().stateLoading();
        // Resets the counter, base-info holder and result list so a repeated call does not mix in
        // data from the previous item.
        index = 0;
        bean = new ApproveBaseInfoBean();
        resultBeans.clear();
        // Each of the four observables wraps one Retrofit call. Because they are combined with
        // concat, each request starts only after the one before it completes, and the parsers
        // below depend on this order.
        Observable<JsonObject> baseInfoOb = NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                .findAppTbInfo(taskId, tbId);
        Observable<JsonObject> takePhotoOb = NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                .getMediaList(tbId);
        Observable<JsonObject> approveStateOb = NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                .queryApproveRecord(taskId, tbId, 1);
        Observable<JsonObject> approveResultOb = NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                .findExternalInterfaceRecord(taskId, tbId);

        // responses arrive in order; index tells which request the current one belongs to
        Observable<JsonObject> observable = Observable.concat(baseInfoOb, takePhotoOb, approveStateOb, approveResultOb);

        addSubscribe(observable.compose(RxUtil.transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // Converts the Gson object to org.json by serializing it, so the opt*
                        // readers below can supply defaults ("" for strings, 0 for ints, NaN for
                        // doubles) when keys are missing.
                        org.json.JSONObject object = new org.json.JSONObject(jsonObject.toString());

                        String status = object.optString("status");
                        // Only ok responses are parsed and move index forward; a non-ok response
                        // goes to the else branch, which stops the chain.
                        if ("ok".equalsIgnoreCase(status)) {
                            // First response: each of the four groups under "data" (xsxx, jbxx,
                            // wyxx, tbInfo) becomes a list of name/value pairs in the object's key
                            // order. A group that is missing leaves that field of the new bean at
                            // its default.
                            if (index == 0) {
                                org.json.JSONObject _obj = object.optJSONObject("data");
                                if (_obj != null) {
                                    // optString gives "" when "shape" is missing.
                                    bean.setShape(_obj.optString("shape"));
                                    org.json.JSONObject xsxx = _obj.optJSONObject("xsxx");
                                    List<ApproveBaseFieldBean> xsxxs;
                                    if (xsxx != null) {
                                        xsxxs = new ArrayList<>();
                                        // Example: xsxx {"a":"1","b":2} becomes [(a,"1"),
                                        // (b,"2")]; optString turns non-string values into text.
                                        Iterator iterator = xsxx.keys();
                                        while (iterator.hasNext()) {
                                            String key = (String) iterator.next();
                                            String value = xsxx.optString(key);
                                            ApproveBaseFieldBean baseFieldBean = new ApproveBaseFieldBean();
                                            baseFieldBean.setName(key);
                                            baseFieldBean.setValue(value);
                                            xsxxs.add(baseFieldBean);
                                        }
                                        bean.setXsxx(xsxxs);
                                    }
                                    //基本信息
                                    org.json.JSONObject jbxx = _obj.optJSONObject("jbxx");
                                    List<ApproveBaseFieldBean> jbxxs;
                                    if (jbxx != null) {
                                        jbxxs = new ArrayList<>();
                                        Iterator iterator = jbxx.keys();
                                        while (iterator.hasNext()) {
                                            String key = (String) iterator.next();
                                            String value = jbxx.optString(key);
                                            ApproveBaseFieldBean baseFieldBean = new ApproveBaseFieldBean();
                                            baseFieldBean.setName(key);
                                            baseFieldBean.setValue(value);
                                            jbxxs.add(baseFieldBean);
                                        }
                                        bean.setJbxx(jbxxs);
                                    }
                                    org.json.JSONObject wyxx = _obj.optJSONObject("wyxx");
                                    List<ApproveBaseFieldBean> wyxxs;
                                    if (wyxx != null) {
                                        wyxxs = new ArrayList<>();
                                        Iterator iterator = wyxx.keys();
                                        while (iterator.hasNext()) {
                                            String key = (String) iterator.next();
                                            String value = wyxx.optString(key);
                                            ApproveBaseFieldBean baseFieldBean = new ApproveBaseFieldBean();
                                            baseFieldBean.setName(key);
                                            baseFieldBean.setValue(value);
                                            wyxxs.add(baseFieldBean);
                                        }
                                        bean.setWyxx(wyxxs);
                                    }
                                    //图斑信息
                                    org.json.JSONObject tbInfo = _obj.optJSONObject("tbInfo");
                                    List<ApproveBaseFieldBean> tbInfos;
                                    if (tbInfo != null) {
                                        tbInfos = new ArrayList<>();
                                        Iterator iterator = tbInfo.keys();
                                        while (iterator.hasNext()) {
                                            String key = (String) iterator.next();
                                            String value = tbInfo.optString(key);
                                            ApproveBaseFieldBean baseFieldBean = new ApproveBaseFieldBean();
                                            baseFieldBean.setName(key);
                                            baseFieldBean.setValue(value);
                                            tbInfos.add(baseFieldBean);
                                        }
                                        bean.setTbInfo(tbInfos);
                                    }
                                }
                            } else if (index == 1) {
                                // Second response: the media list is cleared here rather than at
                                // the start, and every server item is marked as a cloud item.
                                mediaList.clear();
                                JSONArray mediaArr = object.optJSONArray("data");
                                if (mediaArr != null && mediaArr.length() > 0) {
                                    for (int i = 0; i < mediaArr.length(); i++) {
                                        org.json.JSONObject media = mediaArr.optJSONObject(i);
                                        if (media != null) {
                                            Media ml=new Media();
                                            ml.f_id=media.optString("id");
                                            ml.f_galleryid=media.optString("galleryid");
                                            ml.f_type=media.optInt("type");
                                            ml.f_time=media.optString("time");
                                            ml.f_lon=media.optDouble("lon");
                                            ml.f_lat=media.optDouble("lat");
                                            ml.f_azimuth=media.optString("azimuth");
                                            ml.f_pitch=media.optString("pitch");
                                            ml.f_shape=media.optString("shape");
                                            ml.f_videorecord=media.optString("videorecord");
                                            ml.f_serverpath=media.optString("serverpath");
                                            // The download URL defaults to serverpath and is
                                            // replaced by downloadUrl only when that is non-empty.
                                            // Example: serverpath "p", downloadUrl "" gives "p";
                                            // downloadUrl "u" gives "u".
                                            ml.f_downloadurl=media.optString("serverpath");
                                            if (!TextUtils.isEmpty(media.optString("downloadUrl"))) {
                                                ml.f_downloadurl=media.optString("downloadUrl");
                                            }
                                            ml.f_mediasize=media.optDouble("mediasize");
                                            ml.f_mediatimelength=media.optInt("mediatimelength");
                                            // Passing null as the fallback keeps a missing fileId
                                            // as null instead of "".
                                            ml.f_fileid=media.optString("fileId",null);
                                            ml.f_mark=media.optInt("mark");
                                            ml.f_typetype=media.optInt("typetype");
                                            ml.isCloud=true;
                                            mediaList.add(ml);

                                        }
                                    }
                                }

                            } else if (index == 2) {
                                // Third response: approval records, cleared here before refilling.
                                recordBeans.clear();
                                JSONArray recordArr = object.optJSONArray("data");
                                if (recordArr != null && recordArr.length() > 0) {
                                    for (int i = 0; i < recordArr.length(); i++) {
                                        org.json.JSONObject record = recordArr.optJSONObject(i);
                                        if (record != null) {
                                            ApproveRecordBean recordBean = new ApproveRecordBean();
                                            recordBean.setId(record.optString("id"));
                                            recordBean.setTaskid(record.optString("taskid"));
                                            recordBean.setTbid(record.optString("tbid"));
                                            recordBean.setStepindex(record.optInt("stepindex"));
                                            recordBean.setStepname(record.optString("stepname"));
                                            recordBean.setOption(record.optInt("option"));
                                            // getInt throws JSONException when approveUserId is
                                            // missing or not numeric; an exception thrown inside
                                            // this consumer is sent to the error consumer below.
                                            recordBean.setApproveUserId(record.getInt("approveUserId"));
                                            recordBean.setApproveUser(record.optString("approveUser"));
                                            recordBean.setApproveTime(record.optString("approveTime"));
                                            recordBean.setDescription(record.optString("description"));
                                            recordBean.setRemark(record.optString("remark"));
                                            recordBean.setNextstep(record.optInt("nextstep"));
                                            recordBean.setStatus(record.optInt("status"));
                                            recordBean.setType(record.optInt("type"));
                                            recordBean.setSjlx(record.optInt("sjlx"));
                                            recordBean.setRole(record.optString("role"));
                                            recordBean.setRname(record.optString("rname"));
                                            recordBeans.add(recordBean);
                                        }
                                    }
                                }
                            } else if (index == 3) {
                                // Fourth response: results are parsed with fastjson straight into
                                // ApproveResultBean and appended to resultBeans, which was cleared
                                // at the start of the call.
                                JSONArray resultArr = object.optJSONArray("data");
                                if (resultArr != null && resultArr.length() > 0) {
                                    List<ApproveResultBean> temp = com.alibaba.fastjson.JSONObject.parseArray(resultArr.toString(), ApproveResultBean.class);
                                    resultBeans.addAll(temp);
                                }
                            }

                            // Incremented only after the current response is parsed; reaching 4
                            // means all four ok responses have been handled.
                            index++;
                            if (index == 4) {
                                getView().stateMain();
                                // The lists passed are the presenter's own fields. The next detail
                                // load clears resultBeans at its start, and mediaList and
                                // recordBeans when their responses arrive.
                                getView().showApproveDetailFragment(tbId, bean, mediaList, recordBeans, resultBeans, approveState);
                            }

                        } else {
                            // A non-ok response does not advance index, so
                            // showApproveDetailFragment is not reached. The server message is
                            // shown, and unSubscribe is called on the presenter.
                            String msg = object.optString("message");
                            getView().stateMain();
                            getView().showErrorMsg(msg);
                            unSubscribe();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Handles network failures and any exception thrown while parsing above;
                        // it ends loading, shows the message and calls unSubscribe, as the non-ok
                        // branch does.
                        throwable.printStackTrace();
                        getView().stateMain();
                        getView().showErrorMsg(throwable.getMessage());
                        unSubscribe();
                    }
                })
        );
    }

}
