/*
 * Serializable article record with public fields; the three-argument constructor leaves des null,
 * while the four-argument one sets all four.
 */
package com.travel.travel.entity;

import java.io.Serializable;

public class ArticleModel  implements Serializable {
    public String title,des,img1,url;
    public ArticleModel(String title, String img1, String url) {
        this.title = title;
        this.img1 = img1;
        this.url = url;
    }

    public ArticleModel(String title, String des, String img1, String url) {
        this.title = title;
        this.des = des;
        this.img1 = img1;
        this.url = url;
    }
}
