/*
 * Binds SplashActivity's progress, loading and version views by looking each one up under a root
 * view, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each binding may be unbound only once.
 */
package com.garralin.landprotect_cq.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garralin.landprotect_cq.R;

/**
 * View binding of SplashActivity, written by hand in the form ButterKnife generates.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        // The decor view holds the whole content of the window, so every view id of the activity
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        // Each lookup fails at once with the quoted field name if the id is absent or belongs to
        // another view type, so a layout change shows up when the binding is built.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_splash_progressbar, "field 'progressBar'", ProgressBar.class);
        target.progressView = Utils.findRequiredView(source, R.id.activity_splash_progress, "field 'progressView'");
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.activity_splash_progress_tv, "field 'tvProgress'", TextView.class);
        target.tvProgressLabel = Utils.findRequiredViewAsType(source, R.id.activity_splash_progress_label, "field 'tvProgressLabel'", TextView.class);
        target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
        target.version_num = Utils.findRequiredViewAsType(source, R.id.version_num, "field 'version_num'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the binding unusable afterwards, so a second unbind throws
        // instead of clearing again.
        this.target = null;

        target.progressBar = null;
        target.progressView = null;
        target.tvProgress = null;
        target.tvProgressLabel = null;
        target.iv_loading = null;
        target.version_num = null;
    }
}
