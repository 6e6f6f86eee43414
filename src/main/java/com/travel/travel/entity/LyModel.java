/*
 * LitePal-persisted article row; HomeFrament reads its title and coetent fields.
 */
package com.travel.travel.entity;

import org.litepal.crud.LitePalSupport;

public class LyModel extends LitePalSupport {
    public String title,image,miaoshu,coetent,daar,type;
}
