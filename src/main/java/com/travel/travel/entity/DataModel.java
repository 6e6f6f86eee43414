/*
 * LitePal-persisted row holding a title and an image string.
 */
package com.travel.travel.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String title;
    public String image;
}
