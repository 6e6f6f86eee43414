/*
 * Shows each DzxcModel as a single image in an item_dzxc row, with no text bound. Glide loads
 * image1 into the bg view and falls back to the ic_qs mipmap when the load fails.
 */
package com.travel.travel.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dzxc.lvyougl.R;
import com.travel.travel.entity.DzxcModel;

public class ModelAdapter extends BaseQuickAdapter<DzxcModel, BaseViewHolder> {
    public ModelAdapter() {
        super(R.layout.item_dzxc);
    }

    @Override
    protected void convert(BaseViewHolder holder, DzxcModel item) {
        Glide.with(getContext())
                .load(item.image1)
                .error(R.mipmap.ic_qs)
                .into((ImageView) holder.getView(R.id.bg));
    }
}
