package com.travel.travel.entity;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal-stored record; every field is a String, including score.
 */
public class YouxiModel extends LitePalSupport {
   public String sysId,title,type,biaoqian,huamian,renqi,image,score,yunyingshang;
}
