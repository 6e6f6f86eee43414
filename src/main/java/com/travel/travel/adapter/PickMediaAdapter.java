/*
 * List of picked media items in item_picker_media rows. Each row loads the item's path into a
 * rounded image view with Glide and always hides the checkbox. A duration label appears only for
 * media types other than 0.
 */
package com.travel.travel.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.quexin.pickmedialib.MediaModel;

import java.util.List;

public class PickMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public PickMediaAdapter(List<MediaModel> data) {
        super(R.layout.item_picker_media, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        QMUIRadiusImageView2 qiv2 = holder.getView(R.id.qiv2_item);
        Glide.with(getContext())
                .load(item.getPath())
                .into(qiv2);
        CheckBox checkBox = holder.getView(R.id.cb_item);
        // Hidden on every bind, so no checkbox ever shows in this list.
        checkBox.setVisibility(View.GONE);
        TextView textView = holder.getView(R.id.tv_item);
        // Type 0 hides the label, and any other type shows getDuration() as its text. Both
        // branches set the visibility because a recycled row keeps the previous item's state.
        if (item.getType() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getDuration());
        }
    }
}
