/*
 * Lists the strings from ShareHelper.getQuotes(), loaded when the adapter is built, showing one
 * string per item_jdyl row in the tv view.
 */
package com.travel.travel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dzxc.lvyougl.R;
import com.travel.travel.helper.ShareHelper;

public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StringAdapter() {
        super(R.layout.item_jdyl, ShareHelper.getQuotes());
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv,item);
    }
}
