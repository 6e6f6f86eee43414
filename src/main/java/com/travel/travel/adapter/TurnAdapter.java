/*
 * Selectable list of TurnModel entries taken from TurnModel.getTurnModel(), with the first entry
 * selected at start. Each row shows the entry's icon and title, and convert colors the selected
 * row differently from the others.
 */
package com.travel.travel.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dzxc.lvyougl.R;
import com.travel.travel.entity.TurnModel;

public class TurnAdapter extends SelectableAdapter<TurnModel, BaseViewHolder> {
    public TurnAdapter() {
        super(R.layout.item_turn, TurnModel.getTurnModel());
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, TurnModel item) {
        ImageView iv_item1 = holder.getView(R.id.iv_item1);
        TextView tv_item = holder.getView(R.id.tv_item);

        iv_item1.setImageResource(item.getIcon());
        tv_item.setText(item.getTitle());

        // The icon tint and the text color share one value: white normally, and #7333E3 for the
        // row whose getItemPosition(item) equals selectedPosition.
        int selectColor = Color.WHITE;

        if (getItemPosition(item) == selectedPosition) {
            selectColor = Color.parseColor("#7333E3");
        }

        // setColorFilter(int) uses the SRC_ATOP mode, so the icon's opaque pixels take the row
        // color whatever the drawable's own colors are.
        iv_item1.setColorFilter(selectColor);
        tv_item.setTextColor(selectColor);
    }
}
