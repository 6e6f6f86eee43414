/*
 * getTurnModel builds a shared static list of seven transition choices once, and callers read each
 * entry's icon, label and PhotoMovieType through the getters. All three fields are final, so an
 * entry cannot change after it is constructed.
 */
package com.travel.travel.entity;

import com.dzxc.lvyougl.R;

import com.hw.photomovie.PhotoMovieFactory;

import java.util.ArrayList;

/**
 * Menu entry that pairs an icon and a label with a PhotoMovieFactory.PhotoMovieType transition constant.
 */
public class TurnModel {
    private final int icon;
    private final String title;
    private final PhotoMovieFactory.PhotoMovieType type;
    private static final ArrayList<TurnModel> turnModel = new ArrayList<>();

    public TurnModel (int icon, String title, PhotoMovieFactory.PhotoMovieType type){
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public PhotoMovieFactory.PhotoMovieType getType() {
        return type;
    }

    public static ArrayList<TurnModel> getTurnModel() {
        // Fills only while empty, so later calls return the same seven entries instead of
        // appending copies; the list itself is mutable and shared by every caller.
        if (turnModel.isEmpty()) {
            // The icon numbers don't follow list order: the first entry uses ic_turn02 and the
            // second uses ic_turn01.
            turnModel.add(new TurnModel(R.mipmap.ic_turn02, "从右往左", PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS));
            turnModel.add(new TurnModel(R.mipmap.ic_turn01, "从下往上", PhotoMovieFactory.PhotoMovieType.VERTICAL_TRANS));
            turnModel.add(new TurnModel(R.mipmap.ic_turn03, "上下左右", PhotoMovieFactory.PhotoMovieType.SCALE_TRANS));
            turnModel.add(new TurnModel(R.mipmap.ic_turn04, "分屏进入", PhotoMovieFactory.PhotoMovieType.WINDOW));
            turnModel.add(new TurnModel(R.mipmap.ic_turn05, "放大", PhotoMovieFactory.PhotoMovieType.GRADIENT));
            turnModel.add(new TurnModel(R.mipmap.ic_turn06, "缩小", PhotoMovieFactory.PhotoMovieType.SCALE));
            turnModel.add(new TurnModel(R.mipmap.ic_turn07, "闪动", PhotoMovieFactory.PhotoMovieType.THAW));
        }
        return turnModel;
    }
}
