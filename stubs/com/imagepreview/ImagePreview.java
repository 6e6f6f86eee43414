// Stand-in for the image preview library's builder: shows one image of a list full screen in a
// dialog, from the index given.
package com.imagepreview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImagePreview {

    private Context context;
    private List<String> imageList;
    private int index;
    private boolean enableClickClose;
    private boolean showIndicator;

    public static ImagePreview builder() {
        return new ImagePreview();
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * A tap on the image closes the preview.
     */
    public ImagePreview setEnableClickClose(boolean enableClickClose) {
        this.enableClickClose = enableClickClose;
        return this;
    }

    /**
     * Shows "position/count" over the image.
     */
    public ImagePreview setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    /**
     * This stub shows only the image at the given index, with no swiping to the others or zooming,
     * while the real library's preview lets the user swipe through the whole list.
     */
    public void start() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        if (showIndicator) {
            TextView indicator = new TextView(context);
            indicator.setTextColor(Color.WHITE);
            indicator.setText((index + 1) + "/" + imageList.size());
            root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        if (enableClickClose) {
            image.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.setContentView(root);
        Glide.with(context).load(imageList.get(index)).into(image);
        dialog.show();
    }
}
