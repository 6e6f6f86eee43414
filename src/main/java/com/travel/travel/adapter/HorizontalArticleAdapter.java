package com.travel.travel.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dzxc.lvyougl.R;
import com.travel.travel.entity.LyModel;

public class HorizontalArticleAdapter extends g.a.a.a.a.a<LyModel, BaseViewHolder> {
    public HorizontalArticleAdapter() {
        super(R.layout.item_tab1xj);
    }

    @Override
    protected void g(BaseViewHolder holder, LyModel item) {
        ((com.bumptech.glide.i_2) com.bumptech.glide.b.t(getContext())
                .s(item.image)
                .Q(R.drawable.placeholder))
                .p0((ImageView) holder.findView(R.id.iv));

        // The title gets a "#" prefix, so "Beach" shows as "#Beach".
        holder.setText(R.id.tv,"#"+item.title);
    }
}
