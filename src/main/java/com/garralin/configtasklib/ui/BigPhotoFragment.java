/*
 * Shows the given media one full-width page at a time in a horizontal pager, with an "n/total"
 * counter and a caption for the current item. setMedias filters the incoming list and remaps the
 * opening index. It can run before or after the view exists: if the view is not built yet,
 * bindClick pushes the filtered list to the adapter later. Once a swipe settles, the scroll
 * listener moves index and showIndex redraws the counter and caption. Tapping close only posts
 * "removeBigPhoto" on RxBus, and the host removes the fragment in response.
 */
package com.garralin.configtasklib.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.adapter.base.BaseSimpleAdapter;
import com.garralin.configtasklib.config.adapter.base.GwHolder;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.ui.base.BaseFragment;
import com.garralin.configtasklib.ui.base.BasePresenter;
import com.garralin.configtasklib.widget.scrollview.ScrollLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图斑照片/视频的大图浏览，左右滑动翻页。关闭时在 RxBus 上发 "removeBigPhoto"，
 * 由打开它的 TaskPhotoFragment / OnlinePhotoFragment 移除。
 */
public class BigPhotoFragment extends BaseFragment<BasePresenter, Object> {
    /**
     * Read only by getBizId; OnlinePhotoFragment passes null here.
     */
    private final String bizId;
    /**
     * When true, getPath skips the local file check and always returns f_serverpath.
     */
    private final boolean isOnline;
    /** 打开时点中的条目在 setMedias 所给列表中的位置 */
    private int index;
    /**
     * The filtered list. Its positions equal adapter positions, because the adapter is always
     * given a copy of this list.
     */
    private final List<Media> medias = new ArrayList<>();

    private RecyclerView recycler;
    private TextView indexTv;
    private TextView infoTv;
    private BigAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * @param isOnline true 时只显示服务器地址（预览云端照片）
     */
    public BigPhotoFragment(String bizId, int index, boolean isOnline) {
        this.bizId = bizId;
        this.index = index;
        this.isOnline = isOnline;
    }

    public String getBizId() {
        return bizId;
    }

    /**
     * 照片格子里的拍照占位和“同步云端”格子没有文件，这里去掉，并换算打开位置。
     */
    public void setMedias(List<Media> all) {
        medias.clear();
        int start = 0;
        if (all != null) {
            for (int i = 0; i < all.size(); i++) {
                Media media = all.get(i);
                // An entry is dropped only if both its local and server paths are unusable. A
                // missing local file falls back to the server path inside getPath.
                if (TextUtils.isEmpty(getPath(media)) || media.f_type == 8) {
                    continue;
                }
                if (i == index) {
                    start = medias.size();
                }
                medias.add(media);
            }
        }
        // Index is reassigned only after the loop, because the loop compares i against the
        // original position.
        index = start;
        // A null adapter means initView has not run yet; bindClick will load medias and scroll to
        // index instead.
        if (adapter != null) {
            adapter.setDatas(new ArrayList<>(medias));
            recycler.scrollToPosition(index);
            showIndex();
        }
    }

    /**
     * 面板半开时下部 offset 像素在屏幕外，留出底边距让照片说明可见。
     */
    public void onScrollChange(ScrollLayout.Status status, int offset) {
        if (rootView == null) {
            return;
        }
        int bottom = status == ScrollLayout.Status.OPENED ? 0 : Math.max(offset, 0);
        rootView.setPadding(0, 0, 0, bottom);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_bigphoto_layout;
    }

    @Override
    protected void initView() {
        recycler = rootView.findViewById(R.id.big_photo_recycler);
        indexTv = rootView.findViewById(R.id.big_photo_index);
        infoTv = rootView.findViewById(R.id.big_photo_info);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        // The snap helper stops each fling on exactly one page. Together with the MATCH_PARENT
        // item size, this makes one photo fill the list.
        new PagerSnapHelper().attachToRecyclerView(recycler);
        adapter = new BigAdapter();
        recycler.setAdapter(adapter);
    }

    @Override
    protected void bindClick() {
        rootView.findViewById(R.id.big_photo_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().sendDataActoin("removeBigPhoto", "close");
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // The counter is updated only when scrolling stops, so it does not flicker through
                // pages mid-swipe.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Returns -1 when no item is fully visible; in that case the previous index is
                    // kept.
                    int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (pos >= 0) {
                        index = pos;
                        showIndex();
                    }
                }
            }
        });
        // Initial load of whatever setMedias stored so far. It relies on the adapter and recycler
        // created in initView.
        adapter.setDatas(new ArrayList<>(medias));
        recycler.scrollToPosition(index);
        showIndex();
    }

    private void showIndex() {
        if (medias.isEmpty()) {
            indexTv.setText("0/0");
            infoTv.setText("没有照片");
            return;
        }
        // The min() keeps the lookup inside the list when index is past the end.
        Media media = medias.get(Math.min(index, medias.size() - 1));
        indexTv.setText((index + 1) + "/" + medias.size());
        StringBuilder info = new StringBuilder();
        if (media.picConfig != null && !TextUtils.isEmpty(media.picConfig.getType())) {
            info.append(media.picConfig.getType()).append("  ");
        }
        if (!TextUtils.isEmpty(media.f_time)) {
            info.append(media.f_time);
        }
        // Coordinates are appended only when neither value equals -9.8762345E07.
        if (media.f_lon != -9.8762345E07 && media.f_lat != -9.8762345E07) {
            // Six decimals with a fixed locale, so the decimal separator is always a dot.
            info.append(String.format(java.util.Locale.CHINA, "\n经度 %.6f  纬度 %.6f", media.f_lon, media.f_lat));
        }
        infoTv.setText(info.toString());
    }

    private String getPath(Media media) {
        // A local path wins only offline and only if the file is still on disk. Otherwise the
        // server path is returned, which may be empty.
        if (!isOnline && !TextUtils.isEmpty(media.f_localpath) && new File(media.f_localpath).exists()) {
            return media.f_localpath;
        }
        return media.f_serverpath;
    }

    private static boolean isVideo(Media media) {
        // Types 2 and 7 get the play button and can be opened in a video player.
        return media.f_type == 2 || media.f_type == 7;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the fragment works directly on its views.
        return null;
    }

    @Override
    public Object getAction() {
        return this;
    }

    private class BigAdapter extends BaseSimpleAdapter<Media> {
        @Override
        protected int getLayout(int viewType) {
            return R.layout.item_big_photo_layout;
        }

        @Override
        public GwHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            GwHolder holder = super.onCreateViewHolder(parent, viewType);
            // 每页占满整个列表
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return holder;
        }

        @Override
        protected void bindData(GwHolder holder, final Media data, int position) {
            ImageView iv = (ImageView) holder.getView(R.id.big_photo_iv);
            // The path is captured per bind, so the play button opens the same source that Glide
            // displays.
            final String path = getPath(data);
            Glide.with(iv).load(path).apply(new RequestOptions().fitCenter()
                    .placeholder(R.mipmap.default_pic).error(R.mipmap.error_pic)).into(iv);
            View play = holder.getView(R.id.big_photo_play);
            play.setVisibility(isVideo(data) ? View.VISIBLE : View.GONE);
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideo(path);
                }
            });
        }
    }

    /**
     * Paths starting with "http" (https included) are parsed as-is. Anything else is wrapped as a
     * content URI through the "<package>.fileprovider" authority, and the read-grant flag lets the
     * external player open it. Any exception, for example no player installed or a file outside
     * the provider's roots, is shown as an error message instead of crashing.
     */
    private void playVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            Uri uri = path.startsWith("http") ? Uri.parse(path) : FileProvider.getUriForFile(getActivity(),
                    getActivity().getPackageName() + ".fileprovider", new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            showErrorMsg("无法播放视频：" + e.getLocalizedMessage());
        }
    }
}
