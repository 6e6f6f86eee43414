package com.travel.travel.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dzxc.lvyougl.R;
import com.travel.travel.entity.DzxcModel;

/**
 * Shows each DzxcModel's image1 in the bg view through Glide, with the ic_qs mipmap passed to the
 * request builder.
 */
public class ModelAdapter extends g.a.a.a.a.a<DzxcModel, BaseViewHolder> {
    public ModelAdapter() {
        super(R.layout.item_dzxc);
    }

    @Override
    protected void g(BaseViewHolder holder, DzxcModel item) {
        ((com.bumptech.glide.i_2) com.bumptech.glide.b.t(getContext())
                .s(item.image1)
                .g(R.mipmap.ic_qs))
                .p0((ImageView) holder.getView(R.id.bg));
    }
}
