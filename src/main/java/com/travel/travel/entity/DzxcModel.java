/*
 * LitePal-persisted row pairing a path string with an image string.
 */
package com.travel.travel.entity;

import org.litepal.crud.LitePalSupport;

public class DzxcModel extends LitePalSupport {
    public String path;
    public String image1;
}
