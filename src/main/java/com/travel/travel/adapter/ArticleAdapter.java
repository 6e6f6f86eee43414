package com.travel.travel.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dzxc.lvyougl.R;
import com.travel.travel.entity.LyModel;

public class ArticleAdapter extends g.a.a.a.a.a<LyModel, BaseViewHolder> {
    public ArticleAdapter() {
        super(R.layout.item_tab1);
    }

    @Override
    protected void g(BaseViewHolder holder, LyModel item) {
        ((com.bumptech.glide.i_2) com.bumptech.glide.b.t(getContext())
                .s(item.image)
                .Q(R.drawable.placeholder))
                .p0((ImageView) holder.findView(R.id.iv));

        // The title is shown as-is; the image goes into iv with the placeholder drawable passed to
        // the request.
        holder.setText(R.id.tv,item.title);
    }
}
