/*
 * Shows a grid of media tiles, each a quarter of the screen wide and tall, with fixed tiles placed
 * ahead of the stored media. When picture configs are set, one take-photo tile per config comes
 * first, then a cloud-sync toggle tile, then the media; with no configs, a single take-photo tile
 * and the sync toggle lead. Item count, view type and binding all use this same offset, so
 * changing the leading tiles means changing all three. Taps reach the owner through two listener
 * interfaces: one for showing media, taking photos and syncing, and one for viewing or downloading
 * 3D data.
 */
package com.garralin.configtasklib.config.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.adapter.base.BaseSimpleAdapter;
import com.garralin.configtasklib.config.adapter.base.GwHolder;
import com.garralin.configtasklib.config.bean.PicConfig;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseSimpleAdapter<Media> {


    private OnMediaActionListener onMediaActionListener;
    /**
     * Starts empty because count, view type and binding read its size; setPicConfigs stores the
     * given list as is, so callers must not pass null.
     */
    private List<PicConfig> picConfigs = new ArrayList<>();
    private On3dTilteListener on3dTilteListener;

    public void setPicConfigs(List<PicConfig> picConfigs) {
        this.picConfigs = picConfigs;
    }

    public void setOn3dTilteListener(On3dTilteListener on3dTilteListener) {
        this.on3dTilteListener = on3dTilteListener;
    }

    public interface On3dTilteListener {
        void onShow3Dtitle(Media media);

        void onDownLoad(Media media);
    }

    public interface OnMediaActionListener {
        void onShowMedia(Media media);

        void onTakePic(PicConfig picConfig);

        void onSync(boolean isSelect);
    }

    public void setOnMediaActionListener(OnMediaActionListener onMediaActionListener) {
        this.onMediaActionListener = onMediaActionListener;
    }

    @Override
    protected int getLayout(int viewType) {
        // View type 4 marks 3D media and gets its own layout; every other type shares the standard
        // media tile.
        if (viewType == 4)
            return R.layout.item_config_task_media_3d_layout;
        else
            return R.layout.item_config_task_media_layout;
    }

    /**
     * Holds the sync choice for the whole adapter: the sync tile shows it on rebind, and its click
     * updates it before telling the listener.
     */
    private boolean isSyncCloud = false;

    @Override
    protected void bindData(GwHolder holder, final Media data, final int postion) {

        int screenWidth = DensityUtil.getScreenWidth(holder.itemView.getContext());
        // Forces a square cell a quarter of the screen width on each side; for example, a screen
        // 1080 px wide gives 270 by 270.
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / 4, screenWidth / 4));
        if (data.f_type == 4) {
            TextView progressTv = (TextView) holder.getView(R.id.progress_tv);
            LinearLayout stateLl = (LinearLayout) holder.getView(R.id.state_ll);
            ImageView stateIcon = (ImageView) holder.getView(R.id.state_icon);
            TextView downlodeTv = (TextView) holder.getView(R.id.downlode_tv);
            TextView stateTv = (TextView) holder.getView(R.id.state_tv);
            // Percent is downloaded size over total size times 100; a zero total shows 0% without
            // dividing.
            progressTv.setText(data._3DtotalSize == 0 ? "0%" : data._3DdownSize / data._3DtotalSize * 100 + "%");
            // A reused holder may still show state 94's "查看".
            downlodeTv.setText("下载");
            // Each 3D load state code sets its own progress text. Code 99 shows the download
            // button, 98 and 91 also swap in the play or pause icon and the state label, and 94
            // shows the button with the text 查看.
            if (data._3DdataLoadState == 99) {
                downlodeTv.setVisibility(View.VISIBLE);
            } else if (data._3DdataLoadState == 98) {
                progressTv.setText(data._3DtotalSize == 0 ? "0%" : (int) (data._3DdownSize / data._3DtotalSize * 100) + "%");
                stateIcon.setImageResource(R.drawable.play_video_icon);
                stateTv.setText("正在下载");
            } else if (data._3DdataLoadState == 97) {
                progressTv.setText("下载完成");
            } else if (data._3DdataLoadState == 91) {
                progressTv.setText(data._3DtotalSize == 0 ? "0%" : (int) (data._3DdownSize / data._3DtotalSize * 100) + "%");
                stateIcon.setImageResource(R.drawable.pause_video_icon);
                stateTv.setText("暂停下载");
            } else if (data._3DdataLoadState == 96) {
                progressTv.setText("未解压");
            } else if (data._3DdataLoadState == 95) {
                progressTv.setText("正在解压");
            } else if (data._3DdataLoadState == 94) {
                progressTv.setText("解压完成");
                downlodeTv.setVisibility(View.VISIBLE);
                downlodeTv.setText("查看");
            } else if (data._3DdataLoadState == 93) {
                progressTv.setText("解压错误");
            } else if (data._3DdataLoadState == 92) {
                progressTv.setText("下载错误");
            }
            // The button's current text decides the action: 查看 opens the 3D view and anything else
            // requests a download. Nothing happens when no 3D listener is set.
            downlodeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PhotoAdapter.this.on3dTilteListener != null) {
                        if (downlodeTv.getText().equals("查看")) {
                            on3dTilteListener.onShow3Dtitle(data);
                        } else {
                            on3dTilteListener.onDownLoad(data);
                        }
                    }
                }
            });
        } else if (data.f_type == 8) {
            // The sync tile flips its own selected state on tap, stores it in isSyncCloud so that
            // rebinding keeps it, and reports it to onSync.
            final ImageView syncIcon = (ImageView) holder.getView(R.id.item_img);
            syncIcon.setImageResource(R.drawable.sync_cloud_media_selector);
            syncIcon.setSelected(isSyncCloud);
            syncIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                    isSyncCloud = v.isSelected();
                    if (onMediaActionListener != null)
                        onMediaActionListener.onSync(isSyncCloud);
                }
            });
        } else {
            ImageView itemImg = (ImageView) holder.getView(R.id.item_img);
            TextView configName = (TextView) holder.getView(R.id.config_name);
            ImageView imgTypeType = (ImageView) holder.getView(R.id.img_type_type);
            ImageView iconMark = (ImageView) holder.getView(R.id.icon_mark);
            ImageView ivCloud = (ImageView) holder.getView(R.id.iv_cloud);
            ImageView ivDel = (ImageView) holder.getView(R.id.iv_del);
            TextView tvDate = (TextView) holder.getView(R.id.tv_date);
            TextView tvRname = (TextView) holder.getView(R.id.tv_rname);
            ImageView videoIcon = (ImageView) holder.getView(R.id.video_icon);
            // Leading positions are take-photo tiles: any position below the config count, or
            // position 0 when there are no configs. They show the camera icon and, when a config
            // is attached, its type name in its color.
            if ((picConfigs.size() != 0 && postion < picConfigs.size()) || postion == 0) {
                itemImg.setImageResource(R.drawable.icon_config_take_pic);
                if (data.picConfig != null) {
                    configName.setVisibility(View.VISIBLE);
                    configName.setText(data.picConfig.getType());
                    configName.setTextColor(Color.parseColor(data.picConfig.getColor()));
                }
            } else {
                if (data.isCloud) {
                    ivCloud.setVisibility(View.VISIBLE);
                } else {
                    ivCloud.setVisibility(View.GONE);
                }
                // Prefers the local file when its path is set and the file exists; otherwise it
                // loads the server path.
                String path = (!TextUtils.isEmpty(data.f_localpath) && new File(data.f_localpath).exists()) ? data.f_localpath : data.f_serverpath;
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.default_pic)
                        .error(R.mipmap.error_pic);
                Glide.with(holder.itemView).load(path).apply(options).into(itemImg);
            }
            // Types 2 and 7 show the video icon overlay; other types hide it, which also clears it
            // on reused holders.
            if (data.f_type == 2 || data.f_type == 7) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            // A media with a matching config gets a round dot filled with that config's color.
            if (data.picConfig != null) {
                iconMark.setVisibility(View.VISIBLE);
                ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(data.picConfig.getColor()));
                Glide.with(holder.itemView).load(colorDrawable).apply(new RequestOptions()
                        .circleCrop()).into(iconMark);
            } else {
                iconMark.setVisibility(View.GONE);
            }

            itemImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMediaActionListener != null) {
                        // Uses the same leading-tile test as the image binding. Take-photo tiles
                        // send their config (null when there are no configs), and every other tile
                        // opens its media.
                        if (postion == 0 || (picConfigs.size() != 0 && postion < picConfigs.size())) {
                            onMediaActionListener.onTakePic(data.picConfig);
                        } else {
                            onMediaActionListener.onShowMedia(data);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (picConfigs.size() != 0) {
            // Positions up to the config count, or up to 1 without configs, use the base view
            // type; later positions take the media's f_type. For example, with 3 configs, position
            // 5 reads datas[1].
            return position <= picConfigs.size() ? super.getItemViewType(position) : datas.get(position - picConfigs.size() - 1).f_type;
        } else {
            return position <= 1 ? super.getItemViewType(position) : datas.get(position - 2).f_type;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the media plus the take-photo tiles (at least one) plus the sync tile. For
        // example, 5 media give 9 with 3 configs and 7 with none; null data gives 0.
        return datas == null ? 0 : (datas.size() + (picConfigs.size() == 0 ? 1 : picConfigs.size()) + 1);
    }

    @Override
    public void onBindViewHolder(GwHolder holder, int position) {
        // Builds throwaway Media objects for the fixed tiles: type 1 for a take-photo tile
        // (carrying its config) and type 8 for the sync tile. Real media are then read at an index
        // shifted past these tiles.
        if (picConfigs.size() != 0) {
            if (position < picConfigs.size()) {
                Media media = new Media();
                media.f_type = 1;
                media.picConfig = this.picConfigs.get(position);
                bindData(holder, media, position);
            } else if (position == picConfigs.size()) {
                Media media = new Media();
                media.f_type = 8;
                bindData(holder, media, position);
            } else {
                Media media = datas.get(position - picConfigs.size() - 1);
                // Attaches the config whose type code matches this media, or null, on every bind;
                // this writes into the stored Media itself.
                media.picConfig = getPicConfigByFTypeType(media.f_typetype);
                bindData(holder, media, position);
            }
        } else {
            if (position == 0) {
                Media media = new Media();
                media.f_type = 1;
                bindData(holder, media, position);
            } else if (position == 1) {
                Media media = new Media();
                media.f_type = 8;
                bindData(holder, media, position);
            } else {
                bindData(holder, datas.get(position - 2), position);
            }
        }
    }

    /**
     * A linear search that returns the first config with the given type code, or null when none
     * matches or the list is empty.
     */
    private PicConfig getPicConfigByFTypeType(int f_type_type) {
        if (CollectionUtil.isNotEmpty(this.picConfigs)) {
            for (PicConfig picConfig : picConfigs) {
                if (picConfig.getTypetype() == f_type_type) {
                    return picConfig;
                }
            }
        }
        return null;
    }

}
