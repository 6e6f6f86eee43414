/*
 * ButterKnife binding that finds the four required views by ID and casts each to its field type;
 * findRequiredViewAsType throws if a view is missing or of another type, naming the field in the
 * message.
 */
package com.travel.travel.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.travel.travel.view.LinkLineView;

public class LinkLineImageActivity_ViewBinding implements Unbinder {
  public LinkLineImageActivity_ViewBinding(LinkLineImageActivity target, View source) {
    target.linkLineView = Utils.findRequiredViewAsType(source, R.id.link_line_view, "field 'linkLineView'", LinkLineView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  /**
   * Nothing is cleared, so the activity keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }

}
