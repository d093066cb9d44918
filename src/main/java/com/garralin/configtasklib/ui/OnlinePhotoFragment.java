/*
 * Shows a fixed list of media in a four-column grid, loading each thumbnail from its server path.
 * Tapping a cell opens a BigPhotoFragment in online mode as a child in real_frame, and only one
 * can be open at a time. The "removeBigPhoto" RxBus event removes it. The latest panel status and
 * offset are stored and forwarded, so an open or later-opened viewer gets the right bottom
 * padding.
 */
package com.garralin.configtasklib.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.adapter.base.BaseSimpleAdapter;
import com.garralin.configtasklib.config.adapter.base.BaseSimpleItemClickListener;
import com.garralin.configtasklib.config.adapter.base.GwHolder;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.databus.RegisterRxBus;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.ui.base.BaseFragment;
import com.garralin.configtasklib.ui.base.BasePresenter;
import com.garralin.configtasklib.widget.scrollview.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览模式的照片页：只读显示给定的（云端）媒体，点击看大图。
 */
public class OnlinePhotoFragment extends BaseFragment<BasePresenter, Object> {
    private final List<Media> medias = new ArrayList<>();
    private BigPhotoFragment bigPhotoFragment;
    /**
     * OPENED with offset 0 means no padding until the first scroll change arrives.
     */
    private ScrollLayout.Status currentStatus = ScrollLayout.Status.OPENED;
    private int offset;
    private OnlineAdapter adapter;

    /**
     * With this constructor the list stays empty, and bindClick shows "没有照片".
     */
    public OnlinePhotoFragment() {
    }

    public OnlinePhotoFragment(List<Media> medias) {
        if (medias != null) {
            this.medias.addAll(medias);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_real_photo;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so removeBigPhoto can be called over
        // RxBus while the fragment lives.
        RxBus.getInstance().register(this);
        RecyclerView recycler = rootView.findViewById(R.id.medies_recycler);
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
        adapter = new OnlineAdapter();
        recycler.setAdapter(adapter);
    }

    @Override
    protected void bindClick() {
        adapter.setItemClickListener(new BaseSimpleItemClickListener<Media>() {
            @Override
            public void onClick(View view, Media data, int position) {
                showBigPhoto(position);
            }
        });
        adapter.setDatas(medias);
        if (medias.isEmpty()) {
            showSuccessMsg("没有照片");
        }
    }

    /**
     * Returns early while a viewer is open, so repeated taps do not stack viewers.
     */
    private void showBigPhoto(int position) {
        if (bigPhotoFragment != null) {
            return;
        }
        // A null bizId and isOnline=true mean only server paths are shown. The grid position is
        // remapped inside setMedias.
        bigPhotoFragment = new BigPhotoFragment(null, position, true);
        // commitNow attaches the child synchronously, so the following setMedias and padding calls
        // reach an added fragment.
        getChildFragmentManager().beginTransaction().add(R.id.real_frame, bigPhotoFragment).commitNow();
        bigPhotoFragment.setMedias(medias);
        bigPhotoFragment.onScrollChange(currentStatus, offset);
    }

    /**
     * The string payload is ignored; any "removeBigPhoto" event closes the viewer.
     */
    @RegisterRxBus(method = "removeBigPhoto")
    public void removeBigPhoto(String s) {
        if (bigPhotoFragment != null) {
            // Clearing the field after removal lets the next tap open a new viewer.
            getChildFragmentManager().beginTransaction().remove(bigPhotoFragment).commitNow();
            bigPhotoFragment = null;
        }
    }

    /**
     * Stored even when no viewer is open, so showBigPhoto can apply it on open.
     */
    public void onScrollChange(ScrollLayout.Status status, int offset) {
        this.currentStatus = status;
        this.offset = offset;
        if (bigPhotoFragment != null) {
            bigPhotoFragment.onScrollChange(status, offset);
        }
    }

    @Override
    public void onDestroy() {
        RxBus.getInstance().unRegister(this);
        super.onDestroy();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public Object getAction() {
        return this;
    }

    private static class OnlineAdapter extends BaseSimpleAdapter<Media> {
        @Override
        protected int getLayout(int viewType) {
            return R.layout.item_config_task_media_layout;
        }

        @Override
        protected void bindData(GwHolder holder, Media data, int position) {
            ImageView itemImg = (ImageView) holder.getView(R.id.item_img);
            // The server path is always used, even for media that also has a local file.
            Glide.with(holder.itemView).load(data.f_serverpath).apply(new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.default_pic).error(R.mipmap.error_pic)).into(itemImg);
            // Types 2 and 7 show the video badge.
            holder.getView(R.id.video_icon).setVisibility(data.f_type == 2 || data.f_type == 7 ? View.VISIBLE : View.GONE);
            // The cloud icon is shown on every cell, since all items here come from the server.
            holder.getView(R.id.iv_cloud).setVisibility(View.VISIBLE);
            TextView name = (TextView) holder.getView(R.id.config_name);
            name.setText(data.picConfig != null ? data.picConfig.getType() : "");
            TextView date = (TextView) holder.getView(R.id.tv_date);
            date.setText(TextUtils.isEmpty(data.f_time) ? "" : data.f_time);
        }
    }
}
