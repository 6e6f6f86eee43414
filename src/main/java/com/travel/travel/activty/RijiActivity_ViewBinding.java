package com.travel.travel.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class RijiActivity_ViewBinding implements Unbinder {
    public RijiActivity_ViewBinding(RijiActivity target, View source) {
        target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.ed_title = c.c(source, R.id.ed_title, "field 'ed_title'", EditText.class);
        target.ed_content = c.c(source, R.id.ed_content, "field 'ed_content'", EditText.class);
        target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.time = c.c(source, R.id.time, "field 'time'", TextView.class);
    }

}
