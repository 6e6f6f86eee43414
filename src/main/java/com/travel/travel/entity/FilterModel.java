/*
 * Catalogue of filter menu entries, each an icon drawable id and a label, plus a factory that
 * turns a chosen entry into a photomovie MovieFilter. getAlbumModel fills a shared static list on
 * its first call and returns that same list afterwards. A caller passes an entry's getIcon() value
 * to initFilter, which switches on that drawable id. The icon id therefore also works as the
 * filter key, so every entry's icon must match a case in initFilter or it gets no filter.
 */
package com.travel.travel.entity;

import android.annotation.SuppressLint;

import com.dzxc.lvyougl.R;

import com.hw.photomovie.filter.CameoFilter;
import com.hw.photomovie.filter.GrayFilter;
import com.hw.photomovie.filter.KuwaharaFilter;
import com.hw.photomovie.filter.LutFilter;
import com.hw.photomovie.filter.MovieFilter;
import com.hw.photomovie.filter.SnowFilter;

import java.util.ArrayList;

public class FilterModel {

    private final int icon;
    private final String title;

    private static final ArrayList<FilterModel> imageModel = new ArrayList<>();
    private static final ArrayList<FilterModel> videoModel = new ArrayList<>();
    private static final ArrayList<FilterModel> albumModel = new ArrayList<>();

    public FilterModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public static ArrayList<FilterModel> getAlbumModel() {
        // Fills only while empty, so repeated calls add no duplicates; the list returned is the
        // live static one, so an entry a caller adds or removes stays changed for every later
        // call.
        if (albumModel.isEmpty()) {
            albumModel.add(new FilterModel(R.drawable.filter_default, "原图"));
            albumModel.add(new FilterModel(R.drawable.filter_gray, "黑白"));
            albumModel.add(new FilterModel(R.drawable.filter_kuwahara, "水彩"));
            albumModel.add(new FilterModel(R.drawable.filter_snow, "雪花"));
            albumModel.add(new FilterModel(R.drawable.filter_cameo, "浮雕"));
            albumModel.add(new FilterModel(R.drawable.filter_1, "怀旧"));
            albumModel.add(new FilterModel(R.drawable.filter_2, "奶蓝"));
            albumModel.add(new FilterModel(R.drawable.filter_3, "加州"));
            albumModel.add(new FilterModel(R.drawable.filter_4, "旺角"));
            albumModel.add(new FilterModel(R.drawable.filter_5, "水雾"));
        }
        return albumModel;
    }

    @SuppressLint("NonConstantResourceId")
    public static MovieFilter initFilter(int filterId){
        // filter_default, the 原图 entry, has no case and falls to default, so it yields null,
        // meaning no filter; any id not listed does the same.
        switch (filterId) {
            // 黑白
            case R.drawable.filter_gray:
                return new GrayFilter();
            // 怀旧
            case R.drawable.filter_1:
                // The five LUT entries share LutFilter and differ only in LutType, A to E, in the
                // same order as filter_1 to filter_5.
                return new LutFilter(LutFilter.LutType.A);
            // 奶蓝
            case R.drawable.filter_2:
                return new LutFilter(LutFilter.LutType.B);
            // 加州
            case R.drawable.filter_3:
                return new LutFilter(LutFilter.LutType.C);
            // 旺角
            case R.drawable.filter_4:
                return new LutFilter(LutFilter.LutType.D);
            // 水雾
            case R.drawable.filter_5:
                return new LutFilter(LutFilter.LutType.E);
            // 雪花
            case R.drawable.filter_snow:
                return new SnowFilter();
            // 浮雕
            case R.drawable.filter_cameo:
                return new CameoFilter();
            // 水彩
            case R.drawable.filter_kuwahara:
                return new KuwaharaFilter();
            default:
                return null;
        }
    }
}
