/*
 * Binds NewsFragment's webView and loadingView from the inflated layout and clears both on unbind.
 */
package com.garralin.landprotect_cq.ui.frag;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garralin.landprotect_cq.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.news_webview, "field 'webView'", WebView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.news_loading, "field 'loadingView'");
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // Throws on a repeat call, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loadingView = null;
  }
}
