/*
 * Binds a WorkApplyActivity's view fields to views found in a layout and sends clicks on nine
 * views to the activity's single onClick(View) handler. The constructor looks up each view by
 * resource id, assigns the typed fields on the target, and keeps its own references to the
 * clickable views. unbind reverses this by clearing the target's fields and detaching each
 * listener it set. The binding can be unbound only once.
 */
package com.garralin.cq_work.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garralin.cq_work.R;

public class WorkApplyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value also marks the binding as already cleared.
   */
  private WorkApplyActivity target;

  /**
   * These nine references exist so unbind can remove the click listeners. Only the first two match
   * fields on the target; the other seven views are kept only here.
   */
  private View ivSfyhdzYesView;
  private View ivSfyhdzNoView;
  private View titleBackView;
  private View viewStarttime;
  private View viewEndtime;
  private View viewJflxLandUseXmjb;
  private View viewFwwzcd;
  private View viewLyzk;
  private View applyBtn;

  /**
   * Searches the window's decor view, so the activity's content must already be inflated before
   * this runs, or the required lookups below cannot find their ids.
   */
  public WorkApplyActivity_ViewBinding(WorkApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every id is looked up under; target receives the fields and the click
   * callbacks.
   */
  public WorkApplyActivity_ViewBinding(final WorkApplyActivity target, View source) {
    this.target = target;

    // Each required lookup finds the id under source and casts it to the given class. The quoted
    // string names the field in the error raised when the view is missing or has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'tvTitleRight'", TextView.class);
    target.tvBusiNumber = Utils.findRequiredViewAsType(source, R.id.tv_businumber, "field 'tvBusiNumber'", TextView.class);
    target.viewZjdfk = Utils.findRequiredView(source, R.id.view_zjdfk, "field 'viewZjdfk'");
    target.etFwztmj = Utils.findRequiredViewAsType(source, R.id.et_fwztmj, "field 'etFwztmj'", EditText.class);
    target.etYbdfsmj = Utils.findRequiredViewAsType(source, R.id.et_ybdfsmj, "field 'etYbdfsmj'", EditText.class);
    // This one local is reused for every clickable view, so each listener is attached before the
    // next lookup overwrites it.
    View view;
    // The raw View is found first and cast separately because the same view needs a target field,
    // a kept reference and a listener.
    view = Utils.findRequiredView(source, R.id.iv_sfyhdz_yes, "field 'ivSfyhdzYes' and method 'onClick'");
    target.ivSfyhdzYes = Utils.castView(view, R.id.iv_sfyhdz_yes, "field 'ivSfyhdzYes'", ImageView.class);
    ivSfyhdzYesView = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, so a quick double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same handler with itself as p0, so the activity must
        // tell them apart by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sfyhdz_no, "field 'ivSfyhdzNo' and method 'onClick'");
    target.ivSfyhdzNo = Utils.castView(view, R.id.iv_sfyhdz_no, "field 'ivSfyhdzNo'", ImageView.class);
    ivSfyhdzNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFwwzcd = Utils.findRequiredViewAsType(source, R.id.tv_fwwzcd, "field 'tvFwwzcd'", TextView.class);
    target.viewJcphjlxz = Utils.findRequiredView(source, R.id.view_jcphjlxz, "field 'viewJcphjlxz'");
    target.etCbdmj = Utils.findRequiredViewAsType(source, R.id.et_cbdmj, "field 'etCbdmj'", EditText.class);
    target.tvLyzk = Utils.findRequiredViewAsType(source, R.id.tv_lyzk, "field 'tvLyzk'", TextView.class);
    target.viewOther = Utils.findRequiredView(source, R.id.view_other, "field 'viewOther'");
    target.tvLandLocation = Utils.findRequiredViewAsType(source, R.id.tv_landlocation, "field 'tvLandLocation'", TextView.class);
    target.etApplyUser = Utils.findRequiredViewAsType(source, R.id.et_applyuser, "field 'etApplyUser'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvLandUseAreaLabel = Utils.findRequiredViewAsType(source, R.id.tv_landusearea_label, "field 'tvLandUseAreaLabel'", TextView.class);
    target.etLandUseArea = Utils.findRequiredViewAsType(source, R.id.et_landusearea, "field 'etLandUseArea'", EditText.class);
    target.tvStartTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_starttime_label, "field 'tvStartTimeLabel'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStartTime'", TextView.class);
    target.viewSsLsYd = Utils.findRequiredView(source, R.id.view_ss_ls_yd, "field 'viewSsLsYd'");
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndTime'", TextView.class);
    target.etXmmc = Utils.findRequiredViewAsType(source, R.id.et_xmmc, "field 'etXmmc'", EditText.class);
    target.tvJflxLandUseXmjbLabel = Utils.findRequiredViewAsType(source, R.id.tv_jflx_landUse_xmjb_label, "field 'tvJflxLandUseXmjbLabel'", TextView.class);
    target.tvJflxLandUseXmjb = Utils.findRequiredViewAsType(source, R.id.tv_jflx_landUse_xmjb, "field 'tvJflxLandUseXmjb'", TextView.class);
    target.etBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
    target.rvMedia = Utils.findRequiredViewAsType(source, R.id.media_rv, "field 'rvMedia'", RecyclerView.class);
    // title_back gets only a listener and no target field, which is why its description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_starttime, "method 'onClick'");
    viewStarttime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_endtime, "method 'onClick'");
    viewEndtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_jflx_landUse_xmjb, "method 'onClick'");
    viewJflxLandUseXmjb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_fwwzcd, "method 'onClick'");
    viewFwwzcd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_lyzk, "method 'onClick'");
    viewLyzk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The apply button is bound like the other listener-only views; its reference is stored so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.apply_btn, "method 'onClick'");
    applyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkApplyActivity target = this.target;
    // A second unbind throws, so callers must pair each binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first so a failure later in this method still leaves the binding marked
    // as unbound.
    this.target = null;

    // Nulling these fields lets the views be collected while the activity lives on, and any later
    // use fails fast with a NullPointerException.
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tvBusiNumber = null;
    target.viewZjdfk = null;
    target.etFwztmj = null;
    target.etYbdfsmj = null;
    target.ivSfyhdzYes = null;
    target.ivSfyhdzNo = null;
    target.tvFwwzcd = null;
    target.viewJcphjlxz = null;
    target.etCbdmj = null;
    target.tvLyzk = null;
    target.viewOther = null;
    target.tvLandLocation = null;
    target.etApplyUser = null;
    target.etPhone = null;
    target.tvLandUseAreaLabel = null;
    target.etLandUseArea = null;
    target.tvStartTimeLabel = null;
    target.tvStartTime = null;
    target.viewSsLsYd = null;
    target.tvEndTime = null;
    target.etXmmc = null;
    target.tvJflxLandUseXmjbLabel = null;
    target.tvJflxLandUseXmjb = null;
    target.etBz = null;
    target.rvMedia = null;

    // Each anonymous listener holds the activity, so it is removed before the reference is dropped
    // to keep the views from holding the activity.
    ivSfyhdzYesView.setOnClickListener(null);
    ivSfyhdzYesView = null;
    ivSfyhdzNoView.setOnClickListener(null);
    ivSfyhdzNoView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    viewStarttime.setOnClickListener(null);
    viewStarttime = null;
    viewEndtime.setOnClickListener(null);
    viewEndtime = null;
    viewJflxLandUseXmjb.setOnClickListener(null);
    viewJflxLandUseXmjb = null;
    viewFwwzcd.setOnClickListener(null);
    viewFwwzcd = null;
    viewLyzk.setOnClickListener(null);
    viewLyzk = null;
    applyBtn.setOnClickListener(null);
    applyBtn = null;
  }
}
