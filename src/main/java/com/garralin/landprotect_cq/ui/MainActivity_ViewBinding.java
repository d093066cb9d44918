/*
 * Finds the MainActivity views by id, stores them in the activity's fields and routes the clicks
 * of eleven of them to MainActivity.onNavClick. Any missing id throws during construction, so the
 * layout must contain every view listed. The clickable views are also kept here so unbind can
 * remove their listeners after clearing the activity's fields. unbind may run only once; a second
 * call throws.
 */
package com.garralin.landprotect_cq.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garralin.landprotect_cq.R;

/**
 * View binding of MainActivity, written by hand in the form ButterKnife generates.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value marks a binding that has
     * already been released.
     */
    private MainActivity target;

    /**
     * References to the views that got click listeners, kept only so unbind can remove the
     * listeners again.
     */
    private View view_nav_home;
    private View view_nav_top_mine;
    private View view_nav_approve_list;
    private View view_nav_task_list;
    private View view_nav_bottom_report_start;
    private View view_nav_patrol_task;
    private View view_nav_patrol_start;
    private View view_nav_patrol_time;
    private View view_nav_search;
    private View view_nav_config_task;
    private View view_main_top_scan;

    /**
     * Binds against the window's decor view, so the content view must already be set when this
     * runs.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Utils.findRequiredView throws IllegalStateException naming the field when the id is not
     * found, so a layout change that drops any of these ids fails here and not at a later null
     * access.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.main_top, "field 'topView'");
        view = Utils.findRequiredView(source, R.id.nav_home, "field 'navHomeView' and method 'onNavClick'");
        target.navHomeView = view;
        view_nav_home = view;
        // The debouncing listener drops a repeated tap that arrives before the previous click has
        // been reset on the main thread. Every listener calls the same onNavClick with the clicked
        // view, so that method must branch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        target.navPatrol = Utils.findRequiredView(source, R.id.nav_patrol, "field 'navPatrol'");
        view = Utils.findRequiredView(source, R.id.nav_top_mine, "field 'navMineView' and method 'onNavClick'");
        target.navMineView = view;
        view_nav_top_mine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        target.navBottomReport = Utils.findRequiredView(source, R.id.nav_bottom_report, "field 'navBottomReport'");
        // Unlike findRequiredView, the AsType variants also check the view's class and throw when
        // the layout holds a different type.
        target.fl = Utils.findRequiredViewAsType(source, R.id.appframe, "field 'fl'", FrameLayout.class);
        target.bottomView = Utils.findRequiredView(source, R.id.activity_main_bottom, "field 'bottomView'");
        view = Utils.findRequiredView(source, R.id.nav_approve_list, "field 'navApproveList' and method 'onNavClick'");
        target.navApproveList = view;
        view_nav_approve_list = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_task_list, "field 'navTaskList' and method 'onNavClick'");
        target.navTaskList = view;
        view_nav_task_list = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_bottom_report_start, "field 'navBottomReportStart' and method 'onNavClick'");
        target.navBottomReportStart = view;
        view_nav_bottom_report_start = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_patrol_task, "field 'navPatrolTask' and method 'onNavClick'");
        target.navPatrolTask = view;
        view_nav_patrol_task = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_patrol_start, "field 'navPatrolStart' and method 'onNavClick'");
        target.navPatrolStart = view;
        view_nav_patrol_start = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_patrol_time, "field 'navPatrolTime' and method 'onNavClick'");
        target.navPatrolTime = view;
        view_nav_patrol_time = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        target.navPatrolTimeTV = Utils.findRequiredViewAsType(source, R.id.nav_patrol_time_tv, "field 'navPatrolTimeTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.nav_search, "field 'navSearchView' and method 'onNavClick'");
        target.navSearchView = view;
        view_nav_search = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        target.navHasReport = Utils.findRequiredView(source, R.id.nav_has_report, "field 'navHasReport'");
        target.navHasPatrol = Utils.findRequiredView(source, R.id.nav_has_patrol, "field 'navHasPatrol'");
        view = Utils.findRequiredView(source, R.id.nav_config_task, "field 'navConfigTask' and method 'onNavClick'");
        target.navConfigTask = view;
        view_nav_config_task = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_top_scan, "field 'ivScan' and method 'onNavClick'");
        // The found view is cast after the lookup, while the listener below is attached to the
        // same view under its View type.
        target.ivScan = Utils.castView(view, R.id.main_top_scan, "field 'ivScan'", ImageView.class);
        view_main_top_scan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        // The fields from here on are only looked up and get no click listener.
        target.jfView = Utils.findRequiredView(source, R.id.main_top_jf, "field 'jfView'");
        target.tvJf = Utils.findRequiredViewAsType(source, R.id.main_top_jf_tv, "field 'tvJf'", TextView.class);
        target.tvSearchKey = Utils.findRequiredViewAsType(source, R.id.main_top_searchkey, "field 'tvSearchKey'", TextView.class);
        target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // The target is taken and cleared first, so a second call is refused instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its view references once it is unbound.
        target.topView = null;
        target.navHomeView = null;
        target.navPatrol = null;
        target.navMineView = null;
        target.navBottomReport = null;
        target.fl = null;
        target.bottomView = null;
        target.navApproveList = null;
        target.navTaskList = null;
        target.navBottomReportStart = null;
        target.navPatrolTask = null;
        target.navPatrolStart = null;
        target.navPatrolTime = null;
        target.navPatrolTimeTV = null;
        target.navSearchView = null;
        target.navHasReport = null;
        target.navHasPatrol = null;
        target.navConfigTask = null;
        target.ivScan = null;
        target.jfView = null;
        target.tvJf = null;
        target.tvSearchKey = null;
        target.tvMsgNum = null;

        // Removing each listener releases the anonymous listener, which holds the activity; one
        // step for each of the eleven saved views.
        view_nav_home.setOnClickListener(null);
        view_nav_home = null;
        view_nav_top_mine.setOnClickListener(null);
        view_nav_top_mine = null;
        view_nav_approve_list.setOnClickListener(null);
        view_nav_approve_list = null;
        view_nav_task_list.setOnClickListener(null);
        view_nav_task_list = null;
        view_nav_bottom_report_start.setOnClickListener(null);
        view_nav_bottom_report_start = null;
        view_nav_patrol_task.setOnClickListener(null);
        view_nav_patrol_task = null;
        view_nav_patrol_start.setOnClickListener(null);
        view_nav_patrol_start = null;
        view_nav_patrol_time.setOnClickListener(null);
        view_nav_patrol_time = null;
        view_nav_search.setOnClickListener(null);
        view_nav_search = null;
        view_nav_config_task.setOnClickListener(null);
        view_nav_config_task = null;
        view_main_top_scan.setOnClickListener(null);
        view_main_top_scan = null;
    }
}
