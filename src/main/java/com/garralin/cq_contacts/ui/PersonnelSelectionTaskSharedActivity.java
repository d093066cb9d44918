/*
 * Loads the people of the user's region from ContactsApi, shows one CheckBox per person, and on
 * confirm sends the checked people over RxBus and closes. persons and the children of personList
 * are filled together in one loop, so index i in both refers to the same person. share relies on
 * that pairing to read each check state and the matching JSON. Requests are held in disposable and
 * dropped in onDestroy.
 */
package com.garralin.cq_contacts.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.base.SimpleActivity;
import com.garralin.core.databus.RxBus;
import com.garralin.core.util.RxUtil;
import com.garralin.core.util.StringUtil;
import com.garralin.cq_contacts.R;
import com.garralin.cq_contacts.api.ContactsApi;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择分享图斑的联系人（ARouterManager.startContactsSelectPersonActivity）：列出本人政区专班小组的人员，
 * 勾选后“确定”以 RxBus "shareTaskTuban"(用户 id, 会话类型, accid, 用户 id, 姓名, 头像) 交回巡查图斑列表；
 * 多人时每项以逗号相连，按序对应。
 */
public class PersonnelSelectionTaskSharedActivity extends SimpleActivity {

    /** 单聊 */
    private static final String SESSION_TYPE_P2P = "0";

    /**
     * Raw JSON rows, in the same order as the CheckBoxes in personList.
     */
    private final List<JSONObject> persons = new ArrayList<>();
    private final CompositeDisposable disposable = new CompositeDisposable();
    private LinearLayout personList;

    @Override
    protected int getLayout() {
        return R.layout.cqc_activity_contacts_select;
    }

    @Override
    protected void onViewCreated() {
        ((TextView) findViewById(R.id.title_tv)).setText("选择联系人");
        TextView ok = findViewById(R.id.title_right_tv);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        personList = findViewById(R.id.cqc_select_list);
        disposable.add(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(ContactsApi.class)
                .getAppRegionTreeAndUsers(CommonArgs.ACCESSTOKEN, CommonArgs.REGION_CODE, "1", "99")
                .compose(RxUtil.transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject result = new JSONObject(jsonObject.toString());
                        // A non-ok status is thrown so that RxJava hands it to the error consumer,
                        // which shows the server's message.
                        if (!"ok".equalsIgnoreCase(result.optString("status"))) {
                            throw new Exception(result.optString("message"));
                        }
                        JSONObject data = result.optJSONObject("data");
                        // A missing data object or rows array leaves the list empty instead of
                        // failing.
                        JSONArray rows = data == null ? null : data.optJSONArray("rows");
                        for (int i = 0; rows != null && i < rows.length(); i++) {
                            persons.add(rows.getJSONObject(i));
                            // Each row gets its box right after its JSON is stored, which keeps
                            // both lists in step; the box is labelled with rname.
                            CheckBox box = new CheckBox(mContext);
                            box.setText(rows.getJSONObject(i).optString("rname"));
                            personList.addView(box);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showSimpleErrorMsg("获取联系人失败：" + throwable.getMessage());
                    }
                }));
    }

    private void share() {
        StringBuilder ids = new StringBuilder(), accIds = new StringBuilder(), names = new StringBuilder(), icons = new StringBuilder();
        for (int i = 0; i < persons.size(); i++) {
            // Unchecked people are skipped. The cast assumes that every child of personList up to
            // persons.size() is one of the CheckBoxes added on load.
            if (!((CheckBox) personList.getChildAt(i)).isChecked()) {
                continue;
            }
            // The separator is decided once per person and used for all four strings, so position
            // k in each string belongs to the same person. Checking ids 7 and 9 gives ids "7,9",
            // with names, accids and icons joined in that same order.
            String sep = ids.length() > 0 ? "," : "";
            JSONObject p = persons.get(i);
            ids.append(sep).append(p.optString("id"));
            accIds.append(sep).append(p.optString("accid"));
            names.append(sep).append(p.optString("rname"));
            icons.append(sep).append(StringUtil.getString(p.optString("imgUrl"), "null", ""));
        }
        // When nobody is checked, including when the list never loaded, a hint appears and the
        // screen stays open.
        if (ids.length() == 0) {
            showSimpleErrorMsg("请选择联系人");
            return;
        }
        // ids is passed as both the first and the fourth argument, with SESSION_TYPE_P2P between
        // them.
        RxBus.getInstance().sendDataActoin("shareTaskTuban", ids.toString(), SESSION_TYPE_P2P, accIds.toString(),
                ids.toString(), names.toString(), icons.toString());
        finish();
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }
}
