/*
 * Fills HomeFrament's view fields from the inflated layout and attaches click listeners that
 * forward to HomeFrament.onClick. The constructor looks up each id in source, casts it where a
 * field needs a particular type, and keeps every clickable view in its own field. The findRequired
 * lookups throw when an id is missing, so the layout must contain every id used here. Each
 * listener is a DebouncingOnClickListener, so rapid repeat taps on these views are collapsed
 * before they reach onClick and showAd.
 */
package com.travel.travel.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.youth.banner.Banner;

public class HomeFrament_ViewBinding implements Unbinder {
  /**
   * Each stored view is one that the constructor gave a click listener.
   */
  private View more1View;

  private View qib1View;

  private View qib2View;

  private View qib3View;

  private View more2View;

  private View more3View;

  private View qib4View;

  private View qib5View;

  private View qib6View;

  /**
   * target is the fragment whose fields are filled, and source is the root view searched for every
   * id.
   */
  public HomeFrament_ViewBinding(final HomeFrament target, View source) {
    target.banner1 = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'banner1'", Banner.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    View view;
    // The description string is the text the thrown exception uses if the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.more1, "field 'more1' and method 'onClick'");
    // castView checks that the found view is a TextView and fails with the field description if it
    // is not.
    target.more1 = Utils.castView(view, R.id.more1, "field 'more1'", TextView.class);
    more1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for qib1: found once, cast to QMUIAlphaImageButton for the field, then kept and
    // given the forwarding listener.
    view = Utils.findRequiredView(source, R.id.qib1, "field 'qib1' and method 'onClick'");
    target.qib1 = Utils.castView(view, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
    qib1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib2, "field 'qib2' and method 'onClick'");
    target.qib2 = Utils.castView(view, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
    qib2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib3, "field 'qib3' and method 'onClick'");
    target.qib3 = Utils.castView(view, R.id.qib3, "field 'qib3'", QMUIAlphaImageButton.class);
    qib3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more2, "field 'more2' and method 'onClick'");
    target.more2 = Utils.castView(view, R.id.more2, "field 'more2'", TextView.class);
    more2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both lists are bound by type only and get no listener here; their row taps are set up in
    // HomeFrament.initViews.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    // HomeFrament has no field for more3, qib4, qib5 or qib6, so only a click listener is
    // attached to them.
    view = Utils.findRequiredView(source, R.id.more3, "method 'onClick'");
    more3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib4, "method 'onClick'");
    qib4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib5, "method 'onClick'");
    qib5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib6, "method 'onClick'");
    qib6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
