/*
 * Gathers one int constant per view id, each copied from the generated R class of the
 * com.dzxc.lvyougl package, so code in com.travel.travel can write ViewIds.list instead of
 * importing that R. GlActivityTest reads list and topBar through it.
 */
package com.travel.travel;

import com.dzxc.lvyougl.R;

/**
 * View ids read by name, each the R.id of the same name.
 */
public final class ViewIds {
    /**
     * The values are read from R.id when this class is initialized, so they follow whatever ids
     * the resource build assigns. A name with no matching view id fails to compile here rather
     * than at lookup.
     */
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int btnPickAudios = R.id.btnPickAudios;
    public static final int btnPickImage = R.id.btnPickImage;
    public static final int btnPickImages = R.id.btnPickImages;
    public static final int btnPickVideos = R.id.btnPickVideos;
    public static final int closeFilterButton = R.id.closeFilterButton;
    public static final int closeTurnButton = R.id.closeTurnButton;
    public static final int fl_ad1 = R.id.fl_ad1;
    public static final int fl_ad2 = R.id.fl_ad2;
    public static final int fl_camera = R.id.fl_camera;
    public static final int fl_main_container = R.id.fl_main_container;
    public static final int glTexture = R.id.glTexture;
    public static final int ib_back = R.id.ib_back;
    public static final int ib_countdown = R.id.ib_countdown;
    public static final int ib_detail = R.id.ib_detail;
    public static final int ib_flashing = R.id.ib_flashing;
    public static final int ib_mask = R.id.ib_mask;
    public static final int ib_size = R.id.ib_size;
    public static final int ib_switch_camera = R.id.ib_switch_camera;
    public static final int ib_take_photo = R.id.ib_take_photo;
    public static final int ivMask = R.id.ivMask;
    public static final int iv_photo = R.id.iv_photo;
    /**
     * GlActivityTest finds the article RecyclerView through this constant, and it finds the
     * QMUITopBarLayout through topBar.
     */
    public static final int list = R.id.list;
    public static final int llMakeAlbum = R.id.llMakeAlbum;
    public static final int musicButton = R.id.musicButton;
    public static final int recyclerFilter = R.id.recyclerFilter;
    public static final int recyclerTurn = R.id.recyclerTurn;
    public static final int toggleButton = R.id.toggleButton;
    public static final int topBar = R.id.topBar;
    public static final int tv_countdown = R.id.tv_countdown;
    public static final int tv_delete = R.id.tv_delete;
    public static final int tv_save = R.id.tv_save;
    public static final int tv_share = R.id.tv_share;
}
