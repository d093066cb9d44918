/*
 * Sets up the cloud query library when the app process starts: it gives the library the app
 * context and server base URL, and also registers a license with the map view. Only when read
 * permission on external storage is granted and a user id is set does it prepare a per-user cache
 * path and start the cloud session with the app key.
 */
package com.garralin.cloudquery2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.garralin.base.CommonArgs;
import com.garralin.cloudlib.bean.Common;
import com.garralin.cloudlib.callback.OnResultCallback;
import com.garralin.cloudlib.manager.CloudManager;
import com.garralin.cloudlib.manager.net.HttpResponse;
import com.garralin.core.BaseApplication;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.ToastUtil;
import com.garralin.mobile.ui.MapView;

public class CloudApp extends BaseApplication {


    @Override
    public void onCreate() {
        super.onCreate();

        LogUtils.i("haha", "CloudApp onCreate: "+ CommonArgs.USERID);
        // Context and base URL are set whatever the outcome of the check below, so they are in
        // place even when the cloud session is not started.
        CloudManager.initContext(getApplicationContext());
        CloudManager.setBaseUrl(CommonArgs.BASEURL);
        // Both conditions must hold; with the permission denied or USERID null or empty, no cache
        // path is set and initCloud is not called here.
        if(ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && !TextUtils.isEmpty(CommonArgs.USERID)){
            CloudManager.initUserDataCachePath(CommonArgs.USERID);
            CloudManager.getInstance().initCloud(Common.APPKEY, new OnResultCallback<String>() {
                // A successful init needs no action; only a failure is shown, as a toast of its
                // error message.
                @Override
                public void onSuccess(HttpResponse httpResponse) {

                }

                @Override
                public void onFail(String errorMsg) {
                    ToastUtil.showMsg(getApplicationContext(),errorMsg);
                }
            });
        }

        MapView.registerLicense("YOUR_MAP_SDK_LICENSE_KEY",this);
    }
}
