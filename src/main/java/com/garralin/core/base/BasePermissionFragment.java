/*
 * Same permission gate as BasePermissionActivity but for fragments: missing permissions from
 * getPermissions are requested with code 111, and the superclass onViewCreated hook runs after the
 * answer or at once when nothing is missing. Unlike the activity version, no result value closes
 * the screen; refusals only show a message.
 */
package com.garralin.core.base;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.garralin.core.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePermissionFragment<T extends BasePresenter, Contract> extends BaseFragment<T,Contract>{

    private List<String> unGrantPermissions = new ArrayList<>();

    @Override
    protected void onViewCreated() {
        if(getPermissions() != null && getPermissions().length > 0){
            for (String permission : getPermissions()) {
                // getActivity() must be non-null here, so this has to run while the fragment is
                // attached.
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    unGrantPermissions.add(permission);
                }
            }
            if(CollectionUtil.isNotEmpty(unGrantPermissions)){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Fragment.requestPermissions delivers the result to this fragment's own
                    // onRequestPermissionsResult.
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
            // An empty result, as when the request is interrupted, skips the loop but still
            // continues to view setup.
            if (permissions.length != 0 && grantResults.length != 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        unGrantPermissions.remove(permissions[i]);
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED){
                        showErrorMsg("关闭该权限会导致相关功能不能使用!");
                    } else {
                        showErrorMsg("APP权限被拒绝,需要在设置中心打开权限!");
                    }
                }
            }
            super.onViewCreated();
        }
    }

    protected abstract String[] getPermissions();

}
