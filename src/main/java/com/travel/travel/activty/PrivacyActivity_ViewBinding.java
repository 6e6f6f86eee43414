package com.travel.travel.activty;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Fills webView and topBar of PrivacyActivity from the root view by their ids.
 */
public class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    target.webView = c.c(source, R.id.webView, "field 'webView'", WebView.class);
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }

}
