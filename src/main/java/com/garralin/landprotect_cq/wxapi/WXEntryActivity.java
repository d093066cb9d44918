/*
 * Relays WeChat SDK results, which arrive in this activity's launch intent, to the rest of the app
 * as local broadcasts. onCreate hands the intent to an IWXAPI, which calls back onReq or onResp.
 * onResp sends login results as BROADCAST_WX with the auth code, and share results as
 * BROADCAST_SHARE_WX with the error code, then closes the activity.
 */
package com.garralin.landprotect_cq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garralin.core.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Receivers must register for these actions through LocalBroadcastManager, because the
     * broadcasts below are sent only through it.
     */
    public static final String BROADCAST_WX = "BROADCAST_WX";
    public static final String CODE_WX = "CODE_WX";

    public static final String BROADCAST_SHARE_WX = "BROADCAST_SHARE_WX";
    public static final String CODE_SHARE_WX = "CODE_SHARE_WX";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.i("haha", "onCreate: "+this);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");  //这里的appid就是调起注册sdk时候用的appid
        api.handleIntent(getIntent(), this); //这里的this就是我们自己定义的接收事件的类的对象，我们需要让我们自己定义的类实现IWXAPIEventHandler接口
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.i("haha", "onReq: "+baseReq);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only Back, closes the activity before the event reaches the default
        // handling.
        finish();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Responses of any other type are only logged, and the activity stays open until a key is
     * pressed.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.i("haha", "onResp: "+baseResp);
        if(baseResp instanceof SendAuth.Resp){//登录
            String code = ((SendAuth.Resp) baseResp).code;
            Intent intent = new Intent();
            intent.putExtra(CODE_WX, code);
            intent.setAction(BROADCAST_WX);
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
            finish();
        }else if(baseResp instanceof SendMessageToWX.Resp){//分享
            Intent intent = new Intent();
            // The share result carries the SDK errCode as an int rather than a string, so
            // receivers read CODE_SHARE_WX with getIntExtra.
            intent.putExtra(CODE_SHARE_WX, baseResp.errCode);
            intent.setAction(BROADCAST_SHARE_WX);
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
            finish();
        }
    }
}
