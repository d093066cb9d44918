/*
 * Connects MineFragment to its inflated layout. The constructor finds each required view in
 * source, stores seven of them in the fragment's fields, and gives twelve views a debounced click
 * listener that forwards to the fragment's onClick. Each view that gets a listener is also kept in
 * a field of this class, so unbind can later take its listener off. unbind may run only once: it
 * clears the fragment's fields, then detaches and drops every listener view, leaving the fragment
 * with no references into the layout.
 */
package com.garralin.landprotect_cq.ui.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garralin.landprotect_cq.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; it becomes null after unbind, which is how a
   * second unbind call is detected.
   */
  private MineFragment target;

  /**
   * Each view field below holds a view that received a click listener, only so unbind can detach
   * that listener again.
   */
  private View view2131165382;

  private View view2131165264;

  private View view2131165485;

  private View view2131165231;

  private View view2131165325;

  private View view2131165287;

  private View view2131165348;

  private View view2131165186;

  private View view2131165326;

  private View view2131165445;

  private View view2131165393;

  private View view2131231805;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.mine_user_iv, "field 'ivUserIcon' and method 'onClick'");
    // castView checks that the found view is an ImageView before storing it, and the same view
    // also gets the click listener below.
    target.ivUserIcon = Utils.castView(view, R.id.mine_user_iv, "field 'ivUserIcon'", ImageView.class);
    view2131165382 = view;
    // Every listener here forwards to the single target.onClick, so that method has to tell the
    // views apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These TextViews are bound without listeners, so unbind needs no saved reference for them and
    // only clears the fragment's field.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.mine_username_tv, "field 'tvUsername'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.mine_userid_tv, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_apply_patrol, "field 'mineApplyPatrol' and method 'onClick'");
    target.mineApplyPatrol = view;
    view2131165264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineJfTv = Utils.findRequiredViewAsType(source, R.id.mine_jf_tv, "field 'mineJfTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_work, "field 'mineWork' and method 'onClick'");
    target.mineWork = view;
    view2131165485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineWorkNumTv = Utils.findRequiredViewAsType(source, R.id.mine_work_num_tv, "field 'mineWorkNumTv'", TextView.class);
    // From here on the views are bound for clicks only, and the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.mine_user_info, "method 'onClick'");
    view2131165231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_qr_iv, "method 'onClick'");
    view2131165325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_jf, "method 'onClick'");
    view2131165287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_dh, "method 'onClick'");
    view2131165348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_address, "method 'onClick'");
    view2131165186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_questionnaire, "method 'onClick'");
    view2131165326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_version, "method 'onClick'");
    view2131165445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onClick'");
    view2131165393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_help, "method 'onClick'");
    view2131231805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call fails fast, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the views be collected once the fragment drops its
    // layout.
    target.ivUserIcon = null;
    target.tvUsername = null;
    target.tvUserId = null;
    target.mineApplyPatrol = null;
    target.mineJfTv = null;
    target.mineWork = null;
    target.mineWorkNumTv = null;

    // Detaching each listener removes the anonymous class's hold on target, which it captured as a
    // final parameter.
    view2131165382.setOnClickListener(null);
    view2131165382 = null;
    view2131165264.setOnClickListener(null);
    view2131165264 = null;
    view2131165485.setOnClickListener(null);
    view2131165485 = null;
    view2131165231.setOnClickListener(null);
    view2131165231 = null;
    view2131165325.setOnClickListener(null);
    view2131165325 = null;
    view2131165287.setOnClickListener(null);
    view2131165287 = null;
    view2131165348.setOnClickListener(null);
    view2131165348 = null;
    view2131165186.setOnClickListener(null);
    view2131165186 = null;
    view2131165326.setOnClickListener(null);
    view2131165326 = null;
    view2131165445.setOnClickListener(null);
    view2131165445 = null;
    view2131165393.setOnClickListener(null);
    view2131165393 = null;
    view2131231805.setOnClickListener(null);
    view2131231805 = null;
  }
}
