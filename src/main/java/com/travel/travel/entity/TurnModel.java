package com.travel.travel.entity;

import com.dzxc.lvyougl.R;

import g.d.a.b;

import java.util.ArrayList;

/**
 * Menu entry that pairs an icon and a label with a b.b_2 transition constant.
 */
public class TurnModel {
    private final int icon;
    private final String title;
    private final b.b_2 type;
    private static final ArrayList<TurnModel> turnModel = new ArrayList<>();

    public TurnModel (int icon, String title, b.b_2 type){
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

    public b.b_2 getType() {
        return type;
    }

    /**
     * Built once on the first call. The same shared, mutable list is returned every time, and its
     * order is the order shown on screen.
     */
    public static ArrayList<TurnModel> getTurnModel() {
        if (turnModel.isEmpty()) {
            turnModel.add(new TurnModel(R.mipmap.ic_turn02, "从右往左", b.b_2.HORIZONTAL_TRANS));
            turnModel.add(new TurnModel(R.mipmap.ic_turn01, "从下往上", b.b_2.VERTICAL_TRANS));
            turnModel.add(new TurnModel(R.mipmap.ic_turn03, "上下左右", b.b_2.SCALE_TRANS));
            turnModel.add(new TurnModel(R.mipmap.ic_turn04, "分屏进入", b.b_2.WINDOW));
            turnModel.add(new TurnModel(R.mipmap.ic_turn05, "放大", b.b_2.GRADIENT));
            turnModel.add(new TurnModel(R.mipmap.ic_turn06, "缩小", b.b_2.SCALE));
            turnModel.add(new TurnModel(R.mipmap.ic_turn07, "闪动", b.b_2.THAW));
        }
        return turnModel;
    }
}
