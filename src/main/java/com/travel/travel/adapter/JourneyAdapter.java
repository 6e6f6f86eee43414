/*
 * Shows each RijBean in an item_rj row: the name as the title, the content as the body, and
 * getNy() and getTime() joined together in the time view.
 */
package com.travel.travel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dzxc.lvyougl.R;
import com.travel.travel.entity.RijBean;

public class JourneyAdapter extends BaseQuickAdapter<RijBean, BaseViewHolder> {
    public JourneyAdapter() {
        super(R.layout.item_rj);
    }

    @Override
    protected void convert(BaseViewHolder holder, RijBean item) {
        holder.setText(R.id.tv_title,item.getName());
        holder.setText(R.id.tv_content,item.getContent());
        // The two values are joined with no separator, so any spacing must already be part of
        // them.
        holder.setText(R.id.time,item.getNy()+item.getTime());
    }
}
