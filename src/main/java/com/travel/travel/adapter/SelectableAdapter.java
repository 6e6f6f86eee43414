/*
 * Base for adapters that track one selected row by position in selectedPosition; subclasses read
 * it in convert to style that row.
 */
package com.travel.travel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 可以选择的 adapter
 *
 */
public abstract class SelectableAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    protected int selectedPosition;

    public SelectableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 切换选中位置
     */
    public boolean selectItem(int position) {
        // Choosing the row that is already selected, or a position past the end, returns false
        // with no refresh; with 3 items, selectItem(3) fails because 3 > 2.
        if (selectedPosition == position) {
            return false;
        }
        if (position > getItemCount() - 1) {
            return false;
        }
        int lastSelected = selectedPosition;
        selectedPosition = position;
        // Both rows are rebound, so the old row loses its highlight and the new row gains it.
        notifyItemChanged(lastSelected);
        notifyItemChanged(selectedPosition);
        return true;
    }

}
