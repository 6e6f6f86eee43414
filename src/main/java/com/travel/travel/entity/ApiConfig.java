/*
 * Server base address and relative endpoint paths as string constants; baseUrl ends in a slash and
 * no path starts with one, so plain concatenation gives exactly one separator.
 */
package com.travel.travel.entity;

public class ApiConfig {

    //网站地址
    public static final String baseUrl = "https://203.0.113.10/m/";

    //登录接口
    public static final String login="api/dologin";
    public static final String register="api/doRegister";
    public static final String modifyPw="api/updatePsw";
    public static final String delAccount="api/delAccount";
    public static final String queryVipPriceByKey  = "api/queryVipPriceByKey";
    public static final String modifyVip="api/updateVip";
    public static final String queryConfigByKey="api/queryConfigByKey";

}
