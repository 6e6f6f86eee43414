/*
 * Assigns ArticleDetailActivity's top bar, progress web view and banner container by id; a missing
 * or mistyped view raises an error that names the field. The second banner container is not bound
 * here; the activity looks it up itself. unbind clears nothing.
 */
package com.travel.travel.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.travel.travel.view.ProgressWebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
