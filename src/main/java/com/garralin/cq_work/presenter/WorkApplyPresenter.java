/*
 * Sends the application form's requests through WorkApi and uploads its attachments to object
 * storage before the form itself. getBusiNumber and getLandLocation each make one request and pass
 * the result to the view. apply shows the loading state and hands off to upload, which walks the
 * media list by index: each file is put on a background thread, and the next upload starts from
 * the previous one's success callback. After the last file, post runs on the UI thread, packs
 * every media into a JSON array under "medias" and submits the form. A failed upload ends the
 * chain, so nothing is posted.
 */
package com.garralin.cq_work.presenter;


import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.base.RxPresenter;
import com.garralin.core.bean.Media;
import com.garralin.core.net.OOSClient;
import com.garralin.core.net.OOSConfig;
import com.garralin.core.util.RxUtil;
import com.garralin.core.util.ThreadUtil;
import com.garralin.cq_work.api.WorkApi;
import com.garralin.cq_work.contract.WorkApplyContract;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class WorkApplyPresenter extends RxPresenter<WorkApplyContract.WorkApplyViewContract, WorkApplyContract.WorkApplyModelContract, WorkApplyContract.WorkApplyPresenterContract>
        implements WorkApplyContract.WorkApplyPresenterContract {

    @Override
    protected WorkApplyContract.WorkApplyModelContract getModel() {
        return null;
    }

    @Override
    public WorkApplyContract.WorkApplyPresenterContract getAction() {
        return this;
    }

    /**
     * Creates the WorkApi proxy on every request from NetManager's Retrofit for
     * CommonArgs.BASEURL, rather than keeping one in a field.
     */
    private WorkApi api() {
        return NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(WorkApi.class);
    }

    /**
     * A response counts as success only when it has a "status" equal to "ok" in any case, such as
     * "OK" or "Ok"; a response with no status is a failure.
     */
    private static boolean isOk(JsonObject response) {
        return response.has("status") && "ok".equalsIgnoreCase(response.get("status").getAsString());
    }

    /**
     * Returns "" when "message" is absent or JSON null, so an error toast ends after the colon
     * instead of showing "null".
     */
    private static String message(JsonObject response) {
        return response.has("message") && !response.get("message").isJsonNull() ? response.get("message").getAsString() : "";
    }

    @Override
    public void getBusiNumber(int type) {
        addSubscribe(api().getBusiNumber(type).compose(RxUtil.<JsonObject>transToMain()).subscribe(response -> {
            if (isOk(response)) {
                // The plain string in data becomes the activity's busiNumber, and the activity
                // sends that value back as the "busiNumber" field.
                getView().showBusiNumber(response.get("data").getAsString());
            } else {
                getView().showErrorMsg("获取业务编号失败：" + message(response));
            }
        }, e -> getView().showErrorMsg("获取业务编号失败：" + e.getMessage())));
    }

    @Override
    public void getLandLocation(double lon, double lat) {
        addSubscribe(api().getRegionByLocation(lon, lat).compose(RxUtil.<JsonObject>transToMain()).subscribe(response -> {
            // When data is null (no region found for the point), or the status is not ok, nothing
            // is shown, and the view keeps the region it already displays.
            if (isOk(response) && response.get("data").isJsonObject()) {
                JsonObject data = response.getAsJsonObject("data");
                getView().showLandLocation(data.get("xzqmc").getAsString(), data.get("xzqdm").getAsString());
            }
        }, e -> getView().showErrorMsg("获取位置失败：" + e.getMessage())));
    }

    @Override
    public void apply(final Map<String, String> fields, final List<Media> medias) {
        // Loading is shown once for the whole upload-and-post chain; each way out (upload failure,
        // post success, post error) calls stateMain.
        getView().stateLoading();
        upload(fields, medias, 0);
    }

    /** Uploads medias[index..] in turn; after the last one posts the application. */
    private void upload(final Map<String, String> fields, final List<Media> medias, final int index) {
        // Past the last index the form is posted; with an empty list this happens at once. The
        // switch to the UI thread is needed because this branch is also reached from an upload's
        // success callback.
        if (index >= medias.size()) {
            ThreadUtil.runOnUiThread(() -> post(fields, medias));
            return;
        }
        final Media media = medias.get(index);
        OOSConfig config = new OOSConfig(CommonArgs.OssInfo.TYPE, CommonArgs.OssInfo.ACCESSKEYID,
                CommonArgs.OssInfo.ACCESSKEYSECRET, CommonArgs.OssInfo.TOKEN, CommonArgs.OssInfo.ENDPOINT, CommonArgs.OssInfo.BUCKET);
        // Each media gets its own client and listener, so each listener's index + 1 points to the
        // file after its own.
        final OOSClient client = new OOSClient(getView().getContxt(), config);
        client.setOnOOSClientListener(new OOSClient.OnOOSClientListener() {
            @Override
            public void onSuccess() {
                // Recursing from the callback keeps uploads strictly one after another; a file is
                // never started before the previous one has succeeded.
                upload(fields, medias, index + 1);
            }

            @Override
            public void onProgress(long currentSize) {
            }

            @Override
            public void onFailure(final String errorMessage) {
                // A failure stops the chain: later files are not uploaded, post is never reached,
                // and the view returns from loading with the storage error text.
                ThreadUtil.runOnUiThread(() -> {
                    getView().stateMain();
                    getView().showErrorMsg("上传附件失败：" + errorMessage);
                });
            }
        });
        // The put runs off the main thread, and its listener then drives the next step.
        ThreadUtil.runOnSubThread(() -> client.putOOSFile(media.getLocalPath(), media.getServerpath(), media.getType()));
    }

    private void post(Map<String, String> fields, List<Media> medias) {
        // A comma goes before each element except the first, because length > 1 means something
        // follows "[". Two media A and B give "[A,B]"; no media gives "[]".
        StringBuilder json = new StringBuilder("[");
        for (Media media : medias) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append(media.getOperJsonString());
        }
        // Adds "medias" to the caller's map; the activity builds a new map for each submission.
        fields.put("medias", json.append(']').toString());
        Observable<JsonObject> observable = api().apply(fields);
        addSubscribe(observable.compose(RxUtil.<JsonObject>transToMain()).subscribe(response -> {
            getView().stateMain();
            if (isOk(response)) {
                // A successful response is expected to hold an object with busiNumber, and that
                // number is handed to applySuccess.
                JsonObject data = response.getAsJsonObject("data");
                getView().applySuccess(data.get("busiNumber").getAsString());
            } else {
                getView().showErrorMsg("提交失败：" + message(response));
            }
        }, e -> {
            getView().stateMain();
            getView().showErrorMsg("提交失败：" + e.getMessage());
        }));
    }
}
