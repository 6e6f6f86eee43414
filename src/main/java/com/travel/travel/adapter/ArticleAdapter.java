/*
 * Binds LyModel items to item_tab1 rows: Glide loads item.image into the iv view, showing the
 * placeholder drawable until it arrives, and the title is set as text.
 */
package com.travel.travel.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dzxc.lvyougl.R;
import com.travel.travel.entity.LyModel;

public class ArticleAdapter extends BaseQuickAdapter<LyModel, BaseViewHolder> {
    public ArticleAdapter() {
        super(R.layout.item_tab1);
    }

    @Override
    protected void convert(BaseViewHolder holder, LyModel item) {
        // Glide is tied to the adapter's context, so the loads follow that context's lifecycle.
        Glide.with(getContext())
                .load(item.image)
                .placeholder(R.drawable.placeholder)
                .into((ImageView) holder.findView(R.id.iv));

        holder.setText(R.id.tv,item.title);
    }
}
