/*
 * Upload page for the task bizId; all behaviour is inherited from TaskUploadFragment.
 */
package com.garralin.configtask.ui.frag;

import com.garralin.configtasklib.ui.TaskUploadFragment;

/**
 * 本应用的图斑上传页（manifest CONFIG_UPLOAD；巡查地图“上传”也打开它）。
 */
public class TestUploadFragment extends TaskUploadFragment {

    public TestUploadFragment(String bizId) {
        super(bizId);
    }
}
