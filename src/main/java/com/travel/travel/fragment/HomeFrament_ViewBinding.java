package com.travel.travel.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.youth.banner.Banner;

/**
 * Looks up HomeFrament's views once in the constructor and sends every bound click to
 * target.onClick. A view that is bound both as a field and as a click target is also kept in a
 * xxxView field.
 */
public class HomeFrament_ViewBinding implements Unbinder {
  private View more1View;

  private View qib1View;

  private View qib2View;

  private View qib3View;

  private View more2View;

  private View qib4View;

  private View qib5View;

  private View qib6View;

  public HomeFrament_ViewBinding(final HomeFrament target, View source) {
    target.banner1 = c.c(source, R.id.banner1, "field 'banner1'", Banner.class);
    target.tv1 = c.c(source, R.id.tv1, "field 'tv1'", TextView.class);
    View view;
    view = c.b(source, R.id.more1, "field 'more1' and method 'onClick'");
    target.more1 = c.a(view, R.id.more1, "field 'more1'", TextView.class);
    more1View = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.qib1, "field 'qib1' and method 'onClick'");
    target.qib1 = c.a(view, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
    qib1View = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.qib2, "field 'qib2' and method 'onClick'");
    target.qib2 = c.a(view, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
    qib2View = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.qib3, "field 'qib3' and method 'onClick'");
    target.qib3 = c.a(view, R.id.qib3, "field 'qib3'", QMUIAlphaImageButton.class);
    qib3View = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    target.tv2 = c.c(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = c.b(source, R.id.more2, "field 'more2' and method 'onClick'");
    target.more2 = c.a(view, R.id.more2, "field 'more2'", TextView.class);
    more2View = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = c.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = c.c(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    // HomeFrament has no field for qib4, qib5 or qib6, so only a click listener is attached to
    // them.
    view = c.b(source, R.id.qib4, "method 'onClick'");
    qib4View = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.qib5, "method 'onClick'");
    qib5View = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.qib6, "method 'onClick'");
    qib6View = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears nothing. Fields and listeners stay set after this is called.
   */
  @Override
  public void unbind() {
  }
}
