/*
 * Keeps one shared set of base map tile layers and switches which of them are visible. The set has
 * online street and satellite layers with their label overlays, plus offline image and label
 * layers. The layers serve the main MapView given to init and any extra MapViews registered
 * through loadNewMap under a random UUID key. init must run before getInstance, because the
 * private constructor reads the static mapView to build the layers. The chosen base type lives in
 * the singleton's type field, and each registered Cache reads it through showCurrentType, so
 * passing a UUID copies a switch onto that map. Overlay layers are built from region-filtered tile
 * URLs, cached per config id in layerHashMap, and added or removed as the user toggles them in a
 * popup list.
 */
package com.garralin.core.mapload;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.core.Common;
import com.garralin.core.R;
import com.garralin.core.bean.GeoPoint;
import com.garralin.core.mapload.config.ConfigLayer;
import com.garralin.core.mapload.config.ConfigLayerAdapter;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.DensityUtil;
import com.garralin.core.util.GCJ02Util;
import com.garralin.core.util.MapUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.mobile.core.MapPos;
import com.garralin.mobile.core.StringMap;
import com.garralin.mobile.core.StringVector;
import com.garralin.mobile.datasources.CustomOfflineTdtTileDataSource;
import com.garralin.mobile.datasources.HTTPTileDataSource;
import com.garralin.mobile.layers.CustomOfflineTdtTileLayer;
import com.garralin.mobile.layers.RasterTileLayer;
import com.garralin.mobile.layers.TileLayer;
import com.garralin.mobile.projections.EPSG3857;
import com.garralin.mobile.projections.EPSG4326;
import com.garralin.mobile.projections.Projection;
import com.garralin.mobile.ui.MapView;

import garralin.tdtlibrary.offline.TOfflineMapInfo;
import garralin.tdtlibrary.offline.TOfflineMapManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MapHelper{
	/**
	 * Created lazily by getInstance with double-checked locking, and volatile so no other thread
	 * sees a half-built instance. onDestroy sets it back to null.
	 */
	private static volatile MapHelper helper;

	/**
	 * The constructor throws IllegalArgumentException while init has not set mapView, so init must
	 * come first. After onDestroy, the next call builds a fresh set of layers.
	 */
	public static MapHelper getInstance(){
		if(helper==null){
			synchronized (MapHelper.class){
				if(helper==null) helper=new MapHelper();
			}
		}
		return helper;
	}

	/**
	 * Main map and its context, both static and set by init. Every method that falls back to the
	 * main map uses this mapView.
	 */
	private static Context context;
	private static MapView mapView;
	/**
	 * Switches the main map to EPSG4326 before any layer exists, because the constructor and
	 * loadNewMap build online layers in this projection. It does not create the singleton; a later
	 * getInstance does that.
	 */
	public static void init(Context mContext,MapView mView){
		mapView = mView;
		context=mContext;
		mapView.getOptions().setBaseProjection(new EPSG4326());
	}

	/**
	 * True only when init has run and getInstance has built the singleton since the last
	 * onDestroy.
	 */
	public static boolean isInit(){
		if(mapView!=null&&context!=null&&helper!=null){
			return true;
		}
		return false;
	}

	/**
	 * The main map's online layers. The show methods toggle them in pairs, a base layer with its
	 * labels.
	 */
	private static GwLoadLayer mTDTStreet,mTDTStreetLable,mTDTSatellite,mTDTSatelliteLabel;//天地图在线图层

	/**
	 * Stays null when offline setup throws IOException, which is why every use checks for null.
	 */
	private static CustomOfflineTdtTileLayer mlayerTdtOffline;//天地图离线图层
	private static CustomOfflineTdtTileDataSource mTdtOffline;
	private static CustomOfflineTdtTileLayer mlayerTdtOfflineLabel;//天地图离线注记图层
	private static CustomOfflineTdtTileDataSource mTdtOffline_label;

	/**
	 * Values held in type. Cache.showCurrentType treats any value other than satellite or street
	 * as offline.
	 */
	private static final int TYPE_SATELLITE=0;
	private static final int TYPE_STREET=1;
	private static final int TYPE_OFFLINE=2;
	/**
	 * Starts at 0, which equals TYPE_SATELLITE, so getType and showCurrentType report satellite
	 * until a show method runs.
	 */
	private int type;//当前底图类型

	/**
	 * Maps a ConfigLayer id to the TileLayers built from its URL. It is filled on the first open,
	 * so reopening reuses the same layer objects instead of building new data sources. It is
	 * static and shared by all maps.
	 */
	private static HashMap<String,List<TileLayer>> layerHashMap=new HashMap<>();//配置图层
	/**
	 * The list handed to ConfigLayerAdapter in the popup. initConfigLayer replaces its contents in
	 * place, so the adapter keeps seeing the same list object.
	 */
	private static List<ConfigLayer> configLayerList=new ArrayList<>();

	/**
	 * Builds the main map's four online layers in the map's base projection. It then lists the
	 * offline map files under MapLoadCommon.OFFLINE_MAPS and joins each file's path and name. Two
	 * offline sources are built over that same file list, one for images and one for labels.
	 */
	private MapHelper(){
		if(mapView==null){
			throw new IllegalArgumentException("MapHelper未初始化环境!");
		}
		mTDTStreet=new GwLoadLayer(MapLoadCommon.Url_Street_Wgs84,mapView.getOptions().getBaseProjection());
		mTDTStreetLable=new GwLoadLayer(MapLoadCommon.Url_Street_Lable_Wgs84,mapView.getOptions().getBaseProjection());
		mTDTSatellite=new GwLoadLayer(MapLoadCommon.Url_Satellite_Wgs84,mapView.getOptions().getBaseProjection());
		mTDTSatelliteLabel=new GwLoadLayer(MapLoadCommon.Url_Satellite_Label_Wgs84,mapView.getOptions().getBaseProjection());
		mapView.getLayers().add(mTDTStreet.getTileLayer());
		mapView.getLayers().add(mTDTStreetLable.getTileLayer());
		mapView.getLayers().add(mTDTSatellite.getTileLayer());
		mapView.getLayers().add(mTDTSatelliteLabel.getTileLayer());
		//天地图离线地图
		TOfflineMapManager toffMgr=new TOfflineMapManager(context,null);
		toffMgr.setMapPath(MapLoadCommon.OFFLINE_MAPS);
		ArrayList<TOfflineMapInfo> list=toffMgr.searchLocalMaps();
		StringVector maps=new StringVector();
		for (TOfflineMapInfo info:list){
			maps.add(info.getMapPath()+info.getMapName());
		}
		try {
			// Zoom range 1 to 18 in EPSG3857 with 256-pixel tiles. If a call from here on throws
			// IOException, the stack trace is printed and any offline field not yet assigned stays
			// null.
			mTdtOffline = new CustomOfflineTdtTileDataSource(1, 18, maps, new EPSG3857());
			mTdtOffline.setTileSize(256);
			mTdtOffline.dataForImage();
			mlayerTdtOffline=new CustomOfflineTdtTileLayer(mTdtOffline);
			mapView.getLayers().add(mlayerTdtOffline);
			// Offline layers start hidden; only showOffline makes them visible.
			mlayerTdtOffline.setVisible(false);
			mTdtOffline_label=new CustomOfflineTdtTileDataSource(1,18,maps,new EPSG3857());
			mTdtOffline_label.setTileSize(256);
			mTdtOffline_label.dataForLabel();
			mlayerTdtOfflineLabel=new CustomOfflineTdtTileLayer(mTdtOffline_label);
			mapView.getLayers().add(mlayerTdtOfflineLabel);
			mlayerTdtOfflineLabel.setVisible(false);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does the same switch as showSatellite, then applies the new type to the map registered under
	 * uuid. An empty or unknown uuid changes only the main map.
	 */
	public void initSatellite(String uuid){
		type=TYPE_SATELLITE;
		mTDTStreet.setVisible(false);
		mTDTStreetLable.setVisible(false);
		if(mlayerTdtOffline!=null) mlayerTdtOffline.setVisible(false);
		if(mlayerTdtOfflineLabel!=null) mlayerTdtOfflineLabel.setVisible(false);
		mTDTSatellite.setVisible(true);
		mTDTSatelliteLabel.setVisible(true);
		if(!TextUtils.isEmpty(uuid)){
			Cache cache = idCacheMap.get(uuid);
			if(cache!=null){
				cache.showCurrentType();
			}
		}
	}

	/**
	 * type is set first so that a following Cache.showCurrentType copies this choice. Offline
	 * layers are null-checked because offline setup may have failed.
	 */
	public void showSatellite(){
		type=TYPE_SATELLITE;
		mTDTStreet.setVisible(false);
		mTDTStreetLable.setVisible(false);
		if(mlayerTdtOffline!=null) mlayerTdtOffline.setVisible(false);
		if(mlayerTdtOfflineLabel!=null) mlayerTdtOfflineLabel.setVisible(false);
		mTDTSatellite.setVisible(true);
		mTDTSatelliteLabel.setVisible(true);
	}
	/**
	 * Shows both street layers and hides the satellite and offline ones, recording TYPE_STREET for
	 * registered maps to copy.
	 */
	public void showStreet(){
		type=TYPE_STREET;
		mTDTStreet.setVisible(true);
		mTDTStreetLable.setVisible(true);
		mTDTSatellite.setVisible(false);
		mTDTSatelliteLabel.setVisible(false);
		if(mlayerTdtOffline!=null) mlayerTdtOffline.setVisible(false);
		if(mlayerTdtOfflineLabel!=null) mlayerTdtOfflineLabel.setVisible(false);
	}

	/**
	 * Returns 0 for satellite, 1 for street or 2 for offline.
	 */
	public int getType() {
		return type;
	}

	/**
	 * All online layers are hidden here; both offline layers are shown.
	 */
	public void showOffline(){
		// Only the main map changes here. Registered maps follow after changeType or a call that
		// carries their uuid.
		type=TYPE_OFFLINE;
		mTDTStreet.setVisible(false);
		mTDTStreetLable.setVisible(false);
		mTDTSatellite.setVisible(false);
		mTDTSatelliteLabel.setVisible(false);
		if(mlayerTdtOffline!=null) mlayerTdtOffline.setVisible(true);
		if(mlayerTdtOfflineLabel!=null) mlayerTdtOfflineLabel.setVisible(true);
	}

	/**
	 * Removes every layer from the main map, config layers included, then drops the static
	 * references so isInit returns false. layerHashMap, configLayerList and idCacheMap are left
	 * untouched, so registered maps and cached config layers remain.
	 */
	public static void onDestroy(){
		if(mapView!=null&&mapView.getLayers()!=null){
			mapView.getLayers().clear();
		}
		mapView=null;
		context=null;
		helper=null;
	}

	//region　配置图层相关
	public void showChosePop(View v){
		View layerSwitchLayout = LayoutInflater.from(context).inflate(R.layout.layersswitch_layout, null);
		final PopupWindow popupWindow = new PopupWindow(layerSwitchLayout, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 100), true);
		initLayerSwitch(popupWindow, layerSwitchLayout,null);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		popupWindow.setAnimationStyle(R.style.AnimationAlpha);
		popupWindow.showAsDropDown(v, DensityUtil.dip2px(context, -136), 0);
	}

	/**
	 * Same as the compact variant but sized by its content, using another layout. The uuid is
	 * passed on so each choice also applies to that registered map.
	 */
	public void showChosePop(View v,String uuid){
		View layerSwitchLayout = LayoutInflater.from(context).inflate(R.layout.full_layersswitch_layout, null);
		final PopupWindow popupWindow = new PopupWindow(layerSwitchLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		initLayerSwitch(popupWindow, layerSwitchLayout,uuid);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		popupWindow.setAnimationStyle(R.style.AnimationAlpha);
		popupWindow.showAsDropDown(v, DensityUtil.dip2px(context, -136), 0);
	}

	/**
	 * Marks the entry that matches the current type as selected. A tap on an entry switches the
	 * main map's base, copies it to the uuid's map if one is registered, and closes the popup.
	 */
	private void initLayerSwitch(final PopupWindow popupWindow, View layerSwitchLayout,String uuid){
		final RelativeLayout rl_vecmap = layerSwitchLayout.findViewById(R.id.layerSwitch_vector);
		final RelativeLayout rl_imgmap = layerSwitchLayout.findViewById(R.id.layerSwitch_image);
		final RelativeLayout rl_offline_imgmap = layerSwitchLayout.findViewById(R.id.layerSwitch_offline_image);
		if (type == TYPE_STREET) {
			rl_vecmap.setSelected(true);
			rl_imgmap.setSelected(false);
			rl_offline_imgmap.setSelected(false);
		} else if(type == TYPE_SATELLITE){
			rl_vecmap.setSelected(false);
			rl_imgmap.setSelected(true);
			rl_offline_imgmap.setSelected(false);
		}else if(type == TYPE_OFFLINE){
			rl_vecmap.setSelected(false);
			rl_imgmap.setSelected(false);
			rl_offline_imgmap.setSelected(true);
		}

		rl_vecmap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rl_vecmap.setSelected(true);
				rl_imgmap.setSelected(false);
				rl_offline_imgmap.setSelected(false);
				showStreet();
				// This lookup runs after showStreet so that showCurrentType reads the type just
				// set. The same order holds in the two handlers below.
				if(!TextUtils.isEmpty(uuid)){
					Cache cache = idCacheMap.get(uuid);
					if(cache!=null){
						cache.showCurrentType();
					}
				}
				popupWindow.dismiss();
			}
		});
		rl_imgmap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rl_vecmap.setSelected(false);
				rl_imgmap.setSelected(true);
				rl_offline_imgmap.setSelected(false);
				showSatellite();
				if(!TextUtils.isEmpty(uuid)){
					Cache cache = idCacheMap.get(uuid);
					if(cache!=null){
						cache.showCurrentType();
					}
				}
				popupWindow.dismiss();
			}
		});
		rl_offline_imgmap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rl_vecmap.setSelected(false);
				rl_imgmap.setSelected(false);
				rl_offline_imgmap.setSelected(true);
				showOffline();
				if(!TextUtils.isEmpty(uuid)){
					Cache cache = idCacheMap.get(uuid);
					if(cache!=null){
						cache.showCurrentType();
					}
				}
				popupWindow.dismiss();
			}
		});

		// Lists configLayerList; each toggle shows or hides that overlay on the chosen map.
		final RecyclerView recyclerView=layerSwitchLayout.findViewById(R.id.config_layer_recycler);
		LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		final ConfigLayerAdapter configLayerAdapter=new ConfigLayerAdapter();
		configLayerAdapter.setLayerClickListener(new ConfigLayerAdapter.LayerClickListener() {
			@Override
			public void openOrRemoveLayer(ConfigLayer data) {
				// Goes on when status is 3 or isOpen is false, so closing a layer always proceeds.
				// Opening with any other status shows a toast, resets isOpen to false and redraws
				// the list.
				if(data.getStatus()==3||!data.isOpen()){
					//正常状态可以加载图层
					MapView mapView1=null;
					//--地图获取
					if(!TextUtils.isEmpty(uuid)){
						Cache cache = idCacheMap.get(uuid);
						// Uses the registered map for uuid. It falls back to the main map when
						// uuid is empty or unknown, or when that map is null.
						if(cache!=null&&cache.mapView!=null) mapView1=cache.mapView;
					}
					if(mapView1==null){
						mapView1 = mapView;
					}
					refreshLayerVisible(data,mapView1);
					// Only an opened layer moves the camera to it.
					if(data.isOpen()){
						locateToLayer(data,mapView1);
					}
				}else{
					ToastUtil.showMsgInCenterLong(context,"服务已停用，请联系管理员启用");
					data.setOpen(false);
					configLayerAdapter.notifyDataSetChanged();
				}
			}
		});
		configLayerAdapter.setDatas(configLayerList);
		recyclerView.setAdapter(configLayerAdapter);
	}

	/**
	 * Applies the same rules as the popup's list callback, for callers outside the popup. After
	 * isOpen is reset here, no adapter is redrawn.
	 */
	public void layerClickListener(ConfigLayer data,String uuid) {
		if(data.getStatus()==3||!data.isOpen()){
			//正常状态可以加载图层
			MapView mapView1 = null;
			//--地图获取
			if(!TextUtils.isEmpty(uuid)){
				Cache cache = idCacheMap.get(uuid);
				if(cache!=null&&cache.mapView!=null) mapView1=cache.mapView;
			}
			if(mapView1==null){
				mapView1 = mapView;
			}
			refreshLayerVisible(data,mapView1);
			if(data.isOpen()){
				locateToLayer(data,mapView1);
			}
		}else{
			ToastUtil.showMsgInCenterLong(context,"服务已停用，请联系管理员启用");
			data.setOpen(false);
		}
	}

	/**
	 * Moves the given map to Common's centre point at zoom 12, with 0.5 as the animation duration.
	 * Returns false and leaves the map alone when the map is null or either coordinate is zero or
	 * negative.
	 */
	public boolean locateToMyArea(MapView mapView){
		if(mapView==null){
			return false;
		}
		if(Common.dCenterLon>0&&Common.dCenterLat>0){
			mapView.setZoom(12, 0.5f);
			// With Common.is_gcj02 set, the centre is passed through gps84ToGcj02 (latitude first)
			// before being placed on the map.
			if(Common.is_gcj02){//定位中心点
				mapView.setFocusPos(MapUtil.getPosOnMapFrom84(mapView.getOptions().getBaseProjection(), GCJ02Util.gps84ToGcj02(Common.dCenterLat, Common.dCenterLon)), 0.5f);
			}else{
				// Converts degrees to integer micro-degrees, truncating toward zero. For example,
				// 30.5 becomes 30500000, which MapUtil turns back into a map position.
				GeoPoint geoPoint = new GeoPoint((int) (Common.dCenterLat * 1E6), (int) (Common.dCenterLon * 1E6));
				mapView.setFocusPos(MapUtil.getPosOnMapFromGeoPoint(mapView.getOptions().getBaseProjection(), geoPoint), 0.5f);
			}
			return true;
		}
		return false;
	}

	/**
	 * 根据配置图层的开关状态，刷新该图层的显示
	 *
	 */
	private void refreshLayerVisible(ConfigLayer item, MapView mapView){
		if(mapView==null){
			return;
		}
		// Reopening reuses cached layers: each is made visible and added again, since closing
		// removed it from the map.
		if(item.isOpen()){
			if(layerHashMap.get(item.getId())!=null){
				List<TileLayer> layers = layerHashMap.get(item.getId());
				for(TileLayer layer: layers){
					layer.setVisible(true);
					mapView.getLayers().add(layer);
				}
			}else{
				// On the first open the layers are built from the URL. Only a non-empty result is
				// cached, so an empty URL or an empty build is retried on the next open.
				List<TileLayer> layers=null;
				if(!TextUtils.isEmpty(item.getUrl())){
					layers = getLayerByUrl(item.getUrl(),mapView.getOptions().getBaseProjection(),true);
				}
				if(CollectionUtil.isNotEmpty(layers)){
					layerHashMap.put(item.getId(), layers);
					for(TileLayer layer :layers){
						mapView.getLayers().add(layer);
					}
				}
			}
		}else{ //图层关闭时移除当前图层
			// Closing hides and removes the cached layers but keeps them in layerHashMap for
			// reuse. A layer that was never opened has nothing to remove.
			if(layerHashMap.get(item.getId())!=null){
				List<TileLayer> layers = layerHashMap.get(item.getId());
				for(TileLayer layer: layers){
					layer.setVisible(false);
					mapView.getLayers().remove(layer);
				}
			}
		}
	}

	/**
	 * 建立图层列表
	 *
	 */
	private List<TileLayer> getLayerByUrl(String configUrl, Projection proj, boolean needCache){
		// Splits configUrl on '$' and builds one RasterTileLayer per non-empty part, with zoom 1
		// to 18 in proj. For example, 'A$$B' splits into A, an empty part and B, which gives two
		// layers. An empty configUrl returns an empty list.
		List<TileLayer> layerList = new ArrayList<>();
		if(!TextUtils.isEmpty(configUrl)){
			String[] tempArray = configUrl.split("\\$");
			for(int i = 0;i < tempArray.length;i++){
				String url = tempArray[i];
				if(TextUtils.isEmpty(url)){
					continue;
				}
				HTTPTileDataSource mapBoxDataSource = new HTTPTileDataSource(1, 18, url, proj);
				//需要缓存瓦片时，只缓存第一个服务
				if(needCache && (i == 0)){
					//添加地图瓦片服务的网络缓存
					mapBoxDataSource.setCachePath(false,MapLoadCommon.CACHE_PATH);
				}
				StringMap headers = new StringMap();
				mapBoxDataSource.setHTTPHeaders(headers);
				// A part whose URL contains tilesize=512 gets 512-pixel tiles. Every URL built by
				// initChongqingLayerData carries this parameter.
				if(!TextUtils.isEmpty(url) && url.contains("tilesize=512")){
					//切片大小为512时需要进行设置
					mapBoxDataSource.setTileSize(512);
				}

				//yzltmap配置的层级-1
				if(configUrl.contains("yzltmap")){
					mapBoxDataSource.setZoomOffset(-1);
				}

				RasterTileLayer rasterTileLayer = new RasterTileLayer(mapBoxDataSource);
				rasterTileLayer.setPreloading(true);
				layerList.add(rasterTileLayer);
			}
		}
		return layerList;
	}

	private void locateToLayer(ConfigLayer layer,MapView mapView){
		if(mapView==null){
			return;
		}
		//定位到图层
		if(layer.getLon()>0.0&&layer.getLat()>0.0){
			// Zooms to the layer's zmin, or to 16 when zmin is not positive; zmin 0 gives 16 and
			// zmin 10 gives 10. A layer whose lon or lat is not positive is never located.
			mapView.setZoom(layer.getZmin()>0?layer.getZmin():16,0.5f);
			//GCJ02坐标系时需要把WGS84转换为GCJ02才能正确定位
			if(Common.is_gcj02){
				mapView.setFocusPos(MapUtil.getPosOnMapFrom84(mapView.getOptions().getBaseProjection(), GCJ02Util.gps84ToGcj02(new MapPos(layer.getLon(),layer.getLat()))),0.5f);
			}else{
				mapView.setFocusPos(MapUtil.getPosOnMapFrom84(mapView.getOptions().getBaseProjection(), new MapPos(layer.getLon(),layer.getLat())),0.5f);
			}
		}
	}

	/**
	 * Rebuilds configLayerList for the current user level and applies the current base type to the
	 * uuid's map. Each entry is then applied to the target map: open entries are loaded or added
	 * again, and closed ones are removed if cached.
	 */
	public void initConfigLayer(String uuid){
		configLayerList.clear();
		configLayerList.addAll(initChongqingLayerData());
		MapView mapView1 = null;
		if(!TextUtils.isEmpty(uuid)){
			Cache cache = idCacheMap.get(uuid);
			if(cache!=null){
				mapView1 =cache.mapView;
				cache.showCurrentType();
			}
		}
		if(mapView1==null){
			mapView1 = mapView;
		}
		if(CollectionUtil.isNotEmpty(configLayerList)){
			for(ConfigLayer layer:configLayerList){
				// Every entry from initChongqingLayerData has status 3, so each one reaches
				// refreshLayerVisible. An open entry with another status would be switched off
				// instead.
				if(layer.getStatus()==3||!layer.isOpen()){
					//正常状态可以加载图层
					refreshLayerVisible(layer,mapView1);
				}else{
					layer.setOpen(false);
				}
			}
		}
	}

	/**
	 * Applies the current type to the uuid's map, then removes every cached config layer from that
	 * one map. It then empties layerHashMap, so the next open builds new sources from the URLs.
	 */
	public void clearConfigLayer(String uuid){
		MapView mapView1 = null;
		if(!TextUtils.isEmpty(uuid)){
			Cache cache = idCacheMap.get(uuid);
			if(cache!=null){
				mapView1=cache.mapView;
				cache.showCurrentType();
			}
		}
		if(mapView1==null) mapView1=mapView;
		if(layerHashMap!=null&&layerHashMap.size()>0){
			Iterator<List<TileLayer>> iterator = layerHashMap.values().iterator();
			while (iterator.hasNext()){
				List<TileLayer> tileLayers = iterator.next();
				for(TileLayer layer:tileLayers){
					layer.setVisible(false);
					mapView1.getLayers().remove(layer);
				}
			}
			layerHashMap.clear();
		}
	}

	/**
	 * Forgets the cached layers without touching any map, so a later open builds new layer
	 * objects.
	 */
	public static void clearOnlyConfigLayer(){
		layerHashMap.clear();
	}

	/**
	 * Builds the overlay entries the current user level may see. At level 2, regionCode is cut to
	 * its first 2 characters, and at level 3 to its first 4; for example, '123456' becomes '1234'.
	 * Other levels keep the whole code.
	 */
	public static List<ConfigLayer> initChongqingLayerData(){
		//--当前统一编码
		String regionCode= CommonArgs.REGION_CODE;
		int nCurrentLevel=CommonArgs.USER_LEVER;
		if(nCurrentLevel==2){
			regionCode=regionCode.substring(0,2);
		}else if(nCurrentLevel==3){
			regionCode=regionCode.substring(0,4);
		}

		List<ConfigLayer> neededLayerList = new ArrayList<>();

		// Each URL fills the same template with one layer name and a filter setting a region-code
		// field equal to regionCode. {x}, {y} and {z} stay in the string as placeholders. Each
		// entry starts with status 3 and closed until the level switch below opens one.
		ConfigLayer pro_admin_layer = new ConfigLayer();
		pro_admin_layer.setId("8");
		pro_admin_layer.setName("省级行政区");
		pro_admin_layer.setStatus(3);
		pro_admin_layer.setOpen(false);
		String pro_url = CommonArgs.ConfigLayerInfo.MAP_URL + "/"+CommonArgs.ConfigLayerInfo.SJXZQ_NAME+"/getMAP?x={x}&y={y}&l={z}&styleId="+CommonArgs.ConfigLayerInfo.SJXZQ_NAME+"&ratio=1&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\""+CommonArgs.ConfigLayerInfo.SJXZQ_NAME+"\",\"filters\":{},\"idFilter\":null,\"filterStr\":\""+CommonArgs.ConfigLayerInfo.XZQ_DM+"="+regionCode+"\",\"display\":true,\"color\":null}],\"order\":[]}";
		pro_admin_layer.setUrl(pro_url);

		ConfigLayer col_admin_layer = new ConfigLayer();
		col_admin_layer.setId("0");
		col_admin_layer.setName("市级行政区");
		col_admin_layer.setStatus(3);
		col_admin_layer.setOpen(false);
		String col_url = CommonArgs.ConfigLayerInfo.MAP_URL + "/"+CommonArgs.ConfigLayerInfo.SZXZQ_NAME+"/getMAP?x={x}&y={y}&l={z}&styleId="+CommonArgs.ConfigLayerInfo.SZXZQ_NAME+"&ratio=1&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\""+CommonArgs.ConfigLayerInfo.SZXZQ_NAME+"\",\"filters\":{},\"idFilter\":null,\"filterStr\":\""+CommonArgs.ConfigLayerInfo.XZQ_DM+"="+regionCode+"\",\"display\":true,\"color\":null}],\"order\":[]}";
		col_admin_layer.setUrl(col_url);

		ConfigLayer layer_admin_layer = new ConfigLayer();
		layer_admin_layer.setId("1");
		layer_admin_layer.setName("县级行政区");
		layer_admin_layer.setStatus(3);
		layer_admin_layer.setOpen(false);
		String layer_url = CommonArgs.ConfigLayerInfo.MAP_URL + "/"+CommonArgs.ConfigLayerInfo.XJXZQ_NAME+"/getMAP?x={x}&y={y}&l={z}&styleId="+CommonArgs.ConfigLayerInfo.XJXZQ_NAME+"&ratio=1&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\""+CommonArgs.ConfigLayerInfo.XJXZQ_NAME+"\",\"filters\":{},\"idFilter\":null,\"filterStr\":\""+CommonArgs.ConfigLayerInfo.XZQ_DM+"="+regionCode+"\",\"display\":true,\"color\":null}],\"order\":[]}";
		layer_admin_layer.setUrl(layer_url);

		ConfigLayer township_admin_layer = new ConfigLayer();
		township_admin_layer.setId("2");
		township_admin_layer.setName("乡级行政区");
		township_admin_layer.setStatus(3);
		township_admin_layer.setOpen(false);
		String township_url = CommonArgs.ConfigLayerInfo.MAP_URL + "/"+CommonArgs.ConfigLayerInfo.XZXZQ_NAME+"/getMAP?x={x}&y={y}&l={z}&styleId="+CommonArgs.ConfigLayerInfo.XZXZQ_NAME+"&ratio=1&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\""+CommonArgs.ConfigLayerInfo.XZXZQ_NAME+"\",\"filters\":{},\"idFilter\":null,\"filterStr\":\""+CommonArgs.ConfigLayerInfo.XZQ_DM+"="+regionCode+"\",\"display\":true,\"color\":null}],\"order\":[]}";
		township_admin_layer.setUrl(township_url);

		ConfigLayer village_admin_layer = new ConfigLayer();
		village_admin_layer.setId("3");
		village_admin_layer.setName("村级行政区");
		village_admin_layer.setStatus(3);
		village_admin_layer.setOpen(false);
		String village_url=CommonArgs.ConfigLayerInfo.MAP_URL + "/"+CommonArgs.ConfigLayerInfo.CJXZQ_NAME+"/getMAP?x={x}&y={y}&l={z}&styleId="+CommonArgs.ConfigLayerInfo.CJXZQ_NAME+"&ratio=1&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\""+CommonArgs.ConfigLayerInfo.CJXZQ_NAME+"\",\"filters\":{},\"idFilter\":null,\"filterStr\":\""+CommonArgs.ConfigLayerInfo.XZQ_DM+"="+regionCode+"\",\"display\":true,\"color\":null}],\"order\":[]}";
		village_admin_layer.setUrl(village_url);

		ConfigLayer base_farmland_layer = new ConfigLayer();
		base_farmland_layer.setId("4");
		base_farmland_layer.setName("基本农田");
		base_farmland_layer.setStatus(3);
		base_farmland_layer.setOpen(false);
		String base_farmland_url=CommonArgs.ConfigLayerInfo.MAP_URL + "/"+CommonArgs.ConfigLayerInfo.JBNT_NAME+"/getMAP?x={x}&y={y}&l={z}&styleId="+CommonArgs.ConfigLayerInfo.JBNT_NAME+"&ratio=1&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\""+CommonArgs.ConfigLayerInfo.JBNT_NAME+"\",\"filters\":{},\"idFilter\":null,\"filterStr\":\""+CommonArgs.ConfigLayerInfo.JBNT_DM+"="+regionCode+"\",\"display\":true,\"color\":null}],\"order\":[]}";
		base_farmland_layer.setUrl(base_farmland_url);

		ConfigLayer xcdk_layer=new ConfigLayer();
		xcdk_layer.setId("6");
		xcdk_layer.setName("巡查地块");
		xcdk_layer.setStatus(3);
		xcdk_layer.setOpen(false);
		String xcdk_url=CommonArgs.ConfigLayerInfo.MAP_URL + "/"+CommonArgs.ConfigLayerInfo.XCDK_NAME+"/getMAP?x={x}&y={y}&l={z}&styleId="+CommonArgs.ConfigLayerInfo.XCDK_NAME+"&ratio=1&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\""+CommonArgs.ConfigLayerInfo.XCDK_NAME+"\",\"filters\":{},\"idFilter\":null,\"filterStr\":\""+CommonArgs.ConfigLayerInfo.XCDK_DM+"="+regionCode+"\",\"display\":true,\"color\":null}],\"order\":[]}";
		// When a community code is set, a second URL is appended after '$'. getLayerByUrl splits
		// this off into a second layer without the disk cache.
		if(!TextUtils.isEmpty(CommonArgs.COMMUNITY_CODE)){
			xcdk_url+="$"+CommonArgs.ConfigLayerInfo.MAP_URL+"/gddltb/getMAP?x={x}&y={y}&l={z}&styleId=gddltb&ratio=1&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\"gddltb\",\"filters\":{},\"idFilter\":null,\"filterStr\":\"Q_zldwdm03_S_IN="+CommonArgs.COMMUNITY_CODE+"\",\"display\":true,\"color\":%7B%22color%22%3A%22%2300ffff%22%2C%22opacity%22%3A0.8%2C%22strokeColor%22%3A%22%2300ffff%22%2C%22strokeOpacity%22%3A1%2C%22strokeWidth%22%3A2%7D%7D%5D%2C%22order%22%3A%5B%5D%7D";
		}
		xcdk_layer.setUrl(xcdk_url);

		//--根据用户等级选择可见图层
		if(nCurrentLevel==6){
			village_admin_layer.setOpen(true);
			neededLayerList.add(village_admin_layer);
		}else if(nCurrentLevel==5){
			township_admin_layer.setOpen(true);
			neededLayerList.add(village_admin_layer);
			neededLayerList.add(township_admin_layer);
		}else if(nCurrentLevel==4){
			layer_admin_layer.setOpen(true);
			neededLayerList.add(village_admin_layer);
			neededLayerList.add(township_admin_layer);
			neededLayerList.add(layer_admin_layer);
		}else if(nCurrentLevel==3){
			col_admin_layer.setOpen(true);
			neededLayerList.add(village_admin_layer);
			neededLayerList.add(township_admin_layer);
			neededLayerList.add(layer_admin_layer);
			neededLayerList.add(col_admin_layer);
		}else{
			pro_admin_layer.setOpen(true);
			neededLayerList.add(village_admin_layer);
			neededLayerList.add(township_admin_layer);
			neededLayerList.add(layer_admin_layer);
			neededLayerList.add(col_admin_layer);
			neededLayerList.add(pro_admin_layer);
		}

		return neededLayerList;
	}

	//endregion

	//region 核心管理

	private static class Cache{
		private MapView mapView;
		private GwLoadLayer mTDTStreet,mTDTStreetLable,mTDTSatellite,mTDTSatelliteLabel;//天地图在线图层
		private CustomOfflineTdtTileLayer mlayerTdtOffline;//天地图离线图层
		private CustomOfflineTdtTileDataSource mTdtOffline;
		private CustomOfflineTdtTileLayer mlayerTdtOfflineLabel;//天地图离线注记图层
		private CustomOfflineTdtTileDataSource mTdtOffline_label;

		public void showCurrentType(){
			// Any type other than satellite or street falls through to offline.
			if(MapHelper.helper.type==TYPE_SATELLITE){
				showSatellite();
			}else if(MapHelper.helper.type==TYPE_STREET){
				showStreet();
			}else{
				showOffline();
			}
		}

		/**
		 * These methods mirror the outer show methods on this map's layers and leave type
		 * unchanged.
		 */
		public void showSatellite(){
			mTDTStreet.setVisible(false);
			mTDTStreetLable.setVisible(false);
			if(mlayerTdtOffline!=null) mlayerTdtOffline.setVisible(false);
			if(mlayerTdtOfflineLabel!=null) mlayerTdtOfflineLabel.setVisible(false);
			mTDTSatellite.setVisible(true);
			mTDTSatelliteLabel.setVisible(true);
		}
		public void showStreet(){
			mTDTStreet.setVisible(true);
			mTDTStreetLable.setVisible(true);
			mTDTSatellite.setVisible(false);
			mTDTSatelliteLabel.setVisible(false);
			if(mlayerTdtOffline!=null) mlayerTdtOffline.setVisible(false);
			if(mlayerTdtOfflineLabel!=null) mlayerTdtOfflineLabel.setVisible(false);
		}
		public void showOffline(){
			mTDTStreet.setVisible(false);
			mTDTStreetLable.setVisible(false);
			mTDTSatellite.setVisible(false);
			mTDTSatelliteLabel.setVisible(false);
			if(mlayerTdtOffline!=null) mlayerTdtOffline.setVisible(true);
			if(mlayerTdtOfflineLabel!=null) mlayerTdtOfflineLabel.setVisible(true);
		}
	}

	/**
	 * Registers another MapView: sets its projection to EPSG4326 and adds its own four online
	 * layers and two hidden offline layers. It then shows the current type and stores the map
	 * under a new random UUID, which callers pass to the uuid methods. Returns null and does
	 * nothing when context or mapView is unset; throws when mapv is null or the singleton has not
	 * been built.
	 */
	public static String loadNewMap(MapView mapv,boolean needCache){
		String key=null;
		if(context==null||mapView==null) return key;
		if(mapv==null){
			throw new IllegalArgumentException("init 还未调用!");
		}else if(helper==null){
			throw new IllegalArgumentException("MapHelper 对象为空!");
		}
		mapv.getOptions().setBaseProjection(new EPSG4326());
		String uuid = UUID.randomUUID().toString();
		Cache cache = new Cache();
		cache.mapView=mapv;
		// The online layers take the main map's base projection, which init set to EPSG4326.
		GwLoadLayer gwLoadLayer1=new GwLoadLayer(MapLoadCommon.Url_Satellite_Wgs84,mapView.getOptions().getBaseProjection());
		GwLoadLayer gwLoadLayer2=new GwLoadLayer(MapLoadCommon.Url_Satellite_Label_Wgs84,mapView.getOptions().getBaseProjection());
		mapv.getLayers().add(gwLoadLayer1.getTileLayer());
		mapv.getLayers().add(gwLoadLayer2.getTileLayer());
		cache.mTDTSatellite=gwLoadLayer1;
		cache.mTDTSatelliteLabel=gwLoadLayer2;
		GwLoadLayer gwLoadLayer3=new GwLoadLayer(MapLoadCommon.Url_Street_Wgs84,mapView.getOptions().getBaseProjection());
		GwLoadLayer gwLoadLayer4=new GwLoadLayer(MapLoadCommon.Url_Street_Lable_Wgs84,mapView.getOptions().getBaseProjection());
		mapv.getLayers().add(gwLoadLayer3.getTileLayer());
		mapv.getLayers().add(gwLoadLayer4.getTileLayer());
		cache.mTDTStreet=gwLoadLayer3;
		cache.mTDTStreetLable=gwLoadLayer4;
		TOfflineMapManager manager = new TOfflineMapManager(context, null);
		manager.setMapPath(MapLoadCommon.OFFLINE_MAPS);
		ArrayList<TOfflineMapInfo> arrayList = manager.searchLocalMaps();
		StringVector mMapNames = new StringVector();
		for (TOfflineMapInfo info : arrayList) {
			mMapNames.add(info.getMapPath() + info.getMapName());
		}
		try {
			CustomOfflineTdtTileDataSource customOfflineTdtTileDataSource =  new CustomOfflineTdtTileDataSource(1, 18, mMapNames,new EPSG3857());
			customOfflineTdtTileDataSource.setTileSize(256);
			customOfflineTdtTileDataSource.dataForImage();
			CustomOfflineTdtTileLayer tdtLayer=new CustomOfflineTdtTileLayer(customOfflineTdtTileDataSource);
			mapv.getLayers().add(tdtLayer);
			tdtLayer.setVisible(false);
			cache.mlayerTdtOffline=tdtLayer;
			cache.mTdtOffline=customOfflineTdtTileDataSource;
			CustomOfflineTdtTileDataSource customOfflineTdtTileDataSource2 = new CustomOfflineTdtTileDataSource(1, 18, mMapNames,new EPSG3857());
			customOfflineTdtTileDataSource2.setTileSize(256);
			customOfflineTdtTileDataSource2.dataForLabel();
			CustomOfflineTdtTileLayer tdtLayer2=new CustomOfflineTdtTileLayer(customOfflineTdtTileDataSource2);
			mapv.getLayers().add(tdtLayer2);
			cache.mlayerTdtOfflineLabel=tdtLayer2;
			cache.mTdtOffline_label=customOfflineTdtTileDataSource2;
			tdtLayer2.setVisible(false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs before the key is stored. The offline fields may still be null after an
		// IOException, and the show methods allow for that.
		cache.showCurrentType();
		key = uuid;
		idCacheMap.put(key,cache);
		return key;
	}

	/**
	 * UUID to registered map state. It is static, so entries stay until clearCache removes them,
	 * even across onDestroy.
	 */
	private static Map<String,Cache> idCacheMap=new HashMap<>();

	/**
	 * Removes every layer from that map, config layers included, and forgets its entry. An unknown
	 * uuid does nothing, and layerHashMap is not cleared.
	 */
	public static void clearCache(String uuid){
		if(idCacheMap.get(uuid)!=null){
			Cache remove = idCacheMap.get(uuid);
			if(remove!=null){
				if(remove.mapView!=null&&remove.mapView.getLayers()!=null){
					remove.mapView.getLayers().clear();
				}
			}
			idCacheMap.remove(uuid);
		}
	}

	/**
	 * Applies the singleton's current type to the uuid's map; an unknown uuid does nothing.
	 */
	public static void changeType(String uuid){
		if(idCacheMap.get(uuid)!=null){
			idCacheMap.get(uuid).showCurrentType();
		}
	}
	//endregion
}
