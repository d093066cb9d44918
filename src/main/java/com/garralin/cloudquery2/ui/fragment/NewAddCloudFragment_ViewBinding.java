/*
 * Connects a NewAddCloudFragment to the views inside a root view. The constructor looks up each
 * required view by id, stores some of them into the fragment's fields, and routes clicks from
 * seventeen views to the fragment's onClick or OnMoveClick. Every clickable view is also kept in a
 * private field here so that unbind can later detach its listener. The constructor runs once per
 * root view, and unbind may be called only once after it, because a second call throws.
 */
package com.garralin.cloudquery2.ui.fragment;

import android.view.TextureView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garralin.cloudquery2.R;

public class NewAddCloudFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets this to null and uses that null to detect
     * a repeated call.
     */
    private NewAddCloudFragment target;

    /**
     * There is one field per clickable view, each assigned exactly once in the constructor. They
     * hold the views so unbind can remove their click listeners, including views the fragment
     * keeps no field for.
     */
    private View view7f0900cd;
    private View view7f0901d9;
    private View view7f090178;
    private View view7f090108;
    private View view7f0902ae;
    private View view7f0901f1;
    private View view7f090177;
    private View view7f090293;
    private View view7f090294;
    private View view7f090140;
    private View view7f09013f;
    private View view7f090090;
    private View view7f0902a6;
    private View view7f0902a3;
    private View view7f0902ab;
    private View view7f0902a8;
    private View view7f0902ad;

    /**
     * If any of the twenty-five ids looked up below is absent from source, Utils.findRequiredView
     * throws and names the quoted field or method in its message. The layout must therefore
     * contain all of them.
     */
    public NewAddCloudFragment_ViewBinding(final NewAddCloudFragment target, View source) {
        // Stored first so that unbind clears the same fragment's fields.
        this.target = target;

        // These three views are bound only as fields and get no listener, so any behaviour they
        // have is driven by the fragment itself.
        target.tipView = Utils.findRequiredView(source, R.id.new_cloud_tip, "field 'tipView'");
        target.tipView2 = Utils.findRequiredView(source, R.id.new_cloud_tip2, "field 'tipView2'");
        target.moveView = Utils.findRequiredView(source, R.id.ly_view_move, "field 'moveView'");

        // This variable is reused for each clickable view. The view is looked up once, assigned to
        // the fragment field when it has one, remembered in its private field, and given its
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_stand_point, "field 'standPointView' and method 'onClick'");
        target.standPointView = view;
        view7f0900cd = view;
        // The debouncing wrapper drops a rapid second tap while a click is still being dispatched.
        // Every listener forwards the clicked view itself, so onClick must tell its twelve sources
        // apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_input_coord_group, "field 'inputCoordView' and method 'onClick'");
        target.inputCoordView = view;
        view7f0901d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.new_cloud_iv_layer, "field 'layerSwitchView' and method 'onClick'");
        target.layerSwitchView = view;
        view7f090178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_adjust, "field 'adjustView' and method 'onClick'");
        target.adjustView = view;
        view7f090108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These five views get no listener, so unbind only nulls their fragment fields.
        target.pointView = Utils.findRequiredView(source, R.id.new_cloud_point_center_iv, "field 'pointView'");
        target.viewLayout = Utils.findRequiredView(source, R.id.video_layout, "field 'viewLayout'");
        target.closeView = Utils.findRequiredView(source, R.id.tv_close, "field 'closeView'");
        target.restartView = Utils.findRequiredView(source, R.id.tv_restart, "field 'restartView'");
        // Unlike the other lookups, this one also checks the view's class against TextureView. A
        // view of another type under this id fails during binding instead of later inside the
        // fragment.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", TextureView.class);

        // From here on, views are bound only for their click. The fragment keeps no field for
        // them, so these private fields are the only references used to detach them in unbind.
        view = Utils.findRequiredView(source, R.id.new_cloud_btn_send, "method 'onClick'");
        view7f0902ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.new_cloud_iv_revoke, "method 'onClick'");
        view7f0901f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.new_cloud_iv_multipolygon, "method 'onClick'");
        view7f090177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.new_cloud_tip_close_iv, "method 'onClick'");
        view7f090293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.new_cloud_tip_close_iv2, "method 'onClick'");
        view7f090294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.cloud_map_iv_locate_myarea, "method 'onClick'");
        view7f090140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.cloud_map_iv_locate, "method 'onClick'");
        view7f09013f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.add_title_back, "method 'onClick'");
        view7f090090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The five iv_move_ controls go to OnMoveClick instead of onClick. Each passes the clicked
        // view, so that handler must distinguish them by the view it receives.
        view = Utils.findRequiredView(source, R.id.iv_move_top, "method 'OnMoveClick'");
        view7f0902a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnMoveClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_move_bottom, "method 'OnMoveClick'");
        view7f0902a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnMoveClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_move_left, "method 'OnMoveClick'");
        view7f0902ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnMoveClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_move_right, "method 'OnMoveClick'");
        view7f0902a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnMoveClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_move_close, "method 'OnMoveClick'");
        view7f0902ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnMoveClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field is nulled before any other work. A second call
        // therefore throws instead of touching views that were already released.
        NewAddCloudFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the fragment no longer holds its views. Views bound only
        // for a click have no fragment field, so there is nothing to clear for them here.
        target.tipView = null;
        target.tipView2 = null;
        target.moveView = null;
        target.standPointView = null;
        target.inputCoordView = null;
        target.layerSwitchView = null;
        target.adjustView = null;
        target.pointView = null;
        target.viewLayout = null;
        target.closeView = null;
        target.restartView = null;
        target.videoPlayer = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture target, so leaving them on the views would keep the fragment reachable from
        // them.
        view7f0900cd.setOnClickListener(null);
        view7f0900cd = null;
        view7f0901d9.setOnClickListener(null);
        view7f0901d9 = null;
        view7f090178.setOnClickListener(null);
        view7f090178 = null;
        view7f090108.setOnClickListener(null);
        view7f090108 = null;
        view7f0902ae.setOnClickListener(null);
        view7f0902ae = null;
        view7f0901f1.setOnClickListener(null);
        view7f0901f1 = null;
        view7f090177.setOnClickListener(null);
        view7f090177 = null;
        view7f090293.setOnClickListener(null);
        view7f090293 = null;
        view7f090294.setOnClickListener(null);
        view7f090294 = null;
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
        view7f09013f.setOnClickListener(null);
        view7f09013f = null;
        view7f090090.setOnClickListener(null);
        view7f090090 = null;
        view7f0902a6.setOnClickListener(null);
        view7f0902a6 = null;
        view7f0902a3.setOnClickListener(null);
        view7f0902a3 = null;
        view7f0902ab.setOnClickListener(null);
        view7f0902ab = null;
        view7f0902a8.setOnClickListener(null);
        view7f0902a8 = null;
        view7f0902ad.setOnClickListener(null);
        view7f0902ad = null;
    }
}
