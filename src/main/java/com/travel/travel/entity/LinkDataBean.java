package com.travel.travel.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One item of the matching game, read by Gson from data_json<N>.json. col 0 puts it in the left
 * column, col 1 in the right one, row is its place in that column; a left and a right item belong
 * together when their q_num is the same. image, when set, names a picture under assets shown
 * instead of the text.
 */
public class LinkDataBean {
    private String content;
    private int col;
    private int row;
    @SerializedName("q_num")
    private int qNum;
    private String image;

    public String getContent() {
        return content;
    }

    public int getCol() {
        return col;
    }

    public int getRow() {
        return row;
    }

    public int getQNum() {
        return qNum;
    }

    public String getImage() {
        return image;
    }
}
