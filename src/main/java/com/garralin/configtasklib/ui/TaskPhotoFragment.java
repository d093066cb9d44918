/*
 * Shows the photos and other media of one plot (tb) within task bizId as a four-column grid,
 * driven by TaskPhotoFragPresenter. bindClick has the presenter load the photo configuration and
 * the local media, which come back through showPicConfig and showMedias. Cloud media are fetched
 * on demand and mixed into the same adapter list. Adapter callbacks either launch the configured
 * camera activity after GPS, permission and count checks, or lay a BigPhotoFragment over the grid,
 * and the owner keeps that fragment's scroll state in step. The owner learns of changes through
 * OnTaskSubmitListener codes and through checkDataChange, which bus-driven reloads set.
 */
package com.garralin.configtasklib.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.adapter.PhotoAdapter;
import com.garralin.configtasklib.config.bean.PicConfig;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.contract.TaskPhotoFragContract;
import com.garralin.configtasklib.databus.RegisterRxBus;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.presenter.TaskPhotoFragPresenter;
import com.garralin.configtasklib.ui.base.BaseFragment;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.ParameterManager;
import com.garralin.configtasklib.widget.scrollview.ScrollLayout;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.PhoneUtil;

import java.util.List;

public class TaskPhotoFragment extends BaseFragment<TaskPhotoFragContract.TaskPhotoFragPresenter, TaskPhotoFragContract.TaskPhotoFragVeiwContract>
        implements TaskPhotoFragContract.TaskPhotoFragVeiwContract, PhotoAdapter.On3dTilteListener, PhotoAdapter.OnMediaActionListener {
    /**
     * Non-null only while the enlarged view is attached; onShowMedia ignores taps while it exists,
     * and removeBigPhoto clears it.
     */
    private BigPhotoFragment bigPhotoFragment;
    /**
     * Last scroll status and offset from the owner, kept so that a big photo fragment created
     * later starts in the same position.
     */
    private ScrollLayout.Status currentStatus =ScrollLayout.Status.OPENED;
    private int offset;

    private PhotoAdapter photoAdapter;
    private RecyclerView mediaRecycler;
    /**
     * Cloud media from the last non-empty fetch, kept so that switching cloud sync on and off adds
     * and removes the same objects without fetching again.
     */
    private List<Media> cloudMedias;
    private String bizId;
    private TaskTuban tb;
    private OnTaskSubmitListener onTaskSubmitListener;
    /**
     * Set by bus reloads and cleared by initView or resetChangeState; the owner reads it through
     * checkDataChange.
     */
    private boolean isDataChange;

    public void setOnTaskSubmitListener(OnTaskSubmitListener onTaskSubmitListener) {
        this.onTaskSubmitListener = onTaskSubmitListener;
    }

    /**
     * Receives integer codes from this fragment: 8 when a big photo opens, and 0 when it closes
     * for a plot whose status is 3 or 5.
     */
    public interface OnTaskSubmitListener {
        void onTaskSubmit(int status);
    }

    /**
     * tb must not be null, because bindClick, reloads and the photo paths call tb.getFid() without
     * a check.
     */
    public TaskPhotoFragment(String bizId, TaskTuban tb) {
        this.bizId = bizId;
        this.tb = tb;
    }

    @Override
    protected void initView() {
       isDataChange=false;
        RxBus.getInstance().register(this);
        mediaRecycler = rootView.findViewById(R.id.medies_recycler);
    }

    @Override
    protected void bindClick() {
        mediaRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
        photoAdapter = new PhotoAdapter();
        mediaRecycler.setAdapter(photoAdapter);
        //获取照片需要配置
        mPresenter.getPicConfig(bizId);
        //获取所有的图斑照片
        mPresenter.getAllMedias(bizId, tb.getFid());

        photoAdapter.setOn3dTilteListener(this);
        photoAdapter.setOnMediaActionListener(this);

    }

    /**
     * Reloads local media on a bus event and marks the data as changed before the reload returns.
     */
    @RegisterRxBus(method = "onReloadMedias")
    public void onReloadMedias(String s) {
        isDataChange=true;
        if (mPresenter != null)
            mPresenter.getAllMedias(bizId, tb.getFid());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds every item after a configuration change such as rotation.
        if (photoAdapter != null)
            photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMedias(List<Media> medias) {
        photoAdapter.setDatas(medias);
    }

    @Override
    public void refreshAdapter() {
        if (photoAdapter != null)
            photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshAdapter(Media media) {
        if (photoAdapter != null)
            photoAdapter.notifyDataSetChanged();
    }


    @Override
    public void showPicConfig(List<PicConfig> picConfig) {
        if (photoAdapter != null)
            photoAdapter.setPicConfigs(picConfig);
    }

    @Override
    public void onDownLoad(Media media) {
        mPresenter.downLoad3Dtitle(bizId, media);
    }

    @Override
    public void onShow3Dtitle(Media media) {
        showSuccessMsg("查看3DTilte数据!");
    }

    /**
     * The checks run in order and stop at the first failure: GPS on, camera permission, audio
     * permission, then the presenter's per-type count limit. A null picConfig skips the count
     * check.
     */
    @Override
    public void onTakePic(PicConfig picConfig) {
        if (!PhoneUtil.isGPSOpen(getActivity())) {
            showErrorMsg("GPS未开启！");
            return;
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showErrorMsg("没有相机权限,请打开权限");
            return;
        }

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            showErrorMsg("没有录音权限,请打开权限");
            return;
        }

        //验证照片数量是否超限制
        if (picConfig != null && mPresenter.cheackPicNums(bizId, tb.getFid(), picConfig)) {
            showErrorMsg("照片超出设定张数,无法进行拍摄该种类型照片!");
            return;
        }
        // Asks bus listeners to save the plot before the camera page opens.
        RxBus.getInstance().sendDataActoin("saveTuban");
        String takePicCalssPath = null;
        try {
            // The camera activity class comes from the manifest meta-data entry TAKEPICACTIVITY; a
            // missing package entry is only logged, and no activity starts unless the value
            // contains a dot.
            Bundle metaData = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null)
                takePicCalssPath = metaData.getString("TAKEPICACTIVITY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtils.e("gw -->", "未获取到TAKEPICACTIVITY");
        }
        //启动拍摄照片的页面
        if (takePicCalssPath != null && takePicCalssPath.contains(".")) {
            int i = takePicCalssPath.lastIndexOf(".");
            Intent intent = new Intent();
            intent.setClassName("com.garralin.landprotect_sctzz", takePicCalssPath);
            // The task, plot, photo type and config are handed to ParameterManager's builder; with
            // no picConfig the type is 204 and the config is null.
            new ParameterManager.Builder().setBizId(bizId).setConfigTaskTuban(tb)
                    .setFtypetype(picConfig != null ? picConfig.getTypetype() : 204)
                    .setPicConfig(picConfig == null ? null : picConfig).builder();
            startActivityForResult(intent, 11);
        }
    }

    @Override
    public void onShowMedia(Media media) {
        if (bigPhotoFragment == null) {
            // The starting page is the tapped item's index in the current adapter list, so any
            // cloud media appended there are counted.
            bigPhotoFragment = new BigPhotoFragment(bizId, photoAdapter.getData().indexOf(media),false);
            // commitNow runs the transaction at once, so setMedias and onScrollChange below reach
            // a fragment that is already added.
            getFragmentManager().beginTransaction().add(R.id.real_frame, bigPhotoFragment).show(bigPhotoFragment).commitNow();
            bigPhotoFragment.setMedias(photoAdapter.getData());
            bigPhotoFragment.onScrollChange(currentStatus,offset);
            if (onTaskSubmitListener != null)
                onTaskSubmitListener.onTaskSubmit(8);
        }
    }

    /**
     * true appends the cached cloud media, or fetches them when none are cached and lets
     * showCloudMedia append them; false removes the cached cloud media from the list by equality.
     */
    @Override
    public void onSync(boolean isSyncCloud) {
        if (isSyncCloud) {
            if (CollectionUtil.isNotEmpty(cloudMedias)) {
                if (photoAdapter != null) {
                    photoAdapter.getData().addAll(cloudMedias);
                    photoAdapter.notifyDataSetChanged();
                }
            } else {
                mPresenter.getCloudMedias(tb.getFid());
            }
        } else {
            if (CollectionUtil.isNotEmpty(cloudMedias)) {
                if (photoAdapter != null) {
                    photoAdapter.getData().removeAll(cloudMedias);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showCloudMedia(List<Media> medias) {
        // An empty result keeps any earlier cache and only shows a message; a non-empty one
        // becomes the cache and is appended.
        if (CollectionUtil.isEmpty(medias)) {
            showSuccessMsg("没有云端照片");
        } else {
            cloudMedias = medias;
            if (photoAdapter != null) {
                photoAdapter.getData().addAll(cloudMedias);
                photoAdapter.notifyDataSetChanged();
            }

        }
    }


    @RegisterRxBus(method = "removeBigPhoto")
    private void removeBigPhoto(String s) {
        if (bigPhotoFragment != null) {
            // Removing synchronously and then clearing the field lets the next tap in onShowMedia
            // create a fresh enlarged view.
            getFragmentManager().beginTransaction().remove(bigPhotoFragment).commitNow();
            bigPhotoFragment = null;
            if (onTaskSubmitListener != null && (tb.getStatus() == 3 || tb.getStatus() == 5))
                onTaskSubmitListener.onTaskSubmit(0);
        }
    }

    /**
     * Called by the owner on each scroll; the values are always cached and are forwarded only
     * while an enlarged view exists.
     */
    public void onScrollChange(ScrollLayout.Status currentStatus, int offset) {
        this.currentStatus=currentStatus;
        this.offset=offset;
        if (bigPhotoFragment != null)
            bigPhotoFragment.onScrollChange(currentStatus, offset);
    }


    @Override
    protected TaskPhotoFragContract.TaskPhotoFragPresenter getPresenter() {
        return new TaskPhotoFragPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_real_photo;
    }


    @Override
    public void onDestroy() {
        // Unregisters before the superclass tears down, so no bus event reaches a destroyed
        // fragment.
        RxBus.getInstance().unRegister(this);
        super.onDestroy();
    }

    public boolean checkDataChange() {
        return isDataChange;
    }

    public void resetChangeState() {
        isDataChange = false;
    }

    @Override
    public TaskPhotoFragContract.TaskPhotoFragVeiwContract getAction() {
        return this;
    }
}
