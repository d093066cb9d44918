/*
 * Turns a flat list of domains into a selectable tree, looks up the region for a map point, and
 * submits a report. A report with media first uploads each file one at a time through an
 * OOSClient. Each upload's success callback advances curUploadMediaIndex and starts the next
 * upload. After the last file succeeds, addReportJson posts the report fields plus a JSON array of
 * media records. Network requests run on RxJava io threads and deliver results on the Android main
 * thread. Each subscription is registered through addSubscribe, and failures end up in the view's
 * showErrorMsg.
 */
package com.garralin.cq_report.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.config.bean.SelectBean;
import com.garralin.configtasklib.config.fixtable.EnumDomain;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.core.base.RxPresenter;
import com.garralin.core.bean.Media;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.net.OOSClient;
import com.garralin.core.net.OOSConfig;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.MapUtil;
import com.garralin.core.util.StringUtil;
import com.garralin.core.util.ThreadUtil;
import com.garralin.cq_report.api.ReportApi;
import com.garralin.cq_report.bean.RegionBean;
import com.garralin.cq_report.bean.ReportBean;
import com.garralin.cq_report.contract.ReportContract;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class ReportPresenter extends RxPresenter<ReportContract.ReportViewContract, ReportContract.ReportModelContract, ReportContract.ReportPresenterContract>
        implements ReportContract.ReportPresenterContract {

    /**
     * When true, getRegionByLoc subtracts fixed offsets from the coordinates before sending them
     * to the server.
     */
    private boolean isLocInWh = false;

    /**
     * Sorts the caller's list in place by ascending f_level, so that every parent is inserted
     * before its children. Level-1 domains become roots; every other domain is attached under the
     * node whose id equals its f_pid, and it is dropped if no such node exists. selectCodes must
     * be non-null. With "&" it is a set of codes, for example "A&B" marks the domains coded A and
     * B; without "&" only an exact f_code match is selected. Returns null for an empty domain
     * list.
     */
    @Override
    public List<SelectBean> domainsToSelectBeen(List<EnumDomain> domains, String selectCodes) {
        if(CollectionUtil.isNotEmpty(domains)) {
            Collections.sort(domains, new Comparator<EnumDomain>() {
                @Override
                public int compare(EnumDomain o1, EnumDomain o2) {
                    return o1.f_level - o2.f_level;
                }
            });

            List<SelectBean> selectSelectBeans = new ArrayList<>();
            String[] selectCodesArray = null;
            // Splitting "A&" yields just ["A"]. A string without "&" leaves the array null, and
            // the single-code equality branch below is used instead.
            if(selectCodes.contains("&")) {
                selectCodesArray = selectCodes.split("&");
            }

            for (EnumDomain domain : domains) {

                List<SelectBean> selectBeans = null;
                if(domain.f_level==1) {
                    selectBeans = selectSelectBeans;

                }else {
                    // Parent lookup depends on the sort above. A null result means the parent is
                    // not in the tree yet, and the domain is skipped.
                    SelectBean addSelectBean = getAddSelectBeen(selectSelectBeans, domain);
                    selectBeans = addSelectBean!=null ? addSelectBean.sonSelectBeans : null;
                }

                if(selectCodesArray!=null) {
                    boolean isContain = false;
                    for(String selectCode : selectCodesArray) {
                        if(selectCode.equals(domain.f_code)) {
                            isContain = true;
                            break;
                        }
                    }
                    if(selectBeans!=null) {
                        selectBeans.add(new SelectBean(String.valueOf(domain.f_id), domain.f_name, isContain, domain.f_level));
                    }
                }else {

                    if(selectBeans!=null) {
                        // f_code must be non-null here, because equals is called on it.
                        selectBeans.add(new SelectBean(String.valueOf(domain.f_id), domain.f_name, domain.f_code.equals(selectCodes), domain.f_level));
                    }
                }

            }

            return selectSelectBeans;

        }else {
            return null;
        }
    }

    /**
     * Depth-first search of the tree, in list order, for the node whose id equals the domain's
     * f_pid as a string. It returns the first match or null.
     */
    private SelectBean getAddSelectBeen(List<SelectBean> selectBeen, EnumDomain domain) {
        if(CollectionUtil.isNotEmpty(selectBeen)) {
            for (SelectBean bean : selectBeen) {
                if(String.valueOf(domain.f_pid).equals(bean.id)) {
                    return bean;
                }else {
                    if(CollectionUtil.isNotEmpty(bean.sonSelectBeans)) {
                        SelectBean addSelectBean = getAddSelectBeen(bean.sonSelectBeans,domain);
                        if(addSelectBean!=null) {
                            return addSelectBean;
                        }
                    }

                }
            }
        }
        return null;
    }


    /**
     * The presenter keeps no model object and makes its network calls directly through NetManager.
     */
    @Override
    protected ReportContract.ReportModelContract getModel() {
        return null;
    }

    @Override
    public ReportContract.ReportPresenterContract getAction() {
        return this;
    }

    /**
     * Stops early with an error message when no base URL is configured. Otherwise it asks the
     * server for the village at the point and parses the three region parts from the "data"
     * object. A missing key makes getString throw, and that failure reaches the error consumer
     * like any network error.
     */
    @Override
    public void getRegionByLoc(double lon, double lat) {
        if(TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        if(isLocInWh) {
            // For example, with the flag set, lon 114.30 and lat 30.50 are sent as 106.37 and
            // 29.52.
            lon = lon - 7.93;
            lat = lat - 0.98;
        }

        Observable<JsonObject> observable = NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(ReportApi.class)
                .getVillageInfoByPoint2(lon, lat);

        addSubscribe(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
            @Override
            public void accept(JsonObject response) throws Exception {

                JSONObject jsonObject = new JSONObject(response.toString());
                if ("ok".equalsIgnoreCase(jsonObject.getString("status"))) {
                    jsonObject = jsonObject.getJSONObject("data");
                    if(jsonObject!=null) {
                        String regionStr = StringUtil.getString(jsonObject.getString("region"), "null", "");
                        String regionTowenStr = StringUtil.getString(jsonObject.getString("regionTown"), "null", "");
                        String regionVillageStr = StringUtil.getString(jsonObject.getString("regionVillage"), "null", "");

                        // Each region part arrives as a JSON text value inside the response and is
                        // parsed a second time into a RegionBean with fastjson.
                        RegionBean city = com.alibaba.fastjson.JSONObject.parseObject(regionStr, RegionBean.class);
                        RegionBean towen = com.alibaba.fastjson.JSONObject.parseObject(regionTowenStr, RegionBean.class);
                        RegionBean village = com.alibaba.fastjson.JSONObject.parseObject(regionVillageStr, RegionBean.class);
                        getView().showRegionInfo(city, towen, village);
                    }

                }else {
                    // An exception thrown inside this consumer makes RxJava pass it to the error
                    // consumer, so a non-"ok" status is shown with the server's message.
                    throw new Exception(jsonObject.getString("message"));
                }

            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                getView().showErrorMsg("获取区域信息失败：" + e.getMessage());
            }
        }));
    }



    /**
     * Index of the media item currently uploading. It is shared between addReport and the upload
     * listener, and each addReport call resets it to 0 before the first upload.
     */
    private int curUploadMediaIndex = -1;

    /**
     * Puts the view into its loading state, which only stateMain clears. Every path ends in
     * stateMain, either on an error or once the report post succeeds. Without media the report is
     * posted at once. With media, the report is posted only after the listener has seen a success
     * for every item in order.
     */
    @Override
    public void addReport(final ReportBean reportBean, List<Media> medias) {
        getView().stateLoading();

        if(com.garralin.core.util.CollectionUtil.isNotEmpty(medias)) {
            //上传多媒体到oss服务器
            final OOSConfig config = new OOSConfig(
                    CommonArgs.OssInfo.TYPE,
                    CommonArgs.OssInfo.ACCESSKEYID,
                    CommonArgs.OssInfo.ACCESSKEYSECRET,
                    CommonArgs.OssInfo.TOKEN,
                    CommonArgs.OssInfo.ENDPOINT,
                    CommonArgs.OssInfo.BUCKET);


            // A new client and listener are built for each call, and the listener captures this
            // call's reportBean and medias.
            final OOSClient oosClient = new OOSClient(getView().getContxt(), config);
            oosClient.setOnOOSClientListener(new OOSClient.OnOOSClientListener() {
                @Override
                public void onSuccess() {

                    LogUtils.i("oos", "onSuccess: " + curUploadMediaIndex + ", " + medias.size());

                    // Trace with 3 media: success at index 0 starts 1, success at 1 starts 2, and
                    // at index 2 the check 2 < 2 fails, so the report is posted.
                    if(curUploadMediaIndex < medias.size()-1) {
                        curUploadMediaIndex++;

                        StringBuilder error = new StringBuilder();
                        // uploadMedia only starts an upload, so false here means the next item was
                        // rejected before upload. The chain then stops without posting the report.
                        if(!uploadMedia(oosClient, medias.get(curUploadMediaIndex), error)) {
                            showUploadError("上传多媒体失败: " + error);
                        }
                    }else {
                        addReportJson(reportBean, medias);
                    }
                }

                @Override
                public void onProgress(long currentSize) {

                    LogUtils.i("oos", "onProgress: " + currentSize);
                }

                @Override
                public void onFailure(String errorMessage) {

                    LogUtils.i("oos", "onFailure: " );

                    // A failed upload ends the whole submission; later items are not tried and the
                    // report is not posted.
                    showUploadError("上传多媒体失败："+errorMessage);
                }
            });


            StringBuilder error = new StringBuilder();
            // Set before the first upload so that its success callback moves on to index 1.
            curUploadMediaIndex = 0;
            if(!uploadMedia(oosClient, medias.get(0), error)) {
                // This failure is detected synchronously on the caller's thread, so the view is
                // updated directly rather than through showUploadError.
                getView().stateMain();
                getView().showErrorMsg("上传多媒体失败: " + error);
            }
        }else {
            addReportJson(reportBean, medias);
        }
    }

    /** Upload callbacks come on SDK/worker threads: the view is touched on the main thread. */
    private void showUploadError(final String msg) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getView().stateMain();
                getView().showErrorMsg(msg);
            }
        });
    }

    /**
     * Clears error, then checks the client, the media and its valid local path. If all pass, it
     * hands putOOSFile to a worker thread and returns true right away. True only means the upload
     * was started; its outcome arrives later through the client's listener. Otherwise it writes
     * the first failing reason into error and returns false.
     */
    private boolean uploadMedia(OOSClient oosClient, final Media media, StringBuilder error) {
        error.setLength(0);

        if(oosClient!=null && media!=null && !TextUtils.isEmpty(media.getValidLocalPath())) {

            LogUtils.i("oos", "uploadMedia media path is valid: " + media.getLocalPath() + ", " + media.getServerpath());

            // 媒体类型：2 为视频，3 为音频，其余按照片上传
            final int type = media.getType() == 2 ? OOSClient.MEDIA_TYPE_VIDEO : media.getType() == 3 ? OOSClient.MEDIA_TYPE_AUDIO : OOSClient.MEDIA_TYPE_PHOTO;

            ThreadUtil.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    oosClient.putOOSFile(media.getLocalPath(), media.getServerpath(), type);
                }
            });
            return true;
        }else {
            if(oosClient==null) {
                error.append("oosclient is null");
            }else if(media==null) {
                error.append("media is null");
            }else {
                LogUtils.i("oos", "uploadMedia media path is invalid: " + curUploadMediaIndex + ", " + media.getLocalPath() + ", " + media.getServerpath());
                error.append("media path is invalid : " + media.getLocalPath());
            }
            return false;
        }
    }

    private void addReportJson(ReportBean reportBean, List<Media> medias) {
        // Checked again because with media this runs only after all uploads finish.
        if(TextUtils.isEmpty(CommonArgs.BASEURL)) {
            showUploadError("服务地址serverurl为空");
            return;
        }

        //媒体文件JSON
        String mediasJsonStr = getMediasJson(medias);

        LogUtils.i("haha", "addReportJson: " + reportBean.toString() );

        //面积
        double area = TextUtils.isEmpty(reportBean.getWkt()) ? 0 : MapUtil.getArea(reportBean.getWkt()) / 666.66;

        // mediasJsonStr is null when there are no media, and the remaining values are passed
        // straight from reportBean.
        Observable<JsonObject> observable = NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(ReportApi.class)
                .addReport(reportBean.getWkt(),
                        area,
                        reportBean.getPattern(),
                        reportBean.getType(),
                        reportBean.getUsername(),
                        reportBean.getPhone(),
                        reportBean.getTime(),
                        reportBean.getLocation(),
                        reportBean.getXzqdm(),
                        reportBean.getDesc(),
                        mediasJsonStr);

        addSubscribe(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject response) throws Exception {

                        JSONObject jsonObject = new JSONObject(response.toString());
                        if ("ok".equalsIgnoreCase(jsonObject.getString("status"))) {
                            getView().stateMain();

                            getView().reportSuccess();
                        }else {
                            throw new Exception(jsonObject.getString("message"));
                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("提交失败："+e.getMessage());
                    }
                }));

    }

    /**
     * Builds a JSON array string by joining each media's non-empty operation JSON with commas, so
     * each entry must already be a valid JSON value. For example, entries "{a}", "" and "{b}" give
     * "[{a},{b}]". An empty list gives null, and a list whose entries are all empty gives "".
     */
    private String getMediasJson(List<Media> medias) {
        if(com.garralin.core.util.CollectionUtil.isEmpty(medias)) {
            return null;
        }

        StringBuilder jsonBuilder = new StringBuilder();

        for (Media media : medias) {
            if(TextUtils.isEmpty(media.getOperJsonString())) {
                continue;
            }

            if(jsonBuilder.length()==0) {
                jsonBuilder.append("[");
            }else {
                jsonBuilder.append(",");
            }
            jsonBuilder.append(media.getOperJsonString());
        }

        if(jsonBuilder.length()>0) {
            jsonBuilder.append("]");
        }

        return jsonBuilder.toString();
    }

}
