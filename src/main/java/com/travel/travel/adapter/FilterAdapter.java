/*
 * Selectable list of FilterModel rows in item_filter, each showing an icon and a title, with the
 * first row selected when the adapter is built. Selection changes go through
 * SelectableAdapter.selectItem, which refreshes both the old row and the new one.
 */
package com.travel.travel.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dzxc.lvyougl.R;
import com.travel.travel.entity.FilterModel;

import java.util.List;

public class FilterAdapter extends SelectableAdapter<FilterModel, BaseViewHolder> {
    public FilterAdapter(List<FilterModel> data) {
        super(R.layout.item_filter,data);
        // Position 0 starts selected, even when the data list is empty.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterModel item) {
        holder.setImageResource(R.id.iv_item1, item.getIcon());
        holder.setText(R.id.tv_item, item.getTitle());
        // Only the row whose getItemPosition(item) equals selectedPosition shows the iv_item2 marker.
        holder.setVisible(R.id.iv_item2,selectedPosition == getItemPosition(item));
    }
}
