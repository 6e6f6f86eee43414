/*
 * Displays the captured photo held in BitmapHolder and offers delete, save and share. Delete
 * recycles and clears the shared bitmap. Save and share both write the bitmap to the pictures
 * directory after a storage permission request, and a BooleanRef shared with
 * PhotoSaveClickListener lets save skip a second write after a share.
 */
package com.travel.travel.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.dzxc.lvyougl.R;
import com.quexin.pickmedialib.ImageSaveUtils;
import com.travel.travel.App;
import com.travel.travel.ViewIds;
import com.travel.travel.ad.AdActivity;
import com.travel.travel.helper.BitmapHolder;
import com.travel.travel.helper.PermissionHelper;

import kotlin.jvm.internal.Ref;

import java.util.HashMap;

/**
 * 照片浏览界面
 */
public final class PhotoActivity extends AdActivity {
    /**
     * Lazily created map from view ID to View, filled by findCachedView.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initViews() {
        // No bitmap means the capture failed; the screen closes before any view is wired.
        if (BitmapHolder.bitmap == null) {
            Toast.makeText(this, "拍摄失败！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else {
            ImageView iv_photo = (ImageView) findCachedView(ViewIds.iv_photo);
            iv_photo.setImageBitmap(BitmapHolder.bitmap);
        }

        View tv_delete = findCachedView(ViewIds.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // recycle frees the pixels and clearing the holder drops the reference to them; a
                // null bitmap throws here and is caught, so finish still runs.
                try {
                    //删除图片
                    BitmapHolder.bitmap.recycle();
                    BitmapHolder.bitmap = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });

        // Set to true by PermissionGrantedSaveCallback once a share has written the file; the
        // boxed flag lets this listener and that callback see the same value.
        final Ref.BooleanRef saveFlag = new Ref.BooleanRef();
        saveFlag.element = false;
        View tv_save = findCachedView(ViewIds.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (!saveFlag.element) {
                    PermissionHelper.requestPermissions(PhotoActivity.this, new PermissionHelper.Callback() {
                        @Override
                        public final void onGranted() {
                            // Success is told, and the screen closed, only once the photo is saved.
                            if (ImageSaveUtils.saveBitmap(PhotoActivity.this, BitmapHolder.bitmap, App.getContext().getPicturesDirPath()) != null) {
                                Toast.makeText(PhotoActivity.this, "保存成功~", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }, "android.permission.MANAGE_EXTERNAL_STORAGE");
                    return;
                }

                // Share saved the photo already, so the toast and finish run right away.
                Toast.makeText(PhotoActivity.this, "保存成功~", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        View tv_share = findCachedView(ViewIds.tv_share);
        tv_share.setOnClickListener(new PhotoSaveClickListener(this, saveFlag));

        FrameLayout bannerView = (FrameLayout) findCachedView(ViewIds.bannerView);
        showBanner(bannerView);
    }

    /**
     * Looks up each ID once and reuses the result; a null lookup is cached, but a null get counts
     * as a miss, so it is tried again on the next call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
