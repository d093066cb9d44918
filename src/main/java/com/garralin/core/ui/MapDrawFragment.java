/*
 * Drives the shared PlotMapManager from the map hosted by MapActivity. Creating the view starts a
 * drawing session and routes single taps, converted from the map's base projection to WGS84, into
 * addPos. The buttons call revoke, clear or getWkt, and tearing down the view calls removeAll. The
 * host must be a MapActivity for getMapView and also a FragmentCallBack for finishing, since both
 * are unchecked casts. setShowSkip takes effect only if called before the view is created, because
 * onCreateView reads it once.
 */
package com.garralin.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garralin.core.R;
import com.garralin.core.map.DrawType;
import com.garralin.core.map.PlotMapManager;
import com.garralin.core.util.MapUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.mobile.ui.ClickType;
import com.garralin.mobile.ui.MapClickInfo;
import com.garralin.mobile.ui.MapEventListener;
import com.garralin.mobile.ui.MapView;

/**
 * Drawing tools over MapActivity's map: a single tap adds a node, the buttons undo, clear and
 * finish. Finishing hands the shape's WKT (WGS84) to the host activity.
 */
public class MapDrawFragment extends Fragment implements View.OnClickListener {

    /**
     * Implemented by the host activity; it receives the last string of the array that getWkt
     * returns for a polygon.
     */
    public interface FragmentCallBack {
        void sendWkt(String wkt);
    }

    private boolean showSkip;

    public void setShowSkip(boolean showSkip) {
        this.showSkip = showSkip;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.map_draw_fragment_layout, container, false);
        rootView.findViewById(R.id.draw_revoke).setOnClickListener(this);
        rootView.findViewById(R.id.draw_clear).setOnClickListener(this);
        rootView.findViewById(R.id.draw_finish).setOnClickListener(this);
        View skip = rootView.findViewById(R.id.draw_skip);
        // The skip button's visibility is fixed here and does not follow later calls to
        // setShowSkip.
        skip.setVisibility(showSkip ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(this);
        // An unchecked cast: attaching this fragment to any other activity throws
        // ClassCastException here.
        final MapView mapView = ((MapActivity) getActivity()).getMapView();
        PlotMapManager.getInstance().start();
        // Replaces whatever map event listener was set before; only single taps are handled, so
        // double and long clicks add no node.
        mapView.setMapEventListener(new MapEventListener() {
            @Override
            public void onMapClicked(MapClickInfo mapClickInfo) {
                if (mapClickInfo.getClickType() == ClickType.CLICK_TYPE_SINGLE) {
                    PlotMapManager.getInstance().addPos(MapUtil.getPos84FromPosOnMap(mapView.getOptions().getBaseProjection(), mapClickInfo.getClickPos()));
                }
            }
        });
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.draw_revoke) {
            PlotMapManager.getInstance().revoke();
        } else if (id == R.id.draw_clear) {
            PlotMapManager.getInstance().clear();
        } else if (id == R.id.draw_finish) {
            // A null result is taken as fewer than three points, as the toast tells the user;
            // otherwise only the last element of the array is sent.
            String[] wkts = PlotMapManager.getInstance().getWkt(DrawType.TYPE_POLYGON);
            if (wkts == null) {
                ToastUtil.showMsg(getContext(), "请至少勾绘三个点！");
                return;
            }
            ((FragmentCallBack) getActivity()).sendWkt(wkts[wkts.length - 1]);
        } else if (id == R.id.draw_skip) {
            // Skip closes the whole host activity without sending any WKT.
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        // Calls removeAll on the shared manager before the view goes away, so its drawing does not
        // outlive this fragment's view.
        PlotMapManager.getInstance().removeAll();
        super.onDestroyView();
    }
}
