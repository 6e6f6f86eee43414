/*
 * Same binding as ArticleAdapter but for the item_tab1xj layout, with the title shown after a "#"
 * prefix: a title "Beach" becomes "#Beach".
 */
package com.travel.travel.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dzxc.lvyougl.R;
import com.travel.travel.entity.LyModel;

public class HorizontalArticleAdapter extends BaseQuickAdapter<LyModel, BaseViewHolder> {
    public HorizontalArticleAdapter() {
        super(R.layout.item_tab1xj);
    }

    @Override
    protected void convert(BaseViewHolder holder, LyModel item) {
        // The placeholder stays in the iv view until Glide finishes loading item.image.
        Glide.with(getContext())
                .load(item.image)
                .placeholder(R.drawable.placeholder)
                .into((ImageView) holder.findView(R.id.iv));

        holder.setText(R.id.tv,"#"+item.title);
    }
}
