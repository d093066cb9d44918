/*
 * Presenter for the plot drawing page that adds work-area selection and clue-number retrieval on
 * top of BasePlotMapPresenter. refreshAndChooseWorkArea first reads a comma-joined list of area
 * codes stored per user under the biz id. If nothing is stored and the user is online, it fetches
 * the areas with findBizArea, stores the codes under the same key and then picks one.
 * chooseWorkArea picks the longest code that prefixes the plot's region code, resolves it to a
 * RegionEntity and hands it to the view. getPatrolXsbh requests a clue number and passes a string,
 * possibly empty, to setPatrolXsbh from both its success and error handlers.
 */
package com.garralin.configtask.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.configtask.contract.TestPlotContract;
import com.garralin.configtask.patrol.api.PatrolApi;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.api.ConfigApi;
import com.garralin.configtasklib.config.bean.RegionEntity;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.dao.RegionDbManager;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.configtasklib.presenter.BasePlotMapPresenter;
import com.garralin.configtasklib.util.NetworkUtils;
import com.garralin.configtasklib.util.RxUtil;
import com.garralin.configtasklib.util.SharedPrefrencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 图斑勾绘页 presenter：区划/村编码/表信息查询在 BasePlotMapPresenter，
 * 这里加上作业区选择和巡查线索编号。
 */
public class TestPlotPresenter extends BasePlotMapPresenter<TestPlotContract.TestPlotViewContract, TestPlotContract.TestPlotModelContract, TestPlotContract.TestPlotPresenterContract>
        implements TestPlotContract.TestPlotPresenterContract {

    /**
     * No model is used; both requests are built directly from NetManager with the base URL.
     */
    @Override
    protected TestPlotContract.TestPlotModelContract getModel() {
        return null;
    }

    @Override
    public TestPlotContract.TestPlotPresenterContract getAction() {
        return this;
    }

    /**
     * 先用本地记录的作业区选择；本地没有记录且在线时从服务端取一次（与任务图斑列表共用同一份记录）
     */
    @Override
    public void refreshAndChooseWorkArea(final String bizId, final TaskTuban tb) {
        // With no biz id or no attached view there is nothing to store under or report to, so the
        // call does nothing.
        if (TextUtils.isEmpty(bizId) || getView() == null) {
            return;
        }
        final Context context = getView().getContxt();
        if (context == null) {
            return;
        }
        // The preference file name joins a shared prefix with the user id, so each user's choices
        // are kept apart; the key inside it is the biz id.
        final String spFile = Common.SP_FILE_TASK_REGION + CommonArgs.USERID;
        // The default "" means nothing is stored yet; any stored value skips the network entirely.
        String codes = (String) SharedPrefrencesUtil.getData(context, spFile, bizId, "");
        if (!TextUtils.isEmpty(codes)) {
            // A stored "3201,320102" becomes [3201, 320102] before matching.
            chooseWorkArea(context, splitCodes(codes), tb);
            return;
        }
        // With an offline login or no connection, no area is chosen and the view is left
        // untouched.
        if (!CommonArgs.IS_ONLINE_LOGIN || !NetworkUtils.isConnectInternet(context)) {
            return;
        }
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(ConfigApi.class)
                .findBizArea(bizId)
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JsonElement status = jsonObject.get("status");
                        // A missing, null or non-"ok" status is ignored silently, and nothing is
                        // stored.
                        if (status == null || status.isJsonNull() || !"ok".equalsIgnoreCase(status.getAsString())) {
                            return;
                        }
                        List<String> list = new ArrayList<>();
                        JsonElement data = jsonObject.get("data");
                        if (data != null && data.isJsonArray()) {
                            JsonArray array = data.getAsJsonArray();
                            for (JsonElement item : array) {
                                // Items that are not objects or lack a non-null code are skipped,
                                // and empty codes are dropped as well.
                                if (item.isJsonObject() && item.getAsJsonObject().has("code")
                                        && !item.getAsJsonObject().get("code").isJsonNull()) {
                                    String code = item.getAsJsonObject().get("code").getAsString();
                                    if (!TextUtils.isEmpty(code)) {
                                        list.add(code);
                                    }
                                }
                            }
                        }
                        // An empty result is not stored, so the next call tries the server again.
                        if (list.isEmpty()) {
                            return;
                        }
                        // Stored comma-joined, which is the format splitCodes reads back on the
                        // next call.
                        SharedPrefrencesUtil.saveData(context, spFile, bizId, TextUtils.join(",", list));
                        // The view may have detached while the request was in flight; the codes
                        // are still saved for next time.
                        if (getView() != null) {
                            chooseWorkArea(context, list, tb);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 取不到作业区时只是不能“定位作业区”，不打断勾绘
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Trims each piece and drops blanks: ",3201, ,320102" gives [3201, 320102].
     */
    private List<String> splitCodes(String codes) {
        List<String> list = new ArrayList<>();
        for (String code : codes.split(",")) {
            if (!TextUtils.isEmpty(code.trim())) {
                list.add(code.trim());
            }
        }
        return list;
    }

    /**
     * 图斑的村/区划编码落在哪个作业区就选哪个（取最长匹配），否则选第一个
     */
    private void chooseWorkArea(Context context, List<String> codes, TaskTuban tb) {
        // An empty list leaves the current choice in the view unchanged.
        if (codes.isEmpty()) {
            return;
        }
        String tbCode = tbRegionCode(tb);
        // The first code is the default whenever the plot has no region code or no code prefixes
        // it.
        String chosen = codes.get(0);
        if (!TextUtils.isEmpty(tbCode)) {
            int best = -1;
            for (String code : codes) {
                // Keeps the longest code that is a prefix of the plot's code: for tbCode
                // "320102001" and codes [32, 3201, 320102], the loop ends with 320102.
                if (tbCode.startsWith(code) && code.length() > best) {
                    best = code.length();
                    chosen = code;
                }
            }
        }
        RegionEntity entity = RegionDbManager.getInstance(context).getRegionByCode(chosen, new StringBuffer());
        if (entity == null) {
            entity = new RegionEntity();
            entity.setCode(chosen);
            entity.setName(chosen);
        }
        getView().setChosenRegion(entity);
    }

    private String tbRegionCode(TaskTuban tb) {
        if (tb == null) {
            return null;
        }
        // f_xzqdmsys is checked before f_xzqdm. A value is taken only if it is non-null, non-empty
        // and not the literal text "null"; otherwise the method returns null.
        String[] keys = {"f_xzqdmsys", "f_xzqdm"};
        for (String key : keys) {
            Object value = tb.getValue(key);
            if (value != null && !TextUtils.isEmpty(value.toString()) && !"null".equalsIgnoreCase(value.toString())) {
                return value.toString();
            }
        }
        return null;
    }

    /**
     * 巡查线索编号：接口参数是 (lon, lat)。取不到编号时以空编号继续后续的区划检测。
     */
    @Override
    public void getPatrolXsbh(double lat, double lon) {
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(PatrolApi.class)
                .generateXsbh(lon, lat)
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // xsbh stays empty unless the status is "ok", data is an object, and its
                        // xsbh is present, non-null and not the text "null".
                        String xsbh = "";
                        JsonElement status = jsonObject.get("status");
                        if (status != null && !status.isJsonNull() && "ok".equalsIgnoreCase(status.getAsString())) {
                            JsonElement data = jsonObject.get("data");
                            if (data != null && data.isJsonObject()) {
                                JsonElement value = data.getAsJsonObject().get("xsbh");
                                if (value != null && !value.isJsonNull() && !"null".equalsIgnoreCase(value.getAsString())) {
                                    xsbh = value.getAsString();
                                }
                            }
                        }
                        // Called even with an empty string, so the page can go on to its next step
                        // without a number.
                        getView().setPatrolXsbh(xsbh);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // After reporting the failure, the view still receives an empty number, as
                        // on the success path.
                        getView().showErrorMsg("获取线索编号失败：" + throwable.getLocalizedMessage());
                        getView().setPatrolXsbh("");
                    }
                }));
    }
}
