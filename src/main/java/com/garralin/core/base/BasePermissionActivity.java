/*
 * Holds back view setup until runtime permissions are settled: onViewCreated collects the
 * permissions from getPermissions that are not yet granted and, if any, requests them with code
 * 111 instead of continuing. When the answer arrives, granted ones are dropped from the list,
 * refusals show a message, and the superclass setup runs either way.
 */
package com.garralin.core.base;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.garralin.core.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePermissionActivity <T extends BasePresenter,Contract> extends BaseActivity<T,Contract>{

    private List<String> unGrantPermissions = new ArrayList<>();

    @Override
    protected void onViewCreated() {
        // getPermissions is called up to three times here, so it should return the same array each
        // time.
        if(getPermissions() != null && getPermissions().length > 0){
            for (String permission : getPermissions()) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    unGrantPermissions.add(permission);
                }
            }
            if(CollectionUtil.isNotEmpty(unGrantPermissions)){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(unGrantPermissions.toArray(new String[unGrantPermissions.size()]), 111);
                }
            }else {
                super.onViewCreated();
            }
        }else {
            super.onViewCreated();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) {
            if (permissions.length != 0 && grantResults.length != 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        unGrantPermissions.remove(permissions[i]);
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED){
                        showErrorMsg("关闭该权限会导致相关功能不能使用!");
                    } else {
                        showErrorMsg("APP权限被拒绝,需要在设置中心打开权限!");
                        finish();
                    }
                }
            }
            // Runs even after a refusal, so initView must cope with missing permissions.
            super.onViewCreated();
        }
    }

    protected abstract String[] getPermissions();
}
