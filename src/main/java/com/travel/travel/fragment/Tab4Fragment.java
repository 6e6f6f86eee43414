/*
 * Sets the top bar title to "语录" and binds an empty list. The ad-finished hook has an empty body,
 * so no action ever waits on an ad here.
 */
package com.travel.travel.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.travel.travel.ad.AdFragment;

public class Tab4Fragment extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("语录");
    }

    @Override
    protected void onAdFinished() {

    }
}
